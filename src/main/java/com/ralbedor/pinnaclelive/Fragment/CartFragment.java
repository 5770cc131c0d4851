/*
 * Shows the cart stored in the app database, works out its totals, and then collects contact,
 * hall, stall and payment details to place the order through the Retrofit API. onCreateView binds
 * the views, loads the cart rows into brandDetailsArrayList and calls calculatetotal. That call
 * fills the shared fields total and count, and the continue button later checks total against the
 * Rs 500 minimum. The continue button swaps the cart layout for the payment layout. The confirm
 * button validates the form, AddOrderFunc turns the cart into JSON, and AddOrder posts it. A
 * successful response saves the ids to shared preferences, empties the cart table and opens a
 * dialog that leads to the tracking screen.
 */
package com.ralbedor.pinnaclelive.Fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.ralbedor.pinnaclelive.Activtiy.MainApplication;
import com.ralbedor.pinnaclelive.Activtiy.RestaurantMenuDetails;
import com.ralbedor.pinnaclelive.Activtiy.Tracking;
import com.ralbedor.pinnaclelive.Adapter.CartMenuAdapter;
import com.ralbedor.pinnaclelive.Adapter.OrderListAdapter;
import com.ralbedor.pinnaclelive.Api.RequestApi;
import com.ralbedor.pinnaclelive.Api.ServiceGenerator;
import com.ralbedor.pinnaclelive.Models.BookingOrder;
import com.ralbedor.pinnaclelive.Models.CategoryDetalis;
import com.ralbedor.pinnaclelive.Models.CommonConstants;
import com.ralbedor.pinnaclelive.Models.GetOrderResponse;
import com.ralbedor.pinnaclelive.Models.Orders;
import com.ralbedor.pinnaclelive.R;
import com.ralbedor.pinnaclelive.Utility.AppConstant;
import com.ralbedor.pinnaclelive.Utility.FullLengthListView;
import com.ralbedor.pinnaclelive.Utility.SOP;
import com.ralbedor.pinnaclelive.Utility.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment expects its host to be RestaurantMenuDetails. It casts getActivity() or
 * getContext() to that class to set the header text, hide the header image and read merchant_id
 * and event_id, so any other host would throw a ClassCastException.
 */
public class CartFragment extends Fragment {
    View vi;
    /**
     * These three flags record which payment radio the user last turned on. A second tap on the
     * same radio can then clear every radio, which a plain RadioButton does not do by itself.
     */
    private boolean falgCredit = false;
    private boolean falgPayu = false;
    private boolean falgCash = false;
    FullLengthListView cartlist;
    /**
     * Holds the cart rows read from the database. It stays empty when the cart table has no rows,
     * and calculatetotal, the continue button and AddOrderFunc all read this list.
     */
    public ArrayList<CategoryDetalis> brandDetailsArrayList = new ArrayList<>();
    public CartMenuAdapter cartMenuAdapter;
    TextView hall_notxt, stall_notxt, itemname, itemprice, itemqty, inclusive;
    public TextView price, tot_amt_final, subtotal, service, grand_total, payment_head, grand_txt, amount_pay, service_pay, cart_txt, subtotal_help, service_help, grand_help, service_pay_help, amountPay_help;
    Button conformorder_btn, cart_continue;
    public RelativeLayout cart_layout, payment_layout, rlCartLayout;
    public TextView total_amt, final_amt;
    EditText name_et, stall_no, number_et, hall_no, company_et, email_et;
    TextView numbertxt, nametxt, credittxt, cash_txt, gotohometxt, payutxt, hometxt, emailtxt, companytxt;
    /**
     * total is the sum of count times price over the cart rows, before the service charge. The
     * continue button compares it with 500. count is the total number of units and is shown as an
     * integer in the price label.
     */
    public double total = 0.0;
    public double count = 0.0;
    String hall_no_str, stall_no_str, name_str, number_str, company_str, email_str;
    FullLengthListView order_list;
    OrderListAdapter orderListAdapter;
    RelativeLayout conformbook_layout;
    RadioButton rbcredit, rbpayu, rbcash;
    /**
     * Set by the confirm button from the radio states: 1 is credit, 2 is PayU, 3 is cash, and 0
     * means no choice, which blocks the order.
     */
    int paymentMethod = 0;
    ArrayList<BookingOrder> bookingOrderArrayList = new ArrayList<>();
    /**
     * The JSON array built by AddOrderFunc and sent as the order body in AddOrder.
     */
    public String merchantOrder = "";
    public String comment = "";
    /**
     * device_id comes from shared preferences in getDataFromSharedPreferences. order_id is filled
     * from the server response and is later used in the success dialog and the tracking intent.
     */
    String device_id, order_id;
    String TAG = "CartFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout holds both the cart section and the payment section, and only one of them is
        // shown at a time by toggling visibility.
        vi = inflater.inflate(R.layout.cart_menu_list_new, container, false);
        SOP.printLog(TAG,"onCreateView---");

        // Binding the views must come first, because the listener setup, SetFontStyle and
        // calculatetotal all dereference the fields that Initializer assigns.
        Initializer(vi);
        Initializeistener();

        ((RestaurantMenuDetails)getActivity()).list_Image_header.setVisibility(View.INVISIBLE);
        SetFontStyle();
        // The rows are fetched only when the cart count is nonzero. Otherwise the list stays
        // empty, the adapter shows nothing and the totals read Rs 0.0.
        if (MainApplication.getDbHelper().getCartCount() != 0) {
            brandDetailsArrayList = MainApplication.getDbHelper().getAllCartValues();
        }
        // device_id must be read here, before any order is placed, because AddOrder sends it and
        // stores it again on success.
        getDataFromSharedPreferences();
        // The fragment always opens on the cart section, with the payment section hidden.
        cart_layout.setVisibility(View.VISIBLE);
        payment_layout.setVisibility(View.GONE);

        // The adapter gets the same list object that calculatetotal and the order builder read, so
        // all three see the same rows.
        cartMenuAdapter = new CartMenuAdapter(getActivity(), brandDetailsArrayList);
        cartlist.setAdapter(cartMenuAdapter);
        calculatetotal();

        // payment_layout was hidden a few lines above, so this check sets "My Cart" when the view
        // is created. The "Confirm Order" header is set later by the continue button.
        if (payment_layout.getVisibility() == View.VISIBLE) {
            ((RestaurantMenuDetails) getActivity()).txt_header.setText("Confirm Order");
        } else {
            ((RestaurantMenuDetails) getActivity()).txt_header.setText("My Cart");
        }

        return vi;
    }

    private void getDataFromSharedPreferences() {
        // The settings file is private to the app. USER_DEVICE_ID falls back to an empty string
        // when nothing is stored, and that empty value is what gets sent with the order.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(CommonConstants.USER_SETTINGS_PREFERENCE, Context.MODE_PRIVATE);
        device_id = sharedPreferences.getString(CommonConstants.USER_DEVICE_ID, "");
    }


    /**
     * Sums count and price over the cart rows with a positive count and writes the results into
     * every total label of both sections. The sums are added onto the current values of the fields
     * total and count, which start at 0.0 when the fragment is created.
     */
    public void calculatetotal() {

        for (int i = 0; i < brandDetailsArrayList.size(); i++) {
            if (brandDetailsArrayList.get(i).getCount() > 0) {
                count = count + brandDetailsArrayList.get(i).getCount();
                // getPrice is a string parsed with Double.valueOf, so a non-numeric price throws
                // NumberFormatException. For example, two units at "150" and one at "300" give
                // count 3 and total 600.0.
                total = total + (brandDetailsArrayList.get(i).getCount() * Double.valueOf(brandDetailsArrayList.get(i).getPrice()));
            }
        }
        // String.valueOf on a double always prints a decimal point, so a total of 600 shows as "Rs
        // 600.0".
        subtotal.setText("Rs " + String.valueOf(total));
        total_amt.setText("Rs " + String.valueOf(total));
        tot_amt_final.setText("Rs " + String.valueOf(total));
        // The cast drops any fraction, so a count of 3.0 is shown as "Price (3 items)".
        int counts = (int) count;
        price.setText("Price (" + String.valueOf(counts) + " items)");
        // service charge is 10% of the subtotal
        double servc = (total * 10) / 100;
        System.out.println("servcie" + servc);

        // In the example total of 600.0, the service charge is 60.0, and the grand total and
        // amount payable both show "Rs 660.0".
        service.setText("Rs " + String.valueOf(servc));
        service_pay.setText("Rs " + String.valueOf(servc));
        grand_total.setText("Rs " + String.valueOf((total) + (servc)));
        amount_pay.setText("Rs " + String.valueOf((total) + (servc)));
        // final_amt shows the same grand total as grand_total and amount_pay; only the order of
        // the addends differs.
        final_amt.setText("Rs " + String.valueOf((servc) + (total)));


    }

    /**
     * Looks up every view used by the fragment in the inflated layout. Each id must exist in
     * cart_menu_list_new, or the later calls on that field throw a NullPointerException.
     */
    private void Initializer(View view) {
        hall_no = (EditText) view.findViewById(R.id.hall_no_et);
        hall_notxt = (TextView) view.findViewById(R.id.hall_no_txt);
        inclusive = (TextView) view.findViewById(R.id.inclusive);
        subtotal_help = (TextView) view.findViewById(R.id.subtotal_help);
        service_help = (TextView) view.findViewById(R.id.service_help);
        grand_help = (TextView) view.findViewById(R.id.grandtotal_help);
        subtotal = (TextView) view.findViewById(R.id.subtotal_txt);
        service = (TextView) view.findViewById(R.id.service_txt);
        grand_total = (TextView) view.findViewById(R.id.grandtotal_txt);
        service_pay_help = (TextView) view.findViewById(R.id.servcie_pay_help);
        service_pay = (TextView) view.findViewById(R.id.service_pay);
        amountPay_help = (TextView) view.findViewById(R.id.amountPayale_help);
        amount_pay = (TextView) view.findViewById(R.id.amount_pay);
        conformbook_layout = (RelativeLayout) view.findViewById(R.id.conformbook_layout);
        payment_head = (TextView) view.findViewById(R.id.payment_head);
        grand_txt = (TextView) view.findViewById(R.id.grandtotal);
        cart_txt = (TextView) view.findViewById(R.id.cart_head_txt);
        price = (TextView) view.findViewById(R.id.price);
        tot_amt_final = (TextView) view.findViewById(R.id.total_price);
        name_et = ((EditText) view.findViewById(R.id.name_et));
        number_et = (EditText) view.findViewById(R.id.mobile_et);
        final_amt = (TextView) view.findViewById(R.id.final_amt);
        conformorder_btn = (Button) view.findViewById(R.id.conformorder_btn);
        rbcredit = (RadioButton) view.findViewById(R.id.card_radio);
        rbpayu = (RadioButton) view.findViewById(R.id.payu_radio);
        rbcash = (RadioButton) view.findViewById(R.id.cash_radio);
        order_list = (FullLengthListView) view.findViewById(R.id.order_list);
        nametxt = (TextView) view.findViewById(R.id.name_txt);
        numbertxt = (TextView) view.findViewById(R.id.mobile_txt);
        stall_notxt = (TextView) view.findViewById(R.id.table_no_txt);
        credittxt = (TextView) view.findViewById(R.id.card_text);
        payutxt = (TextView) view.findViewById(R.id.Payu_txt);
        cash_txt = (TextView) view.findViewById(R.id.cash_txt);
        hometxt = (TextView) view.findViewById(R.id.home_txt);
        gotohometxt = (TextView) view.findViewById(R.id.home_hint);
        stall_no = (EditText) view.findViewById(R.id.table_no_et);
        cartlist = (FullLengthListView) view.findViewById(R.id.cart_list);
        total_amt = (TextView) view.findViewById(R.id.total_amt);
        cart_continue = (Button) view.findViewById(R.id.continuebtn);
        cart_layout = (RelativeLayout) view.findViewById(R.id.cart_layout);
        payment_layout = (RelativeLayout) view.findViewById(R.id.payment_layout);
        itemname = (TextView) view.findViewById(R.id.item_name);
        itemprice = (TextView) view.findViewById(R.id.item_price_total);
        itemqty = (TextView) view.findViewById(R.id.item_qty);
        rlCartLayout = (RelativeLayout) view.findViewById(R.id.rlCartLayout);
        email_et = (EditText) view.findViewById(R.id.email_et);
        company_et = (EditText) view.findViewById(R.id.company_et);
        emailtxt = (TextView) view.findViewById(R.id.emai_txt);
        companytxt = (TextView) view.findViewById(R.id.company_txt);

    }


    /**
     * Applies colors and typefaces only; it changes no data. It asks Utility for a new typeface
     * object on each call and reads colors through getActivity(), so it must run while the
     * fragment is attached.
     */
    private void SetFontStyle() {
        inclusive.setTextColor(getActivity().getResources().getColor(R.color.pink));
        payment_head.setTextColor(getActivity().getResources().getColor(R.color.pink));
        total_amt.setTextColor(getActivity().getResources().getColor(R.color.black));
        grand_txt.setTextColor(getActivity().getResources().getColor(R.color.black));
        grand_txt.setTypeface(Utility.LatoSemibold(getContext()));
        cart_txt.setTextColor(getActivity().getResources().getColor(R.color.black));
        cart_txt.setTypeface(Utility.LatoRegular(getContext()));
        itemname.setTypeface(Utility.LatoBold(getContext()));
        itemqty.setTypeface(Utility.LatoBold(getContext()));
        itemprice.setTypeface(Utility.LatoBold(getContext()));
        cart_continue.setTypeface(Utility.LatoBold(getContext()));
        tot_amt_final.setTypeface(Utility.LatoBold(getContext()));
        total_amt.setTypeface(Utility.LatoRegular(getContext()));
        nametxt.setTypeface(Utility.LatoRegular(getContext()));
        numbertxt.setTypeface(Utility.LatoRegular(getContext()));
        stall_notxt.setTypeface(Utility.LatoRegular(getContext()));
        hall_notxt.setTypeface(Utility.LatoRegular(getContext()));
        emailtxt.setTypeface(Utility.LatoRegular(getContext()));
        companytxt.setTypeface(Utility.LatoRegular(getContext()));
        name_et.setTypeface(Utility.RobotoRegular(getContext()));
        number_et.setTypeface(Utility.RobotoRegular(getContext()));
        stall_no.setTypeface(Utility.RobotoRegular(getContext()));
        hall_no.setTypeface(Utility.RobotoRegular(getContext()));
        company_et.setTypeface(Utility.RobotoRegular(getContext()));
        email_et.setTypeface(Utility.RobotoRegular(getContext()));
        credittxt.setTypeface(Utility.LatoRegular(getContext()));
        payutxt.setTypeface(Utility.LatoRegular(getContext()));
        cash_txt.setTypeface(Utility.LatoRegular(getContext()));
        gotohometxt.setTypeface(Utility.LatoSemibold(getContext()));
        price.setTypeface(Utility.LatoBold(getContext()));
        hometxt.setTypeface(Utility.LatoRegular(getContext()));
        conformorder_btn.setTypeface(Utility.LatoBold(getContext()));
        price.setTypeface(Utility.LatoBold(getContext()));
        payment_head.setTypeface(Utility.LatoBold(getContext()));
        final_amt.setTypeface(Utility.LatoSemibold(getContext()));
        final_amt.setTextColor(getActivity().getResources().getColor(R.color.white));
        subtotal_help.setTextColor(getActivity().getResources().getColor(R.color.black));
        service_help.setTextColor(getActivity().getResources().getColor(R.color.black));
        grand_help.setTextColor(getActivity().getResources().getColor(R.color.black));
        subtotal.setTextColor(getActivity().getResources().getColor(R.color.black));
        service.setTextColor(getActivity().getResources().getColor(R.color.black));
        grand_total.setTextColor(getActivity().getResources().getColor(R.color.black));
        subtotal_help.setTypeface(Utility.LatoRegular(getContext()));
        service_help.setTypeface(Utility.LatoRegular(getContext()));
        subtotal.setTypeface(Utility.LatoRegular(getContext()));
        service.setTypeface(Utility.LatoRegular(getContext()));
        grand_help.setTypeface(Utility.LatoBold(getContext()));
        grand_total.setTypeface(Utility.LatoBold(getContext()));
        service_pay_help.setTextColor(getActivity().getResources().getColor(R.color.black));
        service_pay.setTextColor(getActivity().getResources().getColor(R.color.black));
        amountPay_help.setTextColor(getActivity().getResources().getColor(R.color.black));
        amount_pay.setTextColor(getActivity().getResources().getColor(R.color.black));
        service_pay_help.setTypeface(Utility.LatoRegular(getContext()));
        service_pay.setTypeface(Utility.LatoRegular(getContext()));
        amount_pay.setTypeface(Utility.LatoBold(getContext()));
        amountPay_help.setTypeface(Utility.LatoBold(getContext()));
        itemname.setTextColor(getActivity().getResources().getColor(R.color.pink));
        itemprice.setTextColor(getActivity().getResources().getColor(R.color.pink));
        itemqty.setTextColor(getActivity().getResources().getColor(R.color.pink));
        cart_continue.setTextColor(getActivity().getResources().getColor(R.color.white));
        nametxt.setTextColor(getActivity().getResources().getColor(R.color.black));
        numbertxt.setTextColor(getActivity().getResources().getColor(R.color.black));
        stall_notxt.setTextColor(getActivity().getResources().getColor(R.color.black));
        hall_notxt.setTextColor(getActivity().getResources().getColor(R.color.black));
        credittxt.setTextColor(getActivity().getResources().getColor(R.color.black));
        payutxt.setTextColor(getActivity().getResources().getColor(R.color.black));
        cash_txt.setTextColor(getActivity().getResources().getColor(R.color.black));
        hometxt.setTextColor(getActivity().getResources().getColor(R.color.black));
        gotohometxt.setTextColor(getActivity().getResources().getColor(R.color.pink));
        conformorder_btn.setTextColor(getActivity().getResources().getColor(R.color.pink));
        tot_amt_final.setTextColor(getActivity().getResources().getColor(R.color.black));
        price.setTextColor(getActivity().getResources().getColor(R.color.black));
        emailtxt.setTextColor(getActivity().getResources().getColor(R.color.black));
        companytxt.setTextColor(getActivity().getResources().getColor(R.color.black));
        email_et.setTextColor(getActivity().getResources().getColor(R.color.black));
        company_et.setTextColor(getActivity().getResources().getColor(R.color.black));


    }

    /**
     * Wires the three payment radios, the back text, the continue button and the confirm button.
     * The radios share the flags above, and the confirm button reads the radios' checked state,
     * not the flags.
     */
    private void Initializeistener() {
        rbcredit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A RadioButton is already checked by the time its click listener runs. If the
                // flag is false, the tap selects credit and clears the other two. If it is true,
                // the tap was a second tap on an already selected radio, so all radios are
                // cleared. Example: tap credit once, and credit alone is checked; tap it again,
                // and nothing is checked, so paymentMethod will be 0.
                if (rbcredit.isChecked()) {
                    if (falgCredit == false) {
                        rbcredit.setChecked(true);
                        rbpayu.setChecked(false);
                        rbcash.setChecked(false);
                        falgCredit = true;
                        falgPayu = false;
                        falgCash = false;

                    } else {
                        falgCredit = false;
                        rbcredit.setChecked(false);
                        rbpayu.setChecked(false);
                        rbcash.setChecked(false);
                    }
                }

            }
        });
        rbpayu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same toggle rule as the credit radio: the first tap selects PayU and clears the
                // others, and a second tap clears all three.
                if (rbpayu.isChecked()) {

                    if (falgPayu == false) {
                        rbcredit.setChecked(false);
                        rbpayu.setChecked(true);
                        rbcash.setChecked(false);
                        falgCredit = false;
                        falgPayu = true;
                        falgCash = false;

                    } else {
                        falgPayu = false;
                        rbcredit.setChecked(false);
                        rbpayu.setChecked(false);
                        rbcash.setChecked(false);
                    }
                }

            }
        });
        rbcash.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same toggle rule for cash: the first tap selects it alone, and a second tap
                // clears every radio.
                if (rbcash.isChecked()) {
                    if (falgCash == false) {
                        rbcredit.setChecked(false);
                        rbpayu.setChecked(false);
                        rbcash.setChecked(true);
                        falgCredit = false;
                        falgPayu = false;
                        falgCash = true;

                    } else {
                        falgCash = false;
                        rbcredit.setChecked(false);
                        rbpayu.setChecked(false);
                        rbcash.setChecked(false);
                    }
                }
            }
        });
        // The release of a touch triggers the activity's back handling once. Returning false lets
        // the view go on handling the event.
        gotohometxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ((RestaurantMenuDetails)getContext()).onBackPressed();
                }
                return false;
            }
        });
        cart_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty cart only shows a toast, and the view stays on the cart section.
                if (brandDetailsArrayList.size() <= 0) {
                    Toast.makeText(getContext(), "Please add item", Toast.LENGTH_SHORT).show();
                }
                else {
                    SOP.printLog(TAG, "erdsd" +
                            "" + total);
                    // The minimum applies to total, which is the subtotal without the service
                    // charge. A subtotal of 499.5 is refused even though its grand total passes
                    // 500, and 500.0 goes through.
                    if (total < 500) {
                        Utility.AlertPopup(getContext(), "Sorry!",
                                "Minimum order amount should be Rs 500. Please add more items and continue. ", 1, 0);
                    }
                    else
                    {
                        ((RestaurantMenuDetails)getActivity()).txt_header.setText("Confirm Order");
                        // Switching sections here hides the cart list and shows the form, the
                        // confirm button and the order summary.
                        conformbook_layout.setVisibility(View.VISIBLE);
                        cart_layout.setVisibility(View.GONE);
                        payment_layout.setVisibility(View.VISIBLE);
                        // GET ORDER LIST FROM PAYMENT DATABASE
                        ArrayList<Orders> paymentOrders=new ArrayList<>();

                        // The summary list is read from the payment orders table through the db
                        // helper, not from brandDetailsArrayList.
                        paymentOrders = MainApplication.getDbHelper().getpaymentorders();
                        orderListAdapter = new OrderListAdapter(getActivity(), paymentOrders);
                        order_list.setAdapter(orderListAdapter);

                        for (int i = 0; i < brandDetailsArrayList.size(); i++) {
                            String exists = MainApplication.getDbHelper().PayBrandExist(brandDetailsArrayList.get(i).getBrand_id());
                            if (!exists.equals(brandDetailsArrayList.get(i).getBrand_id())) {
                                String brandTotal = MainApplication.getDbHelper().TotalPrice(brandDetailsArrayList.get(i).getBrand_id());
                                double totas = Double.parseDouble(brandTotal);
                                System.out.println("totaslas" + totas);
                            }
                        }
                    }


                }

            }
        });

        // Reads every form field, turns the radios into a payment code, and then runs the checks
        // in a fixed order. Only the first failing check shows a toast, and the order is sent only
        // when every check passes.
        conformorder_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hall_no_str = hall_no.getText().toString();
                stall_no_str = stall_no.getText().toString();
                name_str = name_et.getText().toString();
                number_str = number_et.getText().toString();

                email_str = email_et.getText().toString();
                company_str = company_et.getText().toString();


                // The payment choice maps to a code: 1 is credit, 2 is PayU, 3 is cash, and 0
                // when every radio is cleared.
                if (rbcredit.isChecked() == true) {
                    paymentMethod = 1;//"Pay on Credit";
                }
                else if (rbpayu.isChecked() == true) {
                    paymentMethod = 2;//"Pay By Pay U money";
                }
                else if (rbcash.isChecked() == true) {
                    paymentMethod = 3;//"Pay By Cash";
                }
                else {
                    paymentMethod = 0;
                }
                // Validation order: name, mobile, email, company, hall, stall, payment method. For
                // example, a blank name and a blank mobile show only "Enter your name".
                if (name_str.equals("") || name_str == null) {
                    Toast.makeText(getContext(), "Enter your name", Toast.LENGTH_SHORT).show();
                }
                else if (number_str.equals("") || number_str == null) {
                    Toast.makeText(getContext(), "Enter mobile number", Toast.LENGTH_SHORT).show();
                }
                else if (number_str.length() < 10) {
                    Toast.makeText(getContext(), "Mobile number must have a minimum of 10 digits", Toast.LENGTH_SHORT).show();
                }

                else if (email_str.equals("") || email_str == null || !email_str.matches("[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+")) {
                    Toast.makeText(getContext(), "Enter valid email id", Toast.LENGTH_SHORT).show();
                }
                else if (company_str.equals("") || email_str == null) {
                    Toast.makeText(getContext(), "Enter your company name", Toast.LENGTH_SHORT).show();
                }
                else if (hall_no_str.equals("") || hall_no_str == null) {
                    Toast.makeText(getContext(), "Enter hall no", Toast.LENGTH_SHORT).show();
                }
                else if (stall_no_str.equals("") || stall_no_str == null) {
                    Toast.makeText(getContext(), "Enter stall no", Toast.LENGTH_SHORT).show();
                }
                else if (paymentMethod == 0) {
                    Toast.makeText(getContext(), "Select payment method", Toast.LENGTH_SHORT).show();
                }
                else {
                    // This second check on the cart size covers the case where the list became
                    // empty after the payment section was shown. The user is then sent back
                    // through the host activity.
                    if (brandDetailsArrayList.size() > 0) {
                        AddOrderFunc();
                    }
                    else {
                        Toast.makeText(getContext(), "Please add Items", Toast.LENGTH_SHORT).show();
                        getActivity().onBackPressed();

                    }
                }
            }
        });
    }

    /**
     * Builds one BookingOrder per cart row with the item id, brand id and quantity, replacing any
     * list built earlier. Gson then turns the list into a JSON array that AddOrder sends as one
     * string parameter.
     */
    private void AddOrderFunc() {
        bookingOrderArrayList = new ArrayList<>();
        for (int i = 0; i < brandDetailsArrayList.size(); i++) {
            BookingOrder order = new BookingOrder();
            order.setItem_id(brandDetailsArrayList.get(i).getId());
            order.setBrand_id(brandDetailsArrayList.get(i).getBrand_id());
            // The quantity is sent as the text form of getCount, for example "2" for an integer
            // count.
            order.setQuantity(String.valueOf(brandDetailsArrayList.get(i).getCount()));
            bookingOrderArrayList.add(order);
        }
        merchantOrder = new Gson().toJson(bookingOrderArrayList);
        System.out.println("cart_values" + merchantOrder);
        // AddOrder reads the form strings, merchantOrder and device_id from fields, so those must
        // be set before this call, which the confirm button and the JSON step above ensure.
        AddOrder(((RestaurantMenuDetails) getActivity()).merchant_id, ((RestaurantMenuDetails) getActivity()).event_id);
    }


    /**
     * Shows a progress dialog, sends the order asynchronously and handles the reply in the
     * callback. Only event_id from the two parameters is passed to the API call, together with the
     * field values collected from the form.
     */
    public void AddOrder(String merchant_id, final String event_id) {
        final ProgressDialog progress = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
        progress.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.progress_dialog));
        progress.setMessage("Ordering...");
        progress.show();
        RequestApi requestApi = ServiceGenerator.createService(RequestApi.class);
        SOP.printLog(TAG, "AddOrder add_order");
        // The arguments are positional and must match the parameter order of RequestApi.addOrder:
        // event, hall, stall, order JSON, name, mobile, email, company, device.
        Call<GetOrderResponse> call = requestApi.addOrder(event_id, hall_no_str, stall_no_str, merchantOrder, name_str, number_str, email_str, company_str, device_id);
        // enqueue runs the request off the main thread. Retrofit on Android delivers onResponse
        // and onFailure back on the main thread, so the callback can touch views and dialogs.
        call.enqueue(new Callback<GetOrderResponse>() {
            @Override
            public void onResponse(Call<GetOrderResponse> call, Response<GetOrderResponse> response) {
                // A null body or error object throws a NullPointerException. The catch block
                // closes the dialog and shows the error popup.
                try {
                    SOP.printLog(TAG, "dsewe" +
                            "" + response.body().getErr().getCode() + ":" + response.body().getOrder_id());

                    // An error code of 1 means the server accepted the order. Any other code only
                    // dismisses the progress dialog and shows no message.
                    if (response.body().getErr().getCode() == 1) {
                        order_id = response.body().getOrder_id();
                        // The ids are saved and the success dialog opened only for a non-empty
                        // order id. The cart table below is emptied for every code 1 reply, even
                        // when the id is missing.
                        if (order_id != null && !order_id.equals("")) {
                            SharedPreferences sharedPreferences = getActivity().getSharedPreferences(CommonConstants.USER_SETTINGS_PREFERENCE, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            SOP.printLog(TAG, "RESPONSE event_id----" +
                                    event_id + "order_id---" + order_id + "device_id--" + device_id);
                            editor.putString(AppConstant.EVENT_ID, event_id);
                            editor.putString(AppConstant.DEVICE_ID, device_id);
                            editor.putString(AppConstant.ORDER_ID, order_id);
                            // commit writes the three ids synchronously, so they are stored before
                            // the success dialog appears and before the user can move on to
                            // tracking.
                            editor.commit();
                            AlertDialogConform();
                        }
                        // Clearing the cart table means a fresh onCreateView finds a count of zero
                        // and shows an empty cart.
                        MainApplication.getDbHelper().TruncateCartDB();

                    }
                    else {
                        if (progress != null) {
                            progress.dismiss();
                        }
                    }
                    // The dialog is dismissed again on every path through the try block.
                    // Dismissing a dialog that is already closed does nothing.
                    if (progress != null) {
                        progress.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (progress != null) {
                        progress.dismiss();
                    }
                    // Any exception in the handler, including a null body or error object, ends
                    // with the progress dialog closed and a "Network Error" popup.
                    Utility.AlertPopup(getContext(), "Pinnaclelive", "Network Error", 1, 0);
                }

            }

            @Override
            public void onFailure(Call<GetOrderResponse> call, Throwable t) {
                // A transport failure only closes the progress dialog, and the user sees no
                // message.
                if (progress != null) {
                    progress.dismiss();
                }

            }
        });

    }

    /**
     * Builds the success dialog from the shared alert layout, showing a single button. It cannot
     * be cancelled with back or an outside touch, so "Got it" is the only way out.
     */
    private void AlertDialogConform() {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_popup);
        dialog.setCancelable(false);
        TextView popupTitle = (TextView) dialog.findViewById(R.id.popup_title);
        TextView popupText = (TextView) dialog.findViewById(R.id.popup_text);
        Button popupNo = (Button) dialog.findViewById(R.id.popup_no);
        Button popupYes = (Button) dialog.findViewById(R.id.popup_yes);
        LinearLayout yesNoLayout = (LinearLayout) dialog.findViewById(R.id.yes_no_popup_layout);
        LinearLayout btnOuterLayout = (LinearLayout) dialog.findViewById(R.id.llBtnOuterLayout);
        ImageView horizLine = (ImageView) dialog.findViewById(R.id.ivHorizLine);
        ImageView vertLine = (ImageView) dialog.findViewById(R.id.ivVertLine);
        RelativeLayout contact_layout = (RelativeLayout) dialog.findViewById(R.id.add_contact_layout1);
        yesNoLayout.setBackgroundColor(getResources().getColor(R.color.pink));
        popupYes.setTextColor(getResources().getColor(R.color.white));
        popupNo.setTextColor(getResources().getColor(R.color.white));
        popupTitle.setTextColor(getResources().getColor(R.color.black));
        popupText.setTextColor(getResources().getColor(R.color.black));

        popupYes.setTypeface(Utility.LatoSemibold(getContext()));
        popupNo.setTypeface(Utility.LatoSemibold(getContext()));
        popupTitle.setTypeface(Utility.LatoBold(getContext()));
        popupText.setTypeface(Utility.LatoRegular(getContext()));

        popupTitle.setText("Order Placed Successfully");
        // order_id is the field set in onResponse just before this method is called.
        popupText.setText("Your order with order number : " + order_id + " has been placed successfully.");
        // Hiding the No button means its listener below cannot be reached from this dialog.
        popupNo.setVisibility(View.GONE);
        popupYes.setText("Got it");
        popupYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking screen gets the order id as the "order_id" extra. The host activity
                // is then finished so that back does not return to this cart, and the dialog is
                // dismissed last.
                Intent intent = new Intent(getContext(), Tracking.class);
                intent.putExtra("order_id", order_id);
                startActivity(intent);
                getActivity().finish();
                dialog.dismiss();
            }
        });
        popupNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
