package com.wellevel.common.client.core.config;

import com.wellevel.common.i18n.Translations;

/**
 * Constants and enumerations shared by the client.
 */
public class ClientConstants {

    /**
     * True in release builds, where the platform refuses to run on an emulator.
     */
    public static final boolean RELEASE = true;

    /**
     * The platforms a client runs on.
     */
    public enum PlatformType {
        ANDROID
    }

    public static final PlatformType PLATFORM = PlatformType.ANDROID;

    /**
     * The kinds of message shown to the user.
     */
    public enum MessageType {
        INFO, ERROR
    }

    /**
     * How the device reaches the network.
     */
    public enum ConnectionType {
        CNX_UNKNOWN, CNX_3G, CNX_NORMAL
    }

    /**
     * The editions of the client.
     */
    public enum ClientVariant {
        FREE
    }

    /**
     * Messages whose text comes from the translations.
     */
    public enum Message {
        PLEASE_WAIT, DOWNLOADING
    }

    public static String getPlatformName(PlatformType type) {
        switch (type) {
        case ANDROID:
            return "Android";
        default:
            // Types without a case here fall back to the constant's own name.
            return type.toString();
        }
    }

    public static String getMessage(Message message) {
        // The key is the constant's name, such as PLEASE_WAIT. When it has no translation, that
        // name itself is returned.
        return Translations.get(message.name());
    }
}
