package com.tapjoy;

import android.content.Context;

/**
 * Stand-in for Tapjoy: it keeps the app id and secret key it is connected with and reaches
 * no server.
 */
public class TapjoyConnect {
    public static String appId;
    public static String secretKey;

    public static void requestTapjoyConnect(Context context, String id, String key) {
        appId = id;
        secretKey = key;
    }
}
