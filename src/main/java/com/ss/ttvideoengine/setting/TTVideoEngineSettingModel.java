/*
 * Names the JSON keys of a settings push. The FULL payload in EngineSettingModelTest uses each one
 * and shows its value kind: buffer_timeout an int, both host keys arrays of strings,
 * host_setlect_switch a boolean, http_retry_when_fail an object with is_open and time_out_sec, and
 * the rest 0 or 1 ints.
 */
package com.ss.ttvideoengine.setting;

/**
 * Keys of the engine's settings payload.
 */
public final class TTVideoEngineSettingModel {
    public static final String KEY_BUFFER_TIMEOUT = "buffer_timeout";
    public static final String KEY_VOD_TOP_HOST = "vod_top_host";
    public static final String KEY_VOD_TOP_HOST_V2 = "vod_top_host_v2";
    public static final String KEY_HOST_SETLECT_SWITCH = "host_setlect_switch";
    public static final String KEY_HTTP_RETRY_WHEN_FAIL = "http_retry_when_fail";
    public static final String KEY_HTTP_DNS_FIRST = "http_dns_first";
    public static final String KEY_ENABLE_EXPIRED = "enable_expired";
    public static final String KEY_BYTEVC1_ENABLE = "bytevc1_enable";
    public static final String KEY_HARDWARE_ENABLE = "hardware_enable";
}
