/*
 * Backs the list of restaurants shown in the AllParticles activity. Each row shows a brand name,
 * an item count and a logo, plus a button that opens that brand's menu. The constructor keeps the
 * activity as the context along with the list. getView builds every row from the Restaurant at its
 * position. The button handler casts the context back to AllParticles to read its event_id, which
 * only works because the constructor accepts nothing else.
 */
package com.ralbedor.pinnaclelive.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbedor.pinnaclelive.Activtiy.AllParticles;
import com.ralbedor.pinnaclelive.Activtiy.RestaurantMenuDetails;
import com.ralbedor.pinnaclelive.Models.Restaurant;
import com.ralbedor.pinnaclelive.R;
import com.ralbedor.pinnaclelive.Utility.SOP;
import com.ralbedor.pinnaclelive.Utility.Utility;

import java.util.ArrayList;

public class RestaurantAdapter extends BaseAdapter {
    /**
     * Tag passed to SOP.printLog for every log line written here.
     */
    String TAG = "RestaurantAdapter";
    LayoutInflater vi;
    ArrayList<Restaurant> restaurants;
    /**
     * The activity serves as the Context for inflating, colours, fonts and Glide. The list is held
     * as the same object the caller passed, not copied.
     */
    public RestaurantAdapter(AllParticles activity,ArrayList<Restaurant> restaurantsList){
        this.context = activity;
        this.restaurants = restaurantsList;
        this.vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }
    @Override
    public int getCount() {
        // Row count follows the list, so an empty list shows no rows and getView is not asked for
        // any.
        return restaurants.size();
    }

    @Override
    public Object getItem(int position) {
        return restaurants.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, whatever its position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // Starting from convertView gives v a value to fall back on if the inflate below throws.
        View v = convertView;

        try {
            // A fresh row is inflated on every call whatever convertView holds, so the lookups and
            // styling below run for each row shown.
            v = vi.inflate(R.layout.restuarnt_list, null);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The holder is stored as the row's tag, but this method never reads a tag back and looks
        // the views up again each time.
        viewHolder holder = new viewHolder();
        holder.res_name = (TextView) v.findViewById(R.id.res_name);
        holder.eventimg = (ImageView) v.findViewById(R.id.res_img);
        holder.item_count=(TextView)v.findViewById(R.id.item_count);
        holder.drink_item=(TextView) v.findViewById(R.id.drinks_txt);
        holder.viewmenu=(Button) v.findViewById(R.id.viewmenu);

        holder.res_name.setTextColor(context.getResources().getColor(R.color.black));
        holder.item_count.setTextColor(context.getResources().getColor(R.color.black));
        holder.res_name.setTypeface(Utility.LatoBold(context));
        holder.viewmenu.setTypeface(Utility.LatoBold(context));
        holder.item_count.setTypeface(Utility.LatoBold(context));
        v.setTag(holder);
        holder.viewmenu.setTextColor(context.getResources().getColor(R.color.white));
        holder.res_name.setText(restaurants.get(position).getBrand_name());
        holder.item_count.setText("Items : "+restaurants.get(position).getItem_count());
        // A null or empty logo string hides the image while keeping its space. Any other value is
        // passed to Glide as the load source.
        if (restaurants.get(position).getBrand_logo()==null || restaurants.get(position).getBrand_logo().equals("")){
            holder.eventimg.setVisibility(View.INVISIBLE);
        }else{
            SOP.printLog(TAG, "images" +restaurants.get(position).getBrand_logo());
            Glide.with(context).load(restaurants.get(position).getBrand_logo())
                    .into(holder.eventimg);

        }


        // The handler reads restaurants.get(position) at click time, so it uses whatever entry
        // sits at that index when the button is pressed.
        holder.viewmenu.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                SOP.printLog(TAG,"getState----------------"+restaurants.get(position).getState());
                Intent intent = new Intent(context, RestaurantMenuDetails.class);

                SOP.printLog(TAG,"BRANDID------"+restaurants.get(position).getBrand_id()+" event_id ID---------"+((AllParticles)context).event_id+
                        "Brand_name"+restaurants.get(position).getBrand_name()+"getState----"+restaurants.get(position).getState());
                // The brand id travels as merchant_id, and event_id is taken from the AllParticles
                // activity. The name and logo go along so the menu screen can show them.
                intent.putExtra("merchant_id", restaurants.get(position).getBrand_id());
                intent.putExtra("event_id", ((AllParticles)context).event_id);
                intent.putExtra("brand_name", restaurants.get(position).getBrand_name());
                intent.putExtra("brand_image", restaurants.get(position).getBrand_logo());
                // Finishing AllParticles right after starting the menu screen takes the list off
                // the back stack.
                context.startActivity(intent);
                ((AllParticles)context).finish();
            }
        });
        return v;    }
    /**
     * Assigned once in the constructor and used by getView and the click handler.
     */
    private Context context;


    /**
     * Groups the views of one restaurant row.
     */
    static class viewHolder {
        public TextView res_name,item_count,drink_item;
        public ImageView eventimg;
        public Button viewmenu;


    }
}
