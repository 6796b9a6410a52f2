/*
 * Account settings for the SMS server: app id, app key, sign type and the message template
 * (project). ConfigLoader fills one from the MSG_* settings; MESSAGEXsend signs and sends with it.
 * Sign types: "normal" (the app key is sent as the signature), "md5" and "sha1" (a digest, see
 * MessageSender).
 */
package com.zenvafen.api.message;

public abstract class AppConfig {

	public static final String TYPE_NORMAL = "normal";
	public static final String TYPE_MD5 = "md5";
	public static final String TYPE_SHA1 = "sha1";

	private String appId;

	private String appKey;

	private String signType;

	//短信模板
	private String messMUban;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getSignType() {
		return signType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public String getMessMUban() {
		return messMUban;
	}

	public void setMessMUban(String messMUban) {
		this.messMUban = messMUban;
	}
}
