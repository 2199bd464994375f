/*
 * Drives the start-up chain and then the engine's lifecycle. onCreate starts LicenseActivity with
 * request 0, and onActivityResult then starts DownloadActivity with request 1. When that also
 * returns RESULT_OK, it builds LaminarLib and checks billing; any other result finishes the
 * activity. laminarLib stays null until then, so the lifecycle callbacks forward nothing before
 * it. The package methods below call LaminarLib's natives and the purchase manager directly.
 */
package com.pelroto.lrandroidlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.pelroto.lrandroidlib.in_app_purchase.BillingService2;
import com.pelroto.lrandroidlib.in_app_purchase.PurchaseObserver;

import java.util.ArrayList;
import java.util.Set;

public final class MainActivity extends Activity {
    LaminarLib laminarLib;
    BillingService2 purchaseManager;
    public PurchaseObserver billingObserver;
    boolean billingReady;
    /**
     * Raw sets of product ids, not assigned in this class; updatePurchasedProducts sends both to
     * the engine.
     */
    Set productIds;
    Set purchaseIds;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(this, LicenseActivity.class), 0);
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checked first, so a refused licence or a failed or stopped download ends the app
        // whatever the request code.
        if (resultCode != RESULT_OK) {
            finish();
        } else if (requestCode == 0) {
            startActivityForResult(new Intent(this, DownloadActivity.class).putExtra("url", getString(R.string.manifest_url)), 1);
        } else {
            laminarLib = new LaminarLib(this);
            laminarLib.start();
            // Must be set before BillingService2 is built, because its constructor reads
            // billingObserver; that BillingService2 instance is not kept here.
            billingObserver = new MainActivityBillingObserver(this, this, new Handler());
            new BillingService2(this).checkBillingSupported();
        }
    }

    @Override
    protected final void onStart() {
        super.onStart();
        if (laminarLib != null) {
            laminarLib.start();
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();
        if (laminarLib != null) {
            laminarLib.resume();
        }
    }

    @Override
    protected final void onPause() {
        super.onPause();
        if (laminarLib != null) {
            laminarLib.pause();
        }
    }

    @Override
    protected final void onStop() {
        super.onStop();
        if (laminarLib != null) {
            laminarLib.stop();
        }
    }

    final void startGLView() {
        setContentView(laminarLib.glView);
    }

    final void startLibrary() {
        laminarLib.LibraryStart();
    }

    final void pauseLibrary() {
        // GLSurfaceView has to be paused and resumed with the activity. Its GL thread stops before
        // the engine pauses, and in resumeLibrary it restarts before the engine resumes.
        laminarLib.glView.onPause();
        laminarLib.LibraryPause();
    }

    final void resumeLibrary() {
        laminarLib.glView.onResume();
        laminarLib.LibraryResume();
    }

    final void stopLibrary() {
        laminarLib.LibraryStop();
    }

    final void runNamedTask(String name) {
        laminarLib.LibraryNamedTask(name);
    }

    final boolean isDbInitialized() {
        // Mode 0 gives private preferences named after the activity class, so a later MainActivity
        // reads the same flag. commit writes synchronously.
        return getPreferences(0).getBoolean("dbInitialized", false);
    }

    final void setDbInitialized(boolean initialized) {
        getPreferences(0).edit().putBoolean("dbInitialized", initialized).commit();
    }

    final void restorePurchases() {
        if (billingReady) {
            purchaseManager.restoreTransactions();
        } else {
            new AlertDialog.Builder(this).setMessage("Purchases could not be restored.")
                    .setPositiveButton("Retry", new MainActivityRetryListener(this))
                    .setNegativeButton("Cancel", new DialogCancelListener(this)).show();
        }
    }

    final void startPurchaseQuery() {
        // Owned products are read now on the calling thread, and the task receives that snapshot.
        runOnUiThread(new SyncOwnedProductsTask(this, purchaseManager.getOwnedProducts()));
    }

    final void refresh() {
        if (billingReady) {
            startPurchaseQuery();
        }
    }

    final void updatePurchasedProducts() {
        // Purchase ids come first, then product ids, and an id in both sets is sent twice.
        // Signatures line up by index, and an id with no stored signature gets an empty string;
        // e.g. [gem] stored as signed-gem gives [signed-gem].
        ArrayList ids = new ArrayList(purchaseIds);
        ids.addAll(productIds);
        String[] signatures = new String[ids.size()];
        for (int i = 0; i < signatures.length; i++) {
            signatures[i] = purchaseManager.getSignature((String) ids.get(i));
        }
        runOnUiThread(new UpdatePurchasedProductsTask(this, (String[]) ids.toArray(new String[0]), signatures));
    }
}
