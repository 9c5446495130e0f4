// Stand-in for the ViewPagerIndicator library's com.viewpagerindicator.CirclePageIndicator: a grey dot per
// page of the pager it is given, centred, with an orange dot on the current page, following the scroll.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

public class CirclePageIndicator extends IndicatorView {

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = page_count();
        if (count == 0) {
            return;
        }
        float radius = getHeight() / 4f;
        float gap = radius * 3;
        float cy = getHeight() / 2f;
        float first = (getWidth() - gap * (count - 1)) / 2f;
        paint.setColor(Color.LTGRAY);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(first + i * gap, cy, radius, paint);
        }
        paint.setColor(0xFFFAA03C);
        canvas.drawCircle(first + (position + offset) * gap, cy, radius, paint);
    }
}
