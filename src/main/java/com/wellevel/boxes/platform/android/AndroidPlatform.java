/*
 * Implements the Platform service for Android. It builds the Android-backed widgets and panels the
 * UI layer asks for, maps abstract colours, font sizes and text styles to Android values, and
 * wraps device services such as display, network, clipboard, vibration, intents and device info.
 * The constructor wires things in a fixed order: the activity is stored and the interstitial ad
 * starts loading, then settings and translations are loaded, and a release build on an emulator
 * exits. After that the shared data-store panel is created and handed to the LayoutManager, which
 * the message, refresh, back-navigation, status and content-height calls delegate to. Window
 * changes are posted to the UI thread through runOnUiThread. Ads are shown at most once per three
 * minutes and reloaded on a timer after a dismissal or certain load errors.
 */
package com.wellevel.boxes.platform.android;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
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
import com.wellevel.ui.client.api.platform.ConnectionHandler;
import com.wellevel.ui.client.api.platform.Dialog;
import com.wellevel.ui.client.api.platform.Dimension;
import com.wellevel.ui.client.api.platform.Encoder;
import com.wellevel.ui.client.api.platform.FileChooser;
import com.wellevel.ui.client.api.platform.Image;
import com.wellevel.ui.client.api.platform.InputManager;
import com.wellevel.ui.client.api.platform.MediaPicker;
import com.wellevel.ui.client.api.platform.Platform;
import com.wellevel.ui.client.api.platform.Resource;
import com.wellevel.ui.client.api.platform.Storage;
import com.wellevel.boxes.client.android.ui.box.AndroidListBox;
import com.wellevel.boxes.client.android.ui.box.AndroidScrollArea;
import com.wellevel.boxes.client.android.ui.box.AndroidSeparator;
import com.wellevel.boxes.client.android.ui.box.AndroidSlider;
import com.wellevel.boxes.client.android.ui.box.AndroidTable;
import com.wellevel.boxes.client.android.ui.box.AndroidToggleButton;
import com.wellevel.boxes.ui.widget.BoxHolder;
import com.wellevel.boxes.ui.widget.ButtonBox;
import com.wellevel.boxes.ui.widget.CanvasBox;
import com.wellevel.boxes.ui.widget.CheckBoxBox;
import com.wellevel.boxes.ui.widget.DateFieldBox;
import com.wellevel.boxes.ui.widget.ImageBox;
import com.wellevel.boxes.ui.widget.ImageButtonBox;
import com.wellevel.boxes.ui.widget.LabelView;
import com.wellevel.boxes.ui.widget.MultiLineEditBox;
import com.wellevel.boxes.ui.widget.PhotoEditorPanel;
import com.wellevel.boxes.ui.widget.ProgressBox;
import com.wellevel.boxes.ui.widget.RadioGroupBox;
import com.wellevel.boxes.ui.widget.SingleLineEditBox;
import com.wellevel.boxes.ui.widget.SpinnerBox;
import com.wellevel.boxes.ui.widget.WebBox;
import com.wellevel.boxes.client.android.ui.device.AppSettings;
import com.wellevel.boxes.client.android.ui.device.DeviceIdProvider;
import com.wellevel.boxes.client.android.ui.panel.AndroidFillPanel;
import com.wellevel.boxes.client.android.ui.panel.AndroidGridPanel;
import com.wellevel.boxes.client.android.ui.panel.AndroidRenderer;
import com.wellevel.boxes.client.android.ui.panel.AndroidStackPanel;
import com.wellevel.boxes.client.android.ui.panel.BoxLayout;
import com.wellevel.boxes.client.android.ui.panel.BoxPanel;
import com.wellevel.boxes.client.android.ui.panel.ColumnPanel;
import com.wellevel.boxes.client.android.ui.panel.PanelGroup;
import com.wellevel.boxes.main.android.MainClientAndroid;
import com.wellevel.common.client.core.config.ClientConstants;
import com.wellevel.common.client.model.device.DeviceInfo;
import com.wellevel.common.i18n.Translations;
import com.wellevel.framework.ui.box.support.types.ButtonStyle;
import com.wellevel.framework.ui.box.support.types.Orientation;
import com.wellevel.toolkit.gui.base.resource.types.FontSize;
import com.wellevel.toolkit.gui.base.resource.types.TextColor;
import com.wellevel.toolkit.gui.base.resource.types.TextStyle;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Platform service implementation for Android platform.
 */
public class AndroidPlatform extends Platform {

	/**
	 * Panel created by createPreferenceStore in the constructor and passed to the LayoutManager;
	 * getDataStore returns this same instance.
	 */
	private Panel dataStore;
	
    /**
     * Vibrator pattern in milliseconds: wait 0, vibrate 50, pause 50, vibrate 50, so one call
     * gives two short pulses.
     */
    private final static long[] vibrationPattern = {0, 50, 50, 50};

    /**
     * Built in the constructor after dataStore; the message, dialog, status and navigation calls
     * below are forwarded to it, so none of them may run before it exists.
     */
    private LayoutManager layoutManager;

    private AndroidInputManager inputManager;

    private MainClientAndroid activity;

    /**
     * Set to null in the constructor and not assigned anywhere else in this class.
     */
    private Location location;

    private ServerConnector serverConnector;

    private AppSettings appSettings;

    private Context context;

    /**
     * Dialog from the last showProgress(true); reset to null once dismissed.
     */
    private ProgressDialog progressDialog;
    
    // ADS constants
    private final static Long adMinDelay = 180L;
    /**
     * Seconds to wait before reloading the ad after a dismissal or a retryable error; adMinDelay
     * above is the minimum gap, also in seconds, between two shown ads.
     */
    private final static Long adReloadDelay = 60L;
    
    // ADS variables
    private InterstitialAd interstitialAd;
    private InterstitialAdListener adListener;
    /**
     * Consecutive load errors since the last successful load; onAdLoaded resets it to 0, and it
     * caps the retries.
     */
    private int adFailureCount = 0;
    /**
     * Wall-clock time in ms of the last ad actually shown; null until the first show, which lets
     * the first displayAd through without waiting.
     */
    private Long lastAdTime = null;
    
    /**
     * initAds needs only the activity, so it can run first. context must be set before AppSettings
     * and loadStrings use it, and dataStore must exist before the LayoutManager that receives it.
     * inputManager and serverConnector are created last.
     */
    public AndroidPlatform(MainClientAndroid activity) {
    	// Initiate FB Audience Network ads
    	this.activity = activity;
        initAds();
        
        
		this.context = activity;
		appSettings = new AppSettings(context);
		appSettings.load();
		loadStrings(getLanguage());
        // Create activity related components
        checkEmulator();
        this.dataStore = createPreferenceStore();
        layoutManager = new LayoutManager(this, activity, dataStore);
        // Pan the window so that the focused field stays visible above the soft keyboard
        activity.getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        inputManager = new AndroidInputManager(activity);
        this.location = null;
        serverConnector = new ServerConnector(this, context, new ConnectionHandler(this));
    }

    @Override
    public void saveSettings() {
        // Persists the AppSettings that the constructor loaded.
        appSettings.save();
    }

    public ServerConnector getServerConnector() {
        return serverConnector;
    }

    private void checkEmulator() {
		// Runs only in release builds: a device whose Build.DEVICE lowercases to "generic" is
		// treated as an emulator. Lowercasing with Locale.ENGLISH keeps the comparison independent
		// of the user's locale. showToast returns only after its 5 s sleep, so the message is
		// posted before System.exit(0) ends the process.
		if (ClientConstants.RELEASE && Build.DEVICE != null && Build.DEVICE
		    .toLowerCase(Locale.ENGLISH).equals("generic")) {
		    showToast("Can't run on emulator.");
		    System.exit(0);
		}
    }

    public Location getLocation() {
        return this.location;
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public TextFormatter getTextFormatter() {
        // Returns a new TextFormatter on each call; no instance is cached.
        return new TextFormatter();
    }

    @Override
    public void reportEvent(String event) {
        // Logs the event at info level under the tag APP EVENT.
        Log.i("APP EVENT", event);
    }

    /**
     * Maps a palette entry to an ARGB int. The hex constants carry an 0xff alpha byte so the
     * colour is fully opaque. An unmapped palette value prints to stderr and terminates the
     * process, so each new TextColor needs a case here.
     */
    public Integer translateColor(TextColor color) {
        final Integer result;
        switch (color) {
        case BLACK:
            result = Color.BLACK;
            break;
        case BLUE:
            result = Color.BLUE;
            break;
        case CYAN:
            // Colours not taken from android.graphics.Color are written as 0xAARRGGBB; for example
            // 0xff2554c7 has alpha ff, red 25, green 54 and blue c7.
            result = 0xff2554c7;
            break;
        case GRAY:
        	result = Color.GRAY;
            break;
        case GREEN:
            result = Color.GREEN;
            break;
        case DARK_GREEN:
            result = 0xff387c44; // dark green;
            break;
        case LIGHT_GREEN:
            result = 0xff6cc417; // light green;
            break;
        case DARK_GRAY:
            result = 0xff333333;
            break;
        case ORANGE:
            result = 0xffff4f00;
            break;
        case LIGHT_GRAY:
            result = Color.LTGRAY;
            break;
        case PINK:
            result = Color.MAGENTA;
            break;
        case RED:
            result = Color.RED;
            break;
        case WHITE:
            result = Color.WHITE;
            break;
        case YELLOW:
            result = Color.YELLOW;
            break;
        case BROWN:
            result = 0xffb05f3c; // brown
            break;
        case KAKI:
            result = 0xff585334; // kaki
            break;
        default:
            System.err.println("translateColor("+color.toString()+")");
            System.exit(1);
            // Not reached after System.exit, but the language requires the final local to be
            // definitely assigned on every path.
            result = null;
            break;
        }
        return result;
    }

    /**
     * Maps BIG to 20, NORMAL to 13 and SMALL to 9. Any other value gives null, so callers must
     * handle a null result.
     */
    public Integer translateFontSize(FontSize size) {
        final Integer result;
        switch (size) {
        case BIG:
            result = 20;
            break;
        case NORMAL:
            result = 13;
            break;
        case SMALL:
            result = 9;
            break;
        default:
            result = null;
            break;
        }
        return result;
    }

    /**
     * Builds a new span on each call, so every piece of text gets its own instance. UNDERLINED
     * gives an UnderlineSpan and the other cases a StyleSpan with the matching Typeface constant;
     * an unmapped style gives null.
     */
    public CharacterStyle translateTextStyle(TextStyle style) {
        final CharacterStyle result;
        switch (style) {
        case BOLD:
            result = new StyleSpan(Typeface.BOLD);
            break;
        case NORMAL:
            result = new StyleSpan(Typeface.NORMAL);
            break;
        case ITALIC:
            result = new StyleSpan(Typeface.ITALIC);
            break;
        case UNDERLINED:
            result = new UnderlineSpan();
            break;
        default:
            result = null;
            break;
        }
        return result;
    }


    @Override
    public void refresh() {
        layoutManager.refresh();
    }

    @Override
    public String getPlatformName() {
        // The name is derived from the fixed PLATFORM constant that getPlatformType returns.
        return ClientConstants.getPlatformName(getPlatformType());
    }

    @Override
    public void showMessage(String message) {
        layoutManager.showMessage(message);
    }

    @Override
    public void showError(String message) {
        layoutManager.showError(message);
    }

    @Override
    public void showMessage(String text, ClientConstants.MessageType type) {
       layoutManager.showMessage(text, type);
    }

	@Override
	public Image loadImage(String name) {
		// getIdentifier searches the drawables of the com.wellevel.boxes package and returns 0
		// when nothing matches; that case becomes a RuntimeException below rather than a null
		// image.
		Integer iconId = context.getResources().getIdentifier(name, "drawable", "com.wellevel.boxes");
		
		if (iconId == null || iconId <= 0) {
			throw new RuntimeException("Unable to find ressource: IMAGE "+name);
		}
		Bitmap icon = BitmapFactory.decodeResource(context.getResources(), iconId);
		
		return new BitmapHolder(icon);
	}

	@Override
	public Storage createStorage() {
		return new AndroidStorage(this, context);
	}

	@Override
	public Dialog createDialog(Boolean hasProgressDirect,
			String cancelText, Boolean hasCancel, 
			Boolean isCancelButtonDisabled) {
        // When isCancelButtonDisabled is true, the dialog is shown at once through the layout
        // manager. Otherwise it is only built, and the caller decides when it appears. The flag is
        // unboxed, so it must not be null.
        AndroidDialog dialog = new AndroidDialog(hasProgressDirect, this, activity ,context, cancelText, hasCancel, isCancelButtonDisabled);
        if (isCancelButtonDisabled) {
        	layoutManager.showDialog(dialog, null);
        }
        return dialog;
	}

	@Override
	public void runOnUiThread(Runnable worker) {
		// Activity.runOnUiThread runs the worker at once when called on the UI thread and
		// otherwise queues it there.
		activity.runOnUiThread(worker);
	}

	@Override
	public Renderer createRenderer(Orientation orientation) {
		return new AndroidRenderer(this, context, orientation);
	}

	@Override
	public LinearPanel createBoxLayout(Orientation orientation) {
		return new BoxLayout(this, context, orientation);
	}

	@Override
	public GroupPanel createPreferenceStore() {
		// The constructor calls this to create dataStore before layoutManager exists, so this path
		// must not rely on layoutManager.
		return new PanelGroup(this, context);
	}

	@Override
	public FillPanel createFillPanel(Integer fillX) {
		return new AndroidFillPanel(this, context, fillX, false);
	}

	@Override
	public ColumnContainer createColumnPanel(Integer maxFill) {
		return new ColumnPanel(this, context, maxFill);
	}

	@Override
	public StackPanel createStackPanel() {
		return new AndroidStackPanel(this, context);
	}

	@Override
	public GridPanel createGridPanel(Integer maxFill) {
		return new AndroidGridPanel(this, context, maxFill);
	}

	@Override
	public BoxContainer createBoxPanel() {
		return new BoxPanel(this, context);
	}

	@Override
	public Label createLabel() {
		return new LabelView(this, activity, context);
	}

	@Override
	public ToggleButton createToggleButton(ButtonStyle style) {
		return new AndroidToggleButton(this, context, style);
	}

	@Override
	public MultiLineEdit createMultiLineEdit() {
		return new MultiLineEditBox(this, context);
	}

	@Override
	public SingleLineEdit createSingleLineEdit() {
		return new SingleLineEditBox(this, context);
	}

	@Override
	public Button createButton(ButtonStyle style) {
		return new ButtonBox(this, activity, context, style);
	}

	@Override
	public ImageButton createImageButton(ButtonStyle style) {
		return new ImageButtonBox(this, activity, context, style);
	}

	@Override
	public Holder createBoxHolder() {
		return new BoxHolder(this, activity, context);
	}

	@Override
	public Panel getDataStore() {
		return this.dataStore;
	}

	@Override
	public DrawArea createDrawArea(DrawArea.Handler handler, DrawArea.Listener listener,
			Double scaleX, Double scaleY) {
		return new CanvasBox(this, context, handler, listener, scaleX, scaleY);
	}

	@Override
	public Dimension createSize(Integer x, Integer y) {
		return new AndroidDimension(this, x, y);
	}

	@Override
	public Image createImage(byte[] bytes) {
		// Returns null instead of throwing when BitmapHolder fails on the bytes, for example on
		// truncated or non-image data. The exception is only logged as a warning, so callers must
		// check for null.
		BitmapHolder image = null;
		try {
			image = new BitmapHolder(this, bytes);
		} catch (Exception ex) {
			Log.w("APP", "createImage: no image made of the bytes", ex);
		}
		return image;
	}

	@Override
	public Spinner createSpinner() {
		return new SpinnerBox(this, context, activity);
	}

	@Override
	public ScrollArea createScrollArea(ScrollArea.SizeConstraint sizeConstraintX) {
		return new AndroidScrollArea(this, context, sizeConstraintX);
	}

	@Override
	public Separator createSeparator() {
		return new AndroidSeparator(this, context);
	}

	@Override
	public MediaPicker createMediaPicker() {
		return new AndroidMediaPicker(this, activity);
	}

	@Override
	public Table createTable() {
		return new AndroidTable(this, context);
	}

	@Override
	public FileChooser createFileChooser() {
		return new AndroidFileChooser(this, activity, context);
	}

	private Display getDisplay() {
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		// Uses the window manager's default display; the sizes below are in pixels and follow the
		// current rotation.
		return wm.getDefaultDisplay();
	}
	public Integer getScreenWidth() {
		return getDisplay().getWidth();
	}

	public Integer getScreenHeight() {
		return getDisplay().getHeight();
	}

	public Integer getContentWidth() {
		// Content width is the full screen width; unlike the height, nothing is subtracted.
		return this.getScreenWidth();
    }

	public Integer getContentHeight() {
		// Screen height minus the layout manager's top and bottom bars. For example, 800 px with a
		// 56 px top bar and a 48 px bottom bar gives 696.
		return this.getScreenHeight() - layoutManager.getTopBarHeight() - layoutManager.getBottomBarHeight();
    }

	@Override
	public Picture createImageBox() {
		return new ImageBox(this, context);
	}

	@Override
	public DateField createDateField() {
		return new DateFieldBox(this, activity, context);
	}

	@Override
	public ListBox createList(Orientation orientation) {
		return new AndroidListBox(this, context, orientation);
	}

	@Override
	public CheckBox createCheckBox() {
		return new CheckBoxBox(this, context);
	}

	@Override
	public PhotoEditor createPhotoEditor(Integer size) {
		return new PhotoEditorPanel(this, activity, context, size);
	}

	@Override
	public RadioGroup createRadioGroup() {
		return new RadioGroupBox(this, context);
	}

	@Override
	public Slider createSlider() {
		return new AndroidSlider(this, context);
	}

    @Override
    public InputManager getInputManager() {
        return inputManager;
    }

    @Override
    public void goBack() {
        layoutManager.goBack();
    }

    @Override
    public ClientConstants.PlatformType getPlatformType() {
        return ClientConstants.PLATFORM;
    }

	public void updateGraphicsState() {
        // For each dialog whose content is an AndroidGridPanel, update() is called and the same
        // panel is set again as content; other content types are left as they are.
        for (Dialog component : getDialogs()) {
            Panel content = component.getContent();
            if (content instanceof AndroidGridPanel) {
                AndroidGridPanel panel = (AndroidGridPanel) content;
                panel.update();
                component.setContent(panel);
            }
        }
	}

	@Override
    public void showToast(final String message) {
		// The toast is posted to the UI thread, then the calling thread sleeps 5 s. An interrupt
		// ends the wait early and is otherwise ignored.
		runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();				
			}
		});
		try {
			Thread.sleep(5000);
		} catch (InterruptedException e) {
		}
    }

    private void loadStrings(Translations.Language locale) {
		// The raw resource name is strings_ plus the lowercased language name, so a language
		// printing as FR reads strings_fr. If there is no such resource, getIdentifier returns 0
		// and openRawResource throws Resources.NotFoundException.
		Integer resourceId = context.getResources().getIdentifier("strings_"+locale.toString().toLowerCase(Locale.ENGLISH), "raw", "com.wellevel.boxes");
		Translations.load(locale, context.getResources().openRawResource(resourceId));
	}

	@Override
	public void setLanguage(Translations.Language locale) {
		// Strings are reloaded before the layout manager is told, so the new translations are
		// already in place when it reacts.
		loadStrings(locale);
		layoutManager.setLanguage(locale);
	}

	@Override
	public void openUrl(String link) {
		// If no app can handle the link, startActivity throws ActivityNotFoundException, which
		// this method does not catch, unlike openLink.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(link));
		activity.startActivity(i);
	}

	@Override
	public void pause() {
	}

	@Override
	public void setKeepScreenOn(final Boolean on) {
		// The change is posted to the UI thread and takes effect asynchronously. The Boolean is
		// unboxed inside the runnable, so it must not be null.
		runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				if (on) {
					activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				} else {
					activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
			}
		});
		
	}

	@Override
	public void setFullScreen(final Boolean on) {
		runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				if (on) {
					// Passing FLAG_FULLSCREEN as both value and mask sets only that flag and
					// leaves the other window flags unchanged.
					activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
				} else {
					activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
			}
		});
		
	}

	@Override
	public Browser createAudioAsset(String url) {
		return new WebBox(this, activity, context, url);
	}

	@Override
	public void openStorePage() {
        // Tries the market: scheme first, and the event is reported only when that start succeeds.
        // If no app handles market: links, the web address is opened through openLink instead,
        // which ignores its own failure.
        try {
        	Intent intent = new Intent(Intent.ACTION_VIEW, 
					Uri.parse("market://details?id=YOUR_APP_ID"));
			activity.startActivity(intent);    
			reportEvent("8473");
	    } catch (ActivityNotFoundException anfe) {
	    	openLink("https://market.android.com/details?id=YOUR_APP_ID");
	    }
	}

	@Override
	public void share(String caption, String subject, String content) {
		// The chooser title is the caption, so the user always picks the target app.
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_SUBJECT, subject);
		i.putExtra(Intent.EXTRA_TEXT, content);
		activity.startActivity(Intent.createChooser(i, caption));
	}

	@Override
	public void openLink(String url) {
        try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// When no app can open the URL, the ActivityNotFoundException is caught and dropped,
			// so the failure is silent.
			activity.startActivity(intent);
	    } catch (ActivityNotFoundException anfe) {
	    }
	}

	@Override
	public ClientConstants.ConnectionType getConnectionType() {
		ClientConstants.ConnectionType netcnx = ClientConstants.ConnectionType.CNX_UNKNOWN;
		ConnectivityManager cm = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo;
		// The service lookup may return null; this is handled like having no active network, so
		// the result stays CNX_UNKNOWN.
		if (cm != null) {
			netInfo = cm.getActiveNetworkInfo();
		} else {
			netInfo = null;
		}
		// if no network is available networkInfo will be null
		if (netInfo != null) {
		    // Mobile maps to CNX_3G and Wi-Fi to CNX_NORMAL. Every other network type keeps
		    // CNX_UNKNOWN.
		    switch (netInfo.getType()) {
				case ConnectivityManager.TYPE_MOBILE:
					netcnx = ClientConstants.ConnectionType.CNX_3G;
					break;
				case ConnectivityManager.TYPE_WIFI:
					netcnx = ClientConstants.ConnectionType.CNX_NORMAL;
					break;
		    }
		}
		return netcnx;
	}

	@Override
	public ClientConstants.ClientVariant getClientVariant() {
		return MainClientAndroid.clientVariant;
	}

	@Override
	public Boolean isLargeScreen(Integer offset) {
		Boolean isLarge = false;
		
		// In portrait, screen height plus offset is compared with 505; any other orientation
		// ignores offset and needs a height of 370. For example, a portrait height of 480 with
		// offset 30 gives 510, which counts as large, while offset 20 gives 500, which does not.
		// offset is unboxed in portrait, so it must not be null there.
		Boolean isPortrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		Integer currentHeight = getScreenHeight();
		
		if (isPortrait) {
			isLarge = currentHeight + offset >= 505;
		} else {
			isLarge = currentHeight >= 370;
		}
		return isLarge;
	}

	@Override
	public Integer getDefaultItemHeight() {
		return 50;
	}

	@Override
	protected void fillDeviceInfo(DeviceInfo info) {
		TelephonyManager tManager = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE); 
		info.setPlatform(getPlatformType().toString());
		info.setManufacturer(Build.MANUFACTURER);
		info.setDevice(Build.DEVICE);
		info.setModel(Build.MODEL);
		info.setOsVersion(Build.VERSION.RELEASE);
		// The SDK level is stored as a decimal string, so 19 becomes "19".
		info.setSdkVersion(""+Build.VERSION.SDK_INT);
		DeviceIdProvider idProvider = new DeviceIdProvider(activity, tManager);
		info.setDeviceId(idProvider.getDeviceId());
	}

	public boolean isLargeScreenLayout() {
		// Masks out the size bits of screenLayout. The size constants grow with screen size, so >=
		// LARGE accepts both large and xlarge screens.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	@Override
	public Resource createResource(byte[] data) {
		return new ByteResource(data);
	}

	@Override
	public Encoder createEncoder() {
		return new AndroidEncoder();
	}

	@Override
	public ProgressIndicator createProgressBox(int max) {
		return new ProgressBox(this, context, max);
	}

	@Override
	public synchronized void showProgress(boolean show) {
		// Shows an indeterminate dialog that the user cannot cancel, with the translated wait and
		// downloading texts. The method is synchronized, so show and hide calls from different
		// threads do not interleave on progressDialog.
		if (show) {
			progressDialog = ProgressDialog.show(context, ClientConstants.getMessage(ClientConstants.Message.PLEASE_WAIT),
					ClientConstants.getMessage(ClientConstants.Message.DOWNLOADING), true, false);
		} else {
			// Hiding when no dialog is shown does nothing.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	@SuppressLint("NewApi")
	public void copyToClipboard(String text) {
		// Below Honeycomb only the older android.text.ClipboardManager exists. Newer versions get
		// a ClipData whose label and text are both the copied string. The annotations suppress
		// warnings for the deprecated class and for the newer API used in the else branch.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
		    ClipboardManager clipboard =
		        (ClipboardManager) activity.getSystemService(
		            Context.CLIPBOARD_SERVICE);
		    clipboard.setText(text);
		} else {
		    android.content.ClipboardManager clipboard =
		        (android.content.ClipboardManager) activity.getSystemService(
		            Context.CLIPBOARD_SERVICE);
		    clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
		}
	}

	@Override
	public void showStatus(Integer fillX, String statusCaption) {
		layoutManager.showStatus(fillX, statusCaption);
	}

	@Override
	protected boolean vibrate2() {
		Vibrator v = 
			     (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		// Repeat index -1 plays vibrationPattern once with no loop; the method returns true on
		// every call.
		v.vibrate(vibrationPattern, -1);
		return true;
	}
	
	@Override
	public void displayAd() {
		showAd();
	}

	private void initAds() {
        // Creates the interstitial for the placement id and starts loading it at once. displayAd
        // later shows it only if this load, or a reload, has completed.
        interstitialAd = new InterstitialAd(activity, "YOUR_PLACEMENT_ID");

        // Set listeners for the Interstitial Ad
        adListener = new InterstitialAdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
            	// Counts consecutive failures. Only the four listed error codes are retried, and
            	// only while the count is below 3: the first and second failures each schedule a
            	// reload, the third does not. Other codes are only logged.
            	adFailureCount++;
                Log.i("APP AD", "AD FACEBOOK ERROR TRY#"+ adFailureCount+" ERR#"+error.getErrorCode()+ " "+error.getErrorMessage());
                switch (error.getErrorCode()) {
                case 1000:
                case 1001:
                case 2000:
                case 2001:
                	if (adFailureCount < 3) {
                		scheduleReload();
                	}
                	break;
                default:
                	break;
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
            	// On success we reset the counter
                Log.i("APP AD", "AD FACEBOOK LOADED ");
                adFailureCount = 0;
            }

			@Override
			public void onAdClicked(Ad ad) {				
			}

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.i("APP AD", "AD FACEBOOK DISPLAYED ");
            }

            // The reload happens adReloadDelay (60 s) after scheduling. loadAd is posted back to
            // the UI thread because the ad SDK must be driven from there. Each call creates a new
            // single-thread scheduler, shut down once its one reload has run.
            private void scheduleReload() {
            	ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
            	scheduler.schedule(new Runnable() {
            		   @Override
            		   public void run() { 
            		     Log.i("APP AD", "AD FACEBOOK RELOAD TIMER ");
            		     // Need to run on UI thread !! 
            		     runOnUiThread(new Runnable() {

					@Override
					public void run() {
						interstitialAd.loadAd();
					}
            		     });
            		   }
            		  }, adReloadDelay, TimeUnit.SECONDS);            	
            	// shutdown does not cancel the delayed task, because by default a
            	// ScheduledThreadPoolExecutor still runs delayed tasks that were scheduled before
            	// shutdown.
            	scheduler.shutdown();
            }
            // We load the next on dismiss.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.i("APP AD", "AD FACEBOOK DISMISSED ");
                // A dismissal schedules a reload without touching adFailureCount, so the retry cap
                // does not apply here.
                scheduleReload();
            }
        };
        interstitialAd.setAdListener(adListener);
        interstitialAd.loadAd();
	}

	// Show ad no more than every 3 minutes
	private void showAd () {
		// Skips when the last shown ad is 180 s old or less. For example, a call 120 s after a
		// show computes 120000 ms, which is not above 180000, so it is skipped. lastAdTime changes
		// only when an ad is really shown, so a no-fill call does not start a new wait.
		if (lastAdTime != null && System.currentTimeMillis()-lastAdTime <= adMinDelay*1000) {
			Log.i("APP AD", "NO AD MIN DELAY");
		} else {
			if (interstitialAd.isAdLoaded()) {
				Log.i("APP AD", "SHOW AD FACEBOOK");
		        interstitialAd.show();
				lastAdTime = System.currentTimeMillis();
		    } else {
		    	Log.i("APP AD", "SHOW AD FACEBOOK - NO FILL");
		    }
		}
	}

}
