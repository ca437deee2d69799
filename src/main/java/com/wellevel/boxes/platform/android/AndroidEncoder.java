/*
 * Uses Android's Base64 utility so the platform layer can turn raw bytes into a text string.
 */
package com.wellevel.boxes.platform.android;

import android.util.Base64;

import com.wellevel.ui.client.api.platform.Encoder;

/**
 * Base64 encoder with no line wrapping.
 */
public class AndroidEncoder implements Encoder {

    @Override
    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
