// Stand-in for the market's in-app billing service: billing is supported and nothing is ever paid.
package com.android.vending.billing;

import java.util.HashMap;
import java.util.Map;

public final class MarketBillingService {
    public static boolean supported = true;
    // product id -> the market's signature, for each product that the user has paid for
    public static final Map paid = new HashMap();

    public static boolean requestPurchase(String productId) {
        return paid.containsKey(productId);
    }

    public static Map getPurchases() {
        return new HashMap(paid);
    }
}
