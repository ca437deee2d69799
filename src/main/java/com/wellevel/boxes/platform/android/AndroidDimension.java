/*
 * Carries two Integer values fixed at construction and hands them back as X and Y; nothing checks
 * them, so a null passes straight through to callers.
 */
package com.wellevel.boxes.platform.android;

import com.wellevel.ui.client.api.platform.Dimension;

/**
 * A width/height pair.
 */
public class AndroidDimension implements Dimension {

    private AndroidPlatform platform;
    private Integer x;
    private Integer y;

    public AndroidDimension(AndroidPlatform platform, Integer x, Integer y) {
        this.platform = platform;
        this.x = x;
        this.y = y;
    }

    @Override
    public Integer getX() {
        return this.x;
    }

    @Override
    public Integer getY() {
        return this.y;
    }
}
