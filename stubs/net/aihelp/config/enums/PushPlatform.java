/*
 * Stand-in for the AIHelp customer service SDK (not served by a registry): the push service a
 * push token belongs to.
 */
package net.aihelp.config.enums;

public enum PushPlatform {
    FIREBASE,
    HUAWEI
}
