/*
 * Builds a photo picker panel: a fixed-height preview on the left and a vertical column of browse,
 * camera, rotate and clear buttons on the right, inside one RelativeLayout that is the native
 * view. Clicks are dispatched by button tag; browse and camera hand this panel to
 * MainClientAndroid as its BitmapCallback, which returns the picture through onBitmapSelected.
 * Every new picture, rotation, clear or setImage passes through showBitmap, which resizes it to
 * size, stores it, shows it and notifies the value listener. getImage wraps the current bitmap in
 * a BitmapHolder.
 */
package com.wellevel.boxes.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wellevel.boxes.client.android.ui.graphics.BitmapProcessor;
import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.boxes.platform.android.BitmapHolder;
import com.wellevel.boxes.main.android.MainClientAndroid;
import com.wellevel.ui.client.api.platform.Image;
import com.wellevel.toolkit.gui.base.widget.AbstractPhotoEditor;

public class PhotoEditorPanel extends AbstractPhotoEditor implements View.OnClickListener, MainClientAndroid.BitmapCallback {

    private AndroidPlatform platform;
    private MainClientAndroid mainClient;

    private Bitmap bitmap;
    private RelativeLayout root;
    private ImageView imageView;
    private ImageButton clearButton;

    /**
     * Target passed to BitmapProcessor.resize for each picture shown.
     */
    private Integer size;
    /**
     * Fixed preview height; the width wraps the picture.
     */
    private static final Integer imageHeight = 200;

    public PhotoEditorPanel(
            AndroidPlatform platform,
            MainClientAndroid mainClient,
            Context context,
            Integer size) {
        platform.releaseResources();
        this.platform = platform;
        this.mainClient = mainClient;
        this.size = size;

        this.bitmap = null;
        this.root = new RelativeLayout(context);
        this.root.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        this.imageView = new ImageView(context);
        RelativeLayout.LayoutParams imageLayoutParams =
            new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    imageHeight);
        imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.imageView.setLayoutParams(imageLayoutParams);
        // FIT_CENTER scales the picture to fit inside the 200-pixel-high view while keeping its
        // aspect ratio.
        this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.root.addView(this.imageView);

        LinearLayout buttonContainer = new LinearLayout(context);
        buttonContainer.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams buttonContainerLayoutParams =
            new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonContainerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonContainerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        buttonContainer.setLayoutParams(buttonContainerLayoutParams);
        this.root.addView(buttonContainer);

        ImageButton browseButton = new ImageButton(context);
        // Tags are the only link between a button and its action in onClick; a new button needs a
        // matching branch there.
        browseButton.setTag("BTN_BROWSE");
        // The icon comes from platform.loadImage and its content is cast to Bitmap, so the
        // platform must return a Bitmap-backed Image for each of the four names.
        browseButton.setImageBitmap(
                (Bitmap) platform.loadImage("browse").getContent());
        browseButton.setOnClickListener(this);
        browseButton.setSoundEffectsEnabled(false);
        buttonContainer.addView(browseButton);
        ImageButton cameraButton = new ImageButton(context);
        cameraButton.setTag("BTN_CAMERA");
        cameraButton.setImageBitmap(
                (Bitmap) platform.loadImage("camera").getContent());
        cameraButton.setOnClickListener(this);
        cameraButton.setSoundEffectsEnabled(false);
        buttonContainer.addView(cameraButton);
        ImageButton rotateButton = new ImageButton(context);
        rotateButton.setTag("BTN_ROTATE");
        rotateButton.setImageBitmap(
                (Bitmap) platform.loadImage("rotate").getContent());
        rotateButton.setOnClickListener(this);
        rotateButton.setSoundEffectsEnabled(false);
        buttonContainer.addView(rotateButton);
        this.clearButton = new ImageButton(context);
        this.clearButton.setTag("BTN_CLEAR");
        this.clearButton.setImageBitmap(
                (Bitmap) platform.loadImage("clear").getContent());
        this.clearButton.setOnClickListener(this);
        this.clearButton.setSoundEffectsEnabled(false);
        buttonContainer.addView(this.clearButton);
    }

    public void onClick(View view) {
        // Views with an unknown tag are ignored; a view with no tag would throw
        // NullPointerException at getTag().equals.
        if (view.getTag().equals("BTN_BROWSE")) {
            this.browse();
        } else if (view.getTag().equals("BTN_CAMERA")) {
            this.openCamera();
        } else if (view.getTag().equals("BTN_ROTATE")) {
            this.rotateBitmap();
        } else if (view.getTag().equals("BTN_CLEAR")) {
            this.clearBitmap();
        }
    }

    private void showBitmap(Bitmap b) {
        // Every picture passes through resize before it is stored, so bitmap holds the resized
        // copy, not the caller's Bitmap. The listener is told after the view is updated, so it can
        // read the new value through getImage.
        this.bitmap = new BitmapProcessor().resize(b, this.size);
        this.imageView.setImageBitmap(this.bitmap);

        if (this.valueListener != null)
            this.valueListener.onValueChanged(this);
    }

    private void browse() {
        // Passes this panel as the callback; the picked picture arrives later through
        // onBitmapSelected.
        this.mainClient.pickImage(this);
    }

    private void openCamera() {
        this.mainClient.takePhoto(this);
    }

    private void rotateBitmap() {
        // Rotates the stored, already resized bitmap and sends the result back through showBitmap,
        // which resizes it again and notifies the listener.
        this.showBitmap(
            new BitmapProcessor().rotate(this.bitmap));
    }

    private void clearBitmap() {
        // Clearing is queued on the UI thread and shows null, which also notifies the value
        // listener.
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                showBitmap(null);
            }
        });
    }

    @Override
    public void onBitmapSelected(Bitmap b) {
        this.showBitmap(b);
    }

    public BitmapHolder getBitmapData() {
        // Null when no picture is shown; otherwise a new BitmapHolder around the current bitmap on
        // each call.
        return this.bitmap == null ? null : new BitmapHolder(this.bitmap);
    }

    @Override
    public Image getImage() {
        return this.getBitmapData();
    }

    @Override
    public void setImage(final Image value) {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                if (value != null)
                    showBitmap((Bitmap) value.getContent());
                else
                    showBitmap(null);
            }
        });
    }

    @Override
    public Object getNativeView() {
        return this.root;
    }

    @Override
    public void setVisible(final Boolean visible) {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                root.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void repaint() {
        this.root.postInvalidate();
    }

    @Override
    public void setEnabled(final Boolean enabled) {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                root.setEnabled(enabled);
            }
        });
    }

    @Override
    public void requestFocus() {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                root.requestFocus();
            }
        });
    }

    @Override
    public void setClearButtonVisible(boolean visible) {
        // INVISIBLE keeps the button's space, so the other buttons in the column do not move.
        this.clearButton.setVisibility(
                visible ? View.VISIBLE : View.INVISIBLE);
    }

}
