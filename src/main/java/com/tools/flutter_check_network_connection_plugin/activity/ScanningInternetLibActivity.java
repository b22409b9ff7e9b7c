/*
 * Shows a list of devices found by a network scan. Callers launch it through
 * Companion.startActivity, which packs item icons, colours, type names and the dark-mode flag into
 * intent extras. onCreate reads the dark flag, initView binds the views and builds the adapter
 * over the shared items list, and loadData starts the scan. Each scan callback adds a row to items
 * and posts the matching adapter notification to the UI thread, with the local device placed
 * first. The finishing callback stops the loading animation, sets the title and hides the loading
 * view.
 */
package com.tools.flutter_check_network_connection_plugin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.gyf.immersionbar.ImmersionBar;
import com.tools.flutter_check_network_connection_plugin.adapter.ScanningInternetAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ColorParser;
import unnamed.DeviceItem;
import unnamed.NetworkScanner;
import unnamed.ScanResult;

public final class ScanningInternetLibActivity extends AppCompatActivity {

    @NotNull
    public static final String AD_TYPE_KEY = "ad_type";

    /**
     * Extra key for the adapter's item layout. startActivity never puts it, so launches through
     * the companion get the default layout.
     */
    @NotNull
    public static final String LAYOUT_ADAPTER_ITEM_KEY = "layout_adapter_item";

    @NotNull
    public static final String DARK_ID_KEY = "darkID";
    @NotNull
    public static final Companion Companion = new Companion(null);

    @Nullable
    public View loadingView;

    @Nullable
    public LottieAnimationView loadingAnimation;

    /**
     * 标题
     */
    @Nullable
    public TextView titleView;

    /**
     * 总数
     */
    @Nullable
    public TextView countView;

    /**
     * 内容展示RecyclerView
     */
    @Nullable
    public RecyclerView recyclerView;
    /**
     * Drives statusBarDarkFont in initView and is read from DARK_ID_KEY before initView runs.
     */
    public boolean darkMode;

    /**
     * Created in initView. The listener's notify helpers raise an uninitialized-property error if
     * it is still null.
     */
    public ScanningInternetAdapter adapter;
    /**
     * The adapter is given this list, so rows are added here and only an adapter notification
     * follows. Index 0 holds the local device once it is reported.
     */
    @NotNull
    public final List<DeviceItem> items = new ArrayList<>();

    public static final class Companion {
        /**
         * 未传入的参数（由 mask 标记）使用默认值
         */
        public static void startActivityDefault(
                Companion companion,
                Context context,
                int adType,
                boolean darkId,
                int itemStyleType,
                int itemIconMyselfResId,
                int itemIconOtherResId,
                int itemColorMyself,
                int itemColorOther,
                String itemMyselfTypeName,
                String itemOtherTypeName,
                String itemMyselfSuffix,
                int mask,
                Object marker
        ) {
            // Each mask bit stands for one parameter in order, from 0x2 for adType up to 0x400 for
            // itemMyselfSuffix, and a set bit swaps in the default. For example, mask 0x6 launches
            // with adType 1 and darkId false, while the rest pass through as given.
            companion.startActivity(
                    context,
                    (mask & 2) != 0 ? 1 : adType,
                    (mask & 4) != 0 ? false : darkId,
                    (mask & 8) != 0 ? 0 : itemStyleType,
                    (mask & 0x10) != 0 ? com.tools.flutter_check_network_connection_plugin.R.mipmap.d : itemIconMyselfResId,
                    (mask & 0x20) != 0 ? com.tools.flutter_check_network_connection_plugin.R.mipmap.e : itemIconOtherResId,
                    (mask & 0x40) != 0 ? ColorParser.parseColorDefault("#365EEC", 0, 1, null) : itemColorMyself,
                    (mask & 0x80) != 0 ? ColorParser.parseColorDefault("#36383E", 0, 1, null) : itemColorOther,
                    (mask & 0x100) != 0 ? "通用设备" : itemMyselfTypeName,
                    (mask & 0x200) != 0 ? "未知" : itemOtherTypeName,
                    (mask & 0x400) != 0 ? "（当前设备）" : itemMyselfSuffix);
        }

        public final void startActivity(
                @NotNull Context context,
                int adType,
                boolean darkId,
                int itemStyleType,
                int itemIconMyselfResId,
                int itemIconOtherResId,
                int itemColorMyself,
                int itemColorOther,
                @NotNull String itemMyselfTypeName,
                @NotNull String itemOtherTypeName,
                @NotNull String itemMyselfSuffix
        ) {
            // These checks throw on a null argument before any intent is built.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(itemMyselfTypeName, "itemMyselfTypeName");
            Intrinsics.checkNotNullParameter(itemOtherTypeName, "itemOtherTypeName");
            Intrinsics.checkNotNullParameter(itemMyselfSuffix, "itemMyselfSuffix");
            // Extras use the same key strings that initView and the scan listener read back, so
            // renaming one side needs the other changed too.
            Intent intent = new Intent(context, ScanningInternetLibActivity.class);
            intent.putExtra(AD_TYPE_KEY, adType);
            intent.putExtra(DARK_ID_KEY, darkId);
            intent.putExtra("itemStyleType", itemStyleType);
            intent.putExtra("itemIconMyselfResId", itemIconMyselfResId);
            intent.putExtra("itemIconOtherResId", itemIconOtherResId);
            intent.putExtra("itemColorMyself", itemColorMyself);
            intent.putExtra("itemColorOther", itemColorOther);
            intent.putExtra("itemMyselfTypeName", itemMyselfTypeName);
            intent.putExtra("itemOtherTypeName", itemOtherTypeName);
            intent.putExtra("itemMyselfSuffix", itemMyselfSuffix);
            context.startActivity(intent);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Target of the back button's click listener, which closes the activity.
     */
    public static final void onBackClicked(ScanningInternetLibActivity scanningInternetLibActivity, View view) {
        Intrinsics.checkNotNullParameter(scanningInternetLibActivity, "this$0");
        scanningInternetLibActivity.finish();
    }

    public final void initView() {
        // 设置沉浸式效果
        View titleBar = findViewById(com.tools.flutter_check_network_connection_plugin.R.id.g4);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // The title bar view may be absent from the layout, and ImmersionBar is still initialized
        // without it.
        if (titleBar != null) {
            immersionBar.titleBar(titleBar);
        }
        // darkMode must be set before initView runs, as onCreate does, or the status bar font uses
        // the false default.
        immersionBar.statusBarDarkFont(darkMode);
        immersionBar.init();

        View backView = findViewById(com.tools.flutter_check_network_connection_plugin.R.id.X3);
        if (backView != null) {
            backView.setOnClickListener((clicked) -> ScanningInternetLibActivity.onBackClicked(this, clicked));
        }
        loadingView = findViewById(com.tools.flutter_check_network_connection_plugin.R.id.w4);
        loadingAnimation = findViewById(com.tools.flutter_check_network_connection_plugin.R.id.a4);
        titleView = findViewById(com.tools.flutter_check_network_connection_plugin.R.id.f4);
        countView = findViewById(com.tools.flutter_check_network_connection_plugin.R.id.e4);
        recyclerView = findViewById(com.tools.flutter_check_network_connection_plugin.R.id.d4);
        // Style and colours come from extras, with the same colour defaults that the companion's
        // mask fallback uses.
        this.adapter = new ScanningInternetAdapter(
                items,
                getIntent().getIntExtra(LAYOUT_ADAPTER_ITEM_KEY, com.tools.flutter_check_network_connection_plugin.R.layout.V),
                getIntent().getIntExtra("itemStyleType", 0),
                getIntent().getIntExtra("itemColorMyself", ColorParser.parseColorDefault("#365EEC", 0, 1, null)),
                getIntent().getIntExtra("itemColorOther", ColorParser.parseColorDefault("#36383E", 0, 1, null))
        );
        if (recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.tools.flutter_check_network_connection_plugin.R.layout.C);
        this.darkMode = getIntent().getBooleanExtra(DARK_ID_KEY, false);
        // initView must run before loadData, because the scan listener notifies the adapter that
        // initView creates.
        initView();
        loadData();
    }

    /**
     * 加载数据
     * 开始扫描, 然后将结果添加到列表中展示
     */
    public final void loadData() {
        // The listener is an inner class, so its callbacks reach this activity's views, items and
        // intent directly.
        NetworkScanner.INSTANCE.startScan(this, new ScanResultListener());
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Two-argument callback that the scanner calls with a result and a finished flag.
     */
    private final class ScanResultListener extends Lambda implements Function2 {

        ScanResultListener() {
            super(2);
        }

        /**
         * Runs through runOnUiThread after a local-device row has been put at index 0.
         */
        private final void notifyTopInserted(ScanningInternetLibActivity scanningInternetLibActivity) {
            Intrinsics.checkNotNullParameter(scanningInternetLibActivity, "this$0");
            if (scanningInternetLibActivity.adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
            }
            scanningInternetLibActivity.adapter.notifyItemInserted(0);
        }
        private final void notifyBottomInserted(ScanningInternetLibActivity scanningInternetLibActivity, int position) {
            Intrinsics.checkNotNullParameter(scanningInternetLibActivity, "this$0");
            if (scanningInternetLibActivity.adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
            }
            scanningInternetLibActivity.adapter.notifyItemInserted(position);
        }

        @Override
        public Object invoke(Object result, Object finished) {
            // Casts the raw arguments and returns Unit, as the function type requires.
            onResult((ScanResult) result, (Boolean) finished);
            return Unit.INSTANCE;
        }

        public void onResult(@NotNull ScanResult result, boolean finished) {
            Intrinsics.checkNotNullParameter(result, "result");
            // 当前结果的处理
            if (finished) {
                // On the finishing call the result itself is not shown. The title takes its
                // address from the first row, which is the local device whenever one was reported.
                if (loadingAnimation != null) {
                    loadingAnimation.cancelAnimation();
                }
                if (titleView != null) {
                    titleView.setText(items.get(0).getAddress() + " 本机");
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            } else {
                if (result.isLocalDevice()) {
                    if (titleView != null) {
                        titleView.setText(result.getAddress() + " 检测中...");
                    }
                    // Missing extras become empty strings, so DeviceItem gets no null type name or
                    // suffix.
                    String myselfTypeName = getIntent().getStringExtra("itemMyselfTypeName");
                    String myselfSuffix = getIntent().getStringExtra("itemMyselfSuffix");
                    items.add(0, new DeviceItem(getIntent().getIntExtra("itemIconMyselfResId", com.tools.flutter_check_network_connection_plugin.R.mipmap.d),
                            result.getAddress(),
                            result.getDeviceName(),
                            myselfTypeName == null ? "" : myselfTypeName,
                            null,
                            myselfSuffix == null ? "" : myselfSuffix,
                            16,
                            null));
                    // The row goes to the top, so the adapter is told of an insert at position 0
                    // rather than at the end.
                    runOnUiThread(() -> notifyTopInserted(ScanningInternetLibActivity.this));
                } else {
                    String otherTypeName = getIntent().getStringExtra("itemOtherTypeName");
                    items.add(new DeviceItem(getIntent().getIntExtra("itemIconOtherResId", com.tools.flutter_check_network_connection_plugin.R.mipmap.e),
                            result.getAddress(),
                            result.getDeviceName(),
                            otherTypeName == null ? "" : otherTypeName,
                                    null,
                                    null,
                                    48,
                                    null));
                    // The index is computed before posting so the notify reports the row just
                    // added. For example, if items held 3 rows before the add, position is 3.
                    int position = items.size() - 1;
                    runOnUiThread(() -> notifyBottomInserted(ScanningInternetLibActivity.this, position));
                }
                // The count includes the local device row, so a scan that found it and two others
                // shows 3.
                if (countView != null) {
                    countView.setText(String.valueOf(items.size()));
                }
            }

        }
    }
}
