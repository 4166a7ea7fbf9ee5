// Part of the stand-in for the store's billing client (see BillingClient).
package com.android.billingclient.api;

public final class ConsumeParams {
    String token;

    public static Builder b() {
        return new Builder();
    }

    public static final class Builder {
        private final ConsumeParams params = new ConsumeParams();

        public Builder a(String purchaseToken) {
            params.token = purchaseToken;
            return this;
        }

        public ConsumeParams a() {
            return params;
        }
    }
}
