/*
 * Supplies the rows of a RecycleWheelView. setData swaps in a list and redraws, and each row is a
 * centred TextView of fixed height showing the value's String.valueOf text. The adapter keeps the
 * wheel it is attached to and reads the wheel's selected index and label colour while binding, so
 * a notifyDataSetChanged from the wheel recolours every row. A tap hands the row's current
 * position back to the wheel, which scrolls to it, redraws and reports it.
 */
package com.ralbedor.pinnaclelive.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbedor.pinnaclelive.WheelView.RecycleWheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a RecycleWheelView, one text row per value. The selected row is drawn in the wheel's
 * label colour, and a tapped row becomes the selection.
 */
public class WheelAdapter<T> extends RecyclerView.Adapter<WheelAdapter.ViewHolder> {
    /**
     * Row height in dp. RecycleWheelView sizes its centre band and padding from the same constant,
     * so both stay in step; at density 2 a row is 80 px.
     */
    public static final int ITEM_HEIGHT_DP = 40;
    private Context context;
    private List<T> data = new ArrayList<>();
    private RecycleWheelView wheelView;

    public WheelAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> data) {
        // The caller's list is held by reference, so later changes to it show only after another
        // notify.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Binding reads this field, so the adapter has to be set on a RecycleWheelView, as this
        // cast requires, before rows are bound.
        wheelView = (RecycleWheelView) recyclerView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(20);
        // The dp height is turned into pixels and truncated the same way RecycleWheelView computes
        // itemHeight.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (ITEM_HEIGHT_DP * context.getResources().getDisplayMetrics().density)));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.label.setText(String.valueOf(data.get(position)));
        // Only the wheel's selected index gets the label colour, and every other row is light
        // grey.
        holder.label.setTextColor(position == wheelView.getSelectedItem() ? wheelView.getLabelTextColor() : Color.LTGRAY);
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than taken from the bound position, so a
                // recycled holder reports where it sits now.
                wheelView.setSelectedItem(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        ViewHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }
}
