/*
 * Lists one category's menu items in a ListView for RestaurantMenuDetails, with each row showing
 * the name, the price, a veg or non-veg mark and the quantity already in the cart. The cart data
 * comes from the database helper in MainApplication. Tapping the add label raises the shown
 * quantity by one, stores it on the item, and passes the list, the item, its position and the new
 * count to InterfaceAddMenuList. When AllParticles.state_id is "2", an alert saying ordering is
 * closed is shown instead. getView builds a fresh row on each call and rebuilds its cart state
 * from the database every time.
 */
package com.ralbedor.pinnaclelive.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbedor.pinnaclelive.Activtiy.AllParticles;
import com.ralbedor.pinnaclelive.Activtiy.MainApplication;
import com.ralbedor.pinnaclelive.Activtiy.RestaurantMenuDetails;
import com.ralbedor.pinnaclelive.Models.CategoryDetalis;
import com.ralbedor.pinnaclelive.Models.Orders;
import com.ralbedor.pinnaclelive.R;
import com.ralbedor.pinnaclelive.Utility.SOP;
import com.ralbedor.pinnaclelive.Utility.Utility;
import com.ralbedor.pinnaclelive.interfaces.InterfaceAddMenuList;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MenuListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Obtained once in the constructor and used by getView to inflate every row.
     */
    LayoutInflater vi;
    ArrayList<CategoryDetalis> brandDetailses;
    public int selectcount = 0;
    double totalcount = 0, totla_amount = 0, db_total_double = 0;
    ArrayList<Orders> orderses = new ArrayList<Orders>();
    Orders order = new Orders();
    String TAG = "MenuListAdapter";
    InterfaceAddMenuList interfaceAddMenuList;

    /**
     * The context is typed as RestaurantMenuDetails because getView casts it back to reach
     * drink_food_layout.
     */
    public MenuListAdapter(RestaurantMenuDetails context, ArrayList<CategoryDetalis> brandDetailses, InterfaceAddMenuList interfaceAddMenuList) {
        this.interfaceAddMenuList = interfaceAddMenuList;
        this.context = context;
        this.brandDetailses = brandDetailses;
        vi = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return brandDetailses.size();
    }

    @Override
    public Object getItem(int position) {
        return brandDetailses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unused")
    @Override
    public View getView(final int position, View convertView,
                        final ViewGroup parent) {

        try {
            // A new row is inflated on every call instead of reusing convertView, so no count or
            // listener from another position carries over.
            convertView = vi.inflate(R.layout.menu_details_list, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        @SuppressWarnings("unused")
        final viewHolder holder = new viewHolder();

        holder.menu_view = convertView.findViewById(R.id.menu_view);

        holder.itemname = convertView.findViewById(R.id.items_name);
        holder.item_price = convertView.findViewById(R.id.item_price);
        holder.add_text = convertView.findViewById(R.id.add);
        holder.count = convertView.findViewById(R.id.count_add);
        holder.plus = convertView.findViewById(R.id.plus);
        holder.minus = convertView.findViewById(R.id.minus);
        holder.veg_img = convertView.findViewById(R.id.veg_img);
        holder.addLayout = convertView.findViewById(R.id.addLayout);


        // The white colour set here on item_price is overridden by black further down.
        holder.item_price.setTextColor(context.getResources().getColor(R.color.white));
        holder.add_text.setTextColor(context.getResources().getColor(R.color.white));
        holder.itemname.setTextColor(context.getResources().getColor(R.color.black));
        holder.count.setTextColor(context.getResources().getColor(R.color.white));


        holder.itemname.setTypeface(Utility.LatoBold(context));
        holder.item_price.setTypeface(Utility.LatoBold(context));
        holder.add_text.setTypeface(Utility.LatoBold(context));
        holder.count.setTypeface(Utility.LatoBold(context));

        // The holder is attached as the tag even though getView never reads it back.
        convertView.setTag(holder);


        holder.itemname.setText(brandDetailses.get(position).getName());
        holder.item_price.setTextColor(context.getResources().getColor(R.color.black));
        holder.item_price.setText("Price : " + brandDetailses.get(position).getPrice() + " Rs");
        // A null is_veg hides the mark, "1" loads the veg image, and any other value loads the
        // non-veg image.
        if (brandDetailses.get(position).getIs_veg() == null) {
            holder.veg_img.setVisibility(View.INVISIBLE);
        } else if (brandDetailses.get(position).getIs_veg().equals("1")) {
            Picasso.get().load(R.drawable.veg).into(holder.veg_img);
        } else {
            Picasso.get().load(R.drawable.nonveg).into(holder.veg_img);
        }

        // A cart count of zero hides the quantity label and skips the lookups below.
        int databasecount = MainApplication.getDbHelper().getCartCount();
        SOP.printLog(TAG, "databasecount" + databasecount);

        if (databasecount == 0) {
            holder.count.setVisibility(View.GONE);
        } else {
            ((RestaurantMenuDetails) context).drink_food_layout.setVisibility(View.VISIBLE);
            ArrayList<CategoryDetalis> categoryDetalis = new ArrayList<CategoryDetalis>();
            categoryDetalis = MainApplication.getDbHelper().getAllCartValues();
            String brand = "";
            String item = "";
            brand = MainApplication.getDbHelper().BrandExist(brandDetailses.get(position).getBrand_id());
            item = MainApplication.getDbHelper().ItemExist(brandDetailses.get(position).getId());

            // The count is shown only when both the brand id and the item id match entries in the
            // database, and it is the count of the cart row that holds this item.
            if (brand.equals(brandDetailses.get(position).getBrand_id()) && item.equals(brandDetailses.get(position).getId())) {
                // Scans every cart row for one whose id equals this item's id. If several match,
                // the last match sets the label.
                for (int i = 0; i < categoryDetalis.size(); i++) {
                    if (!categoryDetalis.get(i).getId().equals(brandDetailses.get(position).getId())) {
                        continue;
                    }
                    holder.count.setVisibility(View.VISIBLE);
                    int counts = 0;
                    try {
                        // The stored count is a double and is cut to an int for display, so 2.0 is
                        // shown as "2".
                        counts = (int) categoryDetalis.get(i).getCount();
                        holder.count.setText(String.valueOf(counts));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        {

            holder.add_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // A null state_id counts as open. The comparison ignores case.
                    if (AllParticles.state_id != null && AllParticles.state_id.equalsIgnoreCase("2")) {
                        Utility.AlertPopup(context, "Sorry !!!", "The ordering for the event is closed", 1, 0);
                    } else {

                        // Increment the item count and hand it to the listener

                        double select_count = Double.parseDouble(holder.count
                                .getText().toString());
                        select_count = select_count + 1;
                        // Writes the new count onto the list item so the listener sees it through
                        // both the list and the item arguments.
                        brandDetailses.get(position).setCount(select_count);

                        // After the increment, a count that started at 0 or above is at least 1,
                        // so the label is shown.
                        if (select_count <= 0) {
                            holder.count.setVisibility(View.GONE);
                        } else {
                            holder.count.setVisibility(View.VISIBLE);

                        }
                        // The double is cast to an int for display, so 3.0 is shown as "3".
                        holder.count.setText("" + (int) select_count);

                        interfaceAddMenuList.onClickedAddMenu(brandDetailses, brandDetailses.get(position), position, select_count);

                    }

                }
            });

        }


        return convertView;
    }

    /**
     * A plain holder of row views, created anew on every getView call.
     */
    static class viewHolder {
        public RelativeLayout menu_view;
        public RelativeLayout addLayout;
        public ImageView plus;
        public ImageView minus;
        public TextView itemname;
        public TextView item_price;
        public TextView add_text;
        public ImageView veg_img;
        public TextView count;

    }


}
