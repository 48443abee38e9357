/*
 * Resolves one host name to an IP address through DNS-over-HTTPS JSON queries, trying a list of
 * services in order until one answers. getIPUrl queues the caller's callback, triggers
 * reqDNSService and returns the last known IP at once. reqDNSService allows one lookup chain per
 * interval; requestDNSUrl walks dnsList by index from its HTTP callbacks. The chain ends in
 * onSuccessCallback or onFailureCallback, which store the outcome and drain the shared callback
 * list. Callbacks run on the caller's thread when a stored outcome is replayed, otherwise on the
 * HTTP client's callback thread.
 */
package com.q1.common.net.okhttp.dns;

import android.text.TextUtils;

import cn.thinkingdata.core.network.Request;
import cn.thinkingdata.core.network.TDNetResponse;
import cn.thinkingdata.core.network.TEHttpCallback;
import cn.thinkingdata.core.network.TEHttpClient;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.net.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DNSServiceManager {
    private final String mHost;
    /**
     * Last IP read from a successful answer, volatile because HTTP callbacks write it and caller
     * threads read it. It is not cleared when a new chain starts, so getIPUrl keeps returning the
     * old IP meanwhile.
     */
    private volatile String mIpUrl;
    /**
     * Services are tried in list order: position 0 first, and each failure moves to the next.
     */
    private final List<Q1DNSService> dnsList;
    private long lastEnableTime;
    private final int REQ_DNS_TIME_VAL = 600000;
    /**
     * Callbacks waiting for the next outcome; each is called once and then dropped by
     * takeCallbacks.
     */
    private final ArrayList<ResponseCallback<DNSEntity>> mCallbackList = new ArrayList<>();
    // The outcome of the last chain that has ended, cleared when a new chain starts.
    private volatile DNSEntity mLastEntity;
    private volatile String mLastError;

    public DNSServiceManager(String host, List<Q1DNSService> dnsList) {
        this.mHost = host;
        this.dnsList = dnsList;
    }

    /**
     * Runs at most one lookup chain per 600000 ms (10 minutes). The first call passes because
     * lastEnableTime starts at 0. Within the interval, waiting callbacks get the outcome of the
     * chain that has ended, or of the running one when it ends.
     */
    private void reqDNSService() {
        if (System.currentTimeMillis() - this.lastEnableTime < REQ_DNS_TIME_VAL) {
            if (this.mLastEntity != null) {
                onSuccessCallback(this.mLastEntity);
            } else if (this.mLastError != null) {
                onFailureCallback(this.mLastError);
            }
            return;
        }
        // Stamped before the request goes out, so calls arriving while this chain runs take the
        // branch above and, finding no stored outcome yet, just leave their callback queued.
        this.lastEnableTime = System.currentTimeMillis();
        this.mLastEntity = null;
        this.mLastError = null;
        // With a null or empty list no request is made and queued callbacks are not called.
        if (this.dnsList != null && this.dnsList.size() != 0) {
            requestDNSUrl(0);
        }
    }

    // Queries the DNS service at the given index; on failure moves on to the next one
    private void requestDNSUrl(int index) {
        try {
            // Reached once every service has failed: with two services, index 0 fails, then 1,
            // then requestDNSUrl(2) lands here and all waiting callbacks get the failure.
            if (index < 0 || index >= this.dnsList.size()) {
                onFailureCallback("多次重试后失败，DNS IP获取失败");
                return;
            }
            final int finalIndex = index + 1;
            final String url = getDNSUrl(this.dnsList.get(index));
            // An empty URL or host ends the chain here with no callback and without trying the
            // next service.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(this.mHost)) {
                return;
            }
            TEHttpClient client = new TEHttpClient.Builder().build();
            // The host is appended to the prefix, which ends in a name= query parameter, and the
            // accept header asks for the JSON answer format.
            Request request = new Request.Builder().url(url + this.mHost).get().addHeader("Content-Type", "application/json").addHeader("charset", "utf-8").addHeader("accept", "application/dns-json").build();
            client.newCall(request).enqueue(new TEHttpCallback() {
                @Override
                public void onFailure(int code, String msg) {
                    Q1Logger.d(finalIndex + " requestDNSUrl host: " + DNSServiceManager.this.mHost + "，onFailure：" + msg, Q1Tag.Q1_HTTP);
                    DNSServiceManager.this.requestDNSUrl(finalIndex);
                }

                @Override
                public void onSuccess(TDNetResponse tdNetResponse) {
                    try {
                        JSONObject jsonObject = new JSONObject(tdNetResponse.responseData);
                        // Status 0 is the DNS no-error code; any other status, a missing or empty
                        // Answer array, or unparsable JSON falls through to the next service.
                        int status = jsonObject.optInt("Status");
                        JSONArray jsonArray = jsonObject.optJSONArray("Answer");
                        if (status == 0 && jsonArray != null && jsonArray.length() > 0) {
                            // Only the last Answer record is used, and its data field becomes the
                            // IP.
                            JSONObject object = jsonArray.optJSONObject(jsonArray.length() - 1);
                            if (object != null) {
                                Q1Logger.d("requestDNSUrl host: " + DNSServiceManager.this.mHost + "; requestDNSUrl onSuccess:" + object, Q1Tag.Q1_HTTP);
                                // Stored before the callbacks run, so later getIPUrl calls return
                                // this IP.
                                DNSServiceManager.this.mIpUrl = object.optString("data");
                                DNSEntity dnsEntity = new DNSEntity();
                                dnsEntity.setIp(DNSServiceManager.this.mIpUrl);
                                dnsEntity.setDnsService(url);
                                dnsEntity.setHost(DNSServiceManager.this.mHost);
                                DNSServiceManager.this.onSuccessCallback(dnsEntity);
                                return;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DNSServiceManager.this.requestDNSUrl(finalIndex);
                }
            });
        } catch (Exception e) {
            // An exception while building or sending the request is printed and the chain stops
            // with no callback.
            e.printStackTrace();
        }
    }

    /**
     * Each waiting callback receives one result and is then removed.
     */
    private void onSuccessCallback(DNSEntity dnsEntity) {
        this.mLastEntity = dnsEntity;
        List<ResponseCallback<DNSEntity>> callbacks = takeCallbacks();
        for (int i = 0; i < callbacks.size(); i++) {
            ResponseCallback<DNSEntity> callback = callbacks.get(i);
            if (callback != null) {
                callback.onSuccess(dnsEntity);
            }
        }
    }

    private void onFailureCallback(String msg) {
        this.mLastError = msg;
        List<ResponseCallback<DNSEntity>> callbacks = takeCallbacks();
        for (int i = 0; i < callbacks.size(); i++) {
            ResponseCallback<DNSEntity> callback = callbacks.get(i);
            if (callback != null) {
                // Failures carry code -1 and the message wrapped in a Throwable.
                callback.onFailure(-1, new Throwable(msg));
            }
        }
    }

    // The list is also written from callers' threads, so it is copied and emptied under its lock.
    private List<ResponseCallback<DNSEntity>> takeCallbacks() {
        synchronized (this.mCallbackList) {
            List<ResponseCallback<DNSEntity>> callbacks = new ArrayList<>(this.mCallbackList);
            this.mCallbackList.clear();
            return callbacks;
        }
    }

    private String getDNSUrl(Q1DNSService service) {
        // q1.doh.url, when set, replaces every service's DoH URL prefix.
        String dohUrl = System.getProperty("q1.doh.url");
        if (!TextUtils.isEmpty(dohUrl)) {
            return dohUrl;
        }
        switch (service) {
            case CLOUD_FLARE:
                return "https://1.1.1.1/dns-query?name=";
            case CLOUD_ALI_BACKUP:
                return "https://223.6.6.6/resolve?name=";
            case CLOUD_GOOGLE:
                return "https://8.8.8.8/resolve?name=";
            default:
                // CLOUD_ALI and any other value not listed above use this default prefix.
                return "https://223.5.5.5/resolve?name=";
        }
    }

    public String getIPUrl(ResponseCallback<DNSEntity> callback) {
        if (callback != null) {
            synchronized (this.mCallbackList) {
                this.mCallbackList.add(callback);
            }
        }
        reqDNSService();
        // Lookups are asynchronous, so this is the IP from an earlier lookup, or null before the
        // first success; the fresh result arrives through the callback.
        return this.mIpUrl;
    }

    public String getHost() {
        return this.mHost;
    }
}
