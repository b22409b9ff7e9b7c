/*
 * Holds video engine settings in static fields, filled from JSON delivered to a settings listener
 * that the singleton registers once, when it is first created. Each update overwrites the fields
 * and then forwards the retry and HTTP DNS values to the network layer and the engine. Other code
 * reads the statics directly and sees the latest delivered values.
 */
package com.ss.ttvideoengine.setting;

import com.ss.ttvideoengine.InfoWrapper;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.net.TTHTTPNetwork;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.SettingsListener;
import unnamed.SettingsManager;

public class EngineSettingModel {
    private static EngineSettingModel mInstance;
    public static boolean mUseHostSelect;

    public static JSONArray mVodTopHostArray;
    public static JSONArray mVodTopHostArrayV2;

    /**
     * 30 is also the fallback applied on every update that lacks the buffer-timeout key.
     */
    public static int mBufferTimeOut = 30;

    /**
     * These two stay -1 until an update carries the retry object, and they are the only values
     * left unchanged when their key is absent.
     */
    public static int mHttpRetryWhenFail = -1;
    public static int mMaxRetryTimeOut = -1;

    public static int mHttpDnsFirst = -1;
    public static int mByteVC1Enable = 0;

    public static int mHardwareEnable = 0;

    public static int mEnableExpired = 1; //1开启该功能

    private EngineSettingModel() {
        // Without the common SDK no listener is registered, so every field keeps its initial
        // value.
        if (!InfoWrapper.isCommonSDKExist()) return;

        SettingsManager.addSettingsListener(new SettingsListener() {
            @Override
            public void onUpdated(JSONObject data) {
                TTVideoEngineLog.d("EngineSettingModel", String.valueOf(data));
                onSettingUpdated(data);
            }
        });
    }

    public static EngineSettingModel getInstance() {
        if (mInstance == null) {
            synchronized (EngineSettingModel.class) {
                if (mInstance == null) {
                    mInstance = new EngineSettingModel();
                }
            }
        }
        return mInstance;
    }

    private void onSettingUpdated(JSONObject data) {
        // A null or empty payload leaves every field as it was. Otherwise absent top-level keys
        // fall back to the optInt defaults, the host arrays become null and host selection becomes
        // false.
        if (data == null || data.length() <= 0) return;
        mBufferTimeOut = data.optInt(TTVideoEngineSettingModel.KEY_BUFFER_TIMEOUT, 30);
        mVodTopHostArray = data.optJSONArray(TTVideoEngineSettingModel.KEY_VOD_TOP_HOST);
        mVodTopHostArrayV2 = data.optJSONArray(TTVideoEngineSettingModel.KEY_VOD_TOP_HOST_V2);
        mUseHostSelect = data.optBoolean(TTVideoEngineSettingModel.KEY_HOST_SETLECT_SWITCH);
        JSONObject jsonObject = data.optJSONObject(TTVideoEngineSettingModel.KEY_HTTP_RETRY_WHEN_FAIL);
        if (jsonObject != null) {
            mHttpRetryWhenFail = jsonObject.optInt("is_open", -1);
            mMaxRetryTimeOut = jsonObject.optInt("time_out_sec", -1);
        }
        mHttpDnsFirst = data.optInt(TTVideoEngineSettingModel.KEY_HTTP_DNS_FIRST, -1);
        mEnableExpired = data.optInt(TTVideoEngineSettingModel.KEY_ENABLE_EXPIRED, 1);
        mByteVC1Enable = data.optInt(TTVideoEngineSettingModel.KEY_BYTEVC1_ENABLE, 0);
        mHardwareEnable = data.optInt(TTVideoEngineSettingModel.KEY_HARDWARE_ENABLE, 0);

        TTHTTPNetwork.setMaxRetryTimeOut(mMaxRetryTimeOut);
        TTHTTPNetwork.isRetryWhenFail(mHttpRetryWhenFail);
        // Only the value 1 turns HTTP DNS first on, so both the default -1 and 0 pass false.
        TTVideoEngine.setHTTPDNSFirst(mHttpDnsFirst == 1);
    }
}
