/*
 * Shows one order's items and money totals, loaded from the server by order id. onCreate sets up
 * the status bar and a custom action bar, then reads the "order_id" extra and binds and styles the
 * views. It then reads the device's ANDROID_ID and requests the order through Retrofit with both
 * values. On success the grand total comes from the server's amount, while the subtotal, 10%
 * service charge and payable amount are recomputed locally from the returned items. The progress
 * dialog and the pending call are fields shared between the callback and onDestroy.
 */
package com.ralbedor.pinnaclelive.Activtiy;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralbedor.pinnaclelive.Adapter.ViewOrderAdapter;
import com.ralbedor.pinnaclelive.Api.RequestApi;
import com.ralbedor.pinnaclelive.Api.ServiceGenerator;
import com.ralbedor.pinnaclelive.Models.GetOrderstateResponse;
import com.ralbedor.pinnaclelive.Models.Items;
import com.ralbedor.pinnaclelive.R;
import com.ralbedor.pinnaclelive.Utility.SOP;
import com.ralbedor.pinnaclelive.Utility.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewOrder extends AppCompatActivity {
    ListView viewOrderlistview;
    /**
     * Replaced by the server's item list on success; CalculateTaxes and the adapter both read this
     * list.
     */
    ArrayList<Items> vieworderlist = new ArrayList<>();
    ViewOrderAdapter viewOrderAdapter;
    ImageView back_image,pending_order_img;
    String order_id,TAG="ViewOrder";

    public TextView amount_pay;
    TextView itemname, itemprice, itemqty,inclusive;
    public TextView amountPay_help;
    public TextView payment_head;
    public TextView service_pay;
    public TextView service_pay_help;
    public TextView price;
    public TextView subtotal_help;
    public TextView service_help;
    public TextView grand_help;
    public TextView service;
    public TextView grand_total;
    public TextView cart_txt;
    public TextView subtotal;
    public TextView grand_txt;
    public TextView tot_amt_final;
    TextView header;
    /**
     * Filled by getAndroidId and sent with order_id in the request, so it must be set before
     * GetOrderdetails runs.
     */
    String device_id;
    ProgressDialog progress;
    /**
     * Kept as a field so onDestroy can cancel a request that is still running.
     */
    Call<GetOrderstateResponse> responseOrder;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception in this block is swallowed and the steps after it are skipped, so the
        // screen can stay open without a load.
        try{
            setContentView(R.layout.vieworder);
            SOP.printLog(TAG,"onCreate called");
            // Status bar colouring needs API 21 or later; older devices keep the theme's status
            // bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getResources().getColor(R.color.black));
            }
            // If the theme supplies no action bar this is null, and the next call throws into the
            // empty catch, so no order is requested.
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            LayoutInflater inflator = this.getLayoutInflater();
            View v = inflator.inflate(R.layout.actionbar, null);
            actionBar.setCustomView(v, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
            // The custom view's parent is the Toolbar that hosts the action bar; zero insets let
            // the custom layout span its full width.
            Toolbar parent = (Toolbar) v.getParent();
            parent.setContentInsetsAbsolute(0, 0);
            // Without the extra this is null, and the null is sent to the server as is.
            order_id= getIntent().getStringExtra("order_id");
            // initializer must run first, because the listener and font steps use the views it
            // binds. getAndroidId must run before GetOrderdetails so the request carries a device
            // id.
            initializer();
            initializeListner();
            setFontStyle();
            getAndroidId();
            GetOrderdetails();
        }catch (Exception e)
        {

        }

    }

    private void initializeListner() {
        // Back navigation runs from the raw touch event rather than a click; returning false
        // leaves the event to the view's own handling.
        back_image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewOrder.this.onBackPressed();
                return false;
            }
        });
    }

    /**
     * A null view throws into the empty catch, which leaves every later view unstyled.
     */
    private void setFontStyle() {
        try {
            itemname.setTypeface(Utility.LatoBold(this));
            itemqty.setTypeface(Utility.LatoBold(this));
            itemprice.setTypeface(Utility.LatoBold(this));
            itemname.setTextColor(getResources().getColor(R.color.pink));
            itemprice.setTextColor(getResources().getColor(R.color.pink));
            itemqty.setTextColor(getResources().getColor(R.color.pink));
            inclusive.setTextColor(getResources().getColor(R.color.pink));
            subtotal_help.setTextColor(getResources().getColor(R.color.black));
            service_help.setTextColor(getResources().getColor(R.color.black));
            grand_help.setTextColor(getResources().getColor(R.color.black));
            subtotal.setTextColor(getResources().getColor(R.color.black));
            service.setTextColor(getResources().getColor(R.color.black));
            grand_total.setTextColor(getResources().getColor(R.color.black));
            subtotal_help.setTypeface(Utility.LatoRegular(this));
            service_help.setTypeface(Utility.LatoRegular(this));
            subtotal.setTypeface(Utility.LatoRegular(this));
            service.setTypeface(Utility.LatoRegular(this));
            grand_help.setTypeface(Utility.LatoBold(this));
            grand_total.setTypeface(Utility.LatoBold(this));
            service_pay_help.setTextColor(getResources().getColor(R.color.black));
            service_pay.setTextColor(getResources().getColor(R.color.black));
            amountPay_help.setTextColor(getResources().getColor(R.color.black));
            amount_pay.setTextColor(getResources().getColor(R.color.black));
            service_pay_help.setTypeface(Utility.LatoRegular(this));
            service_pay.setTypeface(Utility.LatoRegular(this));
            amount_pay.setTypeface(Utility.LatoBold(this));
            amountPay_help.setTypeface(Utility.LatoBold(this));


        } catch (Exception e) {

        }
    }
    /**
     * Settings.Secure.ANDROID_ID is read from the system settings provider; the value is only used
     * as the device parameter of the order request.
     */
    public void getAndroidId() {
        device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

    }

    /**
     * These views come from both the screen layout and the custom action bar layout, since both
     * are in the window that findViewById searches. The notification and list icons of the shared
     * action bar are hidden on this screen.
     */
    private void initializer() {
        try{
            pending_order_img = (ImageView)findViewById(R.id.list_Image_header);
            ImageView notification = (ImageView) findViewById(R.id.notification);
            notification.setVisibility(View.INVISIBLE);
            pending_order_img.setVisibility(View.INVISIBLE);
            back_image = (ImageView)findViewById(R.id.back_img);
            itemname = (TextView) findViewById(R.id.item_name);
            itemprice = (TextView) findViewById(R.id.item_price_total);
            itemqty = (TextView) findViewById(R.id.item_qty);
            inclusive = (TextView) findViewById(R.id.inclusive);
            subtotal_help = (TextView)findViewById(R.id.subtotal_help);
            service_help = (TextView)findViewById(R.id.service_help);
            grand_help = (TextView)findViewById(R.id.grandtotal_help);
            subtotal = (TextView)findViewById(R.id.subtotal_txt);
            service = (TextView)findViewById(R.id.service_txt);
            grand_total = (TextView)findViewById(R.id.grandtotal_txt);
            service_pay_help=(TextView)findViewById(R.id.servcie_pay_help);
            service_pay =  (TextView)findViewById(R.id.service_pay);
            amountPay_help =  (TextView)findViewById(R.id.amountPayale_help);
            amount_pay =  (TextView)findViewById(R.id.amount_pay);
            header = (TextView) findViewById(R.id.txt_header);
            header.setTextColor(getResources().getColor(R.color.white));
            header.setTypeface(Utility.LatoBold(this));
            header.setText("View Order");
            viewOrderlistview=(ListView)findViewById(R.id.vieworder_list);
        }catch(Exception e)
        {

        }
    }
    /**
     * Shows a progress dialog, then requests the order asynchronously; the dialog must be
     * dismissed on every path of the callback, and onDestroy cancels a load still running.
     */
    private void GetOrderdetails() {

        // A new dialog is created for each load and stored in the field, so the callbacks and
        // onDestroy can dismiss it.
        progress = new ProgressDialog(ViewOrder.this,R.style.AppCompatAlertDialogStyle);

        progress.setMessage("Loading Order Details...");
        progress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_dialog));
        progress.show();
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so they can touch views directly.
        RequestApi requestAPI = ServiceGenerator.createService(RequestApi.class);

        SOP.printLog(TAG,"get_order_details order_id"+order_id+"device_id--"+device_id);

        responseOrder = requestAPI.getOrderdetails(order_id,device_id);
        responseOrder.enqueue(new Callback<GetOrderstateResponse>() {
            @Override
            public void onResponse(Call<GetOrderstateResponse> call, Response<GetOrderstateResponse> response) {
                // A null body, or a null getErr, throws here and ends in the catch, which
                // dismisses the dialog and shows the error popup.
                try {


                // Code 1 means the order was found; 11 leaves the list empty and only dismisses the
                // dialog, and any other code also shows the server's message.
                if (response.body().getErr().getCode()==1) {
                    // The server amount is a string parsed as a double, so "250" shows as "Rs
                    // 250.0". A value that does not parse throws into the catch, which shows the
                    // network error popup.
                    grand_total.setText("Rs " + Double.parseDouble(response.body().getOrder().getAmount()));
                    vieworderlist = response.body().getItems();
                    viewOrderAdapter = new ViewOrderAdapter(ViewOrder.this, vieworderlist);
                    viewOrderlistview.setAdapter(viewOrderAdapter);
                    // Only the grand total uses the server's amount; the other labels are
                    // recomputed from the item lines.
                    CalculateTaxes();
                } else if (response.body().getErr().getCode()==11) {
                } else {
                    Utility.AlertPopup(ViewOrder.this, "Error", response.body().getErr().getMsg(), 1, 0);
                    if (progress != null)
                        progress.dismiss();
                }
                    // Runs after every branch, so the code 11 path is dismissed here too.
                    if (progress != null)
                        progress.dismiss();

            }catch (Exception e)
                {
                    e.printStackTrace();
                    if (progress != null)
                        progress.dismiss();
                    Utility.AlertPopup(ViewOrder.this, "Pinnaclelive", "Network Error", 1, 0);
                }
            }

            @Override
            public void onFailure(Call<GetOrderstateResponse> call, Throwable t) {
                // Dismissed before the cancel check, so a request cancelled by onDestroy leaves no
                // dialog behind.
                if (progress != null)
                    progress.dismiss();
                // A load cancelled because the screen went away shows nothing.
                if (call.isCanceled()) {
                    return;
                }
                Utility.AlertPopup(ViewOrder.this, "Pinnaclelive", "Network Error", 1, 0);

            }
        });
    }

    private void CalculateTaxes() {
        double qty = 0;
        try{
        for (int i = 0; i < vieworderlist.size(); i++) {
            if (Double.parseDouble(vieworderlist.get(i).getQuantity()) > 0)

            {
                qty = qty + (Double.parseDouble(vieworderlist.get(i).getQuantity()) * (Double.valueOf(vieworderlist.get(i).getPrice())));
            }
        }
        double percentage = (qty * 10)/100;
        System.out.println("servcie"+percentage);
            service.setText("Rs " + String.valueOf(percentage));
            service_pay.setText("Rs " + String.valueOf(percentage));
            subtotal.setText("Rs " + String.valueOf(qty));
            amount_pay.setText("Rs " + String.valueOf((qty + percentage)));

        } catch (Exception e) {

        }
    }

    /**
     * Cancelling the call routes it to onFailure with isCanceled true, so no error popup appears
     * after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A load still running when the screen goes away is cancelled, and its dialog closed.
        if (progress != null) {
            progress.dismiss();
        }
        if (responseOrder != null) {
            responseOrder.cancel();
        }
    }
}
