/*
 * Plain holder of the stored configuration and user profile, with one getter and one setter per
 * field and no logic beyond Language.parseLanguage. ApplicationContext reads key as the device
 * uuid at startup.
 */
package com.welbevia.dontworry;

/**
 * 本地保存的配置与用户资料，由 PreferencesManager 读写（各字段对应的键见 PreferencesManager）。
 */
public class Ini {

	public enum Language {
		EN, ZH;

		/** "en" 开头的语言为 EN，其余为 ZH */
		public static Language parseLanguage(String language) {
			// Case-insensitive prefix test: "en_US" and "En" give EN, while "zh-CN", "fr" and null
			// give ZH.
			return language != null && language.toUpperCase().startsWith("EN") ? EN : ZH;
		}
	}

	private String token;
	private String avatar;
	/**
	 * Null until set, although parseLanguage itself never returns null.
	 */
	private Language language;
	private String name;
	/**
	 * Holds the device uuid; a null or empty value makes ApplicationContext register the device on
	 * start.
	 */
	private String key;
	/**
	 * The boolean fields default to false when never set.
	 */
	private boolean notify;
	private String sessionId;
	private String username;
	private String nickname;
	/**
	 * Boxed, so it stays null until set, unlike the primitive flags.
	 */
	private Integer pageSize;
	private String region;
	private String address;
	private String zipCode;
	private String company;
	private String website;
	private String email;
	private String lastLogin;
	private String remark;
	private boolean enabled;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public Language getLanguage() {
		return language;
	}

	public void setLanguage(Language language) {
		this.language = language;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public boolean isNotify() {
		return notify;
	}

	public void setNotify(boolean notify) {
		this.notify = notify;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getLastLogin() {
		return lastLogin;
	}

	public void setLastLogin(String lastLogin) {
		this.lastLogin = lastLogin;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
