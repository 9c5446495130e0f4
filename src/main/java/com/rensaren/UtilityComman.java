package com.rensaren;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Builds views in code. Rows made here share their width by weights out of 100.
 */
public class UtilityComman {

    public static void showToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // Rounded background of the given colours, radius in px; the border only when isstroke.
    public static void roundCornerFilterView(Context context, View view, int fillColor, int strokeColor, int radius, boolean isstroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setCornerRadius(radius);
        if (isstroke) {
            drawable.setStroke(1, strokeColor);
        }
        view.setBackgroundDrawable(drawable);
    }

    // isweighted: the children share the width by weights out of 100.
    public static LinearLayout createLinearLayoutView(Context context, ViewGroup.LayoutParams params, int orientation, boolean isweighted) {
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(params);
        layout.setOrientation(orientation);
        if (isweighted) {
            layout.setWeightSum(100);
        }
        return layout;
    }

    public static LinearLayout.LayoutParams createHorizontalLayoutParam(int weight) {
        return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight);
    }

    // An empty view taking weight of parent's width.
    public static void createEmptyViewHorizontal(Context context, int weight, LinearLayout parent) {
        View view = new View(context);
        // height 0: a plain View with WRAP_CONTENT takes all the height it is offered
        view.setLayoutParams(new LinearLayout.LayoutParams(0, 0, weight));
        parent.addView(view);
    }

    // size in sp
    public static TextView createTextView(Context context, ViewGroup.LayoutParams params, String text, int color, int size, int gravity) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(params);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        textView.setGravity(gravity);
        return textView;
    }

    public static ImageView createImageVIiew(Context context, ViewGroup.LayoutParams params, int resource) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(params);
        imageView.setImageResource(resource);
        return imageView;
    }
}
