/*
 * Shows the brands for one event, loaded from the server, above a cart summary read from the local
 * cart database. From here the user can clear the cart, open the cart fragment, or jump to
 * notifications or pending orders. onCreate first checks the saved feedback keys; once the saved
 * order time has passed, it shows a five-level rating dialog whose submission posts the rating and
 * blanks those keys when the server accepts it. It then binds views, wires listeners, reads
 * event_id and state_id from the intent, totals the cart and starts the brand request, whose call
 * and progress dialog are kept in fields so onDestroy can cancel and close them. A local broadcast
 * receiver registered in onResume updates the notification badge, and Play in-app update checks
 * run from onCreate and onResume, with a failed flow reported in onActivityResult.
 */
package com.ralbedor.pinnaclelive.Activtiy;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.ralbedor.pinnaclelive.Adapter.RestaurantAdapter;
import com.ralbedor.pinnaclelive.Api.RequestApi;
import com.ralbedor.pinnaclelive.Api.ServiceGenerator;
import com.ralbedor.pinnaclelive.Fragment.CartFragment;
import com.ralbedor.pinnaclelive.Models.CategoryDetalis;
import com.ralbedor.pinnaclelive.Models.CommonConstants;
import com.ralbedor.pinnaclelive.Models.FeedBackDetails;
import com.ralbedor.pinnaclelive.Models.GetMerchantResponse;
import com.ralbedor.pinnaclelive.Models.Restaurant;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity whose views are bound once in initialize and then shared by the listeners, the network
 * callbacks and the cart helpers below; most fields are package or public so collaborators such as
 * the adapter can reach them.
 */
public class AllParticles extends AppCompatActivity {

    ListView allparticles_listview;
    public TextView totalcount_txt;
    RestaurantAdapter restaurantAdapter;
    ArrayList<Restaurant> restaurants;
    public TextView totalprice;
    /**
     * Both this field and cart_count_view are bound to R.id.cart_count in initialize, so they name
     * the same TextView.
     */
    public TextView cart_count;
    public TextView cart_count_view;
    public TextView cart_text;
    TextView txt_header;
    ImageView back_img;
    /**
     * Created lazily by displayView and reused on every later tap, so the same CartFragment
     * instance is shown each time.
     */
    Fragment cartFragment = null;
    String user_id = "335";
    String session_id = "SESSION_ID_PLACEHOLDER";
    String lat = "13.0171076";
    String lang = "77.5913818";
    String menu_type = "1";
    String menu_category = "0";
    /**
     * Snapshot of the cart rows, filled in onCreate when the cart is not empty and reloaded by
     * SetOrderValues; the drink_food_layout click reads whatever snapshot was last loaded.
     */
    ArrayList<CategoryDetalis> spl_arraylist = new ArrayList<>();
    /**
     * Static, so the value from the latest onCreate is visible to any code reading
     * AllParticles.state_id, even after this instance is gone.
     */
    public static String state_id;
    public LinearLayout drink_food_layout;
    /**
     * Set to cartFragment by displayView; SetOrderValues casts it to CartFragment, so it must hold
     * that type when SetOrderValues runs.
     */
    public Fragment homeFragment = null;
    /**
     * Sum of the counts of all cart rows with a positive count, written by SetOrderValues; for
     * counts 2, 0 and 3 it becomes 5.0.
     */
    public double cartCountSelect = 0;
    String TAG = "AllParticles";
    /**
     * Taken from the launching intent; it is the argument of the brand request and is forwarded to
     * NotificationHistory and PendingOrder.
     */
    public String event_id;
    public ImageView list_Image_header;
    public TextView no_items;
    Button clear_cart;
    /**
     * Kept in a field so the Submit and Cancel handlers, created before the dialog exists, can
     * dismiss it once it is shown.
     */
    AlertDialog alertDialogFeedBack;
    ProgressDialog progress;
    /**
     * Held so onDestroy can cancel the request if it is still running.
     */
    Call<GetMerchantResponse> get_brands_list;
    ImageView notification;
    TextView notificationCount;
    Context context;
    /**
     * Built in onCreate, registered in onResume and unregistered in onDestroy.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allparticles);
        SOP.printLog(TAG, "onCreate called");
        context = AllParticles.this;
        // Status bar colouring needs API 21; older devices keep the theme's bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }

        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setDisplayShowTitleEnabled(false);
        LayoutInflater inflator = this.getLayoutInflater();
        View v = inflator.inflate(R.layout.actionbar, null);
        // The custom bar fills the whole action bar; the next statement zeroes the toolbar's
        // content insets so the custom view reaches both edges, and its cast relies on the custom
        // view's parent being a Toolbar.
        actionbar.setCustomView(v, new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.FILL_PARENT));
        ((Toolbar) v.getParent()).setContentInsetsAbsolute(0, 0);

        // Each key defaults to the empty string when it was never saved or has been blanked by
        // Cancel or a successful submission.
        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences(CommonConstants.USER_SETTINGS_PREFERENCE, Context.MODE_PRIVATE);
        String feedbackEventId = sharedpreferences.getString(AppConstant.EVENT_ID, "");
        String feedBackOrderId = sharedpreferences.getString(AppConstant.ORDER_ID, "");
        String feedBackDeviceId = sharedpreferences.getString(AppConstant.DEVICE_ID, "");
        String feedBackOrderTime = sharedpreferences.getString(AppConstant.ORDER_TIME, "");

        // The event, order and device ids must all be non-empty for the rating dialog to be
        // considered; the order time is checked on its own below, and an empty time shows nothing.
        if (feedbackEventId == null || feedbackEventId.length() <= 0 || feedBackOrderId == null || feedBackOrderId.length() <= 0
                || feedBackDeviceId == null || feedBackDeviceId.length() <= 0) {
            SOP.printLog(TAG, "feedbackEventId not found----------");
        } else {
            try {
                if (feedBackOrderTime != null && feedBackOrderTime.length() > 0) {
                    // Formatting the current time with the same shared format and parsing it back
                    // puts both dates at that format's precision before they are compared.
                    Date mDateFeedBack = AppConstant.dd_MM_yyyy_HH_mm_ss.parse(feedBackOrderTime);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(new Date());
                    String date = AppConstant.dd_MM_yyyy_HH_mm_ss.format(cal.getTime());
                    Date mDateSystem = AppConstant.dd_MM_yyyy_HH_mm_ss.parse(date);
                    // Only a saved time strictly before now opens the dialog; an equal or later
                    // time just logs and the check repeats on the next onCreate.
                    if (mDateSystem.after(mDateFeedBack)) {
                        showFeedBackDialog(feedbackEventId, feedBackOrderId, feedBackDeviceId);
                    } else {
                        SOP.printLog(TAG, "STill some time is required" + mDateFeedBack);
                    }
                }
            } catch (ParseException e) {
                // An unparseable saved time shows no dialog; the rest of onCreate still runs.
                e.printStackTrace();
            }
        }

        // Views must be bound before listeners are attached and before the cart code below touches
        // drink_food_layout, clear_cart and the totals.
        initialize();
        initializeListner();
        Intent intent = getIntent();
        // Read before GetMerchantDetails, which sends this value; a missing extra leaves it null.
        event_id = intent.getStringExtra("event_id");
        state_id = intent.getStringExtra("state_id");
        int spl_count = MainApplication.getDbHelper().getCartCount();
        // drink_food_layout is hidden in both branches; only the clear button depends on the cart
        // having rows.
        if (spl_count == 0) {
            SOP.printLog(TAG, "spl_count----------------1111" + spl_count);
            drink_food_layout.setVisibility(View.GONE);
            clear_cart.setVisibility(View.GONE);
        } else {
            SOP.printLog(TAG, "spl_count----------------2222" + spl_count);
            drink_food_layout.setVisibility(View.GONE);
            clear_cart.setVisibility(View.VISIBLE);
        }

        int sql_size = MainApplication.getDbHelper().getCartCount();
        if (sql_size > 0) {
            SOP.printLog(TAG, "sql_size------------------1111" + sql_size);
            drink_food_layout.setVisibility(View.GONE);
            spl_arraylist = MainApplication.getDbHelper().getAllCartValues();
            // Total adds count times price for each row with a positive count. For rows (2, "50")
            // and (1, "20.5") total is 120.5 and count 3.0, shown as "Rs : 120.5" and "3.0"
            // because both are doubles; a price string that is not a number throws
            // NumberFormatException out of onCreate.
            double total = 0, count = 0;
            for (int i = 0; i < spl_arraylist.size(); i++) {
                if (spl_arraylist.get(i).getCount() > 0) {
                    total += spl_arraylist.get(i).getCount() * Double.parseDouble(spl_arraylist.get(i).getPrice());
                    count += spl_arraylist.get(i).getCount();
                }
            }
            totalprice.setText("Rs : " + String.valueOf(total));
            cart_count_view.setText(String.valueOf(count));
        } else {
            SOP.printLog(TAG, "sql_size------------------2222" + sql_size);
            drink_food_layout.setVisibility(View.GONE);
        }

        // Started only after event_id has been read from the intent.
        GetMerchantDetails();

        // Only the REGISTRATION_COMPLETE action is handled; a count of 0, or no COUNTS extra,
        // leaves the badge as it is. A non-zero count is stored in the shared static so onResume
        // can show it again.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals(AppConstant.REGISTRATION_COMPLETE)) {
                    int countFcm = intent.getIntExtra("COUNTS", 0);
                    SOP.printLog(TAG, "countFcm--" + countFcm);
                    if (countFcm != 0) {
                        AppConstant.notificationTotalCount = countFcm;
                        notificationCount.setText("" + AppConstant.notificationTotalCount);
                    }
                }
            }
        };
        // The Play update check runs only on API 21 and above, matching the guard in onResume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            checkForUpdate(context);
        }
    }

    /**
     * Requests the brands of event_id behind a progress dialog. Code 1 with brands fills the list
     * through RestaurantAdapter, code 1 with none shows no_items and hides the list, and code 11
     * only logs. The dialog is closed after every branch and in the catch, so a null body, a null
     * error object or a null brand list, which all throw inside the try, still end with the dialog
     * gone.
     */
    private void GetMerchantDetails() {

        // The progress dialog is kept so that both callbacks and onDestroy can dismiss it.
        progress = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progress.setMessage("Loading Restaurants...");
        progress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_dialog));
        progress.show();
        RequestApi requestAPI = ServiceGenerator.createService(RequestApi.class);

        SOP.printLog(TAG, "get_brands_list GetMerchantDetails event_id----------" + event_id);
        get_brands_list = requestAPI.getHomedata(event_id);
        SOP.printLog(TAG, "requestAPI------------" + get_brands_list.request().toString());

        get_brands_list.enqueue(new Callback<GetMerchantResponse>() {
            @Override
            public void onResponse(Call<GetMerchantResponse> call, Response<GetMerchantResponse> response) {

                try {

                    if (response.body().getErr().getCode() == 1) {

                        // A null brand list throws here and is handled by the catch below.
                        int data_size = response.body().getBrands().size();

                        if (data_size == 0) {

                            no_items.setVisibility(View.VISIBLE);
                            allparticles_listview.setVisibility(View.GONE);
                            SOP.printLog(TAG, "------------inside restaurent adapter---------1111");

                        } else {

                            // The fresh list is replaced at once by the list from the response,
                            // which is what the adapter receives.
                            restaurants = new ArrayList<>();
                            restaurants = response.body().getBrands();
                            SOP.printLog(TAG, "------------inside restaurent adapter---------2222");

                            if (restaurants != null && restaurants.size() > 0) {

                                for (int i = 0; i < restaurants.size(); i++) {

                                    SOP.printLog(TAG,
                                            "BRAND NAME--------" + restaurants.get(i).getBrand_name()
                                                    + " EVENT ID----------" + restaurants.get(i).getEvent_id()
                                                    + "BRAND LOGO----------" + restaurants.get(i).getBrand_logo()
                                                    + " ITEM COUNT---------" + restaurants.get(i).getItem_count());
                                }
                            }

                            // The adapter gets this activity and the response's own list, so
                            // changes to restaurants after this point are seen by the adapter's
                            // list too.
                            restaurantAdapter = new RestaurantAdapter(AllParticles.this, restaurants);
                            allparticles_listview.setAdapter(restaurantAdapter);

                        }
                    } else if (response.body().getErr().getCode() == 11) {
                        SOP.printLog(TAG, "------------inside restaurent adapter---------33333");
                    } else {

                        if (progress != null) {
                            progress.dismiss();
                        }
                    }

                    // Reached after every branch that did not throw, including code 11, so the
                    // dialog closes whatever code came back.
                    if (progress != null) {
                        progress.dismiss();
                    }
                } catch (Exception e) {
                    // A failure while handling the body only prints the trace and closes the
                    // dialog; the user gets no message and the list stays as it was.
                    e.printStackTrace();

                    if (progress != null) {
                        progress.dismiss();
                    }


                }

            }

            @Override
            public void onFailure(Call<GetMerchantResponse> call, Throwable t) {

                // The dialog is closed before the cancel check so it goes away for cancelled calls
                // as well.
                if (progress != null) {
                    progress.dismiss();
                }
                // A load cancelled because the screen went away shows nothing.
                if (call.isCanceled()) {
                    return;
                }

                // Any other failure, such as no connection or a body that could not be converted,
                // shows popup type 1 with a network error message.
                Utility.AlertPopup(AllParticles.this, "Pinnaclelive", "Network Error", 1, 0);
            }
        });

    }

    /**
     * Binds every view used by the listeners and callbacks and applies the fixed colours and
     * typefaces; it must run before initializeListner.
     */
    private void initialize() {

        no_items = (TextView) findViewById(R.id.no_items);
        // The same view id is looked up again for cart_count below, so colour and typeface both
        // end up on one TextView.
        cart_count_view = (TextView) findViewById(R.id.cart_count);
        cart_count_view.setTextColor(getResources().getColor(R.color.pink));

        totalprice = (TextView) findViewById(R.id.price);

        totalprice.setTextColor(getResources().getColor(R.color.white));
        totalprice.setTypeface(Utility.LatoBold(this));

        drink_food_layout = (LinearLayout) findViewById(R.id.drink_food_layout);

        cart_count = (TextView) findViewById(R.id.cart_count);
        cart_count.setTypeface(Utility.RobotoRegular(this));
        cart_text = (TextView) findViewById(R.id.cart_text);
        cart_text.setTextColor(getResources().getColor(R.color.white));
        cart_text.setTypeface(Utility.LatoBold(this));
        list_Image_header = (ImageView) findViewById(R.id.list_Image_header);
        txt_header = (TextView) findViewById(R.id.txt_header);
        txt_header.setTypeface(Utility.LatoBold(this));
        txt_header.setTextColor(getResources().getColor(R.color.white));
        txt_header.setText("Brands");
        back_img = (ImageView) findViewById(R.id.back_img);
        notification = findViewById(R.id.notification);
        allparticles_listview = (ListView) findViewById(R.id.allevent_list);
        clear_cart = (Button) findViewById(R.id.clearcart_btn);
        clear_cart.setTextColor(getResources().getColor(R.color.pink));
        clear_cart.setTypeface(Utility.LatoBold(this));
        notificationCount = findViewById(R.id.notificationCount);
    }

    private void initializeListner() {

        allparticles_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });


        // Rows with a positive count in the current snapshot hide this layout and the brand list
        // so the cart fragment has the screen; displayView then reloads the rows from the
        // database.
        drink_food_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < spl_arraylist.size(); i++) {
                    if (spl_arraylist.get(i).getCount() > 0) {
                        drink_food_layout.setVisibility(View.GONE);
                        allparticles_listview.setVisibility(View.GONE);
                    }
                }
                displayView(1);
            }
        });

        // The current event_id goes along so the notification screen works for the same event.
        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AllParticles.this, NotificationHistory.class);
                intent.putExtra("event_id", event_id);
                startActivity(intent);
            }
        });

        // Returning false leaves the touch unconsumed. This check runs once a tap, on the release of
        // the touch. With cart rows present it asks for confirmation through popup type 3,
        // otherwise it goes straight back.
        back_img.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                int sql_size = MainApplication.getDbHelper().getCartCount();
                if (sql_size > 0) {
                    Utility.AlertPopup(AllParticles.this, "Clear Cart", "Your Cart will be cleared. Do you want to continue ?", 3, 0);
                } else {
                    onBackPressed();
                }
                return false;
            }
        });

        // Asks for confirmation with popup type 2, not the type 3 used by the back arrow; the cart
        // itself is not touched here.
        clear_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.AlertPopup(AllParticles.this, "Clear Cart", "Your Cart will be cleared. Do you want to continue ?", 2, 0);
            }
        });

        // Opens pending orders for the same event and finishes this activity, so Back from there
        // does not return to this list.
        list_Image_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SOP.printLog(TAG, "list_Image_header list_Image_header");
                Intent i = new Intent(AllParticles.this, PendingOrder.class);
                i.putExtra("event_id", event_id);
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * Shows the cart fragment in R.id.frame_container_menu; SetOrderValues runs before the
     * transaction so the fragment's list and cartCountSelect are reset first, and the transaction
     * is put on the back stack so Back pops the fragment before it leaves the activity.
     */
    private void displayView(int position) {
        SOP.printLog(TAG, "------------displayView-------------");
        if (cartFragment == null) {
            cartFragment = new CartFragment();
        }
        homeFragment = cartFragment;
        // A failure while loading the cart only prints its trace; the fragment is still shown.
        try {
            SetOrderValues();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (homeFragment != null) {
            SOP.printLog(TAG, "homeFragment is not null");
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            fragmentTransaction.replace(R.id.frame_container_menu,
                    homeFragment, "");
            fragmentTransaction.addToBackStack("");
            fragmentTransaction.commit();
        } else {
            Log.e("MainActivity", "Error in creating fragment");
        }

    }

    /**
     * Reloads the cart rows, gives the CartFragment a new empty brandDetailsArrayList and sums the
     * positive counts into cartCountSelect. If homeFragment is null or not a CartFragment, the
     * cast throws, the outer catch prints it and cartCountSelect keeps its old value.
     */
    private void SetOrderValues() {
        try {
            spl_arraylist = MainApplication.getDbHelper().getAllCartValues();
            ((CartFragment) homeFragment).brandDetailsArrayList = new ArrayList<>();
            double quantity = 0;

            for (int i = 0; i < spl_arraylist.size(); i++) {
                // A row that throws is skipped, so one bad row does not stop the sum of the
                // others.
                try {
                    System.out.println("sdfcount" + spl_arraylist.get(i).getCount());

                    if (spl_arraylist.get(i).getCount() > 0) {

                        quantity += spl_arraylist.get(i).getCount();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            cartCountSelect = quantity;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Empties the cart table and hides the clear button; the total and count texts are left as
     * they were.
     */
    public void ClearCart() {

        MainApplication.getDbHelper().TruncateCartDB();

        clear_cart.setVisibility(View.GONE);
    }

    /**
     * The cart is truncated before back navigation, so it is already empty when the previous
     * screen resumes.
     */
    public void BackFunction() {
        MainApplication.getDbHelper().TruncateCartDB();
        onBackPressed();
    }


    /**
     * Builds a non-cancellable rating dialog with five buttons used as a single choice, tracked
     * through each button's tag "SELECTED" or "NOT_SELECTED". Submit needs one choice and sends it
     * with the optional comment; Cancel blanks the saved keys. Each button must carry a tag from
     * the layout, since getTag().toString() is called on every tap and on Submit.
     */
    private void showFeedBackDialog(final String eventID, final String orderId, final String deviceId) {
        SOP.printLog(TAG, "showFeedBackDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(AllParticles.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.ratings_and_feedback, null);

        final Button btnrtOne = view.findViewById(R.id.btnrtOne);
        final Button btnrttwo = view.findViewById(R.id.btnrttwo);
        final Button btnrtthree = view.findViewById(R.id.btnrtthree);
        final Button btnrtfourth = view.findViewById(R.id.btnrtfourth);
        final Button btnrtfifth = view.findViewById(R.id.btnrtfifth);
        Button btnCancel = view.findViewById(R.id.btnCancel);
        Button btnSubmit = view.findViewById(R.id.btnSubmit);
        final EditText edComments = view.findViewById(R.id.edComments);

        // Tapping the selected button greys all five and marks them NOT_SELECTED; tapping an
        // unselected one selects it and greys the rest. With 3 selected, tapping 1 turns 1 red and
        // 3 grey, and only 1 stays SELECTED.
        btnrtOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Same toggle for rating 2, which also uses a red background when chosen.
        btnrttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Same toggle for rating 3, shown in orange when chosen.
        btnrtthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Same toggle for rating 4, shown in green when chosen.
        btnrtfourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Same toggle for rating 5, shown in green when chosen.
        btnrtfifth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Submitting is refused with a toast until one rating is chosen; the saved keys
                // stay as they are, so the dialog stays open.
                if (btnrtOne.getTag().toString().equals("SELECTED") || btnrttwo.getTag().toString().equals("SELECTED") ||
                        btnrtthree.getTag().toString().equals("SELECTED") || btnrtfourth.getTag().toString().equals("SELECTED") || btnrtfifth.getTag().toString().equals("SELECTED")) {
                    //feedback send functionality
                    String ratings = "";
                    // The chain checks 1 to 5 in order; because each toggle clears the others, at
                    // most one tag is SELECTED and it gives the rating string, for example "4".
                    if (btnrtOne.getTag().toString().equals("SELECTED")) {
                        ratings = "1";
                    } else if (btnrttwo.getTag().toString().equals("SELECTED")) {
                        ratings = "2";
                    } else if (btnrtthree.getTag().toString().equals("SELECTED")) {
                        ratings = "3";
                    } else if (btnrtfourth.getTag().toString().equals("SELECTED")) {
                        ratings = "4";
                    } else if (btnrtfifth.getTag().toString().equals("SELECTED")) {
                        ratings = "5";
                    }

                    String comments = "";
                    // An empty comment box sends an empty string.
                    if (edComments.length() > 0) {
                        comments = edComments.getText().toString();
                    }
                    // The dialog closes before the request, so the request's outcome is reported
                    // by toast or popup, not inside the dialog.
                    if (alertDialogFeedBack != null && alertDialogFeedBack.isShowing()) {
                        alertDialogFeedBack.dismiss();
                    }
                    sendFeedBack(eventID, orderId, deviceId, comments, ratings);
                } else {
                    Toast.makeText(AllParticles.this, "Please give the rating.", Toast.LENGTH_LONG).show();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Blanking all four keys makes onCreate's id check fail next time, so the dialog
                // is not offered again; commit writes them before the dialog is dismissed.
                SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences(CommonConstants.USER_SETTINGS_PREFERENCE, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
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
        builder.setView(view);
        // With setCancelable(false), Back or an outside tap cannot close the dialog, so only
        // Submit or Cancel closes it.
        builder.setCancelable(false);
        alertDialogFeedBack = builder.create();
        alertDialogFeedBack.show();
        // Clearing these flags lets the comment field take focus and input; the keyboard is then
        // asked to show as the dialog opens.
        alertDialogFeedBack.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialogFeedBack.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Posts one rating with its own local progress dialog, so the brand-load dialog field is not
     * touched. On code 1 the four feedback keys are blanked so the dialog is not shown again; on
     * any other code, an exception or a network failure they are kept, so the dialog can come back
     * on a later onCreate.
     */
    private void sendFeedBack(String feedbackEventId, String feedBackOrderId, String feedBackDeviceId, String comments, String ratings) {

        final ProgressDialog progress = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progress.setMessage("Please wait...");
        progress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_dialog));
        progress.show();
        RequestApi requestAPI = ServiceGenerator.createService(RequestApi.class);
        // "HH" is the 24-hour clock. For example, 14:05:00 is sent as "14:05:00".
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Locale.US on the format keeps the digits and separators fixed whatever the device
        // language.
        String createdOn = df.format(Calendar.getInstance().getTime());
        SOP.printLog(TAG, "eventId--" + feedbackEventId + "orderId--" + feedBackOrderId + "deviceId--" + feedBackDeviceId + "ratings--" + ratings + "createdOn--" + createdOn);
        // The arguments go in the order event, order, device, rating, comments, creation time; the
        // device id is trimmed of surrounding whitespace before sending.
        Call<FeedBackDetails> sendfeedback = requestAPI.sendfeedback(feedbackEventId, feedBackOrderId, feedBackDeviceId.trim(), ratings, comments, createdOn);
        SOP.printLog(TAG, "requestAPI------------" + sendfeedback.request().toString());

        sendfeedback.enqueue(new Callback<FeedBackDetails>() {
            @Override
            public void onResponse(Call<FeedBackDetails> call, Response<FeedBackDetails> response) {
                try {
                    if (response.body().getErr().getCode() == 1) {
                        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences(CommonConstants.USER_SETTINGS_PREFERENCE, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString(AppConstant.EVENT_ID, "");
                        editor.putString(AppConstant.DEVICE_ID, "");
                        editor.putString(AppConstant.ORDER_ID, "");
                        editor.putString(AppConstant.ORDER_TIME, "");
                        editor.commit();
                        Toast.makeText(AllParticles.this, "Send successfully..", Toast.LENGTH_LONG).show();

                    } else if (response.body().getErr().getCode() == 11) {
                        Toast.makeText(AllParticles.this, "Error..", Toast.LENGTH_LONG).show();

                    } else {
                        // Codes other than 1 and 11 show the server's own message.
                        Toast.makeText(AllParticles.this, response.body().getErr().getMsg(), Toast.LENGTH_LONG).show();

                        if (progress != null) {
                            progress.dismiss();
                        }
                    }
                    // Reached after every branch that did not throw, so the dialog closes for
                    // codes 1 and 11 too.
                    if (progress != null) {
                        progress.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progress != null) {
                        progress.dismiss();
                    }
                    // A null body or error object lands here and gets the same "Error.." toast as
                    // code 11.
                    Toast.makeText(AllParticles.this, "Error..", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<FeedBackDetails> call, Throwable t) {

                if (progress != null) {
                    progress.dismiss();
                }
                // A network failure shows popup type 1 and keeps the saved keys.
                Utility.AlertPopup(AllParticles.this, "Pinnaclelive", "Network Error", 1, 0);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the badge receiver from LocalBroadcastManager so it no longer refers to this
        // destroyed activity.
        if (mRegistrationBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        }
        // A load still running when the screen goes away is cancelled, and its dialog closed.
        if (progress != null) {
            progress.dismiss();
        }
        if (get_brands_list != null) {
            // Cancelling makes Retrofit call onFailure with isCanceled() true, which closes the
            // dialog and shows nothing.
            get_brands_list.cancel();
        }
    }

    @Override
    protected void onResume() {
        // The receiver is registered on every resume so the badge follows REGISTRATION_COMPLETE
        // broadcasts while the screen is in front.
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter(AppConstant.REGISTRATION_COMPLETE));
        // The badge shows the shared count as text, so a count of 4 shows "4" and a count of 0
        // shows "0".
        notificationCount.setText("" + AppConstant.notificationTotalCount);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An immediate update that is already running when the user comes back is restarted
            // here, using the same request code so onActivityResult handles its result.
            AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);
            // Resumes an immediate update that was already started.
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
                if (appUpdateInfo.updateAvailability()
                        == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    try {
                        // Inside the lambda, this refers to the activity, which hosts the update
                        // flow and receives its result.
                        appUpdateManager.startUpdateFlowForResult(
                                // Pass the info returned by 'getAppUpdateInfo()'.
                                appUpdateInfo,
                                // Or 'AppUpdateType.FLEXIBLE' for flexible updates.
                                AppUpdateType.IMMEDIATE,
                                // The current activity making the update request.
                                this,
                                // Include a request code to later monitor this update request.
                                AppConstant.MY_REQUEST_CODE_UPDATE_APK);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    /**
     * Starts an immediate Play update only when one is available and that type is allowed;
     * otherwise nothing happens. The context is used only to build the update manager, and this
     * inside the lambda is the activity.
     */
    private void checkForUpdate(Context context) {

        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);
        // Checks that the platform will allow the specified type of update.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {

            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {

                try {
                    appUpdateManager.startUpdateFlowForResult(
                            // Pass the info returned by 'getAppUpdateInfo()'.
                            appUpdateInfo,
                            // Or 'AppUpdateType.FLEXIBLE' for flexible updates.
                            AppUpdateType.IMMEDIATE,
                            // The current activity making the update request.
                            this,
                            // Include a request code to later monitor this update request.
                            AppConstant.MY_REQUEST_CODE_UPDATE_APK);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only results for the update request code are handled; any result other than RESULT_OK, such
     * as the user leaving the flow, is logged and reported with a toast, and other request codes
     * go only to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppConstant.MY_REQUEST_CODE_UPDATE_APK) {
            if (resultCode != RESULT_OK) {
                SOP.printLog(TAG, "Update flow failed! Result code: " + resultCode);
                Toast.makeText(context, "Update  failed", Toast.LENGTH_LONG).show();
            }
        }
    }

}
