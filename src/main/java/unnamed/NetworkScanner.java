/*
 * Finds devices on the Wi-Fi subnet by probing every address from the DHCP info on a pool of 32
 * threads, reporting each hit to a Function2 listener as (ScanResult, finished). A background
 * thread queues the probes and waits for them, then posts the final call; every listener call goes
 * through one main-thread Handler, so calls arrive in the order they were posted.
 */
package unnamed;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function2;

/**
 * Scans the Wi-Fi subnet for devices that answer.
 */
public final class NetworkScanner {
    /**
     * Holds no scan state: each startScan builds its own Handler, pool and thread.
     */
    public static final NetworkScanner INSTANCE = new NetworkScanner();

    private static final int PROBE_TIMEOUT_MS = 1000;
    private static final int PROBE_THREADS = 32;

    private NetworkScanner() {
    }

    /**
     * Reports the local device, then each other address of its subnet that answers, then calls
     * once more with the local device and finished = true. Every call reaches listener on the
     * main thread.
     */
    public void startScan(Context context, Function2 listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        // DhcpInfo keeps addresses in little-endian order. A netmask of 0 means /24.
        int local = Integer.reverseBytes(dhcpInfo.ipAddress);
        int netmask = dhcpInfo.netmask == 0 ? 0xFFFFFF00 : Integer.reverseBytes(dhcpInfo.netmask);
        ScanResult localDevice = new ScanResult(toAddress(local).getHostAddress(), Build.MODEL, true);
        // Posted before the thread starts, so the local device is always the first call the
        // listener gets.
        mainHandler.post(() -> listener.invoke(localDevice, false));
        new Thread(() -> {
            ExecutorService probes = Executors.newFixedThreadPool(PROBE_THREADS);
            // Every host of the subnet but the network and broadcast addresses and this device.
            for (int host = (local & netmask) + 1; host < (local | ~netmask); host++) {
                if (host == local) {
                    continue;
                }
                InetAddress address = toAddress(host);
                probes.execute(() -> {
                    try {
                        // Each probe blocks its pool thread for up to one second, so with 32
                        // threads 253 silent hosts take about 8 s.
                        if (address.isReachable(PROBE_TIMEOUT_MS)) {
                            // getHostName does a reverse lookup and falls back to the address text
                            // when none is found.
                            ScanResult found = new ScanResult(address.getHostAddress(), address.getHostName(), false);
                            mainHandler.post(() -> listener.invoke(found, false));
                        }
                    } catch (IOException e) {
                        // An address that cannot be probed counts as not answering.
                    }
                });
            }
            // shutdown still runs every probe already queued but accepts no new ones, letting
            // awaitTermination end.
            probes.shutdown();
            try {
                // The final call below is posted once this wait ends, whether all probes finished
                // or the minute ran out.
                probes.awaitTermination(1, TimeUnit.MINUTES);
            } catch (InterruptedException e) {
                // Restores the interrupt flag the exception cleared; the final call is still
                // posted.
                Thread.currentThread().interrupt();
            }
            mainHandler.post(() -> listener.invoke(localDevice, true));
        }).start();
    }

    private static InetAddress toAddress(int host) {
        try {
            return InetAddress.getByAddress(ByteBuffer.allocate(4).putInt(host).array());
        } catch (UnknownHostException e) {
            // getByAddress throws only for an illegal length, and the buffer always gives four
            // bytes.
            throw new IllegalStateException(e);
        }
    }
}
