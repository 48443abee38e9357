package com.q1.sdk.common.net;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.ResUtils;

/**
 * Where each server call goes: the host is the app's string setting, the path belongs to the call.
 */
public class Router {

    public enum Cmd {
        DEBUG_AUDIT_DETECTION_CODE("/api/debug/detectioncode");

        private final String path;

        Cmd(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    /**
     * The string setting Q1_BC_NORMAL_HOST, "" when the app has none.
     */
    public static String getNormalHost(Cmd cmd) {
        return ResUtils.getStringValue(Q1ContextWrapper.getContext(), "Q1_BC_NORMAL_HOST");
    }
}
