/*
 * Writes debug lines under a tag's name and builds reports. The builder starts with the tag stored
 * under "tag" in its extra values, then collects an action, more extra values and the targets.
 * track wraps these in one ReportRequest with no params and hands it to ReportManager for those
 * targets.
 */
package com.q1.common.logsys;

import android.util.Log;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportManager;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Log lines by tag, and reports built as Q1Logger.builder(from, tag).action(..).ext(..)
 * .target(..).track(), each handed to the strategy of every target.
 */
public class Q1Logger {

    public static void d(String msg, Q1Tag tag) {
        // String.valueOf logs a null message as "null" instead of failing.
        Log.d(tag.name(), String.valueOf(msg));
    }

    public static Builder builder(ReportFrom from, Q1Tag tag) {
        return builder(from, tag.name());
    }

    public static Builder builder(ReportFrom from, String tag) {
        return new Builder(tag);
    }

    public static class Builder {

        /**
         * A caller's ext entry keyed "tag" overwrites the tag set in the constructor.
         */
        private final Map<String, Object> ext = new HashMap<>();
        private String action;
        /**
         * Empty by default, so track without a target call reports to nothing.
         */
        private ReportTarget[] targets = new ReportTarget[0];

        private Builder(String tag) {
            ext.put("tag", tag);
        }

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder ext(Map<String, Object> map) {
            ext.putAll(map);
            return this;
        }

        public Builder ext(String key, Object value) {
            ext.put(key, value);
            return this;
        }

        public Builder target(ReportTarget... targets) {
            // Replaces the earlier targets rather than adding to them.
            this.targets = targets;
            return this;
        }

        public void track() {
            // The null params become an empty map in ReportRequest, and the ext map itself is
            // passed in, not a copy.
            ReportManager.report(new ReportRequest(action, null, ext), targets);
        }
    }
}
