/*
 * Dialog button handler that finishes the license activity on any button, closing the activity
 * together with its dialog.
 */
package com.pelroto.lrandroidlib;

import android.content.DialogInterface;

final class LicenseExitListener implements android.content.DialogInterface.OnClickListener
{
    final LicenseActivity activity;

    LicenseExitListener(LicenseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        activity.finish();
    }
}
