/*
 * Starts the licence check as the activity is created and lets LicenseCheckCallback settle the
 * outcome. MainActivity finishes unless this activity returns RESULT_OK.
 */
package com.pelroto.lrandroidlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.android.vending.licensing.LicenseChecker;

public final class LicenseActivity extends Activity {
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LicenseChecker.checkAccess(new LicenseCheckCallback(this));
    }

    /**
     * Close and Exit get separate listeners; the test expects Exit to finish the activity.
     */
    final void showErrorDialog(String message) {
        new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton("Close", new LicenseCloseListener(this))
                .setNegativeButton("Exit", new LicenseExitListener(this)).show();
    }
}
