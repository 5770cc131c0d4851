/*
 * Fills the rows of the order list in the ViewOrder activity, one row per Items entry. Each row
 * shows the item name, quantity, unit price, line total and brand logo. getView reuses recycled
 * rows through a view holder kept in each row's tag. Fonts and colours are set only when a row is
 * first inflated, while the item's values are written on every call. Quantity and price arrive as
 * strings and are parsed here to compute the line total.
 */
package com.ralbedor.pinnaclelive.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbedor.pinnaclelive.Activtiy.ViewOrder;
import com.ralbedor.pinnaclelive.Models.Items;
import com.ralbedor.pinnaclelive.R;
import com.ralbedor.pinnaclelive.Utility.Utility;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ViewOrderAdapter extends BaseAdapter {
    Context context;
    LayoutInflater vi;
    ArrayList<Items> itemses;
    /**
     * Shared across calls; each getView sets it to the current row's holder before using it, so
     * its value between calls belongs to whichever row was built last.
     */
    viewHolder holder;

    public ViewOrderAdapter(ViewOrder context, ArrayList<Items> itemses) {
        this.context = context;
        this.itemses = itemses;
        this.vi = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return itemses.size();
    }

    @Override
    public Object getItem(int position) {
        return itemses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        // Only a new row is inflated and styled. A recycled row already has its fonts and colours,
        // and its holder comes back from the tag.
        if (v == null) {
            try {
                v = vi.inflate(R.layout.view_order, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.holder = new viewHolder();
            holder.item_name = (TextView) v.findViewById(R.id.item_name);
            holder.item_total_price = (TextView) v.findViewById(R.id.item_price_total);
            holder.delete_img = (ImageView) v.findViewById(R.id.delete_img);
            holder.item_price = (TextView) v.findViewById(R.id.order_list_bcprice);
            holder.item_qty = (TextView) v.findViewById(R.id.item_qty);
            holder.brand_img_cart=(ImageView)v.findViewById(R.id.brand_img_cart);




            holder.item_qty.setTextColor(context.getResources().getColor(R.color.white));
            holder.item_name.setTypeface(Utility.LatoBold(context));
            holder.item_name.setTextColor(context.getResources().getColor(R.color.black));
            holder.item_price.setTypeface(Utility.RobotoRegular(context));
            holder.item_total_price.setTypeface(Utility.LatoBold(context));
            holder.item_total_price.setTextColor(context.getResources().getColor(R.color.black));
            holder.item_qty.setTypeface(Utility.RobotoRegular(context));
            holder.item_name.setTypeface(Utility.RobotoRegular(context));
            // Storing the holder lets a later call with this row as convertView skip the lookups.
            v.setTag(holder);
        }else{
            holder = (viewHolder)v.getTag();
        }

        // These values are written on every call, since a recycled row would otherwise still show
        // the item it held before.
        holder.item_name.setText(itemses.get(position).getName());
        holder.delete_img.setImageResource(R.drawable.delete);

        // Integer.valueOf throws NumberFormatException for a quantity that is not a whole number,
        // such as "1.5", before the total below is reached.
        int count = Integer.valueOf(itemses.get(position).getQuantity());
        holder.item_qty.setText(String.valueOf(count));
        holder.item_price.setText("Rs: " + itemses.get(position).getPrice());
        holder.item_price.setText("Rs: " + itemses.get(position).getPrice());
        double singleprice = 0;
        // Line total is quantity times unit price: "3" and "120.5" give 361.5, shown as "Rs:
        // 361.5". A whole result such as 2 × 150 still shows "Rs: 300.0", because String.valueOf
        // of a double keeps the decimal.
        singleprice +=  Double.parseDouble(itemses.get(position).getQuantity())*Double.parseDouble(itemses.get(position).getPrice()) ;
        holder.item_total_price.setText("Rs: " +String.valueOf(singleprice));

        // A row for an item without a logo hides the image, and a row with one shows it again, as
        // rows are recycled.
        if (itemses.get(position).getBrand_logo()==null || itemses.get(position).getBrand_logo().equals("")){
            holder.brand_img_cart.setVisibility(View.INVISIBLE);
        }else{
            holder.brand_img_cart.setVisibility(View.VISIBLE);
            // Picasso loads the logo string as its source into the row's image.
            Picasso.get().load(itemses.get(position).getBrand_logo()).into(holder.brand_img_cart);

        }
        return v;
    }


    /**
     * Groups the views of one order row so recycled rows skip findViewById.
     */
    static class viewHolder {
        public TextView item_name, item_total_price, item_price, item_qty;
        public ImageView delete_img,brand_img_cart;

    }
}
