/*
 * Stand-in for the AIHelp customer service SDK (not served by a registry): turns a Java locale
 * text ("en_US", "zh_CN_#Hans") into the service's language code ("en", "zh-CN", "zh-TW").
 */
package net.aihelp.utils;

public class LocaleUtil {

    public static String getFormatLanguage(String locale) {
        String[] parts = locale.split("_");
        if ("zh".equals(parts[0]) && parts.length > 1) {
            return "CN".equals(parts[1]) ? "zh-CN" : "zh-TW";
        }
        return parts[0];
    }
}
