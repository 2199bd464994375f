/*
 * View click handler that stops a running download by marking the activity stopped and then
 * interrupting its download thread; with no thread it does nothing.
 */
package com.pelroto.lrandroidlib;

import android.view.View;

final class DownloadStopListener implements View.OnClickListener {
    final DownloadActivity activity;

    DownloadStopListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.downloadThread != null) {
            activity.markStopped();
            activity.downloadThread.interrupt();
        }
    }
}
