/*
 * Registers the device for push messages and sets up app-wide state when the process starts.
 * onCreate turns off automatic FCM setup, then asks Firebase for the instance-id token. It
 * compares the token with the one saved in shared preferences under AppConstant.GCM_TOKEN. It
 * calls sendGcmToken only when no token is saved or the saved one differs. sendGcmToken saves the
 * token only after the server answers with code 1, so any failed or rejected send is tried again
 * on a later start. On Android O and above, onCreate also creates one notification channel, and
 * the class keeps a static instance and a lazily built DataBaseHelper.
 */
package com.ralbedor.pinnaclelive.Activtiy;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ralbedor.pinnaclelive.Api.RequestApi;
import com.ralbedor.pinnaclelive.Api.ServiceGenerator;
import com.ralbedor.pinnaclelive.DataBase.DataBaseHelper;
import com.ralbedor.pinnaclelive.Models.CommonConstants;
import com.ralbedor.pinnaclelive.Models.GcmTokenDetails;
import com.ralbedor.pinnaclelive.R;
import com.ralbedor.pinnaclelive.Utility.AppConstant;
import com.ralbedor.pinnaclelive.Utility.SOP;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainApplication extends Application {

    /**
     * Set at the start of onCreate and stays null until then; getInstance and getDbHelper both
     * depend on it.
     */
    private static MainApplication mInstance;
    String TAG = "MainApplication";
    /**
     * Built on the first getDbHelper call and then reused; setDBHelperAsNULL clears it so the next
     * call builds a new helper.
     */
    private static DataBaseHelper _DBHELPER;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        // Turns off automatic FCM initialization; the token is still requested explicitly just
        // below.
        FirebaseMessaging.getInstance().setAutoInitEnabled(false);

        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                // On failure nothing is sent or stored, so the whole check runs again on the next
                // process start.
                if (!task.isSuccessful()) {
                    SOP.printLog(TAG, "FCM Reg Failed");
                    return;
                } else {
                    String gcmToken = task.getResult().getToken();
                    SOP.printLog(TAG, "gcmToken---" + gcmToken);
                    // A null or empty token is neither compared nor sent.
                    if (gcmToken != null && gcmToken.length() > 0) {
                        // This value is written only after the server confirms with code 1, so a
                        // send that failed earlier leaves it unchanged and the token is sent
                        // again.
                        String storedToken = getApplicationContext().getSharedPreferences(CommonConstants.USER_SETTINGS_PREFERENCE, Context.MODE_PRIVATE).getString(AppConstant.GCM_TOKEN, "");
                        if (storedToken != null && storedToken.length() > 0) {
                            SOP.printLog(TAG, "storedToken" + storedToken);
                            // The comparison ignores case, so a token differing only in letter
                            // case counts as already sent.
                            if (!storedToken.equalsIgnoreCase(gcmToken)) {
                                sendGcmToken(gcmToken);
                            }
                        } else {
                            sendGcmToken(gcmToken);
                        }
                    }

                    // Logged after every successful fetch, whether or not a send was started.
                    SOP.printLog(TAG,  "FCM Reg Success");
                }

            }
        });

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            setupChannels();
        }
    }

    public static synchronized MainApplication getInstance() {
        return mInstance;
    }

    /**
     * Not synchronized; it passes mInstance as the context, so it needs onCreate to have run
     * first.
     */
    public static DataBaseHelper getDbHelper() {
        if (_DBHELPER == null) {
            _DBHELPER = new DataBaseHelper(mInstance);
        }
        return _DBHELPER;
    }

    public static void setDBHelperAsNULL() {
        _DBHELPER = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setupChannels() {
        CharSequence adminChannelName = getString(R.string.notifications_admin_channel_name);
        String adminChannelDescription = getString(R.string.notifications_admin_channel_description);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationChannel adminChannel;
        // The channel id comes from a string resource, and IMPORTANCE_LOW sets how prominently the
        // system shows the channel's notifications.
        adminChannel = new NotificationChannel(getString(R.string.notifications_channel_id), adminChannelName, NotificationManager.IMPORTANCE_LOW);
        adminChannel.setDescription(adminChannelDescription);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.RED);
        adminChannel.enableVibration(true);
        if (mNotificationManager != null) {
            mNotificationManager.createNotificationChannel(adminChannel);
        }
    }

    /**
     * Sends the token with the device's ANDROID_ID, the fixed value "1" and the local time as
     * "yyyy-MM-dd HH:mm:ss" (US locale), and saves the token only on a code 1 reply.
     */
    private void sendGcmToken(final String gcmToken) {
        final String USER_DEVICE_ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        RequestApi requestAPI = ServiceGenerator.createService(RequestApi.class);

        // Both the token and the device id must be non-empty; otherwise no request is made.
        if (gcmToken != null && gcmToken.length() > 0 && USER_DEVICE_ID != null && USER_DEVICE_ID.length() > 0) {
            //Date Format
            String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime());
            SOP.OUT("gcmToken----" + gcmToken.trim() + "\n" + "USER_DEVICE_ID---" + USER_DEVICE_ID + "\n" + "currentDate----" + dateTime);
            //Api Call
            Call<GcmTokenDetails> call = requestAPI.sendGcmToken(gcmToken.trim(), USER_DEVICE_ID, "1", dateTime);
            SOP.printLog(TAG, "requestAPI------------" + call.request().toString());
            call.enqueue(new Callback<GcmTokenDetails>() {
                @Override
                public void onResponse(@NonNull Call<GcmTokenDetails> call, @NonNull Response<GcmTokenDetails> response) {
                    try {
                        // A null body throws here and is caught below, leaving the saved token
                        // unchanged. The token saved on success is the untrimmed one, which is
                        // what onCreate compares against.
                        if (response.body().getErr().getCode() == 1) {
                            SOP.printLog("sendGcmToken", "TOKEN send successfully");
                            SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(CommonConstants.USER_SETTINGS_PREFERENCE, Context.MODE_PRIVATE).edit();
                            editor.putString(AppConstant.GCM_TOKEN, gcmToken);
                            editor.apply();
                        } else if (response.body().getErr().getCode() == 11) {
                            SOP.printLog("sendGcmToken", "Error----" + response.body().getErr().getMsg());
                        } else {
                            SOP.printLog("sendGcmToken", "TOKEN not send" + response.body().getErr().getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GcmTokenDetails> call, @NonNull Throwable t) {
                    // Only logged; because nothing was saved, the next start sends the token
                    // again.
                    SOP.printLog("sendGcmToken", "Network Error---" + t.getLocalizedMessage());
                }
            });

        }
    }

}
