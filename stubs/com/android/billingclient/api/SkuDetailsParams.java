// Part of the stand-in for the store's billing client (see BillingClient).
package com.android.billingclient.api;

import java.util.List;

public final class SkuDetailsParams {
    List<String> skus;

    public static Builder c() {
        return new Builder();
    }

    public static final class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder a(List<String> skus) {
            params.skus = skus;
            return this;
        }

        /** The sku type: this store sells in-app goods only. */
        public Builder a(String skuType) {
            return this;
        }

        public SkuDetailsParams a() {
            return params;
        }
    }
}
