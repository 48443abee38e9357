/*
 * A plain holder for a host, the IP a DNS service gave it, and that service's name; the setters
 * take any value, null included.
 */
package com.q1.common.net.okhttp.dns;

/**
 * A host resolved by a DNS service.
 */
public class DNSEntity {

    private String host;
    private String ip;
    private String dnsService;

    public void setHost(String host) {
        this.host = host;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getDnsService() {
        return dnsService;
    }

    public void setDnsService(String dnsService) {
        this.dnsService = dnsService;
    }
}
