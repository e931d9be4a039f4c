/*
 * Plain holder set field by field. Each field starts as an empty string, so an unset one reads as
 * "" rather than null. The setters store whatever they are given, null included.
 */
package com.ralvedex.sdk.connect.connectImpl;

/** WifiConnect.searchPort搜到的一台打印机：完整的UDP应答及从中读出的字段 */
public class SearchPortInfo {
	private String mAllInfo = "";
	private String mIPAddress = "";
	private String mPrtName = "";
	private String mMACAddress = "";

	public void SetAllinfo(String info) {
		mAllInfo = info;
	}

	public void SetIPAddress(String ip) {
		mIPAddress = ip;
	}

	public String GetIPAddress() {
		return mIPAddress;
	}

	public void SetPrtName(String name) {
		mPrtName = name;
	}

	public String GetPrtName() {
		return mPrtName;
	}

	public void SetMACAddress(String mac) {
		mMACAddress = mac;
	}

	public String GetMACAddress() {
		return mMACAddress;
	}
}
