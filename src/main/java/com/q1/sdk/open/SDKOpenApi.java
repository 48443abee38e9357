/*
 * Fans the game's init and activity lifecycle calls out to the modules found at four fixed paths.
 * Each call looks the modules up again through QModuleApi: a path with nothing registered is
 * skipped, and a module registered later is included from then on. init registers the ThinkingData
 * SDK-project strategy and starts HTTP DNS before any module's appInit runs. Every lifecycle
 * method passes its arguments on unchanged, in the same module order.
 */
package com.q1.sdk.open;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.q1.common.reporter.ReportManager;
import com.q1.common.util.ResUtils;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.sdk.CommPlatformModule;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.report.config.InitConfig;
import com.q1.sdk.report.dns.DnsHelper;
import com.q1.sdk.report.platform.thinking.ThinkingSdkStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's entry: init once from its Application, then its main activity's lifecycle, each
 * handed to every module that holds platforms.
 */
public class SDKOpenApi extends Q1Object {

    /**
     * Every forwarded call reaches the modules in this order: ad, pay, expand, then customer.
     */
    private static final String[] MODULE_PATHS = {"/ad/Server", "/pay/Server", "/expand/Server", "/customer/Server"};

    /**
     * Builds a new list on every call. Paths with no module, or whose module is not a
     * CommPlatformModule, are left out, so an empty result makes each call a no-op. A singleton
     * module comes back as the same cached instance each time. A non-singleton path yields a new
     * instance per lookup.
     */
    private static List<CommPlatformModule<?>> modules() {
        List<CommPlatformModule<?>> modules = new ArrayList<>();
        for (String path : MODULE_PATHS) {
            Object module = QModuleApi.getModule(path);
            if (module instanceof CommPlatformModule) {
                modules.add((CommPlatformModule<?>) module);
            }
        }
        return modules;
    }

    public static void init(Application app, CommonConfig config) {
        SDKLogger.d("SDKOpenApi init");
        // 数数 SDK 项目 (replaces the strategy of an earlier init); its distinct id is the q1 uuid.
        ReportManager.register(new ThinkingSdkStrategy(app, new InitConfig(
                ResUtils.getStringValue(app, "Q1_BC_THINKING_APPID"),
                ResUtils.getStringValue(app, "Q1_BC_THINKING_URL"), "1",
                "1".equals(ResUtils.getStringValue(app, "Q1_BC_ADJUST_BACKTO_THINKING")))));
        DnsHelper.initHttpDns(app);
        // appInit runs only after reporting and DNS are set up, so modules that report during init
        // find the strategy registered.
        for (CommPlatformModule<?> module : modules()) {
            module.appInit(config, app);
        }
    }

    /**
     * The activity argument is not forwarded; modules receive only the saved state.
     */
    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        for (CommPlatformModule<?> module : modules()) {
            module.onCreate(savedInstanceState);
        }
    }

    public static void onStart() {
        for (CommPlatformModule<?> module : modules()) {
            module.onStart();
        }
    }

    public static void onRestart() {
        for (CommPlatformModule<?> module : modules()) {
            module.onRestart();
        }
    }

    public static void onResume() {
        for (CommPlatformModule<?> module : modules()) {
            module.onResume();
        }
    }

    public static void onPause() {
        for (CommPlatformModule<?> module : modules()) {
            module.onPause();
        }
    }

    public static void onStop() {
        for (CommPlatformModule<?> module : modules()) {
            module.onStop();
        }
    }

    public static void onDestroy() {
        for (CommPlatformModule<?> module : modules()) {
            module.onDestroy();
        }
    }

    public static void onNewIntent(Intent intent) {
        for (CommPlatformModule<?> module : modules()) {
            module.onNewIntent(intent);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (CommPlatformModule<?> module : modules()) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        for (CommPlatformModule<?> module : modules()) {
            module.onWindowFocusChanged(hasFocus);
        }
    }
}
