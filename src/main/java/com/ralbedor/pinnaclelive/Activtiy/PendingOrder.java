/*
 * Lists this device's pending orders for the event passed in the "event_id" extra. onCreate builds
 * the custom action bar and views, then reads the device's ANDROID_ID, then starts
 * GetPendingOrder; the request depends on both ids. A code 1 reply replaces pendingOrderLists and
 * attaches a new adapter over it. Tapping a row opens Tracking with that row's order id. onDestroy
 * closes the progress dialog and cancels a load that is still running.
 */
package com.ralbedor.pinnaclelive.Activtiy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralbedor.pinnaclelive.Adapter.PendingOrderAdapter;
import com.ralbedor.pinnaclelive.Api.RequestApi;
import com.ralbedor.pinnaclelive.Api.ServiceGenerator;
import com.ralbedor.pinnaclelive.Models.CommonConstants;
import com.ralbedor.pinnaclelive.Models.GetPendingResponse;
import com.ralbedor.pinnaclelive.Models.PendingBrands;
import com.ralbedor.pinnaclelive.R;
import com.ralbedor.pinnaclelive.Utility.AppConstant;
import com.ralbedor.pinnaclelive.Utility.SOP;
import com.ralbedor.pinnaclelive.Utility.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PendingOrder extends AppCompatActivity {
    ListView pending_list;
    ImageView back_image;
    ImageView pending_order_img;
    TextView header;
    TextView no_order;
    String device_id = "";
    String event_id = "";
    PendingOrderAdapter pendingOrderAdapter;
    /**
     * Replaced wholesale by each successful reply; item clicks index into it, so it has to remain
     * the same list the adapter was given.
     */
    ArrayList<PendingBrands> pendingOrderLists = new ArrayList<>();
    ImageView notification;
    ProgressDialog progress;
    /**
     * Kept in a field only so onDestroy can cancel the request.
     */
    Call<GetPendingResponse> responseOrder;

    String TAG = "PendingOrder";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pendingorder);
        SOP.printLog(TAG, "onCreate called");
        // On API 21 and above, the status bar is drawn black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }

        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setDisplayShowTitleEnabled(false);
        View mCustomView = getLayoutInflater().inflate(R.layout.actionbar, null);
        mActionBar.setCustomView(mCustomView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));

        // The inflated bar's parent is the Toolbar; zero insets let the custom view fill its full
        // width.
        Toolbar parent = (Toolbar) mCustomView.getParent();
        parent.setContentInsetsAbsolute(0, 0);

        // Null if the extra is missing; it is sent to the server unchanged.
        event_id = getIntent().getStringExtra("event_id");

        initializer();
        intializeListner();
        setFontStyle();

        // Must run before GetPendingOrder, which puts device_id into the request.
        getAndroidId();
        GetPendingOrder();

        // The load is asynchronous, so the list is still empty here. The message therefore shows
        // until a reply with at least one order hides it.
        if (pendingOrderLists.size() == 0) {
            no_order.setVisibility(View.VISIBLE);
        }
    }


    private void setFontStyle() {
        no_order.setTextColor(getResources().getColor(R.color.black));
        no_order.setTypeface(Utility.LatoBold(this));
    }

    public void getAndroidId() {
        device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private void initializer() {
        no_order = findViewById(R.id.no_order);
        back_image = findViewById(R.id.back_img);
        pending_list = findViewById(R.id.pendingList);
        pending_order_img = findViewById(R.id.list_Image_header);
        header = findViewById(R.id.txt_header);
        pending_order_img.setVisibility(View.INVISIBLE);
        header.setTextColor(getResources().getColor(R.color.white));
        header.setTypeface(Utility.LatoBold(this));
        header.setText("Pending Orders");

        notification = findViewById(R.id.notification);
        notification.setVisibility(View.INVISIBLE);
        SharedPreferences settings = getApplicationContext().getSharedPreferences(CommonConstants.USER_SETTINGS_PREFERENCE, Activity.MODE_PRIVATE);
        // The stored notification count is read and written into the badge, but the badge and the
        // bell icon are both hidden.
        int mSavedCount = settings.getInt(AppConstant.FCM_COUNT, 0);
        SOP.printLog(TAG, mSavedCount);
        TextView notificationCount = findViewById(R.id.notificationCount);
        notificationCount.setText("" + mSavedCount);
        notificationCount.setVisibility(View.INVISIBLE);

    }

    private void intializeListner() {
        // Calls onBackPressed for whatever touch event reaches the view, not only a release.
        // Returning false leaves the event to the view's own handling.
        back_image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SOP.printLog(TAG, "back_image called---");
                onBackPressed();
                return false;
            }
        });

        pending_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PendingOrder.this, Tracking.class);
                // position indexes the current pendingOrderLists, which is the list the adapter
                // displays.
                intent.putExtra("order_id", pendingOrderLists.get(position).getOrder_id());
                startActivity(intent);

            }
        });
    }

    /**
     * Shows a progress dialog, then fetches pending orders for event_id and device_id. Every path
     * through the callbacks dismisses the dialog, and onDestroy cancels a load still running.
     */
    private void GetPendingOrder() {
        // A new dialog is created for each call and replaces the field, which the callbacks and
        // onDestroy dismiss.
        progress = new ProgressDialog(PendingOrder.this, R.style.AppCompatAlertDialogStyle);
        progress.setMessage("Loading Pending Orders...");
        progress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_dialog));
        progress.show();
        RequestApi requestAPI = ServiceGenerator.createService(RequestApi.class);
        SOP.printLog(TAG, "get_pending_orders GetPendingOrder---------------" + "event_id " + event_id + "device_id----" + device_id);

        //Api Call
        responseOrder = requestAPI.getPendingOrders(event_id, device_id);
        responseOrder.enqueue(new Callback<GetPendingResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetPendingResponse> call, @NonNull Response<GetPendingResponse> response) {
                try {
                    // Code 1 means success. A null list from getBrands makes size() throw, which
                    // is caught below and still closes the dialog.
                    if (response.body().getErr().getCode() == 1) {
                        pendingOrderLists = new ArrayList<>();
                        pendingOrderLists = response.body().getBrands();
                        SOP.printLog(TAG, "pendingOrderLists pendingOrderLists---" + pendingOrderLists.size());
                        if (pendingOrderLists.size() == 0) {
                            no_order.setVisibility(View.VISIBLE);
                        } else {
                            no_order.setVisibility(View.GONE);
                            SOP.printLog(TAG, "pendingOrderLists---" + pendingOrderLists.size());
                            // Only logs each order's event, order and device ids; it does not
                            // change them.
                            for (int i = 0; i < pendingOrderLists.size(); i++) {
                                SOP.printLog(TAG, "Event_id-----" + pendingOrderLists.get(i).getEvent_id() + "Order_id----" + pendingOrderLists.get(i).getOrder_id() + "getDevice_id--" + pendingOrderLists.get(i).getDevice_id());
                            }
                            // A new adapter is built over the new list, so rows and click
                            // positions match.
                            pendingOrderAdapter = new PendingOrderAdapter(PendingOrder.this, pendingOrderLists);
                            pending_list.setAdapter(pendingOrderAdapter);
                        }
                    } else if (response.body().getErr().getCode() == 11) {

                    } else {
                        if (progress != null) {
                            progress.dismiss();
                        }
                    }
                    // Runs after every branch, including code 11, so the dialog closes whatever
                    // the code is.
                    if (progress != null) {
                        progress.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progress != null) {
                        progress.dismiss();
                    }
                }

            }

            @Override
            public void onFailure(@NonNull Call<GetPendingResponse> call, @NonNull Throwable t) {
                //Progress Dialog Dismiss
                if (progress != null) {
                    progress.dismiss();
                }
                // A load cancelled because the screen went away shows nothing.
                if (call.isCanceled()) {
                    return;
                }
                // Shown only for network failures that were not a cancel.
                Utility.AlertPopup(PendingOrder.this, "Pinnaclelive", "Network Error", 1, 0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A load still running when the screen goes away is cancelled, and its dialog closed.
        if (progress != null) {
            progress.dismiss();
        }
        if (responseOrder != null) {
            // Cancelling makes Retrofit deliver onFailure with isCanceled true, which skips the
            // alert.
            responseOrder.cancel();
        }
    }
}
