/*
 * Holds an engine-wide static switch; the tests show a settings push with http_dns_first 1 turning
 * mHTTPDNSFirst true, and one without it turning it false.
 */
package com.ss.ttvideoengine;

/**
 * The engine's switches that settings updates set.
 */
public final class TTVideoEngine {
    /**
     * Whether HTTP DNS is asked before the local DNS.
     */
    public static boolean mHTTPDNSFirst;

    public static void setHTTPDNSFirst(boolean httpDnsFirst) {
        mHTTPDNSFirst = httpDnsFirst;
    }
}
