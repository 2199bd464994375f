/*
 * Receives billing results that BillingService2 posts through handler, so every method runs on
 * that handler's thread in posting order. The activity argument is not kept.
 */
package com.pelroto.lrandroidlib.in_app_purchase;

import android.app.Activity;
import android.os.Handler;

public abstract class PurchaseObserver {
    final Handler handler;

    public PurchaseObserver(Activity activity, Handler handler) {
        this.handler = handler;
    }

    public abstract void onBillingSupported(boolean supported);

    public abstract void onPurchaseStateChange(PurchaseState purchaseState, String productId);

    public abstract void onRequestPurchaseResponse(PurchaseInfo purchaseInfo, ResponseCode responseCode);

    public abstract void onRestoreTransactionsResponse(ResponseCode responseCode);
}
