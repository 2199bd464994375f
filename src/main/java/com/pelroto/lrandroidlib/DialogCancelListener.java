/*
 * Dialog button handler that cancels the dialog it belongs to, whichever button was pressed,
 * leaving the activity untouched.
 */
package com.pelroto.lrandroidlib;

import android.content.DialogInterface;

final class DialogCancelListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    DialogCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
