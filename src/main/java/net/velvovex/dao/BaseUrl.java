/*
 * API response bean holding one host_url string, with toString showing it for logs.
 */
package net.velvovex.dao;

import net.velvovex.base.ApiResponse;

public class BaseUrl extends ApiResponse {
    private String host_url;

    public String getHost_url() {
        return host_url;
    }

    public void setHost_url(String host_url) {
        this.host_url = host_url;
    }

    @Override
    public String toString() {
        return "BaseUrl [host_url=" + host_url + "]";
    }

}
