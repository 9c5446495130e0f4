// Stand-in for the ViewPagerIndicator library's com.viewpagerindicator.UnderlinePageIndicator: an orange
// bar, one page wide, under the current page of the pager it is given, following the scroll.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class UnderlinePageIndicator extends IndicatorView {

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFAA03C);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = page_count();
        if (count == 0) {
            return;
        }
        float width = getWidth() / (float) count;
        float left = (position + offset) * width;
        canvas.drawRect(left, 0, left + width, getHeight(), paint);
    }
}
