/*
 * Shows one merchant's menu for an event, lets the user set item quantities, and keeps a local
 * cart database and a footer total in step with those choices. onCreate wires the views, builds a
 * 1–20 quantity wheel, totals any cart rows already stored, reads the merchant and brand extras
 * and starts the menu request, whose callback fills categoryDetalises and builds the list adapter.
 * Each quantity change from the adapter writes brand and item rows to the database and recomputes
 * the footer. Tapping the footer swaps CartFragment in over the menu; the cart then calls
 * AddCountCart to open the wheel, and Done pushes the chosen count back into the fragment's
 * adapter.
 */
package com.ralbedor.pinnaclelive.Activtiy;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralbedor.pinnaclelive.Adapter.MenuListAdapter;
import com.ralbedor.pinnaclelive.Adapter.WheelAdapter;
import com.ralbedor.pinnaclelive.Api.RequestApi;
import com.ralbedor.pinnaclelive.Api.ServiceGenerator;
import com.ralbedor.pinnaclelive.Fragment.CartFragment;
import com.ralbedor.pinnaclelive.Models.BrandDetails;
import com.ralbedor.pinnaclelive.Models.CategoryDetalis;
import com.ralbedor.pinnaclelive.Models.GetMerchantMenuResponse;
import com.ralbedor.pinnaclelive.Models.MenuRestaurants;
import com.ralbedor.pinnaclelive.R;
import com.ralbedor.pinnaclelive.Utility.AppConstant;
import com.ralbedor.pinnaclelive.Utility.SOP;
import com.ralbedor.pinnaclelive.Utility.Utility;
import com.ralbedor.pinnaclelive.WheelView.RecycleWheelView;
import com.ralbedor.pinnaclelive.interfaces.InterfaceAddMenuList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RestaurantMenuDetails extends AppCompatActivity {
    public ImageView back_img, brand_image;
    public TextView txt_header,cancelDrum,doneDrum,totalprice,cart_count,totalcount_txt,cart_count_view,cart_text;
    public LinearLayout drink_food_layout;
    public ImageView list_Image_header,notification;
    public ListView menuListview;
    public String merchant_id,event_id,brand_name,brand_img;
    public RelativeLayout countDrumLayout,drinkLayout,foodLayout,cartLayout;
    public String merchantSaved,merchantVisits;
    public ArrayList<MenuRestaurants> menuRestaurantses;

    /**
     * Quantity wheel: its selected index plus one is kept in count, and AddCountCart preselects it
     * from a cart row's stored count.
     */
    private RecycleWheelView dateWheel;
    private WheelAdapter<String> mAdapter;
    Fragment drinkFragment = null, cartFragment = null, foodFragment = null;
    /**
     * Fragment most recently chosen by displayView. The wheel handlers cast it to CartFragment, so
     * they rely on displayView(1) having run before the wheel is opened.
     */
    public Fragment homeFragment = null;
    /**
     * Position last passed to displayView, stored even when no fragment exists for it.
     */
    public int tabPosition = 0;
    public ArrayList<CategoryDetalis> drinkList = new ArrayList<>();
    public ArrayList<CategoryDetalis> foodList = new ArrayList<>();
    public String merchantId = "";
    public String merchantFav = "0", ibarSet = "0", offerSet = "0";
    /**
     * pos and offerSetType hold the row and type passed to AddCountCart so the Done handler can
     * act on them later; count is the 1-based quantity from the wheel and starts at 1.
     */
    int pos = 0, offerSetType = 0,count = 1;
    String user_id = "335", session_id = "YOUR_SESSION_ID", lat = "13.0171076", lang = "77.5913818", menu_type = "1", menu_category = "0";
    public ArrayList<BrandDetails> brandDetails = new ArrayList<>();
    /**
     * Menu items from the latest successful load. The adapter callback updates counts in place by
     * list position.
     */
    public ArrayList<CategoryDetalis> categoryDetalises = new ArrayList<>();
    /**
     * Sum of the positive counts in the cart table, set by SetOrderValues; AddCountCart opens the
     * wheel only while it is above zero.
     */
    public double cartCountSelect = 0;
    /**
     * Snapshot of the cart rows from the database, reloaded by onCreate, SetOrderValues and
     * Calculatetotal; the footer click handler reads it.
     */
    ArrayList<CategoryDetalis> spl_arraylist = new ArrayList<>();
    MenuListAdapter menuListAdapter;

    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    String TAG = "RestaurantMenuDetails";
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    TextView notificationCount;
    ProgressDialog progress;
    /**
     * Kept in a field so onDestroy can cancel a request that is still running.
     */
    Call<GetMerchantMenuResponse> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_details);
        SOP.printLog(TAG,"onCreate called");
        // setStatusBarColor exists from Lollipop on, and the colour only shows when system bar
        // backgrounds are drawn and the translucent status flag is cleared.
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
        LayoutInflater mInflater = getLayoutInflater();
        // The custom view fills the whole action bar; zeroing the parent Toolbar's content insets
        // removes the default gap at its start.
        View mCustomView = mInflater.inflate(R.layout.actionbar, null);
        mActionBar.setCustomView(mCustomView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        Toolbar parent = (Toolbar) mCustomView.getParent();
        parent.setContentInsetsAbsolute(0, 0);
        // initialize has to run first, because the listener, wheel and font setup all use the view
        // fields it fills.
        initialize();
        initializeListner();
        SetCount();
        setFontstyle();
        // Totals come from rows already in the cart table, so the footer shows the earlier cart at
        // once. Example: rows with count 2 at price "50" and count 1 at price "120" give 220.0,
        // shown as "Rs : 220.0" with an item count of 3.
        int size = MainApplication.getDbHelper().getCartCount();
        double totalAmount = 0;
        double tot_items_count = 0;
        if (size > 0) {
            SOP.printLog(TAG,"sql_size------------1111"+size);
            drink_food_layout.setVisibility(View.VISIBLE);
            spl_arraylist = MainApplication.getDbHelper().getAllCartValues();
            for (int i = 0; i < spl_arraylist.size(); i++) {
                if (spl_arraylist.get(i).getCount() > 0) {
                    totalAmount += spl_arraylist.get(i).getCount() * Double.parseDouble(spl_arraylist.get(i).getPrice());
                    tot_items_count = tot_items_count + spl_arraylist.get(i).getCount();
                }
            }
            totalprice.setText("Rs : " + String.valueOf(totalAmount));
            cart_count_view.setText(String.valueOf((int) tot_items_count));
        } else {
            SOP.printLog(TAG,"sql_size------------2222"+size);
            drink_food_layout.setVisibility(View.GONE);
        }

        Intent mIntent = getIntent();
        // getStringExtra returns null for a missing extra, so every later use of these fields
        // takes a null in that case.
        merchant_id=mIntent.getStringExtra("merchant_id");
        event_id=mIntent.getStringExtra("event_id");
        brand_name=mIntent.getStringExtra("brand_name");
        brand_img=mIntent.getStringExtra("brand_image");
        SOP.printLog(TAG,"brand_img---"+brand_img);
        txt_header.setText(brand_name);
        SOP.printLog(TAG,"merchant_id--------------------"+merchant_id+ "  event_id-------------------"+event_id+"  brand_name--------------"+brand_name);

        // The request is asynchronous; the list is built only in its callback, which Retrofit
        // delivers on the main thread on Android.
        GetMerchantMenu(merchant_id,event_id);
        GetView();



        // Created here, registered in onResume and unregistered in onDestroy.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter

                if (intent.getAction().equals(AppConstant.REGISTRATION_COMPLETE)) {
                    // A missing COUNTS extra reads as 0, and zero leaves the stored count and the
                    // badge unchanged.
                    int countFcm = intent.getIntExtra("COUNTS", 0);
                    SOP.printLog(TAG,"countFcm--" + countFcm);

                    if (countFcm != 0) {
                        AppConstant.notificationTotalCount = countFcm;
                        notificationCount.setText("" + AppConstant.notificationTotalCount);
                    }

                }
            }
        };
    }

    /**
     * Shows the cart layout when any loaded item has a positive count. Nothing in it hides the
     * layout again.
     */
    private void GetView() {
        for (int i = 0; i < categoryDetalises.size(); i++) {
            if (categoryDetalises.get(i).getCount() > 0) {
                cartLayout.setVisibility(View.VISIBLE);
            } else {
                SOP.printLog(TAG,"categoryDetalises size--------------" + categoryDetalises.size());
            }
        }
    }
    private void SetCount() {
        try {
            dateWheel = findViewById(R.id.dateWheelView);
            dateWheel.setOnSelectListener(new RecycleWheelView.OnSelectItemListener() {
                @Override
                public void onSelectChanged(int position) {
                    // Wheel index is 0-based and the quantities start at 1, so index 4 gives count
                    // 5.
                    count = position+1;
                }

            });

            // onCreate already runs on the UI thread, so runOnUiThread runs this block immediately
            // rather than posting it.
            runOnUiThread(new Runnable() {
                public void run() {
                    // Do something on UiThread
                    SOP.printLog(TAG, "I am the UI thread");
                    dateWheel.setLineColor(getResources().getColor(R.color.pink));
                    mAdapter = new WheelAdapter<>(RestaurantMenuDetails.this);
                    List<String> dateData = new ArrayList<>();
                    // Entries are "1" to "20", so index i always holds quantity i + 1, matching
                    // the +1 in the listener and the -1 in AddCountCart.
                    for (int i = 1; i <= 20; i++) {
                        dateData.add(String.format("%d", i));
                    }
                    mAdapter.setData(dateData);
                    dateWheel.setAdapter(mAdapter);
                    // The selection starts at the first entry, quantity 1.
                    dateWheel.setSelectedItem(0);
                    dateWheel.setVisibleItem(0);
                    dateWheel.setLabelTextColor(getResources().getColor(R.color.drum_text_gray12));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initialize() {
        list_Image_header= (ImageView)findViewById(R.id.list_Image_header);
        brand_image = (ImageView) findViewById(R.id.brand_img);
        txt_header = (TextView) findViewById(R.id.txt_header);
        txt_header.setTypeface(Utility.LatoBold(this));
        txt_header.setTextColor(getResources().getColor(R.color.white));
        back_img = (ImageView) findViewById(R.id.back_img);
        cart_text = (TextView) findViewById(R.id.cart_text);
        // cart_count_view and cart_count both look up R.id.cart_count, so they are the same view
        // and text or fonts set through either affect it.
        cart_count_view = (TextView) findViewById(R.id.cart_count);
        cart_count_view.setTextColor(getResources().getColor(R.color.pink));
        notification = (ImageView)findViewById(R.id.notification);
        totalcount_txt = (TextView) findViewById(R.id.price_txt);
        totalprice = (TextView) findViewById(R.id.price);
        countDrumLayout = (RelativeLayout) findViewById(R.id.count_drum_layout);
        cancelDrum = (TextView) findViewById(R.id.cancel_drum);
        doneDrum = (TextView) findViewById(R.id.done_drum);
        drink_food_layout = (LinearLayout) findViewById(R.id.drink_food_layout);
        cartLayout = (RelativeLayout) findViewById(R.id.cart_layout);
        cart_count = (TextView) findViewById(R.id.cart_count);
        menuListview= (ListView)findViewById(R.id.menulistview);
        notificationCount = (TextView)findViewById(R.id.notificationCount);
    }

    private void setFontstyle() {
        totalprice.setTextColor(getResources().getColor(R.color.white));
        cart_text.setTextColor(getResources().getColor(R.color.white));
        cart_text.setTypeface(Utility.LatoBold(this));
        totalcount_txt.setTypeface(Utility.RobotoRegular(this));
        totalprice.setTypeface(Utility.LatoBold(this));
        cancelDrum.setTypeface(Utility.RobotoRegular(this));
        doneDrum.setTypeface(Utility.RobotoRegular(this));
        cart_count.setTypeface(Utility.RobotoRegular(this));
    }

    private void initializeListner() {
        list_Image_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity finishes after starting pending orders, so going back from there
                // does not return to this screen.
                Intent intent = new Intent(RestaurantMenuDetails.this,PendingOrder.class);
                intent.putExtra("event_id",event_id);
                startActivity(intent);
                finish();
            }
        });
        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No finish here, so back from notification history returns to this menu.
                Intent intent = new Intent(RestaurantMenuDetails.this,NotificationHistory.class);
                intent.putExtra("event_id",event_id);
                startActivity(intent);
            }
        });
        // Cancel closes the wheel without applying count, and re-enables the cart layout that
        // AddCountCart disabled.
        cancelDrum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countDrumLayout.setVisibility(View.GONE);

                Utility.setViewAndChildrenEnabled(((CartFragment) homeFragment).rlCartLayout, true);
            }
        });

        back_img.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the release of a touch goes back, so one tap goes back once.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onBackPressed();
                }
                // Returning false leaves the event unconsumed, so the view still delivers the
                // click to the click listener set further down.
                return false;
            }
        });
        // Done always closes the wheel and re-enables the cart. Only when offerSetType is not 1
        // does it write count to row pos, recompute the total, refresh the list and rerun the
        // fragment's onResume; an exception there leaves the cart unchanged.
        doneDrum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.setViewAndChildrenEnabled(((CartFragment) homeFragment).rlCartLayout, true);
                countDrumLayout.setVisibility(View.GONE);
                try {
                    if(offerSetType!=1) {
                        ((CartFragment) homeFragment).cartMenuAdapter.AddCountCart(pos, count);
                        ((CartFragment) homeFragment).cartMenuAdapter.calculatetotal();
                        ((CartFragment) homeFragment).cartMenuAdapter.notifyDataSetChanged();
                        ((CartFragment) homeFragment).onResume();
                    }


                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        // Hides the brand image, footer and menu list once any cart row has a positive count, then
        // opens the cart whether or not anything was hidden.
        drink_food_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < spl_arraylist.size(); i++) {
                    if (spl_arraylist.get(i).getCount() > 0) {
                            brand_image.setVisibility(View.GONE);
                            drink_food_layout.setVisibility(View.GONE);
                            menuListview.setVisibility(View.GONE);
                    }

                }
                displayView(1);
            }
        });

        // Runs after the touch listener's onBackPressed call and puts the footer and menu list
        // back on screen.
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drink_food_layout.setVisibility(View.VISIBLE);
                menuListview.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * position indexes the cart fragment's brandDetailsArrayList; type 0 also preselects the wheel
     * at that row's stored count.
     */
    public void AddCountCart(final int position, final int type) {
        // cartCountSelect is filled by SetOrderValues when the cart opens, so an empty cart never
        // shows the wheel.
        if (cartCountSelect > 0) {
            pos = position;
            offerSetType = type;
            // Posting to the layout defers the work to the UI thread's queue, after the current
            // event finishes.
            countDrumLayout.post(new Runnable() {
                                     @Override
                                     public void run() {
                                         countDrumLayout.setVisibility(View.VISIBLE);
                                         try {
                                             if (type==0) {
                                                 // A stored count of 3 selects index 2, which shows
                                                 // "3". Other types keep the wheel where it was.
                                                 dateWheel.setSelectedItem((int) ((CartFragment) homeFragment).brandDetailsArrayList.get(position).getCount() - 1);
                                             }
                                             SOP.printLog(TAG,"item_count----" + (int) ((CartFragment) homeFragment).brandDetailsArrayList.get(position).getCount());

                                         } catch (Exception e) {
                                             e.printStackTrace();
                                         }
                                         // The cart is disabled while the wheel is open; Done and
                                         // Cancel re-enable it.
                                         Utility.setViewAndChildrenEnabled(((CartFragment) homeFragment).rlCartLayout, false);
                                     }
                                 }

            );


            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 5000L);
        }


    }

    /**
     * Reloads the cart rows, gives the cart fragment a new empty brandDetailsArrayList and
     * recomputes cartCountSelect.
     */
    private void SetOrderValues() {
        try {
            spl_arraylist = MainApplication.getDbHelper().getAllCartValues();
            ((CartFragment) homeFragment).brandDetailsArrayList = new ArrayList<>();
            double tot_items_count = 0;
            for (int i = 0; i < spl_arraylist.size(); i++) {
                try {
                    SOP.printLog(TAG,"sdfcount---------" + spl_arraylist.get(i).getCount());
                    if (spl_arraylist.get(i).getCount() > 0) {
                        // Only positive counts add up: rows with counts 2, 0 and 1 give 3.
                        tot_items_count = tot_items_count + spl_arraylist.get(i).getCount();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // An exception before this point leaves cartCountSelect at its previous value.
            cartCountSelect = tot_items_count;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // The super call runs first. With the cart open it only pops the cart, and the menu shows
        // again. Otherwise the explicit AllParticles start replaces the default back navigation,
        // and this activity finishes.
        boolean cartOpen = getSupportFragmentManager().getBackStackEntryCount() > 0;
        super.onBackPressed();
        if (cartOpen) {
            drink_food_layout.setVisibility(View.VISIBLE);
            menuListview.setVisibility(View.VISIBLE);
            return;
        }
        // event_id is passed on so AllParticles opens for the same event.
        Intent intent=new Intent(RestaurantMenuDetails.this,AllParticles.class);
        intent.putExtra("event_id",event_id);
        startActivity(intent);
        finish();
    }

    /**
     * Maps 0, 1 and 2 to the drink, cart and food fragments; the cart fragment is created on first
     * use and reused after that.
     */
    private void displayView(int position) {
        this.tabPosition = position;
        HashMap<String, String> map = new HashMap<String, String>();
        // update the main content by replacing fragments
        homeFragment = null;

        switch (position) {
            case 0:
                homeFragment = drinkFragment;
                break;

            case 1:
                if (cartFragment == null) cartFragment = new CartFragment();
                homeFragment = cartFragment;
                try {
                    // Runs before the transaction, so cartCountSelect is current when the cart
                    // asks for the wheel.
                    SetOrderValues();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                homeFragment = foodFragment;
                break;
            default:
                break;
        }

        if (homeFragment != null) {

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frame_container_menu, homeFragment, "");
            // The back-stack entry is what onBackPressed counts to tell that the cart is open.
            fragmentTransaction.addToBackStack("");
            fragmentTransaction.commit();

        } else {
            // A null fragment for the chosen position only logs; the container keeps whatever it
            // showed.
            Log.e("MainActivity", "Error in creating fragment");
        }
    }


    /**
     * Loads the merchant's menu. The progress dialog is dismissed on every path: success, error
     * code, exception and network failure, and onDestroy cancels a load still running.
     */
    private void GetMerchantMenu(String merchant_id, String event_id) {
        // The dialog is shown before the request is queued, so it covers the whole load.
        progress = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progress.setMessage("Loading Menu...");
        Drawable progressDrawable = getResources().getDrawable(R.drawable.progress_dialog);
        progress.setProgressDrawable(progressDrawable);
        progress.show();

        RequestApi apiService = ServiceGenerator.createService(RequestApi.class);
        SOP.printLog(TAG, " get_menu_list"+"GetMerchantMenu called-------event_id----------" + event_id + "merchant_id----------" + merchant_id);
        // apiService.getMerchantMenu receives event_id first and merchant_id second, the reverse
        // of this method's parameter order.
        call = apiService.getMerchantMenu(event_id,merchant_id);
        call.enqueue(new Callback<GetMerchantMenuResponse>() {
            @Override
            public void onResponse(Call<GetMerchantMenuResponse>call, Response<GetMerchantMenuResponse> response) {
                try {
                    SOP.printLog(TAG,"response--------1111"+response.body().getErr());
                    SOP.printLog(TAG,"response--------2222"+response.body().getItems());
                    if (response != null) {
                        // Code 1 takes the items; codes other than 1 and 11 show the server's
                        // message in an alert.
                        if (response.body().getErr().getCode() == 1) {
                            categoryDetalises = response.body().getItems();

                            for (int i = 0; i < categoryDetalises.size(); i++) {
                                // Each item carries the brand name and image from the intent
                                // extras, so cart rows written from it keep them.
                                categoryDetalises.get(i).setBrand_name(brand_name);
                                categoryDetalises.get(i).setBrand_image(brand_img);
                            }

                            if (categoryDetalises != null && categoryDetalises.size() > 0) {
                                callMenuListAdapter();
                            }
                        } else if (response.body().getErr().getCode() == 11) {
                        }
                         else {
                            Utility.AlertPopup(RestaurantMenuDetails.this, "Error", response.body().getErr().getMsg(), 1, 0);
                            if (progress != null)
                                progress.dismiss();
                        }
                    }
                    // Reached after every branch above, so the dialog is also closed for codes 1
                    // and 11.
                    if (progress != null)
                        progress.dismiss();
                } catch (Exception e) {
                    // A null body, from an error status, ends here too.
                    e.printStackTrace();
                    if (progress != null)
                        progress.dismiss();
                    Utility.AlertPopup(RestaurantMenuDetails.this, "Pinnaclelive", "Network Error", 1, 0);
                }
            }

            @Override
            public void onFailure(Call<GetMerchantMenuResponse>call, Throwable t) {
                if (progress != null)
                    progress.dismiss();
                // A load cancelled because the screen went away shows nothing.
                if (call.isCanceled()) {
                    return;
                }
                Utility.AlertPopup(RestaurantMenuDetails.this, "Pinnaclelive", "Network Error", 1, 0);
            }
        });
    }
    /**
     * Recomputes the footer from the cart table rather than from the list, so it reflects rows
     * written by the adapter callback. Example: counts 1 and 4 at prices "30" and "10" give "Rs :
     * 70.0" and 5 items.
     */
    public void Calculatetotal() {
        spl_arraylist = MainApplication.getDbHelper().getAllCartValues();
        double toal = 0;
        double toacount = 0;
        for (int i = 0; i < spl_arraylist.size(); i++) {
            if (spl_arraylist.get(i).getCount() > 0) {
                toal += spl_arraylist.get(i).getCount() * Double.parseDouble(spl_arraylist.get(i).getPrice());
                toacount += spl_arraylist.get(i).getCount();
                SOP.printLog(TAG,"toacount" + toal);
                SOP.printLog(TAG, "totalprice" + toacount);
            }
        }
        totalprice.setText("Rs : " + String.valueOf(toal));
        cart_count_view.setText(String.valueOf((int) toacount));
    }
    /**
     * Builds the menu adapter; its add callback is where a quantity change reaches the database.
     */
    private void callMenuListAdapter() {

        if (categoryDetalises != null) {
            menuListAdapter = new MenuListAdapter(RestaurantMenuDetails.this, categoryDetalises, new InterfaceAddMenuList() {
                @Override
                public void onClickedAddMenu(ArrayList<CategoryDetalis> items, CategoryDetalis categoryDetalis, int position, double count) {
                    try {
                        // categoryDetalises is indexed with the adapter's position, so this relies
                        // on items and categoryDetalises having the same order.
                        categoryDetalises.get(position).setCount(count);
                        double count_toal = 0;

                        for (int i = 0; i < items.size(); i++) {
                            // Every row whose id matches the clicked row's id gets the new count,
                            // so an item listed twice stays consistent.
                            if (items.get(position).getId().equals(items.get(i).getId())) {
                                items.get(i).setCount(count);
                                categoryDetalises.get(i).setCount(count);
                            }
                            if(items.get(i).getCount()>0){
                                drink_food_layout.setVisibility(View.VISIBLE);
                                // count_toal sums the line totals of the items that have a
                                // positive count, which gives the brand total.
                                count_toal += items.get(i).getCount() * Double.parseDouble(items.get(i).getPrice());
                                items.get(position).getCount();
                                items.get(position).setTotal(String.valueOf(count_toal));
                            }

                        }


                        // Brand table: the first brand row is added when the table is empty. After
                        // that an existing brand id gets its total updated from the clicked item,
                        // and a new brand is added.
                        if (MainApplication.getDbHelper().getpaymentsize() == 0) {
                            SOP.printLog(TAG,"asfadasdas"+items.get(position).getCount());
                            MainApplication.getDbHelper().addBrand(items.get(position));
                        } else {
                            String b_id = MainApplication.getDbHelper().PayBrandExist(items.get(position).getBrand_id());
                            // String.equals compares by content, so a brand id matches when its
                            // text is the same.
                            if (b_id.equals(items.get(position).getBrand_id()))
                            {
                                SOP.printLog(TAG,"amunt"+items.get(position).getTotal());
                                MainApplication.getDbHelper().update_pay_brand(b_id, items.get(position).getTotal());
                            }
                            else {
                                MainApplication.getDbHelper().addBrand(items.get(position));
                            }
                        }

                        // Item table: added when empty, updated when both brand and item already
                        // exist, otherwise added as a new row.
                        int sql_size= MainApplication.getDbHelper().getCartCount();
                        if (sql_size == 0) {
                            SOP.printLog(TAG,"sql_size--------------");
                            MainApplication.getDbHelper().addCart(items.get(position));
                        } else {
                            drink_food_layout.setVisibility(View.VISIBLE);
                            String brand_id_spl = MainApplication.getDbHelper().BrandExist(items.get(position).getBrand_id());
                            String  item_id_spl= MainApplication.getDbHelper().ItemExist(items.get(position).getId());
                            SOP.printLog(TAG,"item_id_spl"+item_id_spl);
                            SOP.printLog(TAG,"item_id_server"+items.get(position).getId());
                            if (brand_id_spl.equals(items.get(position).getBrand_id())) {
                                if(item_id_spl.equals(items.get(position).getId()))
                                    MainApplication.getDbHelper().updateCart(items.get(position));
                                else {
                                    MainApplication.getDbHelper().addCart(items.get(position));
                                    Calculatetotal();
                                }
                            } else
                                MainApplication.getDbHelper().addCart(items.get(position));
                        }

                        // The count shown here is replaced straight away by Calculatetotal, which
                        // writes the real item count to the same view.
                        cart_count.setText("" + 1);
                        Calculatetotal();
                    } catch (Exception e) {
                    }
                }

            });
        }
        // Called only after a non-empty load, so the list is always replaced with the fresh
        // adapter.
        menuListview.setAdapter(menuListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume registers the receiver for REGISTRATION_COMPLETE and redraws the badge from
        // the shared static count, so counts received while this screen was hidden still show.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,new IntentFilter(AppConstant.REGISTRATION_COMPLETE));
        notificationCount.setText("" + AppConstant.notificationTotalCount);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver that onResume registered.
        super.onDestroy();
        // unregister the registration broadcast receiver

        if(mRegistrationBroadcastReceiver!=null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        // A load still running when the screen goes away is cancelled, and its dialog closed.
        if (progress != null) {
            progress.dismiss();
        }
        if (call != null) {
            // Cancelling triggers onFailure, where isCanceled stops any alert from showing.
            call.cancel();
        }


    }


}
