/*
 * API response bean carrying a single cntt string with plain accessors.
 */
package net.velvovex.dao;

import net.velvovex.base.ApiResponse;

public class Problems extends ApiResponse {
    private String cntt;

    public String getCntt() {
        return cntt;
    }

    public void setCntt(String cntt) {
        this.cntt = cntt;
    }
}
