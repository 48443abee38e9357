/*
 * Turns on DNS-over-HTTPS lookups for the shared OkHttp client and resolves the SDK's request
 * hosts ahead of use, when a developer switch and a resource flag allow it. initHttpDns checks
 * isOpenDns and registers three public resolvers with OkHttpUtils. It then reduces every host from
 * AnalyzeEvade to a de-duplicated list of bare host names through getDomain and passes that list
 * to getDnsServerIp. For each host, getDnsServerIp asks the per-host DNS manager for an address,
 * calls the caller's callback with the outcome, and tracks a success or failure event to two
 * report targets.
 */
package com.q1.sdk.report.dns;

import android.content.Context;
import android.text.TextUtils;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.net.callback.ResponseCallback;
import com.q1.common.net.okhttp.dns.DNSEntity;
import com.q1.common.net.okhttp.dns.Q1DNSService;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.util.GsonUtils;
import com.q1.common.util.OkHttpUtils;
import com.q1.common.util.ResUtils;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.error.CommonError;
import com.q1.sdk.common.net.AnalyzeEvade;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.DeveloperConfigRepository;
import com.q1.sdk.report.constants.EventEnums;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DnsHelper extends Q1Object.Q1HttpObject {
    // 是否开启 dns
    public static boolean isOpenDns(Context context)
    {
        // The developer-config override wins: a value of "1" here switches DNS off whatever the
        // packaged resource says.
        String value = CacheFactory.obtainRepository(DeveloperConfigRepository.class).getDevValue("closeDNSServcie");
        if (!TextUtils.isEmpty(value) && "1".equals(value)) {
            return false;
        }

        // Otherwise DNS is on only when the resource is exactly "1"; a missing or empty value, or
        // any other value such as "true", leaves it off.
        value = ResUtils.getStringValue(context, "Q1_ENABLE_DNSSERVICE");
        return !TextUtils.isEmpty(value) && "1".equals(value);
    }
    /**
     * 初始化 dnsService
     * 解析域名 返回 ip
     */
    public static void initHttpDns(Context context)
    {
        // dns 是否开启
        if(!isOpenDns(context))
        {
            SDKLogger.d("initHttpDns dns未开启");
            return;
        }

        // 初始化 dns 服务
        List<Q1DNSService> dnsServices = getQ1DNSServices();
        // Resolvers are registered before any lookup, because getDnsServerIp asks OkHttpUtils for
        // a per-host manager.
        OkHttpUtils.getInstance().enableDNSService(dnsServices);

        // 提取需要解析的域名
        List<String> needDomains = new ArrayList<>();
        for (String url : AnalyzeEvade.getInstance().getHosts())
        {
            String domain = getDomain(url);
            if(TextUtils.isEmpty(domain))
            {
                SDKLogger.e(url + "获取域名失败");
            }else
            {
                // Skipping duplicates means each host name is resolved and reported once, even
                // when several configured URLs share it.
                if(!needDomains.contains(domain))
                    needDomains.add(domain);
            }
        }

        // 解析
        getDnsServerIp(needDomains, new ExpandCallback() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(CommonError error) {
            }
        });
    }

    // 初始化 Q1 dns
    private static List<Q1DNSService> getQ1DNSServices()
    {
        // The same list is built again in the failure report, so that report names the whole
        // configured resolver set.
        List<Q1DNSService> dnsServices = new ArrayList<>();
        dnsServices.add(Q1DNSService.CLOUD_FLARE);
        dnsServices.add(Q1DNSService.CLOUD_GOOGLE);
        dnsServices.add(Q1DNSService.CLOUD_ALI);
        return dnsServices;
    }

    /**
     * 域名获取
     *
     * @param Host 链接或域名，缺少协议时按 http 处理
     * @return 主机名，解析失败返回空串
     */
    public static String getDomain(String Host) {
        if (TextUtils.isEmpty(Host)) {
            return "";
        }
        if (!Host.startsWith("http://") && !Host.startsWith("https://")) {
            Host = "http://" + Host;
        }
        String domain = "";
        try {
            URI uri = new URI(Host);
            // getHost can return null when the string parses but has no host; initHttpDns treats
            // null like the empty string through TextUtils.isEmpty.
            domain = uri.getHost();
        } catch (URISyntaxException e) {
            SDKLogger.e("域名获取异常:" + e);
        }
        return domain;
    }

    /**
     * 获取域名对应的 ip
     */
    public static void getDnsServerIp(List<String> hosts, ExpandCallback callback) {
        // Without a callback nothing is looked up or reported, so callers that only want the
        // reports must still pass one.
        if(callback ==null) return;

        if(hosts == null || hosts.isEmpty())
        {
            String errorMessage = "待解析的域名列表为空";
            callback.onError(new CommonError(errorMessage));
            return;
        }
        // The callback can fire once per host (success or failure) and once per empty entry, so
        // callers get several results for a list with several hosts.
        for (String host:hosts)
        {
            if(TextUtils.isEmpty(host))
            {
                String errorMessage = "待解析的域名列表，存在空域名";
                callback.onError(new CommonError(errorMessage));
                continue;
            }
            // 开始时间
            long reqStat = System.currentTimeMillis();
            // 获取dns ip
            OkHttpUtils.getInstance().getDnsServiceManager(host).getIPUrl(new ResponseCallback<DNSEntity>() {
                @Override public void onStart() {

                }

                @Override
                public void onSuccess(DNSEntity result) {
                    callback.onSuccess(GsonUtils.toJson(result));

                    // 上报
                    long totalTime = System.currentTimeMillis() - reqStat;
                    Map<String, Object> ext = new HashMap<>();
                    ext.put("domain", host);
                    ext.put("service", result.getDnsService());
                    ext.put("ip", result.getIp());
                    ext.put("cost", totalTime);
                    ext.put("status","reqDnsSuc");
                    Q1Logger.builder(ReportFrom.FROM_SDK, Q1Object.Q1HttpObject.getTag())
                            .action(EventEnums.query_dns_suc.getEventName())
                            .ext(ext)
                            .target(ReportTarget.THINKING_SDK,ReportTarget.BC_START)
                            .track();
                }

                @Override public void onFinish() {

                }

                @Override
                public void onFailure(int code, Throwable error) {
                    // A null or empty throwable message becomes "Unknown error" for the callback,
                    // while the report below keeps the raw message.
                    String errorMessage = TextUtils.isEmpty(error.getMessage()) ? "Unknown error" : error.getMessage();
                    callback.onError(new CommonError(errorMessage));
                    // 上报
                    Map<String, Object> ext = new HashMap<>();
                    ext.put("domain", host);
                    // The failing resolver is not known here, so the report lists every configured
                    // resolver.
                    ext.put("service", Arrays.toString(DnsHelper.getQ1DNSServices().toArray()));
                    ext.put("message", error.getMessage());
                    Q1Logger.builder(ReportFrom.FROM_SDK, Q1Object.Q1HttpObject.getTag())
                            .action(EventEnums.query_dns_fail.getEventName())
                            .ext(ext)
                            .target(ReportTarget.THINKING_SDK,ReportTarget.BC_START)
                            .track();
                }
            });
        }
    }
}
