/*
 * Shows order lines in a ListView, each with the brand name, its quantity in brackets and the
 * total price after "Rs ". Rows are reused through convertView, with the child views cached in a
 * viewHolder stored as the view's tag.
 */
package com.ralbedor.pinnaclelive.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralbedor.pinnaclelive.Models.Orders;
import com.ralbedor.pinnaclelive.R;
import com.ralbedor.pinnaclelive.Utility.Utility;

import java.util.ArrayList;

public class OrderListAdapter extends BaseAdapter {

    Context context;
    LayoutInflater vi;
    ArrayList<Orders> brandDetailsArrayList;

    public OrderListAdapter(FragmentActivity context, ArrayList<Orders> brandDetailsArrayList) {

        this.context = context;
        this.brandDetailsArrayList = brandDetailsArrayList;
        vi = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {

        return brandDetailsArrayList.size();
    }

    @Override
    public Object getItem(int position) {

        return brandDetailsArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * Held as a field, but getView assigns it on every call before using it.
     */
    viewHolder holder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Only a new row needs inflating, a holder and its typefaces. A reused row gets its holder
        // back from the tag.
        if (convertView == null) {
            try {
                convertView = vi.inflate(R.layout.order_list, null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder = new viewHolder();

            holder.item_name = convertView.findViewById(R.id.itemname);
            holder.itemprice = convertView.findViewById(R.id.itemprice);
            holder.itemprice.setTypeface(Utility.LatoRegular(context));
            holder.item_name.setTypeface(Utility.LatoSemibold(context));
            convertView.setTag(holder);
        } else
            holder = (viewHolder) convertView.getTag();

        // The quantity is cut to an int, so a brand quantity of 2.0 is shown as "(2)" after the
        // name.
        int counts = (int) brandDetailsArrayList.get(position).getBrand_qty();
        holder.item_name.setText(brandDetailsArrayList.get(position).getBrand_name() + " ("
                + counts + ") ");
        holder.itemprice.setText("Rs "
                + brandDetailsArrayList.get(position).getTotal_price());

        return convertView;
    }

    static class viewHolder {
        public TextView item_name;
        public TextView itemprice;

    }

}
