/*
 * Adapts the ThinkingData analytics SDK to the ReportStrategy and ThinkingFun interfaces;
 * subclasses supply the dynamic properties added to each event. The constructor runs init, which
 * builds the SDK instance from InitConfig, tracks an init-success event and stores language and
 * country as user properties. When appId or serverUrl is empty, init stops early and
 * thinkingAnalyticsSDK stays null. Later calls go through checkInit, so after a failed init,
 * report returns code -1, getters return empty values and setters do nothing. The String,
 * key/value and Map overloads each build a JSONObject and pass it to one guarded JSONObject
 * method.
 */
package com.q1.sdk.report.platform.thinking;

import android.content.Context;
import android.text.TextUtils;

import cn.thinkingdata.analytics.TDAnalytics;
import cn.thinkingdata.analytics.TDConfig;
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.StrategyResponse;
import com.q1.common.reporter.strategy.ReportStrategy;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.utils.MediaDrmIdUtils;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.report.config.InitConfig;
import com.q1.sdk.report.constants.EventEnums;
import com.q1.sdk.report.data.ReportData;
import com.q1.sdk.report.dns.DnsHelper;
import com.q1.sdk.report.utils.ReportSpUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数数
 */
public abstract class ThinkingStrategy extends Q1Object.Q1ReportObject implements ReportStrategy, ThinkingFun {
    private static final String PREFIX = "www.";

    /**
     * Kept even when init fails, because init assigns it before checking appId and serverUrl.
     */
    private InitConfig mConfig;
    /**
     * Null until initThinkingSDK runs; checkInit tests only this field to decide whether an SDK
     * call may run.
     */
    private ThinkingAnalyticsSDK thinkingAnalyticsSDK;

    public ThinkingStrategy(Context context, InitConfig config) {
        init(context, config);
    }

    public void init(Context context, InitConfig config) {
        mConfig = config;
        // TDConfig.getInstance needs both values; returning here also skips the init event and the
        // locale profile.
        if (TextUtils.isEmpty(config.appId) || TextUtils.isEmpty(mConfig.serverUrl)) {
            SDKLogger.e(getInstanceFrom()+"数数初始化失败:Q1_BC_THINKING_APPID或Q1_BC_THINKING_URL未配置");
            return ;
        }
        // The order matters: reportInitSuc and setLanguageAndCountry use thinkingAnalyticsSDK,
        // which exists only after this call.
        initThinkingSDK(context);
        SDKLogger.d(getInstanceFrom() + "[数数初始化成功]");
        reportInitSuc();
        setLanguageAndCountry();
    }

    private void initThinkingSDK(Context context) {
        TDConfig thinkingConfig = TDConfig.getInstance(context, mConfig.appId, mConfig.serverUrl);
        // Debug mode is chosen by either the global debug flag or a stored report setting;
        // otherwise SDK logging is turned off explicitly.
        if (CommonConfig.isDebug() || ReportSpUtils.thinkingDebug()) {
            thinkingConfig.setMode(TDConfig.ModeEnum.DEBUG);
            TDAnalytics.enableLog(true);
        } else {
            TDAnalytics.enableLog(false);
        }

        // 仅在 dns 开启且上报地址为 q1.com 时开启数数 dns
        if (DnsHelper.isOpenDns(context) && mConfig.serverUrl.contains("q1.com")) {
            List<TDConfig.TDDNSService> dnsServices = new ArrayList<>();
            dnsServices.add(TDConfig.TDDNSService.CLOUD_FLARE);
            dnsServices.add(TDConfig.TDDNSService.CLOUD_GOOGLE);
            dnsServices.add(TDConfig.TDDNSService.CLOUD_ALI);
            thinkingConfig.enableDNSService(dnsServices);
            SDKLogger.d("开启数数dns");
            reportDNS(mConfig.appId, mConfig.serverUrl);
        }

        // The config, including the DNS services, must be fully set before the shared instance is
        // created from it.
        thinkingAnalyticsSDK = ThinkingAnalyticsSDK.sharedInstance(thinkingConfig);
        // The uuid replaces the SDK's distinct id only when distinctIdSetting is "1" and a uuid
        // exists; otherwise the SDK keeps its own id.
        if (TextUtils.equals(mConfig.distinctIdSetting, "1") && !TextUtils.isEmpty(AppParameter.uuid())) {
            thinkingAnalyticsSDK.identify(AppParameter.uuid());
        }
        thinkingAnalyticsSDK.setSuperProperties(getStaticPublicProperties());

        // The SDK queries this tracker instead of reading the values once, so gaid and
        // calibrateTime carry their values at tracking time, not at init.
        thinkingAnalyticsSDK.setDynamicSuperPropertiesTracker(new ThinkingAnalyticsSDK.DynamicSuperPropertiesTracker() {
            @Override
            public JSONObject getDynamicSuperProperties() {
                JSONObject subProperties = ThinkingStrategy.this.getDynamicProperties();
                try {
                    subProperties.put("gaid", AppParameter.getGoogleId());
                    subProperties.put("calibrateTime", ReportData.isCalibrateTime());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return subProperties;
            }
        });

        //自动采集事件
        List<ThinkingAnalyticsSDK.AutoTrackEventType> eventTypeList = new ArrayList<>();
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL);
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START);
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_END);
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CRASH);
        thinkingAnalyticsSDK.enableAutoTrack(eventTypeList);
        // Applied here and again in login, so the sharing setting covers both the anonymous and
        // the logged-in user.
        setAdjustBackTo();
    }

    private void setAdjustBackTo() {
        // Sharing is turned on only when the config flag is set; a false flag leaves the SDK as it
        // is and turns nothing off.
        if (mConfig.adjustBackTo) {
            thinkingAnalyticsSDK.enableThirdPartySharing(4);
        }
    }

    private void setLanguageAndCountry() {
        JSONObject sub = new JSONObject();
        try {
            // Default locale values such as "en" and "US" are written through user_set, so they
            // overwrite earlier values.
            sub.put("latest_language_code", Locale.getDefault().getLanguage());
            sub.put("latest_country_code", Locale.getDefault().getCountry());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Goes through profileSet(JSONObject), so the checkInit guard applies here as well.
        profileSet(sub);
    }

    /**
     * 初始化成功的一个track，也是测试过程可以通过的唯一事件
     **/
    private void reportInitSuc() {
        JSONObject sub = new JSONObject();
        try {
            // Only the last six characters of the appId are sent; for example, "abcdef123456"
            // becomes "123456".
            sub.put("thinking_appid", mConfig.appId.substring(mConfig.appId.length() - 6));
            sub.put("thinking_server_url", getDomain(mConfig.serverUrl));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        thinkingAnalyticsSDK.track(EventEnums.thinking_init_suc.getEventName(), sub);
    }

    private static String getDomain(String url) {
        String result = url;
        try {
            result = URI.create(url).getAuthority();
            if (result.contains(PREFIX)) {
                String[] spt = result.split(PREFIX);
                return spt[spt.length - 1];
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * 初始化时默认设置的公共属性
     */
    private JSONObject getStaticPublicProperties() {
        JSONObject staticPublicProperties = new JSONObject();
        try {
            // 渠道
            staticPublicProperties.put("channel_type", CommonConfig.getChannelType());
            // Both the numeric channel type and its tag are sent, so events can be grouped by
            // either.
            staticPublicProperties.put("channel", ChannelType.code2Tag(CommonConfig.getChannelType()));
            // q1 平台参数
            staticPublicProperties.put("appid", MetaUtils.appId());
            // Appending an empty string stores pid as a string property rather than a number.
            staticPublicProperties.put("pid", MetaUtils.pid() + "");
            // area_id is the environment value plus 100; environment 2 is sent as 102.
            staticPublicProperties.put("area_id", AppParameter.getEnvironment() + 100);
            staticPublicProperties.put("uuid", AppParameter.uuid());          // q1 uuid
            staticPublicProperties.put("sdk_version", AppParameter.getVersion()); // sdk 版本
            staticPublicProperties.put("drmid", MediaDrmIdUtils.getDrmId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return staticPublicProperties;
    }


    /**
     * 跟踪事件
     * <p>
     * 可以用来记录用户的行为，只要是您认为重要的，都可以使用 track 接口来记录。
     * 事件通常具有事件名称和事件属性：
     * 事件名称：通常为字符串类型
     * 事件属性：是一个 JSONObject 对象，其中每个元素代表一个属性
     * 在一个表格型的分析系统中，一个事件就代表一条记录；而事件的属性，则类似表格中的一列。
     */
    @Override
    public StrategyResponse report(ReportRequest request) {
        String reportFrom = "report 上报事件" + request.getAction();
        // Without an initialised SDK nothing is tracked, and the caller gets code -1 with the
        // reason in msg.
        if (!checkInit(reportFrom))
            return new StrategyResponse.StrategiesResponseBuilder()
                    .code(-1)
                    .msg("thinkingAnalyticsSDK为空，请检查是否初始化及数数参数")
                    .build();

        String event = request.getAction();
        Map<String, Object> properties = new HashMap<>();
        // Ext values are put after params, so when both have the same key, the ext value is the
        // one sent.
        properties.putAll(request.getParamsMaps());
        properties.putAll(request.getReportExtMaps());
        JSONObject pro = new JSONObject(properties);
        String instance = getInstanceFrom();
        SDKLogger.d("【" + instance + "】thinking eventName: " + event + "  thinking properties: " + pro);
        // The event is stamped with the request's creation time in the device's default time zone
        // rather than the time of this call, so a delayed request keeps its original time.
        thinkingAnalyticsSDK.track(event, pro, new Date(request.getCreateTimeMillis()), TimeZone.getDefault());
        return new StrategyResponse.StrategiesResponseBuilder()
                .code(0).build();
    }

    @Override
    public String getDistinctId() {
        String str = "";
        // Returns "" both when the SDK is not initialised and when it reports a null or empty id,
        // so callers never get null.
        if (checkInit("getDistinctId 获取访客id")) {
            String distinctId = thinkingAnalyticsSDK.getDistinctId();
            SDKLogger.d("getDistinctId 获取访客id结果：" + distinctId);
            str = distinctId;
        } else {
            return str;
        }
        if (TextUtils.isEmpty(str))
            return "";
        else
            return str;
    }

    @Override
    public String getThinkingDeviceId() {
        String str = "";
        // Same rule as getDistinctId: an uninitialised SDK and a null or empty device id both give
        // "".
        if (checkInit("getThinkingDeviceId 获取设备id")) {
            String deviceId = thinkingAnalyticsSDK.getDeviceId();
            SDKLogger.d("getThinkingDeviceId 获取设备id结果：" + deviceId);
            str = deviceId;
        } else {
            return str;
        }

        if (TextUtils.isEmpty(str))
            return "";
        else
            return str;
    }

    @Override
    public String getPresetProperties() {
        String str = "";
        if (checkInit("getPresetProperties 获取预置属性")) {
            // Only the event preset properties are turned into a JSON string; when the SDK is not
            // initialised, the empty string is logged and returned.
            str = thinkingAnalyticsSDK.getPresetProperties().toEventPresetProperties().toString();
        }
        SDKLogger.d("getPresetProperties 获取预置属性结果：" + str);
        if (TextUtils.isEmpty(str))
            return "";
        else
            return str;
    }

    /**
     * 账号Id关联
     * <p>
     * 打通用户匿名 ID 和注册 ID。
     */

    @Override
    public void login(String id) {
        if (checkInit("login 设置账号id：" + id)) {
            SDKLogger.d("thinking login id: " + id);
            // After the switch to the account id, the sharing flag and the locale user properties
            // are applied again so they reach the logged-in user.
            thinkingAnalyticsSDK.login(id);
            setAdjustBackTo();
            setLanguageAndCountry();
        }
    }

    @Override
    public void logout() {
        if (checkInit("logout 退出")) {
            thinkingAnalyticsSDK.logout();
        }
    }


    /***
     * 用户属性接口
     */

    /**
     * 通过设置 Profile 对用户属性进行操作
     */
    @Override
    public void profileAppend(String key, Object value) {
        if (checkInit("profileAppend :" + key + "==" + value)) {
            JSONObject sub = new JSONObject();
            try {
                // putOpt does nothing when the key or value is null, so user_append then gets an
                // empty object.
                sub.putOpt(key, value);
                thinkingAnalyticsSDK.user_append(sub);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 增加数值类型的用户属性
     */
    @Override
    public void profileIncrement(String key, long value) {
        // Passes straight to user_add, which adds value to the stored numeric user property.
        if (checkInit("profileIncrement :" + key + "==" + value))
            thinkingAnalyticsSDK.user_add(key, value);
    }

    /**
     * 设置用户（用户）属性
     * <p>
     * 如果该属性之前已经有值，会被覆盖；
     * 如果之前不存在该属性，则会新创建该用户（用户）属性，类型与传入属性的类型一致。
     * 属性名（Key）是字符串类型
     */
    @Override
    public void profileSet(String json) {
        try {
            // Malformed JSON text is dropped after its stack trace is printed; no property is set
            // and no error reaches the caller.
            profileSet(new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void profileSet(String key, Object value) {
        try {
            JSONObject sub = new JSONObject();
            sub.put(key, value);
            profileSet(sub);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void profileSet(Map<String, Object> map) {
        profileSet(new JSONObject(map));
    }

    @Override
    public void profileSet(JSONObject json) {
        // Every profileSet overload ends here, so this is the one place that checks initialisation
        // and calls user_set.
        if (checkInit("profileSet " + json.toString()))
            thinkingAnalyticsSDK.user_set(json);
    }

    /**
     * 设置用户（用户）属性
     * <p>
     * 属性名（Key）是字符串类型
     *
     * @param json 用户（用户）属性的 json 字符串
     */
    @Override
    public void profileSetOnce(String json) {
        try {
            // As with profileSet, malformed JSON is printed and ignored.
            profileSetOnce(new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void profileSetOnce(String key, Object value) {
        try {
            JSONObject sub = new JSONObject();
            sub.put(key, value);
            profileSetOnce(sub);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置用户（用户）属性
     *
     * @param map 用户（用户）属性的 Map
     */
    @Override
    public void profileSetOnce(Map<String, Object> map) {
        profileSetOnce(new JSONObject(map));
    }

    @Override
    public void profileSetOnce(JSONObject json) {
        // user_setOnce writes only properties that have no value yet, unlike user_set, which
        // overwrites.
        if (checkInit("profileSetOnce " + json.toString()))
            thinkingAnalyticsSDK.user_setOnce(json);
    }


    /***
     * 事件属性接口
     */


    /**
     * 设置公共事件属性
     *
     * @param json 公共事件属性的 json 字符串
     */
    @Override
    public void registerSuperProperties(String json) {
        try {
            registerSuperProperties(new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registerSuperProperties(String key, Object value) {
        try {
            JSONObject sub = new JSONObject();
            sub.put(key, value);
            registerSuperProperties(sub);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置公共事件属性
     *
     * @param map 公共事件属性的 Map
     */
    @Override
    public void registerSuperProperties(Map<String, Object> map) {
        registerSuperProperties(new JSONObject(map));

    }

    @Override
    public void registerSuperProperties(JSONObject json) {
        // The guard covers the whole try block; exceptions from setSuperProperties are printed,
        // not rethrown.
        if (checkInit("registerSuperProperties " + json.toString()))
            try {
                thinkingAnalyticsSDK.setSuperProperties(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * 删除已设置的公共事件属性
     *
     * @param name 被删除的属性名（Key）
     */
    @Override
    public void unsetSuperProperty(String name) {
        if (checkInit("unsetSuperProperty " + name))
            thinkingAnalyticsSDK.unsetSuperProperty(name);
    }

    /**
     * 清除公共事件属性
     */
    @Override
    public void clearSuperProperties() {
        if (checkInit("clearSuperProperties "))
            thinkingAnalyticsSDK.clearSuperProperties();
    }

    /**
     * 获取公共事件属性
     */
    @Override
    public JSONObject getSuperProperties() {
        // Returns an empty object instead of null when the SDK is not initialised, so callers can
        // read keys without a null check.
        if (checkInit("getSuperProperties"))
            return thinkingAnalyticsSDK.getSuperProperties();
        else
            return new JSONObject();
    }

    /**
     * 数数库调用检查
     *
     * @param key 对应方法名
     * @return true 可调用
     */
    private boolean checkInit(String key) {
        // A null instance means init returned early on a missing value, which is why the message
        // names the two config keys.
        if (thinkingAnalyticsSDK == null) {
            SDKLogger.i(getInstanceFrom()+ "数数初始化失败:Q1_BC_THINKING_APPID或Q1_BC_THINKING_URL未配置");
            return false;
        }
        // key is used only in this debug line, to describe the call.
        SDKLogger.d(getInstanceFrom() + "数数调用：" + key);
        return true;
    }


    private String getInstanceFrom() {
        // The target sets the log prefix and the thinkProgram field of the DNS report; any target
        // other than these two gives an empty string.
        ReportTarget target = getReportTarget();
        if (ReportTarget.THINKING_SDK.equals(target)) {
            return "sdk";
        } else if (ReportTarget.THINKING_GAME.equals(target)) {
            return "game";
        } else {
            return "";
        }
    }

    /**
     * 获取动态属性
     */
    protected abstract JSONObject getDynamicProperties();

    private void reportDNS(String appid,String serverUrl)
    {
        // Uses the same last-six-character appId and www-stripped server as the init event, so the
        // two reports can be matched.
        String id = appid.substring(appid.length() - 6);
        String server = getDomain(serverUrl);

        String version = "3.2.2";
        // Called from initThinkingSDK before the shared instance is assigned, so it is tracked
        // through Q1Logger and not through thinkingAnalyticsSDK, which is still null at that
        // point.
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_REPORT)
                .action(EventEnums.openDNSThinking.getEventName())
                .target(ReportTarget.BC_START,ReportTarget.THINKING_SDK)
                .ext("thinking_appid",id)
                .ext("thinking_server_url", server)
                .ext("thinking_version", version)
                .ext("thinkProgram", getInstanceFrom())
                .track();
    }
}
