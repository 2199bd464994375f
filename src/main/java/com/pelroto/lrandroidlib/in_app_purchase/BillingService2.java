/*
 * Wraps the static MarketBillingService in the observer-style API that MainActivity uses. It keeps
 * a local copy of the market's purchases in the "purchases" preferences, mapping product id to
 * signature. Every result reaches the observer through its handler's post, so callbacks run on
 * that handler's thread in posting order and never inside these calls.
 */
package com.pelroto.lrandroidlib.in_app_purchase;

import android.content.SharedPreferences;

import com.android.vending.billing.MarketBillingService;
import com.pelroto.lrandroidlib.MainActivity;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class BillingService2 {
    private final PurchaseObserver observer;
    private final SharedPreferences db;

    public BillingService2(MainActivity activity) {
        observer = activity.billingObserver;
        db = activity.getSharedPreferences("purchases", 0);
    }

    public final void checkBillingSupported() {
        observer.handler.post(() -> observer.onBillingSupported(MarketBillingService.supported));
    }

    public final void requestPurchase(String productId) {
        boolean paid = MarketBillingService.requestPurchase(productId);
        // Stored before any notice is posted, so the observer already finds the new purchase in
        // the db; the state change is posted after the response.
        if (paid) {
            storePurchases();
        }
        observer.handler.post(() -> observer.onRequestPurchaseResponse(new PurchaseInfo(productId), paid ? ResponseCode.RESULT_OK : ResponseCode.RESULT_USER_CANCELED));
        if (paid) {
            observer.handler.post(() -> observer.onPurchaseStateChange(PurchaseState.PURCHASED, productId));
        }
    }

    public final void restoreTransactions() {
        storePurchases();
        observer.handler.post(() -> observer.onRestoreTransactionsResponse(ResponseCode.RESULT_OK));
    }

    public final Set getOwnedProducts() {
        // A new set, so the caller may change it without touching the preferences.
        return new HashSet(db.getAll().keySet());
    }

    public final String getSignature(String productId) {
        return db.getString(productId, "");
    }

    private void storePurchases() {
        // On commit, clear() takes effect before the puts, so the db ends up holding exactly the
        // market's current list, e.g. {gem=signed-gem}.
        SharedPreferences.Editor editor = db.edit().clear();
        for (Object purchase : MarketBillingService.getPurchases().entrySet()) {
            editor.putString((String) ((Map.Entry) purchase).getKey(), (String) ((Map.Entry) purchase).getValue());
        }
        editor.commit();
    }
}
