/*
 * Prints instead of asserting: runs the scan screen and a settings push under Robolectric, so
 * their results can be read on the console.
 */
package com.tools.flutter_check_network_connection_plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.net.TTHTTPNetwork;
import com.ss.ttvideoengine.setting.EngineSettingModel;
import com.ss.ttvideoengine.setting.EngineSettingModelTest;
import com.tools.flutter_check_network_connection_plugin.activity.ScanningInternetLibActivity;
import com.tools.flutter_check_network_connection_plugin.adapter.ScanningInternetAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import unnamed.SettingsManager;

/**
 * Does the host's part, Android's, here Robolectric's: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void scanScreen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        PluginTest.loopback();
        // Every option is passed explicitly: ad type 1, dark on, style 0 so icons show, icons d
        // and e, the two colours, the type names and the suffix.
        ScanningInternetLibActivity.Companion.startActivity(app, 1, true, 0, R.mipmap.d, R.mipmap.e,
                0xFF365EEC, 0xFF36383E, "通用设备", "未知", "（当前设备）");
        // getNextStartedActivity returns the intent that startActivity recorded; setup runs the
        // activity through create, start and resume.
        ScanningInternetLibActivity activity = Robolectric.buildActivity(ScanningInternetLibActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        PluginTest.awaitScanEnd(activity);
        System.out.println("title: " + activity.titleView.getText() + "\ncount: " + activity.countView.getText());
        // Binds every row, the ones scrolled off the screen too.
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            // Holders are made directly, since RecyclerView only lays out the rows that fit on
            // screen.
            ScanningInternetAdapter.ViewHolder row = activity.adapter.createViewHolder(activity.recyclerView, 0);
            activity.adapter.bindViewHolder(row, i);
            System.out.println("row: " + text(row.itemView, R.id.item_name) + " | "
                    + text(row.itemView, R.id.item_address) + " | " + text(row.itemView, R.id.item_type));
        }
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }

    @Test
    public void settingsUpdate() throws Exception {
        // As in EngineSettingModelTest, the model is created before the push so it receives it.
        EngineSettingModel.getInstance();
        SettingsManager.updateSettings(new JSONObject(EngineSettingModelTest.FULL));
        // getFields lists public fields only, and get(null) works only because each of them is
        // static.
        for (Field field : EngineSettingModel.class.getFields()) {
            System.out.println(field.getName() + ": " + field.get(null));
        }
        System.out.println("TTHTTPNetwork retry " + TTHTTPNetwork.mRetryWhenFail + "/" + TTHTTPNetwork.mMaxRetryTimeOut
                + ", TTVideoEngine DNS first " + TTVideoEngine.mHTTPDNSFirst);
    }
}
