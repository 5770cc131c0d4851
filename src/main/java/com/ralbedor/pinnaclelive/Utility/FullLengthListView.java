package com.ralbedor.pinnaclelive.Utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that measures all of its rows, so it can sit inside a ScrollView and show every row
 * without scrolling on its own.
 */
public class FullLengthListView extends ListView {

    public FullLengthListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size makes the ListView measure every row and report their sum.
        // MeasureSpec keeps the mode in the top two bits, so the size is shifted to 536870911 to
        // fit the lower 30 bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
