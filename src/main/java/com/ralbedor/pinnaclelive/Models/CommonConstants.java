/*
 * Holds two public static string values shared across the app.
 */
package com.ralbedor.pinnaclelive.Models;

public class CommonConstants {
    public static String USER_SETTINGS_PREFERENCE = "user_settings_preference";
    public static String USER_DEVICE_ID = "user_devie_id";
}
