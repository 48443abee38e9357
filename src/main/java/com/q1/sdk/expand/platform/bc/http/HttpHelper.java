/*
 * Asks the server to check a debug detection code and acts on the answer. A positive result opens
 * the debug dialog, and a negative one shows the server message as a toast. Every outcome,
 * including a transport failure, is reported as a questDebugDetectionCodeResult event. Query
 * parameters are gathered in a sorted map. putSignParams then adds a signature computed over the
 * lowercased keys and URL-encodes every value in place, so signing must be the last step before
 * the request is built.
 */
package com.q1.sdk.expand.platform.bc.http;

import com.q1.common.net.callback.ResponseCallback;
import com.q1.common.net.okhttp.parser.JsonParserAdapter;
import com.q1.common.util.HMACSHA256Helper;
import com.q1.common.util.OkHttpUtils;
import com.q1.common.util.StringUtil;
import com.q1.common.util.TimeUtils;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.ParseUtils;
import com.q1.sdk.common.utils.ToastUtils;
import com.q1.sdk.expand.platform.bc.data.DebugCodeEntity;
import com.q1.sdk.expand.platform.bc.dialog.DebugMainDialog;
import com.q1.sdk.report.ParamsHelper;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.EventEnums;

import java.net.URLEncoder;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class HttpHelper extends Q1Object.Q1HttpObject {

    /**
     * detectionCode is sent as the detectioncode parameter and repeated in each tracked event as
     * detection_code; it is final because the anonymous callback reads it.
     */
    public static void checkDebugCode(final String detectionCode) {
        String url = Router.getNormalHost(Router.Cmd.DEBUG_AUDIT_DETECTION_CODE) + Router.Cmd.DEBUG_AUDIT_DETECTION_CODE.getPath();

        // Ascending key order is the same as String natural order, so uppercase sorts before
        // lowercase and this map iterates APPID, PID, UUID, clienttype, detectioncode,
        // encryptflag, timestamp, version.
        Map<String, Object> params = new TreeMap<>(new Comparator<String>() {
            public int compare(String key1, String key2) {
                // 升序排列
                return key1.compareTo(key2);
            }
        });

        params.put("PID", MetaUtils.pid());
        params.put("APPID", MetaUtils.appId());

        params.put("UUID", AppParameter.uuid());
        params.put("clienttype", 2);
        params.put("timestamp", TimeUtils.getNowTimeStamp());
        params.put("encryptflag",4);
        params.put("version","v3");
        params.put("detectioncode",detectionCode);
        // Must come after every other put, because the signature covers only the entries present
        // now, and afterwards every value, sign included, is already a URL-encoded string.
        putSignParams(params);

        OkHttpUtils.get()
                .url(url)
                .params(params)
                .build()
                .setAdapter(new JsonParserAdapter<>(DebugCodeEntity.class))
                .execute(new ResponseCallback<DebugCodeEntity>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(final DebugCodeEntity data) {
                        // A true result reports type "1" and opens the debug dialog; the server
                        // message is not shown to the user in this branch.
                        if (data.getResult()) {
                            // The code arrives as a string and is parsed to an int, with -1 used
                            // when it cannot be parsed, so a code of "abc" is reported as -1.
                            SDKReporterUtils.track(EventEnums.questDebugDetectionCodeResult, ParamsHelper.createParams()
                                            .put("type", "1")
                                            .put("message",data.getMessage())
                                            .put("code",ParseUtils.stringToInt(data.getCode(),-1))
                                            .put("detection_code",detectionCode)
                                            .build(),
                                    getTag());
                            DebugMainDialog debugMainDialog = new DebugMainDialog();
                            debugMainDialog.show();
                        } else {
                            // A false result reports type "0" and then shows the server message to
                            // the user.
                            SDKReporterUtils.track(EventEnums.questDebugDetectionCodeResult, ParamsHelper.createParams()
                                            .put("type", "0")
                                            .put("message",data.getMessage())
                                            .put("code",ParseUtils.stringToInt(data.getCode(),-1))
                                            .put("detection_code",detectionCode)
                                            .build(),
                                    getTag());
                            ToastUtils.showTips(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int code, Throwable t) {
                        // A failure is only reported, with the throwable's message and the failure
                        // code; nothing is shown on screen and no dialog opens.
                        SDKReporterUtils.track(EventEnums.questDebugDetectionCodeResult, ParamsHelper.createParams()
                                        .put("type", "0")
                                        .put("message",t.getMessage())
                                        .put("code",code)
                                        .put("detection_code",detectionCode)
                                        .build(),
                                getTag());
                    }

                });
    }


    /**
     * Signs params in place and returns the signature. Keys are lowercased and sorted into a copy,
     * which StringUtil.convertMap2String flattens and sha256_HMAC signs with the app key as
     * secret. The signed string is built before sign is added, so sign never covers itself. The
     * caller's map keeps its original key case.
     */
    public static String putSignParams(Map<String, Object> params) {
        Map<String, Object> paramsMap = new TreeMap<>(new Comparator<String>() {
            public int compare(String key1, String key2) {
                // 升序排列
                return key1.compareTo(key2);
            }
        });
        // lowercaseParams already returns a naturally ordered TreeMap, and copying it here keeps
        // that order, so PID, APPID, UUID become appid, pid, uuid.
        paramsMap.putAll(lowercaseParams(params));
        String str = StringUtil.convertMap2String(paramsMap);
        String sign = HMACSHA256Helper.sha256_HMAC(str, MetaUtils.appKey());
        params.put("sign", sign);
        urlEncodeParams(params);
        return sign;
    }


    /**
     * Builds a new map and leaves params untouched; keys that differ only by case collapse into
     * one entry, and the later key in params' iteration order wins.
     */
    private static Map<String, Object> lowercaseParams(Map<String, Object> params) {
        Map<String, Object> paramsMap = new TreeMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            paramsMap.put(StringUtil.toLowerCaseEN(key), value);
        }
        return paramsMap;
    }

    /**
     * Replaces each value with the UTF-8 URL encoding of its toString. Setting an existing key
     * does not change the map's structure, so the loop keeps iterating. A number such as
     * clienttype 2 becomes the string "2".
     */
    private static void urlEncodeParams(Map<String, Object> params) {
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                params.put(key, URLEncoder.encode(value.toString(), "UTF-8"));
            }
        } catch (Exception e) {
            // Any exception ends the loop and is only printed, so entries after the failing one
            // keep their unencoded values.
            e.printStackTrace();
        }

    }
}
