/*
 * Dialog button handler that retries loading purchases: it clears the initialized flag before
 * restoring, so a successful restore sets the flag again and starts a purchase query.
 */
package com.pelroto.lrandroidlib;

import android.content.DialogInterface;

final class MainActivityRetryListener
    implements android.content.DialogInterface.OnClickListener
{

    final MainActivity activity;

    MainActivityRetryListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.setDbInitialized(false);
        activity.restorePurchases();
    }
}
