/*
 * Runnable that hands the captured product ID and signature arrays, uncopied and in their original
 * order, to the library's UpdatePurchasedProducts when run.
 */
package com.pelroto.lrandroidlib;

final class UpdatePurchasedProductsTask implements Runnable {
    final MainActivity activity;
    private final String[] productIds;
    private final String[] signatures;

    UpdatePurchasedProductsTask(MainActivity activity, String productIds[], String signatures[]) {
        this.activity = activity;
        this.productIds = productIds;
        this.signatures = signatures;
    }

    @Override
    public final void run() {
        activity.laminarLib.UpdatePurchasedProducts(productIds, signatures);
    }
}
