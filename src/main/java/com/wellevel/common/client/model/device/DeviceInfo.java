/*
 * Plain mutable bean of seven string fields describing the device, filled through setters and read
 * back through getters with no validation or defaults.
 */
package com.wellevel.common.client.model.device;

/**
 * What the client tells the server about the device.
 */
public class DeviceInfo {

    /**
     * Every field starts null and stays so until its setter runs; the version fields are plain
     * strings too and are never parsed here.
     */
    private String platform;
    private String manufacturer;
    private String device;
    private String model;
    private String osVersion;
    private String sdkVersion;
    /**
     * No format or uniqueness rule is enforced on the identifier; whatever the setter receives is
     * returned.
     */
    private String deviceId;

    public String getPlatform() {
        return this.platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getManufacturer() {
        return this.manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getDevice() {
        return this.device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getModel() {
        return this.model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getSdkVersion() {
        return this.sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
