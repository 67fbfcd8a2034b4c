/*
 * API response bean for an appeal: the reason text, the reply text, an integer state, the number
 * of appeals so far and a long named tmtp.
 */
package net.velvovex.dao;

import net.velvovex.base.ApiResponse;

public class AppealBean extends ApiResponse {
    private String req_cntt; // 申诉理由
    private String res_cntt; // 回复
    /**
     * Plain int defaulting to 0; the bean gives its values no meaning, so what each state stands
     * for is decided by whoever reads it.
     */
    private int appeal_state; // 申诉状态
    private int num; // 申诉次数
    private long tmtp;

    public String getReq_cntt() {
        return req_cntt;
    }

    public void setReq_cntt(String req_cntt) {
        this.req_cntt = req_cntt;
    }

    public String getRes_cntt() {
        return res_cntt;
    }

    public void setRes_cntt(String res_cntt) {
        this.res_cntt = res_cntt;
    }

    public int getAppeal_state() {
        return appeal_state;
    }

    public void setAppeal_state(int appeal_state) {
        this.appeal_state = appeal_state;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public long getTmtp() {
        return tmtp;
    }

    public void setTmtp(long tmtp) {
        this.tmtp = tmtp;
    }

}
