/*
 * A minimal activity that only inflates its layout when it is created.
 */
package com.tools.flutter_check_network_connection_plugin.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.tools.flutter_check_network_connection_plugin.R;

import org.jetbrains.annotations.Nullable;

public final class TestActivity extends FragmentActivity {

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.D);
    }
}
