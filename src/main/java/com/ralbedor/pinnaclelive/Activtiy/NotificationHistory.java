/*
 * Shows one notification entry, taken from the launch intent or from a message saved in
 * preferences, and may open a rating dialog for a past order. onCreate sets up the action bar and
 * calls initializeUI, which binds the views and runs showNotification. onCreate then reads the
 * stored feedback ids and order time, and opens showFeedBackDialog once the current time has
 * passed that order time. The dialog's five rating buttons share one selection through their view
 * tags, and Submit passes the chosen rating to sendFeedBack, which posts it with Retrofit. The
 * state they share is the USER_SETTINGS_PREFERENCE file: showNotification can move ORDER_TIME
 * forward, onCreate reads it, and a successful send or Cancel clears it.
 */
package com.ralbedor.pinnaclelive.Activtiy;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbedor.pinnaclelive.Adapter.NotificationAdapter;
import com.ralbedor.pinnaclelive.Api.RequestApi;
import com.ralbedor.pinnaclelive.Api.ServiceGenerator;
import com.ralbedor.pinnaclelive.Models.CommonConstants;
import com.ralbedor.pinnaclelive.Models.FeedBackDetails;
import com.ralbedor.pinnaclelive.Models.NotificationModel;
import com.ralbedor.pinnaclelive.R;
import com.ralbedor.pinnaclelive.Utility.AppConstant;
import com.ralbedor.pinnaclelive.Utility.SOP;
import com.ralbedor.pinnaclelive.Utility.Utility;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationHistory extends AppCompatActivity implements View.OnClickListener {

    /**
     * Cleared and refilled on every showNotification call, so it always holds exactly one model
     * when handed to the adapter, even when the empty-state text is shown.
     */
    private ArrayList<NotificationModel> notificationModelsList = new ArrayList<>();
    /**
     * Holds the "event_id" intent extra. It decides whether the list header icon is visible and is
     * forwarded to PendingOrder when that icon is tapped.
     */
    String event_id_intent = "";
    Context context;
    TextView txt_header, tvNoNotification;
    ImageView back_img, list_Image_header, notification;
    RecyclerView recyclerViewNotifications;
    NotificationAdapter notificationAdapter;
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;
    /**
     * Kept as a field so the Submit and Cancel listeners, created before the dialog exists, can
     * dismiss it later.
     */
    AlertDialog alertDialogFeedBack;
    String TAG = "NotificationHistory";
    /**
     * Becomes true only when the intent carried a non-empty "body" extra. Back then opens MenuPage
     * before finishing instead of just finishing.
     */
    boolean isTapped = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every exception during setup is only printed, so one throwing step skips all later
        // steps, including initializeUI and the feedback check.
        try {
            setContentView(R.layout.notification);
            context = this;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getResources().getColor(R.color.black));
            }
            ActionBar ab = getSupportActionBar();
            ab.setDisplayShowHomeEnabled(false);
            ab.setDisplayShowCustomEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
            LayoutInflater inflter = getLayoutInflater();
            View view = inflter.inflate(R.layout.actionbar, null);
            // The custom view fills the whole action bar. Clearing the parent Toolbar's content
            // insets lets it reach both edges instead of starting after the default inset.
            ab.setCustomView(view, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
            Toolbar parent = (Toolbar) view.getParent();
            parent.setContentInsetsAbsolute(0, 0);
            initializeUI();
            AppConstant.notificationTotalCount = 0;
            SharedPreferences preferences = getApplicationContext().getSharedPreferences(CommonConstants.USER_SETTINGS_PREFERENCE, Context.MODE_PRIVATE);
            String feedbackEventId = preferences.getString(AppConstant.EVENT_ID, "");
            String feedbackOrderId = preferences.getString(AppConstant.ORDER_ID, "");
            String feedbackDeviceId = preferences.getString(AppConstant.DEVICE_ID, "");
            String orderTimeString = preferences.getString(AppConstant.ORDER_TIME, "");
            // All three ids must be non-empty to consider feedback at all. An empty ORDER_TIME
            // with valid ids shows nothing and logs nothing.
            if (feedbackEventId != null && feedbackEventId.length() > 0
                    && feedbackOrderId != null && feedbackOrderId.length() > 0
                    && feedbackDeviceId != null && feedbackDeviceId.length() > 0) {

                try {
                    if (orderTimeString != null && orderTimeString.length() > 0) {
                        Date dateOrderTime = AppConstant.dd_MM_yyyy_HH_mm_ss.parse(orderTimeString);
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(new Date());
                        // The current time is formatted and parsed back through the same format as
                        // the stored order time, so both dates compare at that format's
                        // resolution. after() is strict: when the two formatted times are equal,
                        // the dialog waits until a later launch.
                        String currentTime = AppConstant.dd_MM_yyyy_HH_mm_ss.format(cal.getTime());
                        if (AppConstant.dd_MM_yyyy_HH_mm_ss.parse(currentTime).after(dateOrderTime)) {
                            showFeedBackDialog(feedbackEventId, feedbackOrderId, feedbackDeviceId);
                        } else {
                            SOP.printLog(TAG, "STill some time is required" + dateOrderTime);
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                SOP.printLog(TAG, "feedbackEventId not found----------");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initializeUI() {
        tvNoNotification = (TextView) findViewById(R.id.tvNoNotification);
        txt_header = (TextView) findViewById(R.id.txt_header);
        txt_header.setTypeface(Utility.RobotoRegular(context));
        txt_header.setTextColor(context.getResources().getColor(R.color.white));
        txt_header.setTypeface(Utility.LatoBold(this));
        txt_header.setText("Notifications");
        back_img = (ImageView) findViewById(R.id.back_img);
        notification = (ImageView) findViewById(R.id.notification);
        list_Image_header = (ImageView) findViewById(R.id.list_Image_header);
        recyclerViewNotifications = (RecyclerView) findViewById(R.id.recyclerViewNotifications);
        // A vertical linear list. setHasFixedSize tells the RecyclerView that content changes do
        // not change its own size, so it can skip relayout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewNotifications.setLayoutManager(layoutManager);
        recyclerViewNotifications.setHasFixedSize(true);
        notification.setOnClickListener(this);
        back_img.setOnClickListener(this);
        list_Image_header.setOnClickListener(this);
        Intent intent = getIntent();
        // The header icon shows only for a non-empty "event_id" extra. A missing or empty extra
        // hides it but keeps its space, because INVISIBLE is used and not GONE.
        if (intent != null && intent.getStringExtra("event_id") != null) {
            SOP.printLog(TAG, "============================");
            event_id_intent = intent.getStringExtra("event_id");
            if (event_id_intent != null && event_id_intent.length() > 0) {
                list_Image_header.setVisibility(View.VISIBLE);
            } else
                list_Image_header.setVisibility(View.INVISIBLE);
        } else
            list_Image_header.setVisibility(View.INVISIBLE);
        // Called here so the list is filled during onCreate, ahead of the feedback timing check.
        showNotification();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // isTapped marks a launch from a push payload. In that case the menu page is started
            // so that finishing this activity does not leave the user with no screen behind it.
            case R.id.back_img:
                if (isTapped) {
                    startActivity(new Intent(this, MenuPage.class));
                    finish();
                } else
                    finish();
                break;
            case R.id.list_Image_header:
                // The stored event id is passed on under the same "event_id" key, and this
                // activity finishes so it is not kept on the back stack.
                Intent intent = new Intent(this, PendingOrder.class);
                intent.putExtra("event_id", event_id_intent);
                startActivity(intent);
                finish();
                break;
            case R.id.notification:
                showNotification();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showNotification() {

        // The source is chosen in order: first the "NOTIFICATION_DATA" extra, then a "body" JSON
        // extra, then the FCM_MESSAGE saved in preferences. Opening this screen also resets the
        // stored FCM_COUNT to zero.
        notificationModelsList.clear();
        sharedPref = getApplicationContext().getSharedPreferences(CommonConstants.USER_SETTINGS_PREFERENCE, Context.MODE_PRIVATE);
        editor = sharedPref.edit();
        editor.putInt(AppConstant.FCM_COUNT, 0);
        editor.apply();
        String feedbackEventId = sharedPref.getString(AppConstant.EVENT_ID, "");
        String feedbackOrderId = sharedPref.getString(AppConstant.ORDER_ID, "");
        NotificationModel model = new NotificationModel();
        Intent intent = getIntent();
        String notificationMessage = intent.getStringExtra("NOTIFICATION_DATA");
        if (notificationMessage != null
                && notificationMessage.length() > 0) {
            tvNoNotification.setVisibility(View.GONE);
            try {
                editor.putString(AppConstant.FCM_MESSAGE, notificationMessage);
                editor.apply();
                // The raw notification text is stored as a whole in the model's event id field and
                // is not parsed.
                model.setEventId(notificationMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (intent != null && intent.getExtras() != null) {
            String data = intent.getExtras().getString("body");
            if (data != null && data.length() > 0) {
                editor.putString(AppConstant.FCM_MESSAGE, data);
                editor.apply();
                SOP.printLog(TAG, "data---------------" + data);
                tvNoNotification.setVisibility(View.GONE);
                try {
                    // getString throws when a key is missing, and the catch at 226 then leaves the
                    // fields set so far in place. For example, {"event_id":"E1","order_id":"O1"}
                    // sets both ids, throws on "dispatch_time", leaves mobile unset and skips the
                    // ORDER_TIME update below.
                    JSONObject jsonObject = new JSONObject(data);
                    model.setEventId(jsonObject.getString("event_id"));
                    model.setOrderId(jsonObject.getString("order_id"));
                    model.setDispatchDateTime(jsonObject.getString("dispatch_time"));
                    model.setMerchantMobileNo(jsonObject.getString("mobile"));

                    // Only a push whose event and order ids match the stored feedback ids,
                    // ignoring case, affects feedback timing. It sets ORDER_TIME to now plus
                    // TIME_TO_SHOW minutes, which puts off the dialog that onCreate checks right
                    // after this.
                    if (feedbackEventId != null && model.getEventId() != null && feedbackEventId.equalsIgnoreCase(model.getEventId())) {
                        if (feedbackOrderId != null && model.getOrderId() != null && feedbackOrderId.equalsIgnoreCase(model.getOrderId())) {
                            Calendar cal = Calendar.getInstance();
                            cal.add(Calendar.MINUTE,AppConstant.TIME_TO_SHOW);
                            editor.putString(AppConstant.ORDER_TIME, AppConstant.dd_MM_yyyy_HH_mm_ss.format(cal.getTime()));
                            editor.apply();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set even when the JSON failed to parse, because only a non-empty "body" string
                // is required.
                isTapped = true;
            } else {
                // The intent had extras but no usable "body", so the message saved by an earlier
                // call is used instead. Its raw text goes into the event id field, as in the first
                // branch.
                String savedMessage = sharedPref.getString(AppConstant.FCM_MESSAGE, "");
                if (savedMessage != null && savedMessage.length() > 0) {

                    try {
                        model.setEventId(savedMessage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    tvNoNotification.setVisibility(View.VISIBLE);
                }
            }

        } else {
            // The intent had neither "NOTIFICATION_DATA" nor any extras. This falls back to the
            // saved message, or shows the empty-state text when none is stored.
            String savedMessage = sharedPref.getString(AppConstant.FCM_MESSAGE, "");
            if (savedMessage != null && savedMessage.length() > 0) {

                try {
                    model.setEventId(savedMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                tvNoNotification.setVisibility(View.VISIBLE);
            }
        }
        notificationModelsList.add(model);
        // A new adapter replaces the previous one on every call, so repeated calls do not add
        // duplicate rows.
        notificationAdapter = new NotificationAdapter(context);
        notificationAdapter.addData(notificationModelsList);
        recyclerViewNotifications.setAdapter(notificationAdapter);
        notificationAdapter.notifyDataSetChanged();
        editor.putString(AppConstant.FCM_MESSAGE, "");
        editor.apply();
    }

    //Feedback
    private void showFeedBackDialog(String feedbackEventId, String feedbackOrderId, String feedbackDeviceId) {
        // Called only from onCreate when the stored order time has passed. It builds a rating
        // dialog whose buttons select through their tags. Every rating button's tag must already
        // be set in the layout, because each listener calls getTag().toString() on it.
        SOP.printLog(TAG, "showFeedBackDialog");
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View ratingandfeddbackview = inflater.inflate(R.layout.ratings_and_feedback, null);

        final Button btnrtOne = (Button) ratingandfeddbackview.findViewById(R.id.btnrtOne);
        final Button btnrttwo = (Button) ratingandfeddbackview.findViewById(R.id.btnrttwo);
        final Button btnrtthree = (Button) ratingandfeddbackview.findViewById(R.id.btnrtthree);
        final Button btnrtfourth = (Button) ratingandfeddbackview.findViewById(R.id.btnrtfourth);
        final Button btnrtfifth = (Button) ratingandfeddbackview.findViewById(R.id.btnrtfifth);
        Button btnCancel = (Button) ratingandfeddbackview.findViewById(R.id.btnCancel);
        Button btnSubmit = (Button) ratingandfeddbackview.findViewById(R.id.btnSubmit);
        final EditText edComments = (EditText) ratingandfeddbackview.findViewById(R.id.edComments);

        // Each rating button's tap does the same: if it is already SELECTED, all five go gray and
        // NOT_SELECTED. Otherwise it alone becomes SELECTED with its colored drawable and the
        // other four are reset, so at most one tag is SELECTED at any time.
        btnrtOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SOP.printLog(TAG, "btnrtOne---" + btnrtOne.getTag().toString());
                if (btnrtOne.getTag().toString().equals("SELECTED")) {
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
                } else {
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


        // Same toggle as the first button, with the red_2nd drawable for this button.
        btnrttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SOP.printLog(TAG, "btnrttwo---" + btnrttwo.getTag().toString());
                if (btnrttwo.getTag().toString().equals("SELECTED")) {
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
                } else {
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
        // Same toggle, with the orange_3rd drawable for the middle rating.
        btnrtthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SOP.printLog(TAG, "btnrtthree---" + btnrtthree.getTag().toString());
                if (btnrtthree.getTag().toString().equals("SELECTED")) {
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
                } else {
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
        // Same toggle, with the green_4th drawable.
        btnrtfourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SOP.printLog(TAG, "btnrtfourth---" + btnrtfourth.getTag().toString());
                if (btnrtfourth.getTag().toString().equals("SELECTED")) {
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
                } else {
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
        // Same toggle, with the green_5th drawable for the top rating.
        btnrtfifth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SOP.printLog(TAG, "btnrtfifth---" + btnrtfifth.getTag().toString());
                if (btnrtfifth.getTag().toString().equals("SELECTED")) {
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
                } else {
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
                // Submit needs one selected rating. Without one it shows a toast and leaves the
                // dialog open.
                if (btnrtOne.getTag().toString().equals("SELECTED")
                        || btnrttwo.getTag().toString().equals("SELECTED")
                        || btnrtthree.getTag().toString().equals("SELECTED")
                        || btnrtfourth.getTag().toString().equals("SELECTED")
                        || btnrtfifth.getTag().toString().equals("SELECTED")) {
                    // The rating is the position of the selected button, "1" to "5". Because only
                    // one tag can be SELECTED, the first matching branch is the only one.
                    String rating = "";
                    if (btnrtOne.getTag().toString().equals("SELECTED")) {
                        rating = "1";
                    } else if (btnrttwo.getTag().toString().equals("SELECTED")) {
                        rating = "2";
                    } else if (btnrtthree.getTag().toString().equals("SELECTED")) {
                        rating = "3";
                    } else if (btnrtfourth.getTag().toString().equals("SELECTED")) {
                        rating = "4";
                    } else if (btnrtfifth.getTag().toString().equals("SELECTED")) {
                        rating = "5";
                    }

                    String comments = "";
                    // The comment is optional. Empty text is sent as an empty string.
                    if (edComments.length() > 0) {
                        comments = edComments.getText().toString();
                    } else {
                        comments = "";
                    }
                    // The dialog is closed before the request starts, so the progress dialog in
                    // sendFeedBack is the only thing left on screen.
                    if (alertDialogFeedBack != null && alertDialogFeedBack.isShowing())
                        alertDialogFeedBack.dismiss();

                    sendFeedBack(feedbackEventId, feedbackOrderId, feedbackDeviceId, comments, rating);
                } else {
                    Toast.makeText(NotificationHistory.this, "Please give the rating.", Toast.LENGTH_LONG).show();

                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPref = getApplicationContext().getSharedPreferences(CommonConstants.USER_SETTINGS_PREFERENCE, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString(AppConstant.EVENT_ID, "");
                editor.putString(AppConstant.DEVICE_ID, "");
                editor.putString(AppConstant.ORDER_ID, "");
                editor.putString(AppConstant.ORDER_TIME, "");
                editor.commit();
                if (alertDialogFeedBack != null && alertDialogFeedBack.isShowing())
                    alertDialogFeedBack.dismiss();
            }
        });

        alert.setView(ratingandfeddbackview);
        // With cancelable off, back presses and outside taps do not close the dialog. Only Submit
        // and Cancel close it.
        alert.setCancelable(false);
        alertDialogFeedBack = alert.create();
        alertDialogFeedBack.show();
        // Clearing these two window flags lets the comment field take keyboard input inside the
        // AlertDialog. The next line asks for the keyboard to show when the dialog opens.
        alertDialogFeedBack.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialogFeedBack.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    }

    private void sendFeedBack(String feedbackEventId, String feedbackOrderId, String feedbackDeviceId, String comments, String rating) {

        // The progress dialog stays up until one of the Retrofit callbacks below dismisses it.
        final ProgressDialog progress = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progress.setMessage("Please wait...");
        progress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_dialog));
        progress.show();

        RequestApi requestAPI = ServiceGenerator.createService(RequestApi.class);
        // The 24-hour clock, so 15:04:05 is sent as "15:04:05".
        Format formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Calendar cal = Calendar.getInstance();
        // createdOn is the device's local current time, formatted when the request is built.
        String createdOn = formatter.format(cal.getTime());

        SOP.printLog(TAG, "eventId--" + feedbackEventId + "orderId--" + feedbackOrderId + "deviceId--" + feedbackDeviceId + "ratings--" + rating
                + "createdOn--" + createdOn);

        // Only the device id is trimmed. The ids, rating and comment are sent as given.
        Call<FeedBackDetails> call = requestAPI.sendfeedback(feedbackEventId, feedbackOrderId, feedbackDeviceId.trim(), rating, comments, createdOn);
        SOP.printLog(TAG, "requestAPI------------" + call.request().toString());
        // The call runs asynchronously, and Retrofit on Android delivers these callbacks on the
        // main thread, so they can show toasts and dismiss dialogs directly.
        call.enqueue(new Callback<FeedBackDetails>() {
            @Override
            public void onResponse(Call<FeedBackDetails> call, Response<FeedBackDetails> response) {

                try {

                    // A code of 1 means success. Only in that case are the stored feedback ids and
                    // time cleared. A code of 11 shows a generic error, and any other code shows
                    // the server's message. A null body throws here, and the catch below closes
                    // the progress dialog and tells the user.
                    if (response.body().getErr().getCode() == 1) {
                        // The same four values cleared by Cancel are cleared here, so feedback for
                        // this order is asked only once after a successful send.
                        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences(CommonConstants.USER_SETTINGS_PREFERENCE, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString(AppConstant.EVENT_ID, "");
                        editor.putString(AppConstant.DEVICE_ID, "");
                        editor.putString(AppConstant.ORDER_ID, "");
                        editor.putString(AppConstant.ORDER_TIME, "");
                        editor.commit();
                        Toast.makeText(NotificationHistory.this, "Send successfully..", Toast.LENGTH_LONG).show();

                    } else if (response.body().getErr().getCode() == 11) {
                        // On this code and every other non-success code, the stored ids and
                        // ORDER_TIME are kept, so the dialog opens again the next time onCreate
                        // runs.
                        Toast.makeText(NotificationHistory.this, "Error..", Toast.LENGTH_LONG).show();

                    } else {

                        Toast.makeText(NotificationHistory.this, response.body().getErr().getMsg(),
                                Toast.LENGTH_LONG).show();
                        if (progress != null)
                            progress.dismiss();
                    }
                    if (progress != null)
                        progress.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progress != null)
                        progress.dismiss();
                    Toast.makeText(NotificationHistory.this, "Error..", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<FeedBackDetails> call, Throwable t) {
                // A network failure also keeps the stored values. ORDER_TIME is still in the past,
                // so the next launch offers the dialog again.
                if (progress != null)
                    progress.dismiss();
                Utility.AlertPopup(NotificationHistory.this, "Pinnaclelive", "Network Error", 1, 0);
            }


        });

    }

}
