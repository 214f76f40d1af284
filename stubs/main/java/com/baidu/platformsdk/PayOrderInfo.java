// Stand-in for the Baidu platform SDK's pay order, which is not part of this project.
package com.baidu.platformsdk;

public class PayOrderInfo {
	public String cooperatorOrderSerial;
	public String productName;
	public long totalPriceCent;
	public int ratio;
	public String extInfo;

	public void setCooperatorOrderSerial(String serial) { cooperatorOrderSerial = serial; }
	public void setProductName(String name) { productName = name; }
	public void setTotalPriceCent(long cents) { totalPriceCent = cents; }
	public void setRatio(int ratio) { this.ratio = ratio; }
	public void setExtInfo(String extInfo) { this.extInfo = extInfo; }
}
