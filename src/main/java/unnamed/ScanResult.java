/*
 * Holds one scan hit as NetworkScanner reports it: the dotted address, a name (Build.MODEL for
 * this device, otherwise the host name) and whether it is the local device.
 */
package unnamed;

/**
 * One device that the network scan found.
 */
public final class ScanResult {
    private final String address;
    private final String deviceName;
    private final boolean localDevice;

    public ScanResult(String address, String deviceName, boolean localDevice) {
        this.address = address;
        this.deviceName = deviceName;
        this.localDevice = localDevice;
    }

    public String getAddress() {
        return address;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public boolean isLocalDevice() {
        return localDevice;
    }
}
