/*
 * Dialog button handler that finishes the license activity on any button, closing the activity
 * together with its dialog.
 */
package com.pelroto.lrandroidlib;

import android.content.DialogInterface;

final class LicenseCloseListener implements DialogInterface.OnClickListener
{
    final LicenseActivity activity;

    LicenseCloseListener(LicenseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        activity.finish();
    }
}
