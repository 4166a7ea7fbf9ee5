// Part of the stand-in for the store's billing client (see BillingClient).
package com.android.billingclient.api;

public final class BillingResult {
    private final int code;
    private final String message;

    BillingResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The debug message. */
    public String a() {
        return message;
    }

    /** The response code: 0 is OK. */
    public int b() {
        return code;
    }
}
