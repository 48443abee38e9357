/*
 * Connects the SDK's expand-platform lifecycle to the Google Play Install Referrer API and to Play
 * in-app updates. onCreate first builds the referrer client and its listener. It then starts a
 * one-time referrer report, guarded by a SharedPreferences flag. Finally it reads remote config to
 * decide whether an update should be offered and of which type. Both update flows fetch
 * AppUpdateInfo asynchronously, track a startUpdateInApp event and launch the Play flow on the
 * main activity with REQUEST_CODE_UPDATE, while onResume relaunches a developer-triggered update
 * that is still in progress. A single lazily created AppUpdateManager is shared by every flow.
 */
package com.q1.sdk.expand.platform.update;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.ActivityResult;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.SpUtils;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.ConfigRepository;
import com.q1.sdk.expand.ExpandPlatform;
import com.q1.sdk.report.ParamsHelper;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.EventEnums;
import com.q1.sdk.window.interf.UpdateConfirmCallback;
import com.q1.sdk.window.ui.manager.CommonUIWindow;
import com.q1.sdk.window.ui.manager.UIManager;

public class UpdateSDK extends ExpandPlatform {
    /**
     * Prefix for the warning logs about missing integration; the trailing space separates it from
     * the message text.
     */
    private static final String TAG = PlatformConstants.Update.getPlatformTag() + " ";
    /**
     * Passed to every startUpdateFlowForResult call; onActivityResult ignores any result that
     * carries a different request code.
     */
    public static final int REQUEST_CODE_UPDATE = 8889;
    /**
     * SharedPreferences key that startConnection reads; once it holds true, every later launch
     * skips the referrer connection entirely.
     */
    private static final String SP_KEY_REPORT_INSTALL_REFERRER = "report_install_referrer";
    /**
     * 谷歌应用内更新接口
     */
    private AppUpdateManager appUpdateManager;

    /**
     * Stays null when building the client throws, and startConnection checks for that before
     * connecting.
     */
    private InstallReferrerClient referrerClient;
    /**
     * Built together with referrerClient and handed to it on each startConnection call, so
     * reconnects reuse the same callback.
     */
    private InstallReferrerStateListener listener;

    /**
     * The flexible update's install state listener, unregistered in onDestroy.
     */
    private InstallStateUpdatedListener installStateUpdatedListener;

    /**
     * 在应用启动时完成初始化，之后开始服务连接 {@link UpdateSDK#startConnection()}，其中判断启动引荐来源信息是否已经上报
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 谷歌应用内更新接口初始化
        initAppUpdateManager();
        // Building the client and listener sits in a Throwable catch so that an absent referrer
        // library leaves both fields null instead of failing onCreate before the update checks
        // run.
        try {
            referrerClient = InstallReferrerClient.newBuilder(Q1ContextWrapper.getContext()).build();
            listener = new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // Only a successful setup is handled. Any other response code falls through
                    // without setting the flag, so the report is attempted again on the next
                    // onCreate.
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            // Connection established.
                            try {
                                // getInstallReferrer and the getters below can throw, for example
                                // a RemoteException; the catch below absorbs this without setting
                                // the flag.
                                ReferrerDetails response = referrerClient.getInstallReferrer();
                                String referrerUrl = response.getInstallReferrer();
                                long referrerClickTime = response.getReferrerClickTimestampSeconds();
                                long appInstallTime = response.getInstallBeginTimestampSeconds();
                                long referrerClickTimeServer = response.getReferrerClickTimestampServerSeconds();
                                long appInstallTimeServer = response.getInstallBeginTimestampServerSeconds();
                                String installVersion = response.getInstallVersion();
                                boolean instantExperienceLaunched = response.getGooglePlayInstantParam();
                                SDKLogger.d("install_referrer:" + referrerUrl);
                                SDKLogger.d("referrer_click_timestamp_seconds:" + referrerClickTime);
                                SDKLogger.d("install_begin_timestamp_seconds:" + appInstallTime);
                                SDKLogger.d("referrer_click_timestamp_server_seconds:" + referrerClickTimeServer);
                                SDKLogger.d("install_begin_timestamp_server_seconds:" + appInstallTimeServer);
                                SDKLogger.d("install_version:" + installVersion);
                                SDKLogger.d("google_play_instant:" + instantExperienceLaunched);

                                // The same seven values that were just logged are sent as event
                                // parameters, tagged with this platform's tag.
                                SDKReporterUtils.track(EventEnums.adInstallReferrer, ParamsHelper.createParams()
                                        .put("install_referrer", referrerUrl)
                                        .put("referrer_click_timestamp_seconds", referrerClickTime)
                                        .put("install_begin_timestamp_seconds", appInstallTime)
                                        .put("referrer_click_timestamp_server_seconds", referrerClickTimeServer)
                                        .put("install_begin_timestamp_server_seconds", appInstallTimeServer)
                                        .put("install_version", installVersion)
                                        .put("google_play_instant", instantExperienceLaunched)
                                        .build(), getTag());
                                // The flag is written only after track returns. If anything
                                // above throws, the flag stays false and the report is retried
                                // on a later launch.
                                SpUtils.putBoolean(SP_KEY_REPORT_INSTALL_REFERRER, true);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                    // Whatever the answer, this setup's connection is closed.
                    referrerClient.endConnection();
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    // Reconnects through startConnection, which first rechecks the flag, so a
                    // disconnect after a successful report does not open a new connection.
                    startConnection();
                }
            };
        } catch (Throwable e) {
            // Reached when the referrer classes cannot be loaded or built. The update logic below
            // still runs.
            SDKLogger.w(TAG + "install_referrer 未集成");
        }

        // 1.启动引荐来源信息上报
        startConnection();

        // 2.应用内更新
        if (CacheFactory.obtainRepository(ConfigRepository.class).getIsUpdateInApp() == 0) {
            // 不触发更新
            SDKLogger.d("应用内更新功能未开启，直接跳过");
            // Only the value 0 disables in-app updates; any other value continues to the version
            // checks.
            return;
        }

        // initAppUpdateManager's return value is not checked above, so the field itself is tested
        // here.
        if (appUpdateManager == null) {
            SDKLogger.w("appUpdateManager 初始化失败，跳过应用内更新");
            return;
        }

        // The target version comes from remote config, and zero or a negative value stops the
        // check. Example: a target of 0 returns here without any update.
        int targetVersionCode = CacheFactory.obtainRepository(ConfigRepository.class).getTargetVersionCode();
        if (targetVersionCode <= 0) {
            SDKLogger.w("targetVersionCode 必须为正整数");
            return;
        }

        // A non-positive code means the app's own version could not be read, so there is nothing
        // to compare against.
        int currentVersionCode = AppParameter.getAppVerCode();
        SDKLogger.w("currentVersionCode:" + currentVersionCode);
        if (currentVersionCode <= 0) {
            SDKLogger.w("currentVersionCode 获取异常");
            return;
        }

        // An update is requested only when the app is strictly older than the target. Example:
        // current 118 and target 120 continues, while current 120 and target 120 returns.
        if (currentVersionCode >= targetVersionCode) {
            SDKLogger.d("currentVersionCode >= targetVersionCode 不触发更新");
            return;
        }


        // Only 1 selects the immediate flow; 0, 2 or any other value falls to the flexible flow.
        int updateType = CacheFactory.obtainRepository(ConfigRepository.class).getUpdateType();
        if (updateType == 1) { //立即更新
            SDKLogger.d("触发立即更新 updateType：" + updateType);
            startImmediateUpdate();
        } else { // 灵活更新
            SDKLogger.d("触发灵活更新 updateType：" + updateType);
            startFlexibleUpdate();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // Tries again to create the manager if onCreate failed or returned before creating it, and
        // gives up quietly if that fails too.
        if (!initAppUpdateManager()) {
            SDKLogger.w("onResume: appUpdateManager init failed");
            return;
        }
        // 恢复进行中的应用内更新
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(
                        appUpdateInfo -> {
                            // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS marks an update flow that was
                            // started earlier and is still running. Only an immediate update
                            // (updateType 1) is relaunched; a flexible download goes on by itself.
                            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                                    && CacheFactory.obtainRepository(ConfigRepository.class).getUpdateType() == 1) {
                                // If an in-app update is already running, resume the update.
                                SDKLogger.d("onResume:1 startUpdateFlowForResult");
                                try {
                                    appUpdateManager.startUpdateFlowForResult(
                                            appUpdateInfo,
                                            Q1ContextWrapper.getMainActivity(),
                                            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(),
                                            REQUEST_CODE_UPDATE);
                                } catch (IntentSender.SendIntentException e) {
                                    SDKLogger.w("onResume: ImmediateUpdate error:" + e.getMessage());
                                }
                            }
                        });
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        if (appUpdateManager != null && installStateUpdatedListener != null) {
            appUpdateManager.unregisterListener(installStateUpdatedListener);
        }
    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is only logged: accepted (RESULT_OK), cancelled (RESULT_CANCELED) or failed.
        // No retry or callback follows from any result.
        if (requestCode == REQUEST_CODE_UPDATE) {
            if (resultCode == Activity.RESULT_OK) { // RESULT_OK=-1
                SDKLogger.i("用户已接受更新");
            }
            if (resultCode == Activity.RESULT_CANCELED) { // RESULT_CANCELED=0
                SDKLogger.i("用户已拒绝或取消更新");
            }
            if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) { // ActivityResult.RESULT_IN_APP_UPDATE_FAILED=1
                SDKLogger.i("发生了一些其他错误，使得用户无法同意更新或更新无法继续进行");
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public PlatformConstants getPlatform() {
        // Identifies this module as the Update platform to the expand framework.
        return PlatformConstants.Update;
    }

    @Override
    public void appInit(CommonConfig commonConfig, Application application) {

    }

    @Override
    public void requestApi(ExpandData expandData, ExpandCallback expandCallback) {

    }

    /**
     * Runs asynchronously: onCreate returns before Play answers, and the flow starts later from
     * the success listener. It assumes appUpdateManager is non-null, which onCreate has already
     * checked.
     */
    public void startImmediateUpdate() {
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(
                        appUpdateInfo -> {
                            // This is Play's own view of availability. The config target version
                            // only decides whether this check is made at all.
                            if (appUpdateInfo.updateAvailability() !=
                                    UpdateAvailability.UPDATE_AVAILABLE) {
                                // Skip if update is not available.
                                SDKLogger.i("startImmediateUpdate:" + appUpdateInfo.updateAvailability() + " not update available");
                                return;
                            }

                            // Play can offer an update and still disallow the immediate type for
                            // it; in that case nothing is shown.
                            if (!appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                                // Skip if IMMEDIATE update is not allowed.
                                SDKLogger.d("startImmediateUpdate:1 ImmediateUpdate is not allowed");
                                return;
                            }

                            try {
                                SDKLogger.d("startImmediateUpdate:1 startUpdateFlowForResult");
                                // The event is tracked before the flow launches, so it is recorded
                                // even when startUpdateFlowForResult then throws.
                                SDKReporterUtils.track(EventEnums.startUpdateInApp,
                                        ParamsHelper.createParams()
                                                .put("AppUpdateType", "IMMEDIATE")
                                                .put("currentVersionCode", AppParameter.getAppVerCode())
                                                .put("targetVersionCode", CacheFactory.obtainRepository(ConfigRepository.class).getTargetVersionCode())
                                                .put("restartDialog", CacheFactory.obtainRepository(ConfigRepository.class).getRestartDialog())
                                                .build(),
                                        getTag());
                                // The flow is hosted by the main activity, so the outcome arrives
                                // in onActivityResult with REQUEST_CODE_UPDATE.
                                appUpdateManager.startUpdateFlowForResult(
                                        appUpdateInfo,
                                        Q1ContextWrapper.getMainActivity(),
                                        AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(),
                                        // Include a request code to later monitor this update request.
                                        REQUEST_CODE_UPDATE);
                            } catch (IntentSender.SendIntentException e) {
                                SDKLogger.w("startImmediateUpdate: ImmediateUpdate error:" + e.getMessage());
                            }
                        });
    }

    /**
     * Follows the same availability checks as the immediate flow. In addition, it registers an
     * install state listener that finishes the install after the background download.
     */
    public void startFlexibleUpdate() {
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(
                        appUpdateInfo -> {
                            // Anything other than UPDATE_AVAILABLE, including an update already in
                            // progress, is only logged.
                            if (appUpdateInfo.updateAvailability() !=
                                    UpdateAvailability.UPDATE_AVAILABLE) {
                                // Skip if update is not available.
                                SDKLogger.i("startFlexibleUpdate:" + appUpdateInfo.updateAvailability() + " not update available");
                            } else {
                                if (!appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                                    // Skip if FLEXIBLE update is not allowed.
                                    SDKLogger.d("startFlexibleUpdate:0 FlexibleUpdate is not allowed");
                                    return;
                                }
                                // Receives every install state change; only DOWNLOADING (progress
                                // logging) and DOWNLOADED (completing the install) are acted on.
                                installStateUpdatedListener = state -> {
                                    if (state.installStatus() == InstallStatus.DOWNLOADING) {
                                        long bytesDownloaded = state.bytesDownloaded();
                                        long totalBytesToDownload = state.totalBytesToDownload();
                                        // Example log output: 5242880/20971520 means a quarter of
                                        // the package has arrived.
                                        SDKLogger.d("startFlexibleUpdate:0 FlexibleUpdate downloading:" + bytesDownloaded + "/" + totalBytesToDownload);
                                    }
                                    if (state.installStatus() == InstallStatus.DOWNLOADED) {
                                        SDKLogger.d("startFlexibleUpdate:0 FlexibleUpdate downloaded");
                                        // 下载完成后，按配置弹窗确认或直接安装重启
                                        if (CacheFactory.obtainRepository(ConfigRepository.class).getRestartDialog() == 1) {
                                            SDKLogger.d("startFlexibleUpdate:0 弹出确认更新弹窗");
                                            UIManager.getInstance().show(CommonUIWindow.UpdateConfirmDialog, new UpdateConfirmCallback() {
                                                @Override
                                                public void onConfirm() {
                                                    // The dialog is released before completeUpdate,
                                                    // because completing the install restarts the app.
                                                    UIManager.getInstance().release(CommonUIWindow.UpdateConfirmDialog);
                                                    SDKLogger.d("startFlexibleUpdate:0 用户确认安装重启");
                                                    appUpdateManager.completeUpdate();
                                                }

                                                @Override
                                                public void onRefuse() {
                                                    // On refusal the downloaded update stays pending.
                                                    // Nothing in this class asks again until a later
                                                    // DOWNLOADED state arrives.
                                                    UIManager.getInstance().release(CommonUIWindow.UpdateConfirmDialog);
                                                    SDKLogger.d("startFlexibleUpdate:0 用户拒绝安装重启");
                                                }
                                            });
                                        } else {
                                            SDKLogger.d("startFlexibleUpdate:0 不弹出确认更新弹窗");
                                            appUpdateManager.completeUpdate();
                                        }
                                    }
                                };
                                // The listener is registered before the flow launches, so it sees
                                // download progress from the start.
                                appUpdateManager.registerListener(installStateUpdatedListener);
                                try {
                                    SDKLogger.d("startFlexibleUpdate:0 startUpdateFlowForResult");
                                    // Carries the same parameters as the immediate event; only
                                    // AppUpdateType differs.
                                    SDKReporterUtils.track(EventEnums.startUpdateInApp,
                                            ParamsHelper.createParams()
                                                    .put("AppUpdateType", "FLEXIBLE")
                                                    .put("currentVersionCode", AppParameter.getAppVerCode())
                                                    .put("targetVersionCode", CacheFactory.obtainRepository(ConfigRepository.class).getTargetVersionCode())
                                                    .put("restartDialog", CacheFactory.obtainRepository(ConfigRepository.class).getRestartDialog())
                                                    .build(),
                                            getTag());
                                    // The flexible flow shows Play's consent prompt. After that,
                                    // the download runs in the background while the listener above
                                    // follows it.
                                    appUpdateManager.startUpdateFlowForResult(
                                            appUpdateInfo,
                                            Q1ContextWrapper.getMainActivity(),
                                            AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build(),
                                            // Include a request code to later monitor this update request.
                                            REQUEST_CODE_UPDATE);
                                } catch (IntentSender.SendIntentException e) {
                                    SDKLogger.w("startFlexibleUpdate: FlexibleUpdate error:" + e.getMessage());
                                }
                            }
                        });
    }

    /**
     * 初始化应用内更新 manager
     */
    private boolean initAppUpdateManager() {
        // The manager is created once and reused, so repeated onResume calls do not create new
        // instances.
        if (appUpdateManager != null) {
            return true;
        }
        try {
            // The factory call sits in a Throwable catch so that a missing Play Core library
            // yields false instead of an error.
            appUpdateManager = AppUpdateManagerFactory.create(Q1ContextWrapper.getContext());
        } catch (Throwable e) {
            SDKLogger.w(TAG + "appUpdateManager 初始化失败:" + e.getMessage());
            return false;
        }
        // The field is returned rather than a plain true, so a null from the factory also counts
        // as failure.
        return appUpdateManager != null;

    }

    /**
     * 启动引荐来源信息上报服务连接
     */
    private void startConnection() {
        // 判断是否已经上报
        if (SpUtils.getBoolean(SP_KEY_REPORT_INSTALL_REFERRER, false)) {
            // The flag is set only after a successful report, so this return means the referrer
            // was already sent on an earlier run.
            SDKLogger.w(TAG + "引荐信息已上报，不再上报");
            return;
        }
        // Null when the referrer library could not be built in onCreate.
        if (referrerClient == null) {
            SDKLogger.w(TAG + "install_referrer 未集成");
            return;
        }
        // The connection is asynchronous; the outcome arrives later through the listener's
        // onInstallReferrerSetupFinished.
        referrerClient.startConnection(listener);
    }
}
