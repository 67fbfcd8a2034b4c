/*
 * Holds the ret_cd/ret_txt pair common to API replies. Gson fills the fields by name, so they keep
 * the wire names.
 */
package net.velvovex.base;

/**
 * 接口返回的公共部分(Gson解析): ret_cd 返回码, ret_txt 返回信息
 */
public class ApiResponse {
	private int ret_cd;
	private String ret_txt;

	public ApiResponse() {
	}

	public int getRet_cd() {
		return ret_cd;
	}

	public void setRet_cd(int ret_cd) {
		this.ret_cd = ret_cd;
	}

	public String getRet_txt() {
		return ret_txt;
	}

	public void setRet_txt(String ret_txt) {
		this.ret_txt = ret_txt;
	}
}
