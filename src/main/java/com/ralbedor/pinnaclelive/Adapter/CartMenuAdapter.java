/*
 * Renders cart lines (CategoryDetalis items) into cart_menu rows and keeps the cart totals and
 * local database in step with them. getView fills each row with the quantity and a line total of
 * count × price, and writes that total back into the item with setTotal. Row touches and the
 * delete icon call back into the hosting RestaurantMenuDetails activity or into
 * Utility.AlertPopup. calculatetotal pushes the subtotal, 10% service charge and payable amount
 * into the CartFragment held in the activity's homeFragment. AddCountCart and removeCartList
 * change the list, the database and the activity's brandDetails. The casts require the context to
 * be a RestaurantMenuDetails whose homeFragment is a CartFragment.
 */
package com.ralbedor.pinnaclelive.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralbedor.pinnaclelive.Activtiy.MainApplication;
import com.ralbedor.pinnaclelive.Activtiy.RestaurantMenuDetails;
import com.ralbedor.pinnaclelive.Fragment.CartFragment;
import com.ralbedor.pinnaclelive.Models.CategoryDetalis;
import com.ralbedor.pinnaclelive.R;
import com.ralbedor.pinnaclelive.Utility.Utility;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CartMenuAdapter extends BaseAdapter {
  Context context;
  ArrayList<CategoryDetalis> brandDetailsArrayList;
  /**
   * Holds the holder from the most recent getView call; AddCountCart writes through it, so it
   * points at whichever row was bound last.
   */
  viewHolder holder;
  LayoutInflater vi;
  /**
   * The list is stored by reference, so changes made elsewhere to the same list show up at the
   * next notifyDataSetChanged.
   */
  public CartMenuAdapter(FragmentActivity activity, ArrayList<CategoryDetalis> brandDetailsArrayList)
    {
        this.context = activity;
        this.brandDetailsArrayList=brandDetailsArrayList;
        vi  = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return brandDetailsArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.brandDetailsArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated and styled once, with its holder stored as the view tag; a
        // recycled row gets its holder back from the tag and keeps its earlier styling.
        if(convertView == null) {
            try {

                convertView = vi.inflate(R.layout.cart_menu, null);
            }
            catch (Exception e){
                e.printStackTrace();
            }

            holder = new viewHolder();
            holder.item_name = (TextView)convertView.findViewById(R.id.item_name);
            holder.item_total_price = (TextView)convertView.findViewById(R.id.item_price_total);
            holder.delete_img= (ImageView)convertView.findViewById(R.id.delete_img);
            holder.item_price= (TextView)convertView.findViewById(R.id.order_list_bcprice);

            holder.item_qty = (TextView)convertView.findViewById(R.id.item_qty);
            holder.item_qty_minus = (ImageView)convertView.findViewById(R.id.item_qty_minus);
            holder.item_qty_plus = (ImageView)convertView.findViewById(R.id.item_qty_plus);
            holder.brand_img_cart= (ImageView)convertView.findViewById(R.id.brand_img_cart);
            holder.item_qty.setTextColor(context.getResources().getColor(R.color.white));
            holder.item_name.setTypeface(Utility.LatoBold(context));
            holder.item_name.setTextColor(context.getResources().getColor(R.color.black));
            holder.item_price.setTypeface(Utility.RobotoRegular(context));
            holder.item_total_price.setTypeface(Utility.LatoBold(context));
            holder.item_total_price.setTextColor(context.getResources().getColor(R.color.black));
            holder.item_qty.setTypeface(Utility.RobotoRegular(context));
            holder.item_name.setTypeface(Utility.RobotoRegular(context));

            convertView.setTag(holder);

        }
        else {
            holder=(viewHolder)convertView.getTag();
        }
          // Data binding runs on every call, for new and recycled rows alike, so every field must
          // be set here or it shows the previous row's values.
          holder.item_name.setText(brandDetailsArrayList.get(position).getName());
            holder.delete_img.setImageResource(R.drawable.delete_16);

            int count;
            // The count is truncated to an int for display, so 2.0 shows as "2".
            count = (int) brandDetailsArrayList.get(position).getCount();

        // The minus icon shows only when the count is above 1; an invisible view receives no
        // touches, so a count of 1 cannot be lowered from this row.
        if(count>1)
            holder.item_qty_minus.setVisibility(View.VISIBLE);
        else
            holder.item_qty_minus.setVisibility(View.INVISIBLE);
            holder.item_qty.setText(String.valueOf(count));
            holder.item_price.setText("Price Rs: " + brandDetailsArrayList.get(position).getPrice());
            holder.item_price.setText("Price Rs: " + brandDetailsArrayList.get(position).getPrice());
            double qty = 0;
            // For count 3 and price "45.5" the line total is 136.5, shown as "Rs: 136.5" and
            // stored on the item as "136.5". A price that does not parse throws out of getView,
            // because nothing here catches it.
            qty=qty + (brandDetailsArrayList.get(position).getCount() * (Double.parseDouble(brandDetailsArrayList.get(position).getPrice())));

            holder.item_total_price.setText("Rs: " + String.valueOf(qty));
            brandDetailsArrayList.get(position).setTotal(String.valueOf(qty));
            // Listeners are attached again on every bind so that the captured position matches the
            // row's current item. Each one calls the activity's AddCountCart with that position
            // and 0.
            holder.item_qty.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ((RestaurantMenuDetails) context).AddCountCart(position,0);
                    return false;
                }
            });
            holder.item_qty_plus.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ((RestaurantMenuDetails) context).AddCountCart(position,0);
                    return false;
                }
            });
            holder.item_qty_minus.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ((RestaurantMenuDetails) context).AddCountCart(position,0);
                    return false;
                }
            });

            // The confirmation passes type 5 and the row position to Utility.AlertPopup, which
            // decides what happens next.
            holder.delete_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Utility.AlertPopup(context, "Delete Item", "Do you want to continue deleting this cart item?", 5, position);

                }
            });

        return convertView;
    }
    /**
     * Caches a row's child views so that recycled rows skip findViewById.
     */
    static class viewHolder {

        public ImageView delete_img;
        public ImageView brand_img_cart;
        public TextView item_name;
        public TextView item_total_price;

        public TextView item_price;
        public TextView item_qty;
        public ImageView item_qty_plus;
        public ImageView item_qty_minus;

    }

/**
 * Only items with a positive count are counted. For example, 2 at 100 and 1 at 50 give qty_count
 * 3, qty 250 and service 25, so the fragment shows "Price (3 items)" and a payable "Rs :275.0".
 * total, total_amt and tot_amt_final get the subtotal without service; final_amt, grand_total and
 * amount_pay include it. An empty list shows "Rs :0.0" everywhere, and a price that does not parse
 * throws to the caller.
 */
public void calculatetotal() {
        double qty =0;
        double qty_count =0;
        for (int i = 0; i < brandDetailsArrayList.size(); i++) {
            if (brandDetailsArrayList.get(i).getCount() > 0) {
                qty_count = qty_count + (brandDetailsArrayList.get(i).getCount());
                qty = qty + (brandDetailsArrayList.get(i).getCount() * (Double.valueOf(brandDetailsArrayList.get(i).getPrice())));
            }
        }
    double percentage = (qty * 10)/100;
    System.out.println("servcie"+percentage);
    ((CartFragment)((RestaurantMenuDetails) context).homeFragment).price.setText("Price" + " ("+String.valueOf(((int)qty_count))+" items)" );
    ((CartFragment)((RestaurantMenuDetails) context).homeFragment).total=qty;
    ((CartFragment)((RestaurantMenuDetails) context).homeFragment).service.setText("Rs :" + String.valueOf(percentage));
    ((CartFragment)((RestaurantMenuDetails) context).homeFragment).service_pay.setText("Rs :" + String.valueOf(percentage));
    ((CartFragment)((RestaurantMenuDetails) context).homeFragment).subtotal.setText("Rs :" + String.valueOf(qty));
    ((CartFragment)((RestaurantMenuDetails) context).homeFragment).total_amt.setText("Rs :" + String.valueOf(qty));
    ((CartFragment)((RestaurantMenuDetails) context).homeFragment).final_amt.setText("Rs :" + String.valueOf((qty+percentage)));
    ((CartFragment)((RestaurantMenuDetails) context).homeFragment).tot_amt_final.setText("Rs :" + String.valueOf(qty));
    ((CartFragment)((RestaurantMenuDetails) context).homeFragment).grand_total.setText("Rs :" + String.valueOf((qty+percentage)));
    ((CartFragment)((RestaurantMenuDetails) context).homeFragment).amount_pay.setText("Rs :" + String.valueOf((qty+percentage)));
}
    /**
     * Sets the item's count, refreshes the list, and writes the activity's cartCountSelect,
     * truncated to an int, into the last bound holder's quantity view. Exceptions are only logged,
     * so the list can change while the database is left behind.
     */
    public void AddCountCart(int position,int count) {
        try {
            brandDetailsArrayList.get(position).getCount();


            System.out.println("ssdf" + (double) count+":" + count);
            brandDetailsArrayList.get(position).setCount(count);
            try {

                notifyDataSetChanged();
                holder.item_qty.setText(""+(int)((RestaurantMenuDetails) context).cartCountSelect);
                notifyDataSetChanged();
                System.out.println("count"+((RestaurantMenuDetails) context).cartCountSelect);
                // The database row is updated only when the cart has rows and both lookups return
                // this item's own brand id and item id.
                if(MainApplication.getDbHelper().getCartCount()>0) {
                    String brand_esist = MainApplication.getDbHelper().BrandExist(brandDetailsArrayList.get(position).getBrand_id());
                    String item_esist = MainApplication.getDbHelper().ItemExist(brandDetailsArrayList.get(position).getId());
                    if (brand_esist.equals(brandDetailsArrayList.get(position).getBrand_id()) && (item_esist.equals(brandDetailsArrayList.get(position).getId()))) {
                        MainApplication.getDbHelper().updateCart(brandDetailsArrayList.get(position));

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }catch(Exception e)
            {
            e.printStackTrace();
            }
    }

    /**
     * Removes the item at position from the cart: it deletes the database row if present, resets
     * the count of the matching menu item to 0, drops the item from the fragment's list and
     * recomputes the totals.
     */
    public void removeCartList(int position){
        DecimalFormat formatter = new DecimalFormat("0.##");
        try{

                 if(MainApplication.getDbHelper().getCartCount()>0) {
                     String brand_esist = MainApplication.getDbHelper().BrandExist(brandDetailsArrayList.get(position).getBrand_id());
                     String item_esist = MainApplication.getDbHelper().ItemExist(brandDetailsArrayList.get(position).getId());
                     if (brand_esist.equals(brandDetailsArrayList.get(position).getBrand_id()) && (item_esist.equals(brandDetailsArrayList.get(position).getId()))) {
                         MainApplication.getDbHelper().deleteEntry(brandDetailsArrayList.get(position).getId());

                     }
                 }
            // Every menu entry whose id matches has its count reset. A failure on one entry is
            // logged and the loop goes on.
            for (int i = 0; i < ((RestaurantMenuDetails) context).brandDetails.size(); i++) {
                try {
                if(((RestaurantMenuDetails) context).brandDetails.get(i).getId().equals(
                        brandDetailsArrayList.get(position).getId())){
                    ((RestaurantMenuDetails) context).brandDetails.get(i).setCount(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            }
            // The item at position is read for its ids above, before this index is dropped; that
            // index is applied to the fragment's list, so that list must be in the same order as
            // this adapter's list.
            if((((CartFragment)((RestaurantMenuDetails) context).homeFragment).brandDetailsArrayList.size() >0)) {
                ((CartFragment)((RestaurantMenuDetails) context).homeFragment).brandDetailsArrayList.remove(position);
                ((CartFragment)((RestaurantMenuDetails) context).homeFragment).cartMenuAdapter.calculatetotal();
                notifyDataSetChanged();
            }
            notifyDataSetChanged();
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
