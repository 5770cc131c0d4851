/*
 * Binds a list of event records to RecyclerView rows, each showing the event name, its logo, and
 * the start and end dates and times, and reports a tapped row's event to the RecyclerItemClicked
 * callback given at construction. The constructor and addData copy the entries into the adapter's
 * own list, so later edits to the caller's list do not reach the adapter. addData does not notify
 * the RecyclerView itself. Dates arrive as yyyy-MM-dd text and are shown as dd-MM-yyyy, with each
 * field given a fixed label prefix.
 */
package com.ralbedor.pinnaclelive.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbedor.pinnaclelive.Models.Events;
import com.ralbedor.pinnaclelive.R;
import com.ralbedor.pinnaclelive.Utility.SOP;
import com.ralbedor.pinnaclelive.Utility.Utility;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EventRecyclerAdapter extends RecyclerView.Adapter<EventRecyclerAdapter.ViewHolder> {

    /**
     * The adapter's own list, filled by copying entries rather than by holding the caller's list.
     * onBindViewHolder, getItemCount and the click handler all read it.
     */
    ArrayList<Events> listEvents;
    String TAG = "EventRecyclerAdapter";
    private Context context;

    /**
     * The list argument must not be null, because ArrayList.addAll throws on null.
     */
    public EventRecyclerAdapter(Context context, ArrayList<Events> listEvents, RecyclerItemClicked recyclerItemClicked) {
        this.context = context;
        this.listEvents = new ArrayList<>();
        this.recyclerItemClicked = recyclerItemClicked;
        this.listEvents.addAll(listEvents);
    }

    /**
     * The hosting screen implements this to receive the Events object of the row that was tapped.
     */
    public interface RecyclerItemClicked {
        public void onItemClicked(Events events);
    }

    RecyclerItemClicked recyclerItemClicked;

    /**
     * Replaces the whole contents with the given entries. A null argument leaves the list empty
     * rather than null, so getItemCount still returns 0.
     */
    public void addData(ArrayList<Events> listEvents) {
        if (this.listEvents == null) {
            this.listEvents = new ArrayList<>();
        }

        this.listEvents.clear();
        if (listEvents != null) {
            this.listEvents.addAll(listEvents);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's layout params come from the
        // RecyclerView, which attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_list_newest, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Colours and typefaces are set again on every bind, even though they are the same for
        // every row.
        holder.dateEnd.setTextColor(context.getResources().getColor(R.color.black));
        holder.timeEnd.setTextColor(context.getResources().getColor(R.color.black));
        holder.dateStart.setTextColor(context.getResources().getColor(R.color.black));
        holder.timeStart.setTextColor(context.getResources().getColor(R.color.black));
        holder.eventName.setTextColor(context.getResources().getColor(R.color.black));

        holder.eventName.setTypeface(Utility.RobotoRegular(context));
        holder.dateEnd.setTypeface(Utility.RobotoRegular(context));
        holder.timeEnd.setTypeface(Utility.RobotoRegular(context));
        holder.dateStart.setTypeface(Utility.RobotoRegular(context));
        holder.timeStart.setTypeface(Utility.RobotoRegular(context));

        holder.eventName.setText(listEvents.get(position).getEvent_name());

        // The logo URL is logged, and Picasso loads it only when it is neither null nor empty.
        // Otherwise the ImageView is left as it is.
        SOP.printLog(TAG,"getEvent_logo---"+listEvents.get(position).getEvent_logo());
        if (listEvents.get(position).getEvent_logo() != null && !listEvents.get(position).getEvent_logo().equals(""))
            Picasso.get().load(listEvents.get(position).getEvent_logo()).into(holder.eventimg);

        // df1 reads the stored yyyy-MM-dd text and df writes it day-first. A ParseException on
        // either date jumps to the catch, so the fields after it and the click listener are not
        // set for that row.
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            SimpleDateFormat df;
            df = new SimpleDateFormat("dd-MM-yyyy");
            if (listEvents.get(position).getEnd_dt() != null) {
                Date d1 = df1.parse(listEvents.get(position).getEnd_dt());
                holder.dateEnd.setText("End Date :" + df.format(d1));
            }
            if (listEvents.get(position).getEnd_time() != null) {
                holder.timeEnd.setText("End Time :" + listEvents.get(position).getEnd_time());
            }

            if (listEvents.get(position).getStart_dt() != null) {
                Date d1 = df1.parse(listEvents.get(position).getStart_dt());
                holder.dateStart.setText("Start Date :" + df.format(d1));
            }
            if (listEvents.get(position).getStart_time() != null) {
                holder.timeStart.setText("Start Time :" + listEvents.get(position).getStart_time());
            }

            // The listener looks up the entry at click time, using the position captured when the
            // row was bound.
            holder.llEvents.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SOP.printLog(TAG, "listEvents------------" + listEvents.get(position).getState());
                    recyclerItemClicked.onItemClicked(listEvents.get(position));
                }
            });
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return listEvents.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every row its own type, so RecyclerView
        // only hands a holder back to the same position.
        return position;
    }

    /**
     * Looks up each child view once, when the row is created, so binding does not search the
     * layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView eventName;
        public TextView dateEnd;
        public TextView timeEnd;
        public TextView dateStart;
        public TextView timeStart;
        public ImageView eventimg;
        LinearLayout llEvents;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            eventName = itemView.findViewById(R.id.eventName);
            eventimg = itemView.findViewById(R.id.event_img);
            dateEnd = itemView.findViewById(R.id.dateEnd);
            timeEnd = itemView.findViewById(R.id.timeEnd);
            dateStart = itemView.findViewById(R.id.dateStart);
            timeStart = itemView.findViewById(R.id.timeStart);
            llEvents = itemView.findViewById(R.id.llEvents);
        }
    }
}
