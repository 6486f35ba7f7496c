/*
 * A mutable serializable bean with one getter and setter per field, plus the id inherited from
 * BaseBean. Every setter stores its argument as given and every getter returns it unchanged. No
 * method checks, trims or converts a value, so any field may be null or empty.
 */
package com.welbevia.pg.lib.base;

/**
 * An app user account: profile, bound third-party accounts and the fields of the SMS code procedure.
 * procedure is "register" or "resetPswd" for getAuthCode.
 */
public class AppUser extends BaseBean {
	/**
	 * Java serialization compares this value with the one stored in serialized data. Changing it
	 * makes AppUser objects serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String userName;
	private String password;
	private String cellphone;
	private String email;
	private String signature;
	private String gender;
	private String city;
	private String nickName;
	private String headPortraitUrl;
	/**
	 * qqUserId and qqNickName are independent fields. Setting one leaves the other as it was, and
	 * the same holds for the weixin pair.
	 */
	private String qqUserId;
	private String qqNickName;
	private String weixinUserId;
	private String weixinNickName;
	/**
	 * weiboNickName has no matching user-id field in this class.
	 */
	private String weiboNickName;
	/**
	 * userName_3rd_pt and password_3rd_pt are separate from userName and password. No method here
	 * copies values between the two pairs.
	 */
	private String userName_3rd_pt;
	private String password_3rd_pt;
	/**
	 * Any string is accepted here. Nothing in this class limits it to the values named in the
	 * class comment.
	 */
	private String procedure;
	/**
	 * mac and macAddr are two unrelated fields. Setting one does not update the other.
	 */
	private String mac;
	private String macAddr;
	/**
	 * This is an Integer rather than an int, so it stays null when unset. Unboxing a null from
	 * getUserUUID() into an int throws NullPointerException.
	 */
	private Integer userUUID;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadPortraitUrl() {
		return headPortraitUrl;
	}

	public void setHeadPortraitUrl(String headPortraitUrl) {
		this.headPortraitUrl = headPortraitUrl;
	}

	public String getQqUserId() {
		return qqUserId;
	}

	public void setQqUserId(String qqUserId) {
		this.qqUserId = qqUserId;
	}

	public String getQqNickName() {
		return qqNickName;
	}

	public void setQqNickName(String qqNickName) {
		this.qqNickName = qqNickName;
	}

	public String getWeixinUserId() {
		return weixinUserId;
	}

	public void setWeixinUserId(String weixinUserId) {
		this.weixinUserId = weixinUserId;
	}

	public String getWeixinNickName() {
		return weixinNickName;
	}

	public void setWeixinNickName(String weixinNickName) {
		this.weixinNickName = weixinNickName;
	}

	public String getWeiboNickName() {
		return weiboNickName;
	}

	public void setWeiboNickName(String weiboNickName) {
		this.weiboNickName = weiboNickName;
	}

	public String getUserName_3rd_pt() {
		return userName_3rd_pt;
	}

	public void setUserName_3rd_pt(String userName_3rd_pt) {
		this.userName_3rd_pt = userName_3rd_pt;
	}

	public String getPassword_3rd_pt() {
		return password_3rd_pt;
	}

	public void setPassword_3rd_pt(String password_3rd_pt) {
		this.password_3rd_pt = password_3rd_pt;
	}

	public String getProcedure() {
		return procedure;
	}

	public void setProcedure(String procedure) {
		this.procedure = procedure;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getMacAddr() {
		return macAddr;
	}

	public void setMacAddr(String macAddr) {
		this.macAddr = macAddr;
	}

	public Integer getUserUUID() {
		return userUUID;
	}

	/**
	 * The value is stored as given, and null is allowed.
	 */
	public void setUserUUID(Integer userUUID) {
		this.userUUID = userUUID;
	}
}
