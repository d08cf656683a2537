package com.android.vending.billing;

import android.content.Context;

/**
 * Stand-in for the store's in-app billing service: it keeps the public key and product ids it
 * is set up with and sells nothing, so every product stays unpaid.
 */
public class InAppBilling {
    public static String publicKey;
    public static String[] productIds;

    public static void setup(Context context, String key, String[] skus) {
        publicKey = key;
        productIds = skus;
    }
}
