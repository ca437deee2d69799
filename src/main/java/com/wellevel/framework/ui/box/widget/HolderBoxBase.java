package com.wellevel.framework.ui.box.widget;

import com.wellevel.ui.client.api.box.Holder;

/**
 * Base of the box holder.
 */
public abstract class HolderBoxBase implements Holder {
}
