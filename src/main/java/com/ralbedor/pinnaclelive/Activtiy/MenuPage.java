/*
 * Shows the events list screen: on creation it stores the device's ANDROID_ID, sets up a custom
 * action bar, binds the views and list adapter, clears the cart tables, and starts a server load
 * whose response fills the list or shows the empty label. A broadcast receiver, registered in
 * onResume, copies notification counts into the shared AppConstant counter and the badge. If
 * shared preferences still hold an event, order and device ID whose stored order time has passed,
 * a five-button rating dialog is shown, and submitting it posts the feedback and clears those keys
 * on success. From Lollipop on, a flexible in-app update is checked, and the install state
 * listener offers a snackbar once the download finishes. eventsProgress, eventsCall,
 * appUpdateManager and the receiver are kept in fields so onDestroy can release them.
 */
package com.ralbedor.pinnaclelive.Activtiy;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.ralbedor.pinnaclelive.Adapter.EventRecyclerAdapter;
import com.ralbedor.pinnaclelive.Api.RequestApi;
import com.ralbedor.pinnaclelive.Api.ServiceGenerator;
import com.ralbedor.pinnaclelive.Models.CommonConstants;
import com.ralbedor.pinnaclelive.Models.Events;
import com.ralbedor.pinnaclelive.Models.FeedBackDetails;
import com.ralbedor.pinnaclelive.Models.GetEventResponse;
import com.ralbedor.pinnaclelive.R;
import com.ralbedor.pinnaclelive.Utility.AppConstant;
import com.ralbedor.pinnaclelive.Utility.SOP;
import com.ralbedor.pinnaclelive.Utility.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Each event tap opens AllParticles, the notification icon opens NotificationHistory, and the
 * header list image opens PendingOrder.
 */
public class MenuPage extends AppCompatActivity {
    LinearLayout llOut;
    Context context;
    public ImageView list_Image_header;
    TextView txt_header;
    EventRecyclerAdapter eventRecyclerAdapter;
    /**
     * Replaced by a new list on each successful load, and the item click handler searches this
     * field, so it must hold the events the adapter was last given.
     */
    ArrayList<Events> eventsArrayList = new ArrayList<>();
    ImageView notification, back_img;
    TextView no_items, notificationCount;
    RecyclerView event_list;
    /**
     * Filled by getAndroidId during onCreate, before any other method reads it.
     */
    String android_id = "";
    SwipeRefreshLayout swipeToGetEvents;
    LinearLayout pager;
    String TAG = "MenuPage";
    /**
     * Holds the feedback dialog so that the submit and cancel handlers, built before the dialog
     * exists, can dismiss it through this field.
     */
    AlertDialog alertDialogFeedBack;
    /**
     * The dialog of the most recent GetEvents call; each call overwrites it, so onDestroy closes
     * only the latest one.
     */
    ProgressDialog eventsProgress;
    /**
     * The most recent events request, kept so onDestroy can cancel it; the failure callback checks
     * isCanceled to stay silent in that case.
     */
    Call<GetEventResponse> eventsCall;
    /**
     * Assigned only in checkForUpdate, so it stays null below Lollipop; onDestroy and the install
     * listener check for null for that reason.
     */
    AppUpdateManager appUpdateManager;
    /**
     * Created in onCreate, registered in onResume and unregistered in onDestroy.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initialize, because every findViewById there depends on
        // it.
        setContentView(R.layout.menu_page_new);

        SOP.printLog(TAG, "onCreate called");

        // finding context
        context = MenuPage.this;

        // STATUS BAR COLOUR
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = MenuPage.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setStatusBarColor exists only from Lollipop, hence the version check; the
            // translucent flag is cleared so the colour actually shows.
            window.setStatusBarColor(MenuPage.this.getResources().getColor(R.color.black));
        }

        // UNIQUE DEVICE ID
        getAndroidId();

        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        ActionBar actionBar = getSupportActionBar();
        // Home and title are hidden so that only the inflated custom layout appears in the action
        // bar, stretched to fill it.
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        View customNav = getLayoutInflater().inflate(R.layout.actionbar, null);

        actionBar.setCustomView(customNav, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The custom view's parent is the Toolbar that hosts the action bar; zeroing its content
        // insets lets the custom layout reach both edges.
        Toolbar parent = (Toolbar) customNav.getParent();
        parent.setContentInsetsAbsolute(0, 0);

        // Order matters: initialize binds the views and the adapter, including swipeToGetEvents,
        // which initializeListner and GetEvents then use.
        initialize();
        setScreenSize();
        initializeListner();

        // The cart and payment tables are cleared each time this screen is created, but only
        // when getCartCount reports at least one row.
        if (MainApplication.getDbHelper().getCartCount() > 0) {
            MainApplication.getDbHelper().TruncateCartDB();
            MainApplication.getDbHelper().TruncateBrandDB();
        }

        // The load runs asynchronously; the list and the empty label are updated only in its
        // callback.
        GetEvents();

        // Reacts only to REGISTRATION_COMPLETE; a missing or zero COUNTS extra yields 0 and leaves
        // both the shared count and the badge as they were.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(AppConstant.REGISTRATION_COMPLETE)) {
                    int countFcm = intent.getIntExtra("COUNTS", 0);
                    SOP.printLog(TAG, "countFcm--" + countFcm);
                    if (countFcm != 0) {
                        AppConstant.notificationTotalCount = countFcm;
                        notificationCount.setText(AppConstant.notificationTotalCount + "");
                    }
                }
            }
        };

        // These four keys describe the order still awaiting feedback; the cancel button and a
        // successful send both reset them to empty strings.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(CommonConstants.USER_SETTINGS_PREFERENCE, Context.MODE_PRIVATE);

        String feedbackEventId = sharedPreferences.getString(AppConstant.EVENT_ID, "");
        String feedbackOrderId = sharedPreferences.getString(AppConstant.ORDER_ID, "");
        String feedbackDeviceId = sharedPreferences.getString(AppConstant.DEVICE_ID, "");
        String feedbackOrderTime = sharedPreferences.getString(AppConstant.ORDER_TIME, "");

        // All three IDs must be non-empty; if any is empty, no dialog is shown and only a log line
        // is written.
        if (feedbackEventId != null && feedbackEventId.length() > 0 && feedbackOrderId != null && feedbackOrderId.length() > 0 && feedbackDeviceId != null && feedbackDeviceId.length() > 0) {
            try {
                // An empty order time skips the dialog silently, even when all three IDs are
                // present.
                if (feedbackOrderTime != null && feedbackOrderTime.length() > 0) {
                    // The current time is formatted and parsed again through the same pattern, so
                    // both dates keep only the fields that pattern holds before they are compared.
                    Date orderTime = AppConstant.dd_MM_yyyy_HH_mm_ss.parse(feedbackOrderTime);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(new Date());
                    String newTime = AppConstant.dd_MM_yyyy_HH_mm_ss.format(cal.getTime());
                    Date currentTime = AppConstant.dd_MM_yyyy_HH_mm_ss.parse(newTime);
                    // after is strict: if the current time equals the stored time at the pattern's
                    // precision, no dialog appears on this creation.
                    if (currentTime.after(orderTime)) {
                        showFeedBackDialog(feedbackEventId, feedbackOrderId, feedbackDeviceId);
                    } else {
                        SOP.printLog(TAG, "STill some time is required" + orderTime);
                    }
                }
            } catch (ParseException e) {
                // A stored time that does not match the pattern ends here, with no dialog and the
                // preferences left unchanged.
                e.printStackTrace();
            }
        } else {
            SOP.printLog(TAG, "feedbackEventId not found----------");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The in-app update check runs only from Lollipop, matching the version guard in
            // onResume.
            checkForUpdate(context);
        }

    }

    public void getAndroidId() {
        // The same ID is later sent as feedbackDeviceId is not; this value is stored separately
        // under USER_DEVICE_ID.
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        System.out.println("android" + android_id);

        SharedPreferences sharedPrefs = getApplicationContext().getSharedPreferences(CommonConstants.USER_SETTINGS_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(CommonConstants.USER_DEVICE_ID, android_id);
        // commit writes synchronously, so the ID is on disk before onCreate continues.
        editor.commit();
    }

    /**
     * This method is used to get events from the server
     */

    private void GetEvents() {
        // Shows a blocking progress dialog, then enqueues the request; both callbacks close the
        // dialog and stop the swipe spinner.
        SOP.printLog(TAG, "GetEvents");

        @SuppressLint("WrongConstant")
        final ProgressDialog progress = new ProgressDialog(MenuPage.this, R.style.AppCompatAlertDialogStyle);
        progress.setMessage("Loading Events...");
        progress.show();
        eventsProgress = progress;

        // The call is stored in eventsCall before enqueue so that onDestroy can cancel it while it
        // is in flight.
        Call<GetEventResponse> requestGetEvents = ServiceGenerator.createService(RequestApi.class).getEvent();
        eventsCall = requestGetEvents;
        requestGetEvents.enqueue(new retrofit2.Callback<GetEventResponse>() {
            @Override
            public void onResponse(Call<GetEventResponse> call, Response<GetEventResponse> response) {
                try {

                    SOP.printLog(TAG, "response------------" + response);
                    if (response != null && response.body() != null) {
                        // Only error code 1 counts as success; any other code, or a missing err
                        // object, leaves the list and the empty label as they were.
                        if (response.body().getErr() != null && response.body().getErr().getCode() == 1) {
                            // With zero events the list is hidden and the label shown; the adapter
                            // is not given new data in this branch.
                            if (response.body().getEvents().size() == 0) {
                                no_items.setVisibility(View.VISIBLE);
                                event_list.setVisibility(View.GONE);
                            } else {
                                no_items.setVisibility(View.GONE);
                                event_list.setVisibility(View.VISIBLE);
                                // A fresh list replaces the field, so the click handler compares
                                // against the events just received rather than the previous
                                // load's.
                                eventsArrayList = new ArrayList<Events>();
                                // ADDING THE ITEMS (EVENTS) TO ADAPTER
                                for (int i = 0; i < eventsArrayList.size(); i++) {
                                    SOP.printLog(TAG, "eventsArrayList------" + eventsArrayList.get(i).getState());
                                }
                                // The response events are copied into the new list, handed to the
                                // adapter through addData, and the whole list is redrawn.
                                eventsArrayList.addAll(response.body().getEvents());
                                eventRecyclerAdapter.addData(eventsArrayList);
                                eventRecyclerAdapter.notifyDataSetChanged();

                            }
                        }
                    }
                    // Reached after every parsed response, successful or not, so a pull-to-refresh
                    // spinner stops.
                    swipeToGetEvents.setRefreshing(false);
                    if (progress != null) {
                        progress.dismiss();
                    }
                    if (progress != null) {
                        progress.dismiss();
                    }
                } catch (Exception ex) {
                    // A null events list or a null body field throws into this block; the dialog
                    // is still closed.
                    ex.printStackTrace();
                    if (progress != null) {
                        progress.dismiss();
                    }

                }
            }

            @Override
            public void onFailure(Call<GetEventResponse> call, Throwable t) {
                if (progress != null) {
                    progress.dismiss();
                }

                // Cancellation from onDestroy also arrives here, so the dialog and spinner are
                // reset before the early return.
                swipeToGetEvents.setRefreshing(false);
                // A load cancelled because the screen went away shows nothing.
                if (call.isCanceled()) {
                    return;
                }
                SOP.printLog(TAG, "onFailure------------" + t.getLocalizedMessage() + "MSG:::::" + t.getMessage());
                // Every failure that is not a cancellation shows the same network error popup.
                Utility.AlertPopup(MenuPage.this, "Pinnaclelive", "Network Error", 1, 0);
            }
        });
    }


    /**
     * This method is for initializerListner
     */

    private void initializeListner() {
        // NOTIFICATION CLICK EVENT
        notification.setOnClickListener(new View.OnClickListener() {
            // ON CLICKING NOTIFICATION
            @Override
            public void onClick(View v) {
                //OPENS UP A NEW PAGE
                Intent intent = new Intent(MenuPage.this, NotificationHistory.class);
                // Opens the notification history screen on top of this one.
                startActivity(intent);
            }
        });

        // BACK IMAGE
        back_img.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // finish runs on the first touch event received, such as a press, not on release;
                // returning false leaves the event to other handlers.
                finish();
                return false;
            }
        });

        list_Image_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens PendingOrder; initialize hides this image when the screen is built.
                Intent intent = new Intent(MenuPage.this, PendingOrder.class);
                startActivity(intent);

            }
        });

        swipeToGetEvents.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh runs the same load; its callbacks clear the refreshing state.
                GetEvents();
            }
        });

    }

    /**
     * This method is for initialiser the components
     */

    private void initialize() {
        llOut = findViewById(R.id.llOut);
        list_Image_header = findViewById(R.id.list_Image_header);
        txt_header = findViewById(R.id.txt_header);
        // The header title shows the fixed text Events in Lato Bold and white.
        txt_header.setTypeface(Utility.LatoBold(MenuPage.this));
        txt_header.setTextColor(getResources().getColor(R.color.white));
        txt_header.setText("Events");

        back_img = findViewById(R.id.back_img);
        // The back image is hidden on this screen.
        back_img.setVisibility(View.INVISIBLE);
        notification = findViewById(R.id.notification);
        notificationCount = findViewById(R.id.notificationCount);
        no_items = findViewById(R.id.no_items);
        no_items.setTextColor(getResources().getColor(R.color.pink));
        no_items.setTypeface(Utility.LatoBold(MenuPage.this));
        event_list = findViewById(R.id.event_list);

        // The pending order image is hidden too, alongside the back image.
        list_Image_header.setVisibility(View.INVISIBLE);

        // SETTING THE LAYOUTMANAGER TO THE RECYCLERVIEW
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        event_list.setLayoutManager(layoutManager);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // data changes need no re-layout of the view itself.
        event_list.setHasFixedSize(true);

        // The adapter starts with the field's empty list; later loads pass data through addData,
        // and taps come back through RecyclerItemClicked.
        eventRecyclerAdapter = new EventRecyclerAdapter(getApplicationContext(), eventsArrayList, new EventRecyclerAdapter.RecyclerItemClicked() {
            @Override
            public void onItemClicked(final Events events) {
                // A tapped event with a null ID is ignored.
                if (events != null && events.getEvent_id() != null) {
                    if (eventsArrayList != null && eventsArrayList.size() > 0) {
                        for (int i = 0; i < eventsArrayList.size(); i++) {
                            // IDs are compared ignoring case; only the first matching event in the
                            // current list opens AllParticles, with its event_id and state_id as
                            // extras.
                            if (events.getEvent_id().equalsIgnoreCase(eventsArrayList.get(i).getEvent_id())) {
                                Intent intent = new Intent(MenuPage.this, AllParticles.class);
                                intent.putExtra("event_id", events.getEvent_id());
                                intent.putExtra("state_id", events.getState());
                                startActivity(intent);
                                break;
                            }
                        }
                    }


                }
            }
        });
        event_list.setAdapter(eventRecyclerAdapter);

        // Bound last, but before initializeListner and GetEvents, both of which use it.
        swipeToGetEvents = findViewById(R.id.swipeToGetEvents);
    }

    // READ SCREEN DIMENSIONS IF NOT YET KNOWN
    private void setScreenSize() {
        // A height of 0 means the dimensions have not yet been read, so they are computed once and
        // reused by later screens.
        if (Utility.screenHeight == 0) {
            Utility.GetScreenDimensions(MenuPage.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The receiver listens only while the screen is resumed or later; counts broadcast before
        // that are picked up through the shared counter on the next line.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter(AppConstant.REGISTRATION_COMPLETE));
        // Refreshes the badge from the shared count, which the receiver or other screens may have
        // changed meanwhile.
        notificationCount.setText(AppConstant.notificationTotalCount + "");

        // checking the update whenever the user come onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Creates instance of the manager.
            AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);

            // Returns a task that checks for an update.
            Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

            // Uses a local manager, not the field, and resumes the flexible flow only when a
            // developer-triggered update is already in progress.
            appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    // If an in-app update is already running, resume the update.
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                AppUpdateType.FLEXIBLE,
                                this,
                                AppConstant.MY_REQUEST_CODE_UPDATE_APK);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver, the update listener, the load dialog and the pending call are all released
        // here, each only when it was created.
        super.onDestroy();
        if (mRegistrationBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        }
        // The update listener goes with the screen, so it does not keep this activity alive.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateUpdatedListener);
        }
        // A load still running when the screen goes away is cancelled, and its dialog closed.
        if (eventsProgress != null) {
            eventsProgress.dismiss();
        }
        if (eventsCall != null) {
            eventsCall.cancel();
        }

    }

    // Customer feedback after order

    private void showFeedBackDialog(String eventId, String orderId, String deviceId) {
        // Builds a single-choice rating out of five buttons, whose tags hold SELECTED or
        // NOT_SELECTED.
        SOP.printLog(TAG, "showFeedBackDialog");
        AlertDialog.Builder imageDialog = new AlertDialog.Builder(MenuPage.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View feedbackView = inflater.inflate(R.layout.ratings_and_feedback, null);
        // Each rating button needs a tag set in the layout, since every click calls
        // getTag().toString() before any tag is assigned in code.
        final Button btnrtOne = feedbackView.findViewById(R.id.btnrtOne);
        final Button btnrttwo = feedbackView.findViewById(R.id.btnrttwo);
        final Button btnrtthree = feedbackView.findViewById(R.id.btnrtthree);
        final Button btnrtfourth = feedbackView.findViewById(R.id.btnrtfourth);
        final Button btnrtfifth = feedbackView.findViewById(R.id.btnrtfifth);
        Button btnCancel = feedbackView.findViewById(R.id.btnCancel);
        Button btnSubmit = feedbackView.findViewById(R.id.btnSubmit);
        final EditText edComments = feedbackView.findViewById(R.id.edComments);
        // Tapping a selected button clears all five; tapping an unselected one selects it and
        // resets the other four, so at most one is SELECTED. Example: tap three, then four, and
        // three returns to gray while four turns green.
        btnrtOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SOP.printLog(TAG, "btnrtOne---" + btnrtOne.getTag().toString());
                // Selection is read from the tag, not from the background, so tag and drawable
                // must change together.
                if(btnrtOne.getTag().toString().equals("SELECTED")) {
                    btnrtOne.setBackgroundResource(R.drawable.gray_1st);
                    btnrttwo.setBackgroundResource(R.drawable.gray_2nd);
                    btnrtthree.setBackgroundResource(R.drawable.gray_3rd);
                    btnrtfourth.setBackgroundResource(R.drawable.gray_4th);
                    btnrtfifth.setBackgroundResource(R.drawable.gray_5th);
                    btnrtOne.setTag("NOT_SELECTED");
                    btnrttwo.setTag("NOT_SELECTED");
                    btnrtthree.setTag("NOT_SELECTED");
                    btnrtfourth.setTag("NOT_SELECTED");
                    btnrtfifth.setTag("NOT_SELECTED");
                }
                else {
                    btnrtOne.setTag("SELECTED");
                    btnrtOne.setBackgroundResource(R.drawable.red_1st);
                    btnrttwo.setBackgroundResource(R.drawable.gray_2nd);
                    btnrtthree.setBackgroundResource(R.drawable.gray_3rd);
                    btnrtfourth.setBackgroundResource(R.drawable.gray_4th);
                    btnrtfifth.setBackgroundResource(R.drawable.gray_5th);
                    btnrttwo.setTag("NOT_SELECTED");
                    btnrtthree.setTag("NOT_SELECTED");
                    btnrtfourth.setTag("NOT_SELECTED");
                    btnrtfifth.setTag("NOT_SELECTED");
                }
            }
        });
        // Same toggle for rating two, which turns red when selected.
        btnrttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SOP.printLog(TAG, "btnrttwo---" + btnrttwo.getTag().toString());
                if(btnrttwo.getTag().toString().equals("SELECTED")) {
                    btnrtOne.setBackgroundResource(R.drawable.gray_1st);
                    btnrttwo.setBackgroundResource(R.drawable.gray_2nd);
                    btnrtthree.setBackgroundResource(R.drawable.gray_3rd);
                    btnrtfourth.setBackgroundResource(R.drawable.gray_4th);
                    btnrtfifth.setBackgroundResource(R.drawable.gray_5th);
                    btnrttwo.setTag("NOT_SELECTED");
                    btnrtOne.setTag("NOT_SELECTED");
                    btnrtthree.setTag("NOT_SELECTED");
                    btnrtfourth.setTag("NOT_SELECTED");
                    btnrtfifth.setTag("NOT_SELECTED");

                }
                else {
                    btnrttwo.setTag("SELECTED");
                    btnrttwo.setBackgroundResource(R.drawable.red_2nd);
                    btnrtOne.setBackgroundResource(R.drawable.gray_1st);
                    btnrtthree.setBackgroundResource(R.drawable.gray_3rd);
                    btnrtfourth.setBackgroundResource(R.drawable.gray_4th);
                    btnrtfifth.setBackgroundResource(R.drawable.gray_5th);
                    btnrtOne.setTag("NOT_SELECTED");
                    btnrtthree.setTag("NOT_SELECTED");
                    btnrtfourth.setTag("NOT_SELECTED");
                    btnrtfifth.setTag("NOT_SELECTED");
                }
            }
        });
        // Same toggle for rating three, the only one that turns orange.
        btnrtthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SOP.printLog(TAG, "btnrtthree---" + btnrtthree.getTag().toString());
                if(btnrtthree.getTag().toString().equals("SELECTED")) {
                    btnrtOne.setBackgroundResource(R.drawable.gray_1st);
                    btnrttwo.setBackgroundResource(R.drawable.gray_2nd);
                    btnrtthree.setBackgroundResource(R.drawable.gray_3rd);
                    btnrtfourth.setBackgroundResource(R.drawable.gray_4th);
                    btnrtfifth.setBackgroundResource(R.drawable.gray_5th);
                    btnrtOne.setTag("NOT_SELECTED");
                    btnrttwo.setTag("NOT_SELECTED");
                    btnrtthree.setTag("NOT_SELECTED");
                    btnrtfourth.setTag("NOT_SELECTED");
                    btnrtfifth.setTag("NOT_SELECTED");

                }
                else {
                    btnrtthree.setTag("SELECTED");
                    btnrtthree.setBackgroundResource(R.drawable.orange_3rd);
                    btnrttwo.setBackgroundResource(R.drawable.gray_2nd);
                    btnrtOne.setBackgroundResource(R.drawable.gray_1st);
                    btnrtfourth.setBackgroundResource(R.drawable.gray_4th);
                    btnrtfifth.setBackgroundResource(R.drawable.gray_5th);
                    btnrtOne.setTag("NOT_SELECTED");
                    btnrttwo.setTag("NOT_SELECTED");
                    btnrtfourth.setTag("NOT_SELECTED");
                    btnrtfifth.setTag("NOT_SELECTED");
                }
            }
        });
        // Same toggle for rating four, which turns green.
        btnrtfourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SOP.printLog(TAG, "btnrtfourth---" + btnrtfourth.getTag().toString());
                if(btnrtfourth.getTag().toString().equals("SELECTED")) {
                    btnrtOne.setBackgroundResource(R.drawable.gray_1st);
                    btnrttwo.setBackgroundResource(R.drawable.gray_2nd);
                    btnrtthree.setBackgroundResource(R.drawable.gray_3rd);
                    btnrtfourth.setBackgroundResource(R.drawable.gray_4th);
                    btnrtfifth.setBackgroundResource(R.drawable.gray_5th);
                    btnrtOne.setTag("NOT_SELECTED");
                    btnrttwo.setTag("NOT_SELECTED");
                    btnrtthree.setTag("NOT_SELECTED");
                    btnrtfourth.setTag("NOT_SELECTED");
                    btnrtfifth.setTag("NOT_SELECTED");
                }
                else {
                    btnrtfourth.setTag("SELECTED");
                    btnrtfourth.setBackgroundResource(R.drawable.green_4th);
                    btnrtOne.setBackgroundResource(R.drawable.gray_1st);
                    btnrttwo.setBackgroundResource(R.drawable.gray_2nd);
                    btnrtthree.setBackgroundResource(R.drawable.gray_3rd);
                    btnrtfifth.setBackgroundResource(R.drawable.gray_5th);
                    btnrtOne.setTag("NOT_SELECTED");
                    btnrttwo.setTag("NOT_SELECTED");
                    btnrtthree.setTag("NOT_SELECTED");
                    btnrtfifth.setTag("NOT_SELECTED");

                }
            }
        });
        // Same toggle for rating five, which also turns green.
        btnrtfifth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SOP.printLog(TAG, "btnrtfifth---" + btnrtfifth.getTag().toString());
                if(btnrtfifth.getTag().toString().equals("SELECTED")) {
                    btnrtOne.setBackgroundResource(R.drawable.gray_1st);
                    btnrttwo.setBackgroundResource(R.drawable.gray_2nd);
                    btnrtthree.setBackgroundResource(R.drawable.gray_3rd);
                    btnrtfourth.setBackgroundResource(R.drawable.gray_4th);
                    btnrtfifth.setBackgroundResource(R.drawable.gray_5th);
                    btnrtOne.setTag("NOT_SELECTED");
                    btnrttwo.setTag("NOT_SELECTED");
                    btnrtthree.setTag("NOT_SELECTED");
                    btnrtfourth.setTag("NOT_SELECTED");
                    btnrtfifth.setTag("NOT_SELECTED");

                }
                else {
                    btnrtfifth.setTag("SELECTED");
                    btnrtfifth.setBackgroundResource(R.drawable.green_5th);
                    btnrtOne.setBackgroundResource(R.drawable.gray_1st);
                    btnrttwo.setBackgroundResource(R.drawable.gray_2nd);
                    btnrtthree.setBackgroundResource(R.drawable.gray_3rd);
                    btnrtfourth.setBackgroundResource(R.drawable.gray_4th);
                    btnrtOne.setTag("NOT_SELECTED");
                    btnrttwo.setTag("NOT_SELECTED");
                    btnrtthree.setTag("NOT_SELECTED");
                    btnrtfourth.setTag("NOT_SELECTED");

                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit requires one selected button; otherwise a toast asks for a rating and the
                // dialog stays open.
                if (btnrtOne.getTag().toString().equals("SELECTED") || btnrttwo.getTag().toString().equals("SELECTED") || btnrtthree.getTag().toString().equals("SELECTED") || btnrtfourth.getTag().toString().equals("SELECTED") || btnrtfifth.getTag().toString().equals("SELECTED")) {
                    String rating  = "";
                    // Maps the selected button to the string "1" to "5"; since at most one is
                    // SELECTED, the order of checks does not change the result.
                    if(btnrtOne.getTag().toString().equals("SELECTED")){
                        rating = "1";
                    }else  if(btnrttwo.getTag().toString().equals("SELECTED")){
                        rating = "2";
                    } else  if(btnrtthree.getTag().toString().equals("SELECTED")){
                        rating = "3";
                    }else  if(btnrtfourth.getTag().toString().equals("SELECTED")){
                        rating = "4";
                    }else  if(btnrtfifth.getTag().toString().equals("SELECTED")){
                        rating = "5";
                    }


                    String comment = "";
                    // An empty comment box sends an empty string.
                    if (edComments.length() > 0) {
                        comment = edComments.getText().toString();

                    }
                    // The dialog closes before the request; the stored feedback keys are cleared
                    // only when the server reports success, so a failed send leaves the dialog to
                    // appear again on a later creation.
                    if (alertDialogFeedBack != null && alertDialogFeedBack.isShowing()) {
                        alertDialogFeedBack.dismiss();
                    }
                    sendFeedBack(eventId, orderId, deviceId, comment, rating);
                } else {
                    Toast.makeText(MenuPage.this, "Please give the rating.", Toast.LENGTH_LONG).show();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(CommonConstants.USER_SETTINGS_PREFERENCE, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Empty values make the check in onCreate fail, so the dialog does not return
                // after cancel.
                editor.putString(AppConstant.EVENT_ID, "");
                editor.putString(AppConstant.DEVICE_ID, "");
                editor.putString(AppConstant.ORDER_ID, "");
                editor.putString(AppConstant.ORDER_TIME, "");
                editor.commit();
                if (alertDialogFeedBack != null && alertDialogFeedBack.isShowing()) {
                    alertDialogFeedBack.dismiss();
                }
            }
        });
        imageDialog.setView(feedbackView);
        // Not cancelable, so only Submit or Cancel can close it.
        imageDialog.setCancelable(false);
        alertDialogFeedBack = imageDialog.create();
        alertDialogFeedBack.show();
        // Clearing these flags lets the comment field take focus and the soft keyboard appear; the
        // next line asks for the keyboard to be shown.
        alertDialogFeedBack.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialogFeedBack.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    private void sendFeedBack(String eventId, String orderId, String deviceId, String comment, String ratings) {
        @SuppressLint("WrongConstant")
        final ProgressDialog progress = new ProgressDialog(MenuPage.this, R.style.AppCompatAlertDialogStyle);
        progress.setMessage("Please wait...");
        // A progress dialog, replaced by each send, covers the request.
        progress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_dialog));
        progress.show();

        RequestApi request = ServiceGenerator.createService(RequestApi.class);
        // For the current system time and send to server
        String createdOn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime());
        SOP.printLog(TAG, "eventId--" + eventId + "orderId--" + orderId + "deviceId--" + deviceId + "ratings--" + ratings + "createdOn--" + createdOn);
        // Only the device ID is trimmed; the other values are sent as passed.
        Call<FeedBackDetails> sendfeedback = request.sendfeedback(eventId, orderId, deviceId.trim(), ratings, comment, createdOn);
        SOP.printLog(TAG, "requestAPI------------" + sendfeedback.request().toString());
        sendfeedback.enqueue(new retrofit2.Callback<FeedBackDetails>() {
            @Override
            public void onResponse(Call<FeedBackDetails> call, Response<FeedBackDetails> response) {
                try {

                    // Code 1 clears the stored feedback keys and reports success, code 11 shows a
                    // generic error, and any other code shows the server's message.
                    if (response.body().getErr().getCode() == 1) {
                        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(CommonConstants.USER_SETTINGS_PREFERENCE, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString(AppConstant.EVENT_ID, "");
                        editor.putString(AppConstant.DEVICE_ID, "");
                        editor.putString(AppConstant.ORDER_ID, "");
                        editor.putString(AppConstant.ORDER_TIME, "");
                        editor.commit();
                        Toast.makeText(MenuPage.this, "Send successfully..", Toast.LENGTH_LONG).show();
                    } else if (response.body().getErr().getCode() == 11) {
                        Toast.makeText(MenuPage.this, "Error..", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(MenuPage.this, response.body().getErr().getMsg(), Toast.LENGTH_LONG).show();
                        if (progress != null) {
                            progress.dismiss();
                        }
                    }
                    if (progress != null) {
                        progress.dismiss();
                    }

                } catch (Exception ex) {
                    // A null body or err throws into this block, which closes the dialog and shows
                    // the generic error toast.
                    ex.printStackTrace();
                    if (progress != null) {
                        progress.dismiss();
                    }
                    Toast.makeText(MenuPage.this, "Error..", Toast.LENGTH_LONG).show();
                }

            }


            @Override
            public void onFailure(Call<FeedBackDetails> call, Throwable t) {
                if (progress != null) {
                    progress.dismiss();
                }

                // Network failures close the dialog and show the shared error popup; the stored
                // keys are kept.
                Utility.AlertPopup(MenuPage.this, "Pinnaclelive", "Network Error", 1, 0);
            }
        });
    }

    // flexible app update
    private void checkForUpdate(Context context) {
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(context);
        // Register a listener to track request state updates.
        appUpdateManager.registerListener(installStateUpdatedListener);

        // Returns a task that checks for an update.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            // The flexible flow starts only when an update is available and that type is allowed;
            // the result comes back through onActivityResult under MY_REQUEST_CODE_UPDATE_APK.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, AppConstant.MY_REQUEST_CODE_UPDATE_APK);

                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the update request code is handled here; any result other than RESULT_OK, such as
        // the user declining, shows a failure toast.
        if (requestCode == AppConstant.MY_REQUEST_CODE_UPDATE_APK) {
            if (resultCode != RESULT_OK) {
                SOP.printLog(TAG, "Update flow failed! Result code: " + resultCode);
                Toast.makeText(context, "Update  failed", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Drives the rest of the flexible update: a finished download shows the install snackbar, an
     * installed update unregisters this listener, and other states are only logged.
     */
    InstallStateUpdatedListener installStateUpdatedListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState installState) {
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                // After the update is downloaded, ask the user to install it.
                popupSnackbarForCompleteUpdate();
            } else if (installState.installStatus() == InstallStatus.INSTALLED) {
                if (appUpdateManager != null) {
                    appUpdateManager.unregisterListener(installStateUpdatedListener);
                }
            } else {
                SOP.printLog(TAG, "InstallStateUpdatedListener: state: " + installState.installStatus());
            }
        }
    };

    /* Displays the snackbar notification and call to action. */
    private void popupSnackbarForCompleteUpdate() {
        // The snackbar stays on llOut until acted on; Install calls completeUpdate, which asks the
        // manager to install the downloaded update.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.llOut), "New app is ready!", Snackbar.LENGTH_INDEFINITE);

        snackbar.setAction("Install", view -> {
            if (appUpdateManager != null) {
                appUpdateManager.completeUpdate();
            }
        });

        // The action text uses the app's veg_green colour.
        snackbar.setActionTextColor(getResources().getColor(R.color.veg_green));
        snackbar.show();
    }
}
