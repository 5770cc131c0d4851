/*
 * Collects app-wide string keys, counters and date patterns, plus two timestamp helpers.
 * GET_DATE_TIME stamps the current time with TIMESTAMP_SEC, and getDateDiffrence parses such
 * stamps to measure the time until a sent moment.
 */
package com.ralbedor.pinnaclelive.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppConstant {
    public static final String REGISTRATION_COMPLETE = "REGISTRATION_COMPLETE";
    public static final int MY_REQUEST_CODE_UPDATE_APK = 500;
    /**
     * A mutable shared counter that starts at 0 each time the process loads this class.
     */
    public static int notificationTotalCount = 0;
    public static String FCM_COUNT = "FCM_COUNT";
    public static String GCM_TOKEN = "GCM_TOKEN";
    public static String TEMP = "TEMP";
    public static String ORDER_ID = "ORDER_ID";
    public static String ORDER_TIME = "ORDER_TIME";
    public static String EVENT_ID = "EVENT_ID";
    public static String FCM_MESSAGE = "FCM_MESSAGE";
    public static int TIME_TO_SHOW = 2;
    public static String DEVICE_ID = "DEVICE_ID";
    /**
     * Year, month, day, hour, minute and second with no separators. Both helpers below depend on
     * this pattern.
     */
    public static String TIMESTAMP_SEC = "yyyyMMddHHmmss";
    public static SimpleDateFormat dd_MM_yyyy_HH_mm_ss = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

    /**
     * Builds a new formatter on each call and formats the current time in the default zone and
     * locale.
     */
    public static String GET_DATE_TIME() {
        SimpleDateFormat sdf = new SimpleDateFormat(TIMESTAMP_SEC);
        String msg = sdf.format(new Date());
        return msg.replaceAll(" ", "");
    }

    // Milliseconds from now until the given yyyyMMddHHmmss timestamp; 0 if it cannot be parsed
    public static long getDateDiffrence(String sentTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(TIMESTAMP_SEC);
        long time = 0;
        try {
            String currentDate = GET_DATE_TIME();
            // Cuts both strings to the 14 pattern characters. A sentTime that is null or shorter
            // than 14 characters throws, and the catch below leaves 0.
            currentDate = currentDate.substring(0, 14);
            Date currDate = dateFormat.parse(currentDate);
            sentTime = sentTime.substring(0, 14);
            Date sentDate = dateFormat.parse(sentTime);
            // Positive when sentTime is later than now and negative when it is earlier. A stamp
            // five minutes ahead gives 300000.
            time = sentDate.getTime() - currDate.getTime();
        } catch (ParseException | RuntimeException e) {
            e.printStackTrace();
        }
        return time;
    }

}
