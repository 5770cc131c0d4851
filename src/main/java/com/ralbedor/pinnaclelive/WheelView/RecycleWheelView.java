package com.ralbedor.pinnaclelive.WheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbedor.pinnaclelive.Adapter.WheelAdapter;

/**
 * A vertical picker wheel. The row that settles at the centre after a scroll, or a tapped row,
 * becomes the selection and is reported to the OnSelectItemListener; two lines mark the centre row.
 */
public class RecycleWheelView extends RecyclerView {

    /**
     * This is called from setSelectedItem, both for taps and for a scroll that settles.
     */
    public interface OnSelectItemListener {
        void onSelectChanged(int position);
    }

    private LinearLayoutManager layoutManager;
    private LinearSnapHelper snapHelper = new LinearSnapHelper();
    private Paint linePaint = new Paint();
    private OnSelectItemListener onSelectItemListener;
    private int itemHeight;
    /**
     * The first row is selected until something else is chosen.
     */
    private int selectedItem = 0;
    private int labelTextColor = Color.BLACK;

    public RecycleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Padding, the centre lines and the snap position all assume every row is exactly this
        // tall.
        itemHeight = (int) (WheelAdapter.ITEM_HEIGHT_DP * density);
        // The centre lines are 2 dp thick.
        linePaint.setStrokeWidth(2 * density);
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        // Rows must draw into the top and bottom padding, or only the centre row would be visible.
        setClipToPadding(false);
        // After a fling, the snap helper settles the row nearest the centre into the centre band.
        snapHelper.attachToRecyclerView(this);
    }

    public void setOnSelectListener(OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    /**
     * Moves the given row to the centre, draws it as selected and reports it.
     */
    public void setSelectedItem(int position) {
        // The listener is called even when the position is unchanged; only the scroll path skips
        // an unchanged row.
        selectedItem = position;
        setVisibleItem(position);
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
        if (onSelectItemListener != null) {
            onSelectItemListener.onSelectChanged(position);
        }
    }

    /**
     * Scrolls the given row to the centre without selecting it.
     */
    public void setVisibleItem(int position) {
        // Offset 0 places the row just under the top padding, which is half the free height, so
        // the row sits in the centre band.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public int getLabelTextColor() {
        return labelTextColor;
    }

    /**
     * Rebinding gives the selected row its new colour.
     */
    public void setLabelTextColor(int color) {
        labelTextColor = color;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Padding of half the free height lets the first and last rows reach the centre.
        int padding = Math.max(0, (h - itemHeight) / 2);
        setPadding(0, padding, 0, padding);
        // The padding has just changed, so the selection is scrolled back to the centre.
        setVisibleItem(selectedItem);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            // This is the child nearest the centre, or null when there are no children.
            View centre = snapHelper.findSnapView(layoutManager);
            int position = centre == null ? NO_POSITION : getChildAdapterPosition(centre);
            // Settling back on the current row neither rebinds nor calls the listener again.
            if (position != NO_POSITION && position != selectedItem) {
                setSelectedItem(position);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The lines are drawn after super so they sit over the rows.
        super.draw(canvas);
        // With a height of 400 px and 80 px rows, the lines fall at 160 and 240, the same band the
        // padding centres.
        float top = (getHeight() - itemHeight) / 2f;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }
}
