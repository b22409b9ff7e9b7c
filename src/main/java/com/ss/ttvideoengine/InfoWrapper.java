/*
 * Answers whether the settings manager class is on the classpath by loading it by name;
 * Class.forName also runs that class's static initializer.
 */
package com.ss.ttvideoengine;

/**
 * Tells which optional SDKs the engine can use.
 */
public final class InfoWrapper {
    /**
     * True when the common settings SDK's class can be loaded.
     */
    public static boolean isCommonSDKExist() {
        try {
            Class.forName("unnamed.SettingsManager");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
