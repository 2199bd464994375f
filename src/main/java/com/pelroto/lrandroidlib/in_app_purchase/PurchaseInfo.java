/*
 * Carries the requested product id to onRequestPurchaseResponse.
 */
package com.pelroto.lrandroidlib.in_app_purchase;

public final class PurchaseInfo {
    public final String productId;

    PurchaseInfo(String productId) {
        this.productId = productId;
    }
}
