// Part of the stand-in for the store's billing client (see BillingClient).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one sku and its order token; the state getter gives a fixed 1 for every order.
 */
public final class Purchase {
    private final ArrayList<String> skus = new ArrayList<>();
    private final String token;

    Purchase(String sku, String token) {
        skus.add(sku);
        this.token = token;
    }

    /** The state: this store keeps only purchased (1) orders. */
    public int b() {
        return 1;
    }

    public String c() {
        return token;
    }

    public ArrayList<String> e() {
        return skus;
    }

    public static final class PurchasesResult {
        private final BillingResult result;
        private final List<Purchase> purchases;

        PurchasesResult(BillingResult result, List<Purchase> purchases) {
            this.result = result;
            this.purchases = purchases;
        }

        public List<Purchase> b() {
            return purchases;
        }

        public int c() {
            return result.b();
        }
    }
}
