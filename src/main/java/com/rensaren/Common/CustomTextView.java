/*
 * TextView that applies the ProximaNova-Reg.otf font from assets in every constructor.
 */
package com.rensaren.Common;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView in the app's font (assets/ProximaNova-Reg.otf).
 */
public class CustomTextView extends TextView {

    /**
     * Shared by all instances, so the font file is read from assets only once, at the first
     * construction.
     */
    static Typeface font;

    public CustomTextView(Context context) {
        super(context);
        init(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    void init(Context context) {
        if (font == null) {
            font = Typeface.createFromAsset(context.getAssets(), "ProximaNova-Reg.otf");
        }
        setTypeface(font);
    }
}
