/*
 * Runs the app's activity. onCreate builds the AndroidPlatform on it. Callers use pickImage,
 * takePhoto or chooseFile, each of which stores its callback and starts a system activity for a
 * result under its own request code. onActivityResult matches that code, reads the content and
 * hands a Bitmap or a ByteResource to the stored callback. Back presses and configuration changes
 * go to the platform.
 */
package com.wellevel.boxes.main.android;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.boxes.platform.android.ByteResource;
import com.wellevel.common.client.core.config.ClientConstants;
import com.wellevel.ui.client.api.platform.FileChooser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The app's activity: creates the platform (which builds the screen) and runs the pick image,
 * take photo and choose file requests for it.
 */
public class MainClientAndroid extends Activity {

    /**
     * Static and writable from anywhere, so every instance shares it; it starts as FREE.
     */
    public static ClientConstants.ClientVariant clientVariant = ClientConstants.ClientVariant.FREE;

    /**
     * The request codes tell onActivityResult which request a result answers, so they must stay
     * distinct.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final int REQUEST_TAKE_PHOTO = 2;
    private static final int REQUEST_CHOOSE_FILE = 3;

    /**
     * Receives the bitmap a pick image or take photo request produced.
     */
    public interface BitmapCallback {
        void onBitmapSelected(Bitmap bitmap);
    }

    private AndroidPlatform platform;
    /**
     * pickImage and takePhoto share this field, so a second request before the first result
     * replaces the callback, and the later callback receives whichever result arrives.
     */
    private BitmapCallback bitmapCallback;
    /**
     * Kept apart from bitmapCallback so that choosing a file does not displace a pending image
     * request.
     */
    private FileChooser.Callback fileCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new platform is made on every onCreate, so a recreated activity gets a fresh one.
        this.platform = new AndroidPlatform(this);
    }

    public AndroidPlatform getPlatform() {
        return this.platform;
    }

    public void pickImage(BitmapCallback callback) {
        this.bitmapCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Restricts the picker to image content.
        intent.setType("image/*");
        this.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    public void takePhoto(BitmapCallback callback) {
        this.bitmapCallback = callback;
        // No output URI is given, so the camera returns only a small thumbnail in the "data"
        // extra, which onActivityResult reads.
        this.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
    }

    public void chooseFile(FileChooser.Callback callback) {
        this.fileCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any content type may be chosen.
        intent.setType("*/*");
        this.startActivityForResult(intent, REQUEST_CHOOSE_FILE);
    }

    /**
     * Only a RESULT_OK reaches the waiting callback: the picked bitmap, the photo thumbnail (the
     * "data" extra) or the chosen file's bytes.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancellations and results without an Intent end here without calling any callback, and
        // the stored callback stays set.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            if (requestCode == REQUEST_PICK_IMAGE && this.bitmapCallback != null) {
                InputStream in = this.openStream(data.getData());
                try {
                    // decodeStream gives null for content it cannot decode, so the callback may
                    // receive null.
                    this.bitmapCallback.onBitmapSelected(BitmapFactory.decodeStream(in));
                } finally {
                    // Closed in finally, so the stream is released even when decoding or the
                    // callback throws.
                    in.close();
                }
            } else if (requestCode == REQUEST_TAKE_PHOTO && this.bitmapCallback != null) {
                // Null when the camera put no "data" extra in the result.
                this.bitmapCallback.onBitmapSelected((Bitmap) data.getParcelableExtra("data"));
            } else if (requestCode == REQUEST_CHOOSE_FILE && this.fileCallback != null) {
                InputStream in = this.openStream(data.getData());
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // Copies the stream in 8192-byte chunks until read returns -1, so the whole
                    // file is held in memory before the callback gets it.
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                    this.fileCallback.onFileChosen(new ByteResource(out.toByteArray()));
                } finally {
                    in.close();
                }
            }
        } catch (IOException e) {
            // An IOException is only logged and the callback is never called; other exceptions
            // propagate.
            Log.e("APP", "Unable to read the chosen content", e);
        }
    }

    private InputStream openStream(Uri uri) throws IOException {
        // A null URI and a null stream both become an IOException, so callers handle one failure
        // path.
        InputStream in = uri == null ? null : this.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("No content at " + uri);
        }
        return in;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never finishes the activity on its own; the
        // platform handles it.
        this.platform.goBack();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the change to the platform after the framework has applied the new configuration.
        this.platform.updateGraphicsState();
    }
}
