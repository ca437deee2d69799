/*
 * Builds an image button whose side is a fixed dp size converted to pixels once at construction,
 * and whose measuring forces a square shape.
 */
package com.wellevel.boxes.platform.android.impl.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;

import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.ui.client.api.platform.Image;

/**
 * A small square image button with no padding.
 */
public class TinyButton extends ImageButton {

    public enum Style { TINY }

    /** Side of a TINY button in dp. */
    private static final int TINY_SIZE_DP = 24;

    private AndroidPlatform platform;
    private int size;

    public TinyButton(AndroidPlatform platform, Context context, Style style, Image image,
            View.OnClickListener listener) {
        super(context);
        this.platform = platform;
        // dp to px with rounding: at density 1.5, 24 * 1.5 + 0.5 = 36.5, truncated to 36 px.
        this.size = (int) (TINY_SIZE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        this.setPadding(0, 0, 0, 0);
        this.setScaleType(ScaleType.FIT_CENTER);
        this.setMinimumWidth(this.size);
        this.setMinimumHeight(this.size);
        if (image != null) {
            this.setImageBitmap((Bitmap) image.getContent());
        }
        if (listener != null) {
            this.setOnClickListener(listener);
        }
    }

    /**
     * Always square: the side is the tiny size, shrunk when the parent offers less.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize gives 36 for UNSPECIFIED, min(36, limit) for AT_MOST and the exact size for
        // EXACTLY; the smaller result becomes both sides, so AT_MOST 30 wide yields 30 by 30.
        int side = Math.min(resolveSize(this.size, widthMeasureSpec),
                resolveSize(this.size, heightMeasureSpec));
        this.setMeasuredDimension(side, side);
    }
}
