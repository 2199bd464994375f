/*
 * Receives in-app billing callbacks and keeps the main activity's two product sets in step:
 * purchaseIds holds confirmed purchases and productIds holds requested ones not yet confirmed.
 * onBillingSupported must run before the others, since it creates the billing service and both
 * sets they use. If the purchase database is not initialized it restores transactions, and a
 * successful restore marks it initialized and starts a purchase query; otherwise it queries at
 * once.
 */
package com.pelroto.lrandroidlib;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.pelroto.lrandroidlib.in_app_purchase.BillingService2;
import com.pelroto.lrandroidlib.in_app_purchase.PurchaseInfo;
import com.pelroto.lrandroidlib.in_app_purchase.PurchaseObserver;
import com.pelroto.lrandroidlib.in_app_purchase.PurchaseState;
import com.pelroto.lrandroidlib.in_app_purchase.ResponseCode;

import java.util.HashSet;

final class MainActivityBillingObserver extends PurchaseObserver {
    final MainActivity activity;

    public  MainActivityBillingObserver(MainActivity activity1, Activity activity2, Handler handler)
    {
        super(activity2, handler);
        activity = activity1;
    }

    @Override
    public final void onRequestPurchaseResponse(PurchaseInfo purchaseInfo, ResponseCode responseCode)
    {
        Log.i("LRAndroidLib", (new StringBuilder("onRequestPurchaseReponse ")).append(purchaseInfo.productId).append(": ").append(responseCode).toString());
        if(responseCode == ResponseCode.RESULT_OK)
        {
            // A product already in the confirmed set is not added to the pending set again; the
            // activity refreshes its product list either way.
            if(!activity.purchaseIds.contains(purchaseInfo.productId))
                activity.productIds.add(purchaseInfo.productId);
            activity.updatePurchasedProducts();
        }
    }

    @Override
    public final void onPurchaseStateChange(PurchaseState purchaseState, String s) {
        Log.i("LRAndroidLib", (new StringBuilder("onPurchaseStateChange() itemId: ")).append(s).append(" ").append(purchaseState).toString());
        switch(purchaseState)
        {
        case CANCELED:
            // A canceled item is removed from both sets, so it counts as neither pending nor
            // owned.
            activity.purchaseIds.remove(s);
            activity.productIds.remove(s);
            activity.updatePurchasedProducts();
            return;

        case PURCHASED:
        case REFUNDED:
            // Purchased and refunded items are not edited here; a fresh purchase query decides
            // what is owned.
            activity.startPurchaseQuery();
            return;

        default:
            return;
        }
    }

    @Override
    public final void onRestoreTransactionsResponse(ResponseCode responseCode) {
        Log.i("LRAndroidLib", "onRestoreTransactionsResponse");
        if(responseCode == ResponseCode.RESULT_OK)
        {
            // Set before querying so that a later onBillingSupported queries directly instead of
            // restoring again.
            activity.setDbInitialized(true);
            activity.startPurchaseQuery();
            Toast.makeText(activity, "Transactions restored successfully!", 1).show();
        } else
        {
            Log.e("LRAndroidLib", (new StringBuilder("RestoreTransactions error: ")).append(responseCode).toString());
        }
    }

    @Override
    public final void onBillingSupported(boolean flag) {
        // billingReady and the GL view are set whether or not billing works; only the purchase
        // setup below depends on the flag.
        activity.billingReady = flag;
        activity.startGLView();

        if(flag)
        {
            Log.i("LRAndroidLib", "In-App billing is supported");
            // Fresh sets replace any earlier ones, dropping pending and owned entries held before
            // this callback.
            activity.purchaseManager = new BillingService2(activity);
            activity.productIds = new HashSet();
            activity.purchaseIds = new HashSet();
            // intial the database
            if (activity.isDbInitialized()==false)
                activity.restorePurchases();
            else{
                activity.startPurchaseQuery();
            }
        } else
        {
            Log.w("LRAndroidLib", "In-App billing is not supported (wrong version?)");
            Toast.makeText(activity, "In-App Billing is not supported. You will not be able to purchase content.\n", 1).show();
        }
    }
}
