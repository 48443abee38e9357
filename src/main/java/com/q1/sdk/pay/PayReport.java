/*
 * Reports payment events through ReportApi. The PayParams overloads build their event through
 * PayParamsHelper and send it with trackGoogleDispatch. The Map overloads wrap the map as extras
 * and send it with trackUserEvent. Each error overload adds the error code and message to its
 * event before sending.
 */
package com.q1.sdk.pay;

import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.report.ReportApi;
import com.q1.sdk.report.data.EventParams;

import java.util.Map;

public class PayReport extends Q1Object.Q1PayObject {

    private static final String LOG_PAY_LOGCAT = "PayReport";

    public static void track(PayParams payParams, String key) {
        EventParams eventParams = PayParamsHelper.getPaymentEventParams(payParams);
        eventParams.setAction(key);
        SDKLogger.d(LOG_PAY_LOGCAT + "Acme事件上报, 事件名 = " + key + ", 事件属性 = " + GsonUtils.toJson(eventParams));
        ReportApi.trackGoogleDispatch(eventParams);
    }

    public static void track(PayParams payParams, String key, int errCode, String msg) {
        EventParams eventParams = PayParamsHelper.getPaymentEventParams(payParams);
        eventParams.setAction(key);
        // A null extra starts as an empty string, so the appended text never begins with "null".
        // For example, a null extra with code 3 and message x becomes "code=3;message=x;".
        String extra = eventParams.getExtra() == null ? "" : eventParams.getExtra();
        extra += "code=" + errCode + ";message=" + msg + ";";
        eventParams.setExtra(extra);
        ReportApi.trackGoogleDispatch(eventParams);
    }

    public static void track(Map<String, Object> map, String key) {

        EventParams eventParams = new EventParams.Builder().action(key).extras(map).build();
        ReportApi.trackUserEvent(eventParams);
        SDKLogger.i(LOG_PAY_LOGCAT + "Acme事件上报, 事件名 = " + key + ", 事件属性 = " + GsonUtils.toJson(eventParams));
    }

    public static void track(Map<String, Object> map, String key, int errCode, String msg) {

        // The code and message keys are written into the caller's own map, so the caller sees them
        // afterwards. An unmodifiable map makes put throw UnsupportedOperationException.
        map.put("code", errCode);
        map.put("message", msg);
        EventParams eventParams = new EventParams.Builder().action(key).extras(map).build();
        ReportApi.trackUserEvent(eventParams);
        SDKLogger.i(LOG_PAY_LOGCAT + "Acme事件上报, 事件名 = " + key + ", 事件属性 = " + GsonUtils.toJson(eventParams));
    }
}
