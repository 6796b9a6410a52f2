/*
 * The SMS verification code sent to one phone number, with the time it was sent. SendMessageSvr
 * keeps it in the cache under MSG_PHONENUM_<cellphone>; VerifyMessageSvr reads it back to compare
 * the code and check its age.
 */
package com.zenvafen.api.message;

import java.io.Serializable;

public class UserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	//验证码
	private String code;

	//手机号
	private String cellphone;

	//发送时间（毫秒）
	private Long timestamp;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public Long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}
}
