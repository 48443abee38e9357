/*
 * Names the DNS-over-HTTPS services DNSServiceManager can query, each mapped to a URL prefix.
 */
package com.q1.common.net.okhttp.dns;

public enum Q1DNSService {
    CLOUD_FLARE,
    CLOUD_ALI,
    CLOUD_ALI_BACKUP,
    CLOUD_GOOGLE
}
