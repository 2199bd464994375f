/*
 * Dialog button handler that finishes the whole download activity, not just the dialog, whichever
 * button was pressed.
 */
package com.pelroto.lrandroidlib;

import android.content.DialogInterface;

final class DownloadDismissListener implements android.content.DialogInterface.OnClickListener {
    final DownloadActivity activity;

    DownloadDismissListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
