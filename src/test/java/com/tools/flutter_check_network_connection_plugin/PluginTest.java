/*
 * Tests the scan screen's launch intent, the scan flow, the back button, TestActivity, the adapter
 * and ColorParser under Robolectric. loopback and awaitScanEnd are shared with Example: the first
 * fakes the Wi-Fi DHCP info so NetworkScanner probes a tiny loopback subnet, and the second runs
 * the main looper, where NetworkScanner posts every result, until the screen shows the scan is
 * over.
 */
package com.tools.flutter_check_network_connection_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tools.flutter_check_network_connection_plugin.activity.ScanningInternetLibActivity;
import com.tools.flutter_check_network_connection_plugin.activity.TestActivity;
import com.tools.flutter_check_network_connection_plugin.adapter.ScanningInternetAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ColorParser;
import unnamed.DeviceItem;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Launches with every option at its default, as Android would receive it. */
    private Intent launchDefault() {
        // Mask 0x7FE sets every default bit, so the zeros and nulls passed are all replaced by
        // defaults; the last null is the marker argument.
        ScanningInternetLibActivity.Companion.startActivityDefault(ScanningInternetLibActivity.Companion,
                app, 0, false, 0, 0, 0, 0, 0, null, null, null, 0x7FE, null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Points the scan at loopback: hosts 127.0.0.1 to .6. */
    static void loopback() {
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0100007F;
        dhcp.netmask = 0xF8FFFFFF;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setDhcpInfo(dhcp);
    }

    /** Runs the main looper until the scan has hidden the loading view, for 10 s at most. */
    static void awaitScanEnd(ScanningInternetLibActivity activity) throws InterruptedException {
        // idle runs the listener calls queued so far, and the sleep gives probe threads time. When
        // time runs out the loop simply returns, and the caller's asserts then fail.
        for (int i = 0; i < 200 && activity.loadingView.getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void launchPutsEveryOptionAndMaskedDefaults() {
        ScanningInternetLibActivity.Companion.startActivityDefault(ScanningInternetLibActivity.Companion,
                app, 7, true, 2, 11, 12, 13, 14, "mine", "other", "me", 0x6 | 0x20 | 0x80 | 0x400, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanningInternetLibActivity.class.getName(), intent.getComponent().getClassName());
        // 7 was passed, but the ad type is masked, so its default 1 arrives.
        assertEquals(1, intent.getIntExtra(ScanningInternetLibActivity.AD_TYPE_KEY, -1));
        assertFalse(intent.getBooleanExtra(ScanningInternetLibActivity.DARK_ID_KEY, true));
        assertEquals(2, intent.getIntExtra("itemStyleType", -1));
        assertEquals(11, intent.getIntExtra("itemIconMyselfResId", -1));
        assertEquals(R.mipmap.e, intent.getIntExtra("itemIconOtherResId", -1));
        assertEquals(13, intent.getIntExtra("itemColorMyself", -1));
        assertEquals(0xFF36383E, intent.getIntExtra("itemColorOther", -1));
        assertEquals("mine", intent.getStringExtra("itemMyselfTypeName"));
        assertEquals("other", intent.getStringExtra("itemOtherTypeName"));
        assertEquals("（当前设备）", intent.getStringExtra("itemMyselfSuffix"));
    }

    @Test
    public void scanListsLocalDeviceFirstThenOthers() throws InterruptedException {
        loopback();
        // Only create() runs here; the title watcher and adapter observer are added before
        // awaitScanEnd runs the looper, so they record the changes the scan's calls make.
        ScanningInternetLibActivity activity = Robolectric.buildActivity(ScanningInternetLibActivity.class, launchDefault()).create().get();
        List<String> titles = new ArrayList<>();
        activity.titleView.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(Editable s) { titles.add(s.toString()); }
        });
        activity.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // The local device is inserted at the top, the others at the bottom.
                assertTrue(positionStart == 0 || positionStart == activity.items.size() - 1);
            }
        });
        awaitScanEnd(activity);
        // Two titles: one set when the local device arrives, one when the scan ends.
        assertEquals(Arrays.asList("127.0.0.1 检测中...", "127.0.0.1 本机"), titles);
        // Six rows: this device plus .2 to .6, each loopback address answering.
        assertEquals("6", activity.countView.getText().toString());
        assertEquals(6, activity.adapter.getItemCount());
        DeviceItem local = activity.items.get(0);
        assertEquals("127.0.0.1", local.getAddress());
        // The local row joins the default itemMyselfTypeName with the default suffix, since 0x7FE
        // masked both.
        assertEquals("通用设备（当前设备）", local.getTypeName() + local.getSuffix());
        // Row 5, the last one found, gets the other type name and an empty suffix.
        assertEquals("未知", activity.items.get(5).getTypeName() + activity.items.get(5).getSuffix());
        // The loading animation must be stopped once the scan ends.
        assertFalse(activity.loadingAnimation.isAnimating());
    }

    @Test
    public void backClosesTheScreen() {
        loopback();
        ScanningInternetLibActivity activity = Robolectric.buildActivity(ScanningInternetLibActivity.class, launchDefault()).setup().get();
        // A click on the view X3 must finish the activity.
        activity.findViewById(R.id.X3).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void testScreenShowsLayoutD() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        FrameLayout content = activity.findViewById(android.R.id.content);
        // TestActivity's content root has a FrameLayout as its first child.
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
    }

    @Test
    public void adapterColoursLocalRowAndHidesIconsForOtherStyles() {
        ScanningInternetAdapter adapter = new ScanningInternetAdapter(Arrays.asList(
                new DeviceItem(R.mipmap.d, "a", "me", "t", null, null, 48, null),
                new DeviceItem(R.mipmap.e, "b", "you", "t", null, null, 48, null)), R.layout.V, 1, Color.RED, Color.GREEN);
        FrameLayout parent = new FrameLayout(app);
        ScanningInternetAdapter.ViewHolder first = adapter.createViewHolder(parent, 0);
        ScanningInternetAdapter.ViewHolder second = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(first, 0);
        adapter.bindViewHolder(second, 1);
        // Row 0 takes colorMyself and row 1 colorOther, whatever the items hold.
        assertEquals(Color.RED, ((TextView) first.itemView.findViewById(R.id.item_name)).getCurrentTextColor());
        assertEquals(Color.GREEN, ((TextView) second.itemView.findViewById(R.id.item_name)).getCurrentTextColor());
        assertEquals(View.GONE, first.itemView.findViewById(R.id.item_icon).getVisibility());
    }

    @Test
    public void colourThatDoesNotParseGivesFallbackOrMaskedDefault() {
        // Mask 0 keeps the fallback 5; mask 1 below replaces it with black.
        assertEquals(5, ColorParser.parseColorDefault("not a colour", 5, 0, null));
        assertEquals(Color.BLACK, ColorParser.parseColorDefault("not a colour", 5, 1, null));
    }
}
