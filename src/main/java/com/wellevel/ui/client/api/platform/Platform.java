/*
 * Serves as the base a platform subclasses to build the boxes, panels, dialogs and device services
 * a client uses; nearly every member is abstract and left to the subclass. The few concrete
 * methods do four things. They keep the list of open dialogs, read the language from Translations
 * and ask the VM to collect garbage. They also wrap two protected hooks: getDeviceInfo creates a
 * DeviceInfo and passes it to fillDeviceInfo, and vibrate returns whatever vibrate2 returns.
 */
package com.wellevel.ui.client.api.platform;

import com.wellevel.common.client.core.config.ClientConstants;
import com.wellevel.common.client.model.device.DeviceInfo;
import com.wellevel.common.i18n.Translations;
import com.wellevel.framework.ui.box.support.types.ButtonStyle;
import com.wellevel.framework.ui.box.support.types.Orientation;
import com.wellevel.ui.client.api.box.Browser;
import com.wellevel.ui.client.api.box.Button;
import com.wellevel.ui.client.api.box.CheckBox;
import com.wellevel.ui.client.api.box.DateField;
import com.wellevel.ui.client.api.box.DrawArea;
import com.wellevel.ui.client.api.box.Holder;
import com.wellevel.ui.client.api.box.ImageButton;
import com.wellevel.ui.client.api.box.Label;
import com.wellevel.ui.client.api.box.ListBox;
import com.wellevel.ui.client.api.box.MultiLineEdit;
import com.wellevel.ui.client.api.box.PhotoEditor;
import com.wellevel.ui.client.api.box.Picture;
import com.wellevel.ui.client.api.box.ProgressIndicator;
import com.wellevel.ui.client.api.box.RadioGroup;
import com.wellevel.ui.client.api.box.ScrollArea;
import com.wellevel.ui.client.api.box.Separator;
import com.wellevel.ui.client.api.box.SingleLineEdit;
import com.wellevel.ui.client.api.box.Slider;
import com.wellevel.ui.client.api.box.Spinner;
import com.wellevel.ui.client.api.box.Table;
import com.wellevel.ui.client.api.box.ToggleButton;
import com.wellevel.ui.client.api.panel.BoxContainer;
import com.wellevel.ui.client.api.panel.ColumnContainer;
import com.wellevel.ui.client.api.panel.FillPanel;
import com.wellevel.ui.client.api.panel.GridPanel;
import com.wellevel.ui.client.api.panel.GroupPanel;
import com.wellevel.ui.client.api.panel.LinearPanel;
import com.wellevel.ui.client.api.panel.Panel;
import com.wellevel.ui.client.api.panel.Renderer;
import com.wellevel.ui.client.api.panel.StackPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * The platform service a client calls to create boxes, panels, dialogs and device services.
 */
public abstract class Platform {

    /**
     * Starts empty and lives as long as the platform; this class itself never adds or removes
     * entries, so the list holds only what others put there.
     */
    private List<Dialog> dialogs = new ArrayList<Dialog>();

    /**
     * The open dialogs; a dialog adds itself when shown and removes itself when closed.
     */
    public List<Dialog> getDialogs() {
        // Hands out the list itself, not a copy, so an add or remove by any caller changes the one
        // list every caller sees.
        return this.dialogs;
    }

    public Translations.Language getLanguage() {
        // Reads the language from the static state in Translations; this class keeps no language
        // of its own.
        return Translations.getLanguage();
    }

    /**
     * Asks the VM to reclaim memory before a box builds its views.
     */
    public void releaseResources() {
        // System.gc is only a request; the VM may return without freeing anything.
        System.gc();
    }

    public DeviceInfo getDeviceInfo() {
        // A new DeviceInfo on each call, so two callers never share one object.
        DeviceInfo info = new DeviceInfo();
        // The subclass sets the fields in place. In DeviceServicesTest these are platform,
        // manufacturer, device, model, OS version, SDK version and device id.
        this.fillDeviceInfo(info);
        return info;
    }

    public boolean vibrate() {
        // Public entry point; the subclass supplies both the work and the boolean result through
        // vibrate2.
        return this.vibrate2();
    }

    /**
     * Hook for getDeviceInfo: it receives an empty DeviceInfo and must fill it in place, since it
     * returns nothing.
     */
    protected abstract void fillDeviceInfo(DeviceInfo info);

    /**
     * Hook for vibrate; in the Android tests it plays the pattern 0, 50, 50, 50 once, without
     * repeating.
     */
    protected abstract boolean vibrate2();

    public abstract void reportEvent(String event);

    public abstract void saveSettings();

    public abstract void refresh();

    public abstract String getPlatformName();

    public abstract void showMessage(String message);

    public abstract void showError(String message);

    public abstract void showMessage(String text, ClientConstants.MessageType type);

    public abstract Image loadImage(String name);

    /**
     * The Android tests expect a value saved through one Storage to be read back through a Storage
     * created later.
     */
    public abstract Storage createStorage();

    public abstract Dialog createDialog(Boolean hasProgressDirect, String cancelText, Boolean hasCancel,
            Boolean isCancelButtonDisabled);

    public abstract void runOnUiThread(Runnable worker);

    public abstract Renderer createRenderer(Orientation orientation);

    public abstract LinearPanel createBoxLayout(Orientation orientation);

    public abstract GroupPanel createPreferenceStore();

    public abstract FillPanel createFillPanel(Integer fillX);

    public abstract ColumnContainer createColumnPanel(Integer maxFill);

    public abstract StackPanel createStackPanel();

    public abstract GridPanel createGridPanel(Integer maxFill);

    public abstract BoxContainer createBoxPanel();

    public abstract Label createLabel();

    public abstract ToggleButton createToggleButton(ButtonStyle style);

    public abstract MultiLineEdit createMultiLineEdit();

    public abstract SingleLineEdit createSingleLineEdit();

    public abstract Button createButton(ButtonStyle style);

    public abstract ImageButton createImageButton(ButtonStyle style);

    public abstract Holder createBoxHolder();

    /**
     * AppTestBase puts a box on screen by adding it here and then running the main looper.
     */
    public abstract Panel getDataStore();

    public abstract DrawArea createDrawArea(DrawArea.Handler handler, DrawArea.Listener listener, Double scaleX,
            Double scaleY);

    public abstract Dimension createSize(Integer x, Integer y);

    public abstract Image createImage(byte[] bytes);

    public abstract Spinner createSpinner();

    public abstract ScrollArea createScrollArea(ScrollArea.SizeConstraint sizeConstraintX);

    public abstract Separator createSeparator();

    public abstract MediaPicker createMediaPicker();

    public abstract Table createTable();

    public abstract FileChooser createFileChooser();

    public abstract Picture createImageBox();

    public abstract DateField createDateField();

    public abstract ListBox createList(Orientation orientation);

    public abstract CheckBox createCheckBox();

    public abstract PhotoEditor createPhotoEditor(Integer size);

    public abstract RadioGroup createRadioGroup();

    public abstract Slider createSlider();

    /**
     * In the Android tests, hideKeyboard on the returned manager hides a soft keyboard opened for
     * an edit.
     */
    public abstract InputManager getInputManager();

    public abstract void goBack();

    public abstract ClientConstants.PlatformType getPlatformType();

    public abstract void showToast(String message);

    public abstract void setLanguage(Translations.Language locale);

    public abstract void openUrl(String link);

    public abstract void pause();

    /**
     * In the Android tests, true sets the window's keep-screen-on flag and false clears it.
     */
    public abstract void setKeepScreenOn(Boolean on);

    /**
     * In the Android tests, true sets the window's fullscreen flag and false clears it.
     */
    public abstract void setFullScreen(Boolean on);

    public abstract Browser createAudioAsset(String url);

    public abstract void openStorePage();

    /**
     * The Android tests expect a chooser titled with the caption, wrapping a send intent that
     * carries the subject and content.
     */
    public abstract void share(String caption, String subject, String content);

    public abstract void openLink(String url);

    /**
     * In the Android tests, an active Wi-Fi network gives CNX_NORMAL, a mobile one gives CNX_3G
     * and no active network gives CNX_UNKNOWN.
     */
    public abstract ClientConstants.ConnectionType getConnectionType();

    public abstract ClientConstants.ClientVariant getClientVariant();

    /**
     * In the Android tests in portrait, with screen height h, an offset of 505 − h counts as large
     * and 504 − h does not; a large landscape configuration is large even at offset 0.
     */
    public abstract Boolean isLargeScreen(Integer offset);

    /**
     * The Android tests expect 50 on the default configuration.
     */
    public abstract Integer getDefaultItemHeight();

    public abstract Resource createResource(byte[] data);

    public abstract Encoder createEncoder();

    public abstract ProgressIndicator createProgressBox(int max);

    public abstract void showProgress(boolean show);

    /**
     * In the Android tests, the text becomes the first item of the primary clip.
     */
    public abstract void copyToClipboard(String text);

    public abstract void showStatus(Integer fillX, String statusCaption);

    /**
     * The Android tests expect a second call within three minutes to show no ad and to log the
     * minimum-delay refusal.
     */
    public abstract void displayAd();
}
