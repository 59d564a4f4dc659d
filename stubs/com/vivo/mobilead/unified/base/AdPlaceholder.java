// Stand-in for the vivo ad SDK: the plain view that every ad shows, a solid box with the word "Ad"
// (tap: the ad's click) and an "X" (tap: the ad's close).
package com.vivo.mobilead.unified.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdPlaceholder extends FrameLayout {
    private final TextView close;

    public AdPlaceholder(Context context, int colour) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(colour);
        setMinimumWidth(Math.round(300 * density));
        setMinimumHeight(Math.round(50 * density));
        TextView word = new TextView(context);
        word.setText("Ad");
        word.setTextSize(20);
        word.setTextColor(Color.WHITE);
        addView(word, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        close = new TextView(context);
        close.setText("X");
        close.setTextSize(16);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.BLACK);
        close.setPadding(Math.round(8 * density), 0, Math.round(8 * density), 0);
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setOnCloseListener(OnClickListener listener) {
        close.setOnClickListener(listener);
    }

    /**
     * Drops the click and close listeners: a destroyed ad answers no more taps. The view stays
     * where it is; taking it off the screen is the caller's part.
     */
    public void release() {
        setOnClickListener(null);
        close.setOnClickListener(null);
    }
}
