/*
 * Logging helpers: OUT prints to standard output, and printLog writes "label : value" under one
 * tag, at error level for Exception values and info level otherwise.
 */
package com.ralbedor.pinnaclelive.Utility;

import android.util.Log;

public class SOP {
    static String TAG = "PINNACLE_APP";

    public static void OUT(String msg) {
        System.out.println("" + msg);
    }

    public static void printLog(String string, Object object) {
        if (object instanceof Exception) {
            Log.e(TAG, string + " : " + object);
        } else
            Log.i(TAG, string + " : " + object);

    }
}
