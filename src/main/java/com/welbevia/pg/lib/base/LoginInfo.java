/*
 * One bean serves every login type, and loginType decides which other fields matter. loginType is
 * a plain string, and no method checks it or checks that the matching fields are filled. Every
 * accessor stores or returns a value unchanged.
 */
package com.welbevia.pg.lib.base;

import java.io.Serializable;

/**
 * Payload of userLogin. loginType is "normal", "fast" or "thirdParty"; t3dPartyType is "qq" or "weixin".
 */
public class LoginInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String loginType;
	private String username;
	private String cellphone;
	private String password;
	private String verifyCode;
	/**
	 * This is a primitive boolean, so it reads false until setRequireAppUser(true) is called.
	 */
	private boolean requireAppUser;
	private String pushRegisterId;
	/**
	 * t3dPartyType is a free string, so any value is accepted, not only the two named in the class
	 * comment.
	 */
	private String t3dPartyType;
	private String t3dPartyUserId;
	private String t3dPartyName;
	/**
	 * t3dPartyData is kept as one opaque string. Nothing here parses it.
	 */
	private String t3dPartyData;

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public boolean isRequireAppUser() {
		return requireAppUser;
	}

	/**
	 * Stores the flag as given.
	 */
	public void setRequireAppUser(boolean requireAppUser) {
		this.requireAppUser = requireAppUser;
	}

	public String getPushRegisterId() {
		return pushRegisterId;
	}

	public void setPushRegisterId(String pushRegisterId) {
		this.pushRegisterId = pushRegisterId;
	}

	public String getT3dPartyType() {
		return t3dPartyType;
	}

	public void setT3dPartyType(String t3dPartyType) {
		this.t3dPartyType = t3dPartyType;
	}

	public String getT3dPartyUserId() {
		return t3dPartyUserId;
	}

	public void setT3dPartyUserId(String t3dPartyUserId) {
		this.t3dPartyUserId = t3dPartyUserId;
	}

	public String getT3dPartyName() {
		return t3dPartyName;
	}

	public void setT3dPartyName(String t3dPartyName) {
		this.t3dPartyName = t3dPartyName;
	}

	public String getT3dPartyData() {
		return t3dPartyData;
	}

	/**
	 * Stores the string as given, and null is allowed.
	 */
	public void setT3dPartyData(String t3dPartyData) {
		this.t3dPartyData = t3dPartyData;
	}
}
