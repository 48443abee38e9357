/*
 * Stand-in for the ThinkingData client's configuration (the client is not served by a registry):
 * the project's app id and receiver URL; the mode and the DNS services are accepted and not used.
 */
package cn.thinkingdata.analytics;

import android.content.Context;

import java.util.List;

public class TDConfig {

    public enum ModeEnum {
        NORMAL,
        DEBUG
    }

    public enum TDDNSService {
        CLOUD_FLARE,
        CLOUD_GOOGLE,
        CLOUD_ALI
    }

    final String appId;
    final String serverUrl;

    private TDConfig(String appId, String serverUrl) {
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    public static TDConfig getInstance(Context context, String appId, String serverUrl) {
        return new TDConfig(appId, serverUrl);
    }

    public void setMode(ModeEnum mode) {
    }

    public void enableDNSService(List<TDDNSService> services) {
    }
}
