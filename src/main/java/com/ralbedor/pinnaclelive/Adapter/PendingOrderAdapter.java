/*
 * Shows pending orders in a ListView, each with the order id, the amount prefixed by "Rs " and the
 * time the order was created. Rows are reused through convertView with a viewHolder stored as the
 * tag, so typefaces and colours are applied only when a row is first inflated. The list is held by
 * reference from the PendingOrder screen.
 */
package com.ralbedor.pinnaclelive.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbedor.pinnaclelive.Activtiy.PendingOrder;
import com.ralbedor.pinnaclelive.Models.PendingBrands;
import com.ralbedor.pinnaclelive.R;
import com.ralbedor.pinnaclelive.Utility.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PendingOrderAdapter extends BaseAdapter {

    private Context context;
    LayoutInflater vi;
    ArrayList<PendingBrands> pendingOrderListses;


    public PendingOrderAdapter(PendingOrder
                                       context, ArrayList<PendingBrands> pendingOrderListses) {
        this.context = context;
        this.pendingOrderListses = pendingOrderListses;
        vi = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return pendingOrderListses.size();
    }

    @Override
    public Object getItem(int position) {
        return pendingOrderListses.get(position);
    }


    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        viewHolder holder;

        // Fonts and colours are applied only here, on a new row, because they are the same for
        // every position.
        if (convertView == null) {
            try {
                convertView = vi.inflate(R.layout.pending_order_list, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder = new viewHolder();
            holder.order_no_help = convertView.findViewById(R.id.ordernumber_help);
            holder.order_no = convertView.findViewById(R.id.order_no_txt);
            holder.time_help = convertView.findViewById(R.id.time_help);
            holder.time = convertView.findViewById(R.id.time_txt);
            holder.price_help = convertView.findViewById(R.id.price_help);
            holder.price = convertView.findViewById(R.id.price_txt);


            holder.order_no_help.setTypeface(Utility.LatoRegular(context));

            holder.order_no.setTypeface(Utility.LatoBold(context));
            holder.time_help.setTypeface(Utility.LatoRegular(context));

            holder.time.setTypeface(Utility.LatoBold(context));

            holder.price_help.setTypeface(Utility.LatoRegular(context));
            holder.price.setTypeface(Utility.LatoBold(context));

            holder.order_no_help.setTextColor(context.getResources().getColor(R.color.black));

            holder.order_no.setTextColor(context.getResources().getColor(R.color.black));
            holder.time_help.setTextColor(context.getResources().getColor(R.color.black));

            holder.time.setTextColor(context.getResources().getColor(R.color.black));

            holder.price_help.setTextColor(context.getResources().getColor(R.color.black));
            holder.price.setTextColor(context.getResources().getColor(R.color.black));

            convertView.setTag(holder);

        } else
            holder = (viewHolder) convertView.getTag();

        holder.order_no.setText(pendingOrderListses.get(position).getOrder_id());
        // The amount text goes through Double.parseDouble, so "150" is shown as "Rs 150.0", and
        // text that is not a number throws from getView.
        holder.price.setText("Rs " + Double.parseDouble(pendingOrderListses.get(position).getAmount()));

        String created_dt = pendingOrderListses.get(position).getCreated_dt();
        // The yyyy-MM-dd parse reads the date at the start of created_dt. Its result is not
        // displayed.
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d1 = df1.parse(created_dt);
            SimpleDateFormat df;
            df = new SimpleDateFormat("dd-MM-yyyy");
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        // created_dt must be "yyyy-MM-dd HH:mm:ss" for the time to show, e.g. "2020-03-07
        // 18:05:00" becomes "06:05 PM". On failure the time is left empty.
        SimpleDateFormat df12 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = df12.parse(created_dt);
            SimpleDateFormat df;
            df = new SimpleDateFormat("hh:mm a");
            holder.time.setText(df.format(d1));
        } catch (ParseException e1) {
            e1.printStackTrace();
            // Clearing the text stops a reused row from showing the time of a different order.
            holder.time.setText("");
        }

        return convertView;
    }

    /**
     * The cached child views of a pending-order row, stored as the row's tag.
     */
    static class viewHolder {
        public TextView order_no;
        public TextView order_no_help;
        public TextView time_help;
        public TextView time;
        public TextView price;
        public TextView price_help;
        public ImageView eventimg;

    }


}
