/*
 * Shows notifications in RecyclerView rows that have four text fields. Each field gets a black
 * colour and a regular typeface, but only the event id is filled from the model, while the other
 * three keep the text from the layout. The adapter starts empty, and addData replaces its contents
 * without notifying the RecyclerView.
 */
package com.ralbedor.pinnaclelive.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbedor.pinnaclelive.Models.NotificationModel;
import com.ralbedor.pinnaclelive.R;
import com.ralbedor.pinnaclelive.Utility.Utility;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    ArrayList<NotificationModel> listNotification;
    Context context;

    /**
     * addData is handed the adapter's own new list, so clearing it also empties the source, and
     * the adapter starts with no entries.
     */
    public NotificationAdapter(Context context) {
        this.listNotification = new ArrayList<>();
        this.context = context;
        addData(listNotification);
    }

    /**
     * Copies the given entries into the adapter's list after clearing it. A null argument leaves
     * the list empty.
     */
    public void addData(ArrayList<NotificationModel> listNotification) {
        if (this.listNotification == null) {
            this.listNotification = new ArrayList<>();
        }

        this.listNotification.clear();
        if (listNotification != null) {
            this.listNotification.addAll(listNotification);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Colours and typefaces are set on every bind, even though they do not depend on the
        // position.
        holder.tvEventId.setTextColor(context.getResources().getColor(R.color.black));
        holder.tvOrderId.setTextColor(context.getResources().getColor(R.color.black));
        holder.tvDispatchDate.setTextColor(context.getResources().getColor(R.color.black));
        holder.tvMerchantMobileNo.setTextColor(context.getResources().getColor(R.color.black));

        holder.tvEventId.setTypeface(Utility.RobotoRegular(context));
        holder.tvOrderId.setTypeface(Utility.RobotoRegular(context));
        holder.tvDispatchDate.setTypeface(Utility.RobotoRegular(context));
        holder.tvMerchantMobileNo.setTypeface(Utility.RobotoRegular(context));

        // Joining the id to an empty string turns it into text. If the id is an int, this keeps
        // setText from treating it as a resource id.
        holder.tvEventId.setText(""+listNotification.get(position).getEventId());
    }

    @Override
    public int getItemCount() {
        return listNotification.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are only reused for the same position.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per row in the constructor.
         */
        TextView tvEventId, tvOrderId, tvDispatchDate, tvMerchantMobileNo;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvEventId = itemView.findViewById(R.id.tvEventId);
            tvOrderId = itemView.findViewById(R.id.tvOrderId);
            tvDispatchDate = itemView.findViewById(R.id.tvDispatchDate);
            tvMerchantMobileNo = itemView.findViewById(R.id.tvMerchantMobileNo);
        }
    }
}
