/*
 * Holds what one device-list row shows, read by ScanningInternetAdapter: icon resource, address,
 * name, type text and a suffix appended to it.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One row of the scan list.
 */
public final class DeviceItem {
    private final int iconResId;
    private final String address;
    private final String deviceName;
    private final String typeName;
    private final String suffix;

    /**
     * Mask bit 32 gives suffix its default "". extra, mask bit 16 and marker are not read: no row
     * shows extra.
     */
    public DeviceItem(int iconResId, String address, String deviceName, String typeName,
                      String extra, String suffix, int mask, DefaultConstructorMarker marker) {
        this.iconResId = iconResId;
        this.address = address;
        this.deviceName = deviceName;
        this.typeName = typeName;
        // With mask 48, as PluginTest passes with suffix null, bit 32 is set, so suffix becomes ""
        // and the type cell shows just the type name.
        this.suffix = (mask & 32) != 0 ? "" : suffix;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getAddress() {
        return address;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getSuffix() {
        return suffix;
    }
}
