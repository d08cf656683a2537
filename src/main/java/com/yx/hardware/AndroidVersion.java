/*
 * Reports whether the API level is above 23; level 23 itself answers false.
 */
package com.yx.hardware;

import android.os.Build;

public class AndroidVersion {
    public static boolean IsHigherThan23(){
        return Build.VERSION.SDK_INT > 23;
    }
}
