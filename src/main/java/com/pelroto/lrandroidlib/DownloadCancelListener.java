/*
 * Dialog button handler that hands any button press to the download activity's cancelDownload,
 * ignoring which dialog or button fired it.
 */
package com.pelroto.lrandroidlib;

import android.content.DialogInterface;

final class DownloadCancelListener implements android.content.DialogInterface.OnClickListener {
    final DownloadActivity activity;

    DownloadCancelListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.cancelDownload();
    }
}
