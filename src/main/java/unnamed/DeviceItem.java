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
    private final String extra;
    private final String suffix;

    /**
     * Mask bit 16 gives extra, and bit 32 gives suffix, its default "". marker is not read.
     */
    public DeviceItem(int iconResId, String address, String deviceName, String typeName,
                      String extra, String suffix, int mask, DefaultConstructorMarker marker) {
        this.iconResId = iconResId;
        this.address = address;
        this.deviceName = deviceName;
        this.typeName = typeName;
        this.extra = (mask & 16) != 0 ? "" : extra;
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
