/*
 * Empty holder whose only content is the QR code version enum. VERSION_01 carries the code "01".
 */
package net.velvovex.bean;

public final class HealthyPointOrderBean {
	public HealthyPointOrderBean()
	{
		
	}
	
	public enum QRCodeVersion 
	{
		VERSION_01("01");
		
		private QRCodeVersion(String versionCode) {
			this.versionCode = versionCode;
		}
		
		public String versionCode = "01";
	}
}
