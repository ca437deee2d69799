/*
 * Drives the photo editor, media picker and file chooser through the activity's started-for-result
 * intents, and checks images and encoded data built from drawables and bytes. Each test builds its
 * subject and clicks or calls it so it starts an activity for result. answer() then checks that
 * request and feeds back a result, either a content URI serving given bytes or an intent with
 * extras. The editor's value listener and the callbacks write into the shared changes and picked
 * fields, which the assertions read afterwards.
 */
package com.wellevel.boxes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellevel.ui.client.api.box.PhotoEditor;
import com.wellevel.ui.client.api.platform.FileChooser;
import com.wellevel.ui.client.api.platform.Image;
import com.wellevel.ui.client.api.platform.MediaPicker;
import com.wellevel.ui.client.api.platform.Resource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

/** Photo editor, camera, media picker, file chooser, images and data. */
public class ImagesTest extends AppTestBase {

    /**
     * The request string answer() expects for an image pick: the action and the MIME type joined
     * by one space, the same way answer() formats the started intent.
     */
    private static final String PICK = Intent.ACTION_GET_CONTENT + " image/*";
    /**
     * Counts value-change notifications from the editor built by editor(); JUnit makes a fresh
     * test instance per test, so it starts at zero each time.
     */
    private int changes;
    /**
     * Holds whatever the picker or chooser callback handed over, so the test can check it once
     * answer() has returned.
     */
    private Object picked;

    private PhotoEditor editor() {
        // Both editor tests expect a 300x150 picture to show as 100x50, so this editor scales its
        // picture down to 100 across, keeping the 2:1 shape.
        PhotoEditor editor = show(platform.createPhotoEditor(100));
        editor.setValueListener(new PhotoEditor.ValueListener() {
            @Override
            public void onValueChanged(PhotoEditor changed) {
                changes++;
            }
        });
        return editor;
    }

    private static void click(PhotoEditor editor, String tag) {
        // Buttons are found by view tag, so the tags used in the tests must match the ones the
        // editor sets on its buttons.
        view(editor).findViewWithTag(tag).performClick();
        idle();
    }

    private static Bitmap picture() {
        // A 300x150 solid blue bitmap; its 2:1 shape makes both the resize and the quarter turn
        // visible in the size string.
        Bitmap picture = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        return picture;
    }

    private static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so decoding these bytes gives pixels equal to the source, which the
        // sameAs checks rely on; the quality 100 is ignored for PNG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Answers the started request ("action type") with data or a content URI of the bytes. */
    private void answer(String request, Intent data, byte[] content) {
        // A started intent with no type prints as "null" here, which is why the camera test
        // expects the request "... null".
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(request, started.getAction() + " " + started.getType());
        // With content, the bytes are served from a registered content URI and any data passed in
        // is replaced; without content, the given intent goes back as is, as the camera answer
        // does with its extras.
        if (content != null) {
            Uri uri = Uri.parse("content://p");
            shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(content));
            data = new Intent().setData(uri);
        }
        // The result always comes back as RESULT_OK, so only the success path is exercised.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, data);
        idle();
    }

    private static Bitmap shown(PhotoEditor editor) {
        // Expects the editor's view to hold the preview ImageView as its first child, with a
        // BitmapDrawable in it.
        return ((BitmapDrawable) ((ImageView) ((ViewGroup) view(editor)).getChildAt(0)).getDrawable()).getBitmap();
    }

    private static void assertShown(PhotoEditor editor, String size) {
        Bitmap shown = shown(editor);
        assertEquals(size, shown.getWidth() + "x" + shown.getHeight());
        // The shown bitmap must be the very object the editor's image holds, not an equal copy.
        assertSame(shown, editor.getImage().getContent());
    }

    @Test
    public void photoEditorShowsAPickedImageResized() {
        PhotoEditor editor = editor();
        click(editor, "BTN_BROWSE");
        answer(PICK, null, png(picture()));
        // A 300x150 pick shrinks to 100x50.
        assertShown(editor, "100x50");
        assertEquals(1, changes);
    }

    @Test
    public void photoEditorTakesRotatesAndClearsAPhoto() {
        PhotoEditor editor = editor();
        click(editor, "BTN_CAMERA");
        // The camera hands the photo back in the "data" extra, and its capture intent carries no
        // type.
        answer(MediaStore.ACTION_IMAGE_CAPTURE + " null", new Intent().putExtra("data", picture()), null);
        assertShown(editor, "100x50");
        click(editor, "BTN_ROTATE");
        // A quarter turn swaps 100x50 to 50x100.
        assertShown(editor, "50x100");
        click(editor, "BTN_CLEAR");
        assertNull(shown(editor));
        assertNull(editor.getImage());
        // Capture, rotate and clear each notify once, giving 3.
        assertEquals(3, changes);
    }

    @Test
    public void photoEditorWithNoImageRotatesClearsAndHidesClearInPlace() {
        PhotoEditor editor = editor();
        // With no image loaded, rotate and clear must not throw.
        click(editor, "BTN_ROTATE");
        click(editor, "BTN_CLEAR");
        View clear = view(editor).findViewWithTag("BTN_CLEAR");
        int height = ((View) clear.getParent()).getHeight();
        editor.setClearButtonVisible(false);
        idle();
        assertEquals(View.INVISIBLE, clear.getVisibility());
        // Clear is made INVISIBLE rather than GONE, so its row keeps the same height.
        assertEquals(height, ((View) clear.getParent()).getHeight());
    }

    @Test
    public void mediaPickerHandsThePickedImage() {
        platform.createMediaPicker().pickImage(new MediaPicker.Callback() {
            @Override
            public void onImagePicked(Image image) {
                picked = image.getContent();
            }
        });
        Bitmap picture = picture();
        answer(PICK, null, png(picture));
        // sameAs compares pixels, because the picker decodes its own bitmap from the bytes.
        assertTrue(picture.sameAs((Bitmap) picked));
    }

    @Test
    public void fileChooserHandsTheChosenBytes() {
        platform.createFileChooser().chooseFile(new FileChooser.Callback() {
            @Override
            public void onFileChosen(Resource file) {
                picked = file.getData();
            }
        });
        // 10000 bytes with a non-zero last byte, so a read that stops early fails the comparison.
        byte[] bytes = new byte[10000];
        bytes[9999] = 7;
        // Files are requested with any MIME type.
        answer(Intent.ACTION_GET_CONTENT + " */*", null, bytes);
        assertArrayEquals(bytes, (byte[]) picked);
    }

    @Test
    public void imagesAndDataComeFromDrawablesAndBytes() {
        Bitmap home = ((BitmapDrawable) activity.getDrawable(R.drawable.home)).getBitmap();
        assertTrue(home.sameAs((Bitmap) platform.loadImage("home").getContent()));
        try {
            // Loading a drawable name that does not exist must throw.
            platform.loadImage("nothing");
            fail();
        } catch (RuntimeException expected) {
        }
        Bitmap picture = picture();
        assertTrue(picture.sameAs((Bitmap) platform.createImage(png(picture)).getContent()));
        // Bytes that do not decode as an image give null rather than an exception.
        assertNull(platform.createImage(new byte[] {1, 2, 3}));
        // 60 zero bytes encode as 80 'A's, matching Base64: 60 bytes are 20 groups of 3, each
        // giving 4 characters, each zero 6-bit value is 'A', and there is no padding or line
        // break.
        assertEquals("A".repeat(80), platform.createEncoder().encode(new byte[60]));
    }
}
