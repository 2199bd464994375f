/*
 * Runnable that replaces the main activity's owned set with the given product IDs, then removes
 * those IDs from the pending productIds set before asking the activity to update. For example,
 * pending {a, b} with owned {b} leaves pending {a} and owned {b}.
 */
package com.pelroto.lrandroidlib;

import java.util.Iterator;
import java.util.Set;

final class SyncOwnedProductsTask implements Runnable {
    final MainActivity activity;
    private final Set productIds;

    SyncOwnedProductsTask(MainActivity activity, Set productIds) {
        this.activity = activity;
        this.productIds = productIds;
    }

    @Override
    public final void run() {
        activity.purchaseIds.clear();
        activity.purchaseIds.addAll(productIds);

        Iterator iterator = activity.productIds.iterator();
        while (iterator.hasNext()) {
            String s = (String) iterator.next();
            if (activity.purchaseIds.contains(s)) {
                iterator.remove();
            }
        }
        activity.updatePurchasedProducts();
    }
}
