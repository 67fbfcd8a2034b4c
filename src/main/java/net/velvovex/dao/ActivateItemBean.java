/*
 * API response bean carrying one integer per social-insurance category: pension, medical,
 * unemployment, work injury, maternity, housing fund, children's medical insurance and a
 * university-student channel. The getters and setters pass values straight through, and toString
 * lists all eight fields for logging.
 */
package net.velvovex.dao;

import net.velvovex.base.ApiResponse;

public class ActivateItemBean extends ApiResponse {
    /**
     * Each field defaults to 0 until a setter or the response parser fills it.
     */
    private int yanglao; // 养老保险
    private int yiliao; // 医疗保险
    private int shiye; // 失业保险
    private int gongshang; // 工伤保险
    private int shengyu; // 生育保险
    private int gongjijin;// 公积金
    private int shaoer;// 少儿医保
    private int university;// 大学生通道

    public int getYanglao() {
        return yanglao;
    }

    public void setYanglao(int yanglao) {
        this.yanglao = yanglao;
    }

    public int getYiliao() {
        return yiliao;
    }

    public void setYiliao(int yiliao) {
        this.yiliao = yiliao;
    }

    public int getShiye() {
        return shiye;
    }

    public void setShiye(int shiye) {
        this.shiye = shiye;
    }

    public int getGongshang() {
        return gongshang;
    }

    public void setGongshang(int gongshang) {
        this.gongshang = gongshang;
    }

    public int getShengyu() {
        return shengyu;
    }

    public void setShengyu(int shengyu) {
        this.shengyu = shengyu;
    }

    public int getGongjijin() {
        return gongjijin;
    }

    public void setGongjijin(int gongjijin) {
        this.gongjijin = gongjijin;
    }

    public int getShaoer() {
        return shaoer;
    }

    public void setShaoer(int shaoer) {
        this.shaoer = shaoer;
    }

    public int getUniversity() {
        return university;
    }

    public void setUniversity(int university) {
        this.university = university;
    }

    @Override
    public String toString() {
        return "ActivateItemBean [yanglao=" + yanglao + ", yiliao=" + yiliao
                + ", shiye=" + shiye + ", gongshang=" + gongshang + ", shengyu="
                + shengyu + ", gongjijin=" + gongjijin + ", shaoer=" + shaoer
                + ", university=" + university + "]";
    }


}
