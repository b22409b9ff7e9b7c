/*
 * Checks that a push through SettingsManager lands in EngineSettingModel's static fields and is
 * handed on to TTHTTPNetwork and TTVideoEngine. Because @Before pushes FULL, each test begins from
 * FULL's values, and the later tests compare against them.
 */
package com.ss.ttvideoengine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.net.TTHTTPNetwork;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SettingsManager;

@RunWith(RobolectricTestRunner.class)
public class EngineSettingModelTest {
    /**
     * org.json's parser accepts this loose syntax: unquoted keys and single-quoted strings.
     */
    public static final String FULL = "{buffer_timeout:12, vod_top_host:['a'], vod_top_host_v2:['b','c'],"
            + " host_setlect_switch:true, http_retry_when_fail:{is_open:1, time_out_sec:9},"
            + " http_dns_first:1, enable_expired:0, bytevc1_enable:1, hardware_enable:1}";

    @Before
    public void pushFullUpdate() throws Exception {
        // Called before updateSettings, since SettingsManager hands a push only to listeners
        // already added.
        EngineSettingModel.getInstance();
        SettingsManager.updateSettings(new JSONObject(FULL));
    }

    @Test
    public void updateSetsFieldsAndHandsOnRetryPairAndDnsFirst() {
        assertEquals(12, EngineSettingModel.mBufferTimeOut);
        assertEquals("a", EngineSettingModel.mVodTopHostArray.optString(0));
        assertEquals(2, EngineSettingModel.mVodTopHostArrayV2.length());
        assertTrue(EngineSettingModel.mUseHostSelect);
        // The model keeps http_dns_first as the int 1, while TTVideoEngine (last assert) gets it
        // as the boolean true.
        assertEquals(1, EngineSettingModel.mHttpDnsFirst);
        assertEquals(0, EngineSettingModel.mEnableExpired);
        assertEquals(1, EngineSettingModel.mByteVC1Enable);
        assertEquals(1, EngineSettingModel.mHardwareEnable);
        // is_open 1 arrives as mRetryWhenFail and time_out_sec 9 as mMaxRetryTimeOut.
        assertEquals(1, TTHTTPNetwork.mRetryWhenFail);
        assertEquals(9, TTHTTPNetwork.mMaxRetryTimeOut);
        assertTrue(TTVideoEngine.mHTTPDNSFirst);
    }

    @Test
    public void nullOrEmptyUpdateChangesNothing() {
        // Neither null nor {} changes anything: FULL's 12 and true still hold afterwards.
        SettingsManager.updateSettings(null);
        SettingsManager.updateSettings(new JSONObject());
        assertEquals(12, EngineSettingModel.mBufferTimeOut);
        assertTrue(TTVideoEngine.mHTTPDNSFirst);
    }

    @Test
    public void missingRetryObjectKeepsPairWhileMissingKeyResetsField() throws Exception {
        SettingsManager.updateSettings(new JSONObject("{hardware_enable:1}"));
        assertEquals(30, EngineSettingModel.mBufferTimeOut);
        assertFalse(EngineSettingModel.mUseHostSelect);
        assertEquals(1, EngineSettingModel.mEnableExpired);
        assertEquals(1, EngineSettingModel.mHttpRetryWhenFail);
        assertEquals(9, TTHTTPNetwork.mMaxRetryTimeOut);
        assertFalse(TTVideoEngine.mHTTPDNSFirst);
    }
}
