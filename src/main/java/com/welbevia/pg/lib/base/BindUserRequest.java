/*
 * Mutable holder of string fields: a cellphone number, an id type, QQ, Weibo and Weixin ids, a
 * nickname, third-party data and a verification code. Each field is read and written through a
 * matching getter and setter and stays null until set.
 */
package com.welbevia.pg.lib.base;

public class BindUserRequest {
	private String cellphone;
	/**
	 * Free-form text; no setter here checks it against the id fields that are filled in.
	 */
	private String idType;
	private String qqID;
	private String weiboID;
	private String weixinID;
	private String nickName;
	private String t3dPartyData;
	/**
	 * Protected, unlike the other fields, so subclasses and classes in this package can assign it
	 * without going through setVerifyCode.
	 */
	protected String verifyCode;
	public String getCellphone() {
		return cellphone;
	}
	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}
	public String getIdType() {
		return idType;
	}
	public void setIdType(String idType) {
		this.idType = idType;
	}
	public String getQqID() {
		return qqID;
	}
	public void setQqID(String qqID) {
		this.qqID = qqID;
	}
	public String getWeiboID() {
		return weiboID;
	}
	public void setWeiboID(String weiboID) {
		this.weiboID = weiboID;
	}
	public String getWeixinID() {
		return weixinID;
	}
	public void setWeixinID(String weixinID) {
		this.weixinID = weixinID;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getT3dPartyData() {
		return t3dPartyData;
	}
	public void setT3dPartyData(String t3dPartyData) {
		this.t3dPartyData = t3dPartyData;
	}
	public String getVerifyCode() {
		return verifyCode;
	}
	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
	
}
