package com.wellevel.ui.client.api.box;

/**
 * A value picked by dragging.
 */
public interface Slider extends Box {

    /**
     * Returns a boxed Integer, and unboxing a null result would throw.
     */
    Integer getValue();

    void setValue(Integer value);
}
