/*
 * Shows one order's number, amount and three-step progress (received, confirmed, delivered) for
 * the order passed in the "order_id" extra. onCreate reads the device id, loads the order once and
 * then schedules a Runnable on a Handler. The Runnable reloads the order every 10 seconds and
 * reposts itself. Each code 1 reply repaints the number, the price and the step dots and lines,
 * while failures and other codes leave the last drawn state. onDestroy removes the pending
 * Runnable, which stops the polling. Tapping the view-order text opens ViewOrder with the same
 * order id.
 */
package com.ralbedor.pinnaclelive.Activtiy;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralbedor.pinnaclelive.Api.RequestApi;
import com.ralbedor.pinnaclelive.Api.ServiceGenerator;
import com.ralbedor.pinnaclelive.Models.GetOrderstateResponse;
import com.ralbedor.pinnaclelive.R;
import com.ralbedor.pinnaclelive.Utility.SOP;
import com.ralbedor.pinnaclelive.Utility.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Tracking extends AppCompatActivity {
    TextView order_receive_help;
    TextView order_conform_help;
    TextView order_delivery_help;
    TextView header;
    TextView order_receive_txt;
    TextView order_conform_txt;
    TextView order_delivery_txt;
    TextView order_no;
    TextView price;
    TextView order_number_help;
    TextView view_order_help;
    ImageView back_image;
    ImageView pending_order_img;
    TextView order_receive_dot;
    TextView order_conform_dot;
    TextView order_delivery_dot;
    TextView order_receive_line;
    TextView order_conform_line;
    RelativeLayout traking_order;
    /**
     * Null if the extra is missing; it is passed to the server as is on every poll.
     */
    String order_id;
    String TAG = "Tracking";
    /**
     * Created on the main thread in onCreate, so the polling Runnable runs there too.
     */
    Handler handler;
    String device_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.traking);

        SOP.printLog("Tracking", "onCreate called");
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

        Toolbar parent = (Toolbar) mCustomView.getParent();
        parent.setContentInsetsAbsolute(0, 0);

        order_id = getIntent().getStringExtra("order_id");

        initializer();
        intializeListner();
        setFontStyle();

        // device_id has to be set before the first request below uses it.
        getAndroidId();
        // The immediate load; polling adds loads at 10s, 20s and so on after this.
        GetOrderdetails();
        handler = new Handler();
        // Poll the order state every 10 seconds
        Runnable refresh = new Runnable() {
            @Override
            public void run() {
                GetOrderdetails();
                // The next run is scheduled once the request has started, not after it answers, so
                // a new request starts every 10 seconds even if earlier ones are still pending.
                handler.postDelayed(this, 10000);
            }
        };
        handler.postDelayed(refresh, 10000);
    }

    public void getAndroidId() {
        device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private void initializer() {
        order_receive_help = findViewById(R.id.order_receive_help);
        order_receive_txt = findViewById(R.id.order_receive_txt);
        order_conform_help = findViewById(R.id.order_conform_help);
        order_conform_txt = findViewById(R.id.order_conform_txt);
        order_delivery_help = findViewById(R.id.order_delivey_help);
        order_delivery_txt = findViewById(R.id.order_delivey_txt);
        order_number_help = findViewById(R.id.order_number_help);
        view_order_help = findViewById(R.id.view_order_help);
        traking_order = findViewById(R.id.traking_order);
        back_image = findViewById(R.id.back_img);
        order_no = findViewById(R.id.order_no_txt);
        price = findViewById(R.id.price_txt);
        pending_order_img = findViewById(R.id.list_Image_header);
        header = findViewById(R.id.txt_header);
        pending_order_img.setVisibility(View.INVISIBLE);
        header.setTextColor(getResources().getColor(R.color.white));
        header.setTypeface(Utility.LatoBold(this));
        header.setText("Track Food");
        order_receive_dot = findViewById(R.id.order_receive_dot);
        order_conform_dot = findViewById(R.id.order_conform_dot);
        order_delivery_dot = findViewById(R.id.order_delivery_dot);

        order_receive_line = findViewById(R.id.order_receive_line);
        order_conform_line = findViewById(R.id.order_conform_line);
        // The bell icon and count are looked up only to be hidden on this screen.
        ImageView notification = findViewById(R.id.notification);
        TextView notificationCount = findViewById(R.id.notificationCount);
        notificationCount.setVisibility(View.INVISIBLE);

        notification.setVisibility(View.INVISIBLE);
    }

    private void setFontStyle() {
        order_number_help.setTextColor(getResources().getColor(R.color.black));
        order_no.setTextColor(getResources().getColor(R.color.black));
        price.setTextColor(getResources().getColor(R.color.white));
        view_order_help.setTextColor(getResources().getColor(R.color.white));
        order_receive_help.setTextColor(getResources().getColor(R.color.black));
        order_receive_txt.setTextColor(getResources().getColor(R.color.black));
        order_conform_help.setTextColor(getResources().getColor(R.color.black));
        order_conform_txt.setTextColor(getResources().getColor(R.color.black));
        order_delivery_help.setTextColor(getResources().getColor(R.color.black));
        order_delivery_txt.setTextColor(getResources().getColor(R.color.black));
        order_number_help.setTypeface(Utility.LatoRegular(this));
        order_receive_help.setTypeface(Utility.LatoBold(this));
        order_receive_txt.setTypeface(Utility.LatoRegular(this));
        order_conform_help.setTypeface(Utility.LatoBold(this));
        order_conform_txt.setTypeface(Utility.LatoRegular(this));
        order_delivery_help.setTypeface(Utility.LatoBold(this));
        order_delivery_txt.setTypeface(Utility.LatoRegular(this));
        order_no.setTypeface(Utility.LatoBold(this));
        price.setTypeface(Utility.LatoBold(this));
        view_order_help.setTypeface(Utility.LatoSemibold(this));

    }

    private void intializeListner() {
        // Calls onBackPressed for whatever touch event reaches the view. Returning false leaves
        // the event to the view's own handling.
        back_image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onBackPressed();
                return false;
            }
        });

        // The release of a touch on this view starts ViewOrder with the same order id, once a tap.
        view_order_help.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Intent intent = new Intent(Tracking.this, ViewOrder.class);
                    intent.putExtra("order_id", order_id);
                    startActivity(intent);
                }
                return false;
            }
        });
    }

    /**
     * Builds a new service and call on each poll; the call is not kept, so it cannot be cancelled
     * later.
     */
    private void GetOrderdetails() {
        RequestApi requestAPI = ServiceGenerator.createService(RequestApi.class);
        SOP.printLog(TAG, "get_order_details order_id" + order_id + "device_id--" + device_id);

        //Api Call
        Call<GetOrderstateResponse> responseOrder = requestAPI.getOrderdetails(order_id, device_id);
        responseOrder.enqueue(new Callback<GetOrderstateResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetOrderstateResponse> call, @NonNull Response<GetOrderstateResponse> response) {
                try {
                    // Only code 1 changes the screen; code 11 and other codes fall through without
                    // effect.
                    if (response.body().getErr().getCode() == 1) {
                        // Set before the amount is parsed, so the order number still updates if
                        // parsing fails.
                        order_no.setText(response.body().getOrder().getOrder_id());
                        // The amount is parsed to Double and printed with Double's toString, so
                        // "250" shows as "Rs 250.0" and "99.5" as "Rs 99.5". A null or non-numeric
                        // amount throws, and the catch leaves the price from the last good poll.
                        Double amt = Double.parseDouble(response.body().getOrder().getAmount());
                        price.setText("Rs " + amt);
                        // The tracking panel is made visible only after a successful reply.
                        traking_order.setVisibility(View.VISIBLE);

                        // State "0" marks only received red with both lines gray. State "1" also
                        // marks confirmed red with the first line pink. State "2" marks all three
                        // red with both lines pink. Any other value leaves the last painted state,
                        // and a null state throws into the catch.
                        if (response.body().getOrder().getOrder_state().equals("0")) {
                            order_receive_dot.setBackgroundResource(R.drawable.circle_red);
                            order_conform_dot.setBackgroundResource(R.drawable.circle_gray);
                            order_delivery_dot.setBackgroundResource(R.drawable.circle_gray);
                            order_receive_line.setBackgroundResource(R.color.drum_text_gray1);
                            order_conform_line.setBackgroundResource(R.color.drum_text_gray1);

                        } else if (response.body().getOrder().getOrder_state().equals("1")) {
                            // Sets the same red and gray circles as the other branches, through
                            // Drawable objects instead of resource ids.
                            order_receive_dot.setBackground(getResources().getDrawable(R.drawable.circle_red));
                            order_conform_dot.setBackground(getResources().getDrawable(R.drawable.circle_red));
                            order_delivery_dot.setBackground(getResources().getDrawable(R.drawable.circle_gray));
                            order_receive_line.setBackgroundResource(R.color.pink);
                            order_conform_line.setBackgroundResource(R.color.drum_text_gray1);

                        } else if (response.body().getOrder().getOrder_state().equals("2")) {
                            order_receive_dot.setBackgroundResource(R.drawable.circle_red);
                            order_conform_dot.setBackgroundResource(R.drawable.circle_red);
                            order_delivery_dot.setBackgroundResource(R.drawable.circle_red);
                            order_receive_line.setBackgroundResource(R.color.pink);
                            order_conform_line.setBackgroundResource(R.color.pink);

                        }
                    } else if (response.body().getErr().getCode() == 11) {

                    }
                } catch (Exception e) {
                    // A null body, order or field lands here and leaves the screen as last drawn
                    // until the next poll.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(@NonNull Call<GetOrderstateResponse> call, @NonNull Throwable t) {
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending post on this handler, including the
            // self-reposting Runnable, so no new request starts after destroy.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
