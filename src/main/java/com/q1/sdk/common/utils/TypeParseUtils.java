/*
 * Parses a string into an int and never throws: on failure it logs a warning and returns the
 * supplied default.
 */
package com.q1.sdk.common.utils;

import com.q1.sdk.common.constants.Q1Object;

public class TypeParseUtils extends Q1Object.Q1UtilsObject {


    public static int parseInt(String value, int defaultValue) {

        try {
            return Integer.parseInt(value);
        } catch (NullPointerException e) {
            e.printStackTrace();
            SDKLogger.w("parseInt is null.");
            return defaultValue;
        } catch (Exception e) {
            SDKLogger.w("parseInt {" + value + "} error,msg = " + e.getMessage());
            return defaultValue;
        }
    }
}
