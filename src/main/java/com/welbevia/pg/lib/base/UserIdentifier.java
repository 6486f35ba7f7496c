/*
 * Holds the identity and hardware profile of one device user: an int user id, imsi, imei and mac
 * strings, handset brand and model, screen metrics, and model, range and accuracy figures for the
 * gyroscope, accelerometer and magnetometer, plus a language string and a record time. Every field
 * is protected, so subclasses can reach it directly. Each getter and setter only returns or stores
 * its field, with no validation or conversion. It implements Serializable, so instances can go
 * through Java object serialization; its Date field is serializable as well.
 */
package com.welbevia.pg.lib.base;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户标识对象,用于标识当前用户的身份
 */
public class UserIdentifier implements Serializable {
	
	/**
	 * Fixed serialization version id; changing it makes instances serialized before the change
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 用户UUID
	 */
	protected int userUUID = -1;


	/**
	 * imsi码,用户标识
	 */
	protected String imsi;
	
	/**
	 * imei码,用户标识
	 * 
	 */
	protected String imei;
	
	/**
	 * mac码,用户标识
	 */
	protected String macAddr;
	/**
	 * 补充UUID
	 */
	protected String phoneUUID;
	
	/**
	 * 设备持有者用户名
	 */
	protected String userName;
	
	/**
	 * 手机品牌
	 */
	protected String phoneBrand;
	
	/**
	 * 手机型号
	 */
	protected String phoneModel;
	
	/**
	 * 屏幕宽
	 */
	protected int screenWidth;
	
	/**
	 * 屏幕高
	 */
	protected int screenHeight;
	
	/**
	 * 屏幕大小
	 */
	protected float screenSize;
	
	/**
	 * 陀螺仪型号
	 */
	protected String gyroModel;

	/**
	 * 陀螺仪最大测量范围，单位rad/s
	 */
	protected float gyroMaxRange;

	/**
	 * 陀螺仪最小测量范围，单位rad/s
	 */
	protected float gyroMinRange;
	/**
	 * 陀螺仪精度
	 */
	protected float gyroAccuration;


	/**
	 * 加速度传感器型号
	 */
	protected String accModel;

	/**
	 * 加速度传感器最大测量范围，单位ms^-2
	 */
	protected float accMaxRange;

	/**
	 * 加速度传感器最小测量范围，单位ms^-2
	 */
	protected float accMinRange;

	/**
	 * 加速度传感器精度，单位ms^-2
	 */
	protected float accAccuration;

	/**
	 * 磁场传感器型号
	 */
	protected String magModel;

	/**
	 * 磁场传感器最大测量范围，单位μT
	 */
	protected float magMaxRange;

	/**
	 * 磁场传感器最小测量范围，单位μT
	 */
	protected float magMinRange;

	/**
	 * 磁场传感器精度，单位μT
	 */
	protected float magAccuration;
	
	/**
	 * 语言
	 */
	protected String local;


	/**
	 * 识别记录时间
	 */
	protected Date recordTime;
	
	/**
	 * Returns -1 until setUserUUID is called, since the field starts at -1 rather than the int
	 * default of 0.
	 */
	public int getUserUUID() {
		return userUUID;
	}

	/**
	 * Accepts any int with no check; passing -1 restores the initial value.
	 */
	public void setUserUUID(int userUUID) {
		this.userUUID = userUUID;
	}

	public String getImsi() {
		return imsi;
	}
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}
	public String getImei() {
		return imei;
	}
	public void setImei(String imei) {
		this.imei = imei;
	}
	public String getMacAddr() {
		return macAddr;
	}
	public void setMacAddr(String macAddr) {
		this.macAddr = macAddr;
	}
	
	
	public String getPhoneUUID() {
		return phoneUUID;
	}

	/**
	 * Stored as a String separately from the int userUUID; nothing here keeps the two in step.
	 */
	public void setPhoneUUID(String phoneUUID) {
		this.phoneUUID = phoneUUID;
	}

	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public String getPhoneBrand() {
		return phoneBrand;
	}

	public void setPhoneBrand(String phoneBrand) {
		this.phoneBrand = phoneBrand;
	}

	public String getPhoneModel() {
		return phoneModel;
	}

	public void setPhoneModel(String phoneModel) {
		this.phoneModel = phoneModel;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	/**
	 * Accepts any int, including zero or negative, and is not checked against screenHeight.
	 */
	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	public float getScreenSize() {
		return screenSize;
	}

	public void setScreenSize(float screenSize) {
		this.screenSize = screenSize;
	}

	public String getGyroModel() {
		return gyroModel;
	}

	public void setGyroModel(String gyroModel) {
		this.gyroModel = gyroModel;
	}

	public float getGyroMaxRange() {
		return gyroMaxRange;
	}

	public void setGyroMaxRange(float gyroMaxRange) {
		this.gyroMaxRange = gyroMaxRange;
	}

	public float getGyroMinRange() {
		return gyroMinRange;
	}

	/**
	 * Not checked against gyroMaxRange, so a minimum above the maximum is stored as given.
	 */
	public void setGyroMinRange(float gyroMinRange) {
		this.gyroMinRange = gyroMinRange;
	}

	public float getGyroAccuration() {
		return gyroAccuration;
	}

	public void setGyroAccuration(float gyroAccuration) {
		this.gyroAccuration = gyroAccuration;
	}

	public String getAccModel() {
		return accModel;
	}

	public void setAccModel(String accModel) {
		this.accModel = accModel;
	}

	public float getAccMaxRange() {
		return accMaxRange;
	}

	public void setAccMaxRange(float accMaxRange) {
		this.accMaxRange = accMaxRange;
	}

	public float getAccMinRange() {
		return accMinRange;
	}

	/**
	 * As with the gyroscope, no check keeps this at or below accMaxRange.
	 */
	public void setAccMinRange(float accMinRange) {
		this.accMinRange = accMinRange;
	}

	public float getAccAccuration() {
		return accAccuration;
	}

	public void setAccAccuration(float accAccuration) {
		this.accAccuration = accAccuration;
	}

	public String getMagModel() {

		return magModel;
	}

	public void setMagModel(String magModel) {
		this.magModel = magModel;
	}

	public float getMagMaxRange() {
		return magMaxRange;
	}

	public void setMagMaxRange(float magMaxRange) {
		this.magMaxRange = magMaxRange;
	}

	public float getMagMinRange() {
		return magMinRange;
	}

	/**
	 * Likewise unchecked against magMaxRange.
	 */
	public void setMagMinRange(float magMinRange) {
		this.magMinRange = magMinRange;
	}

	public float getMagAccuration() {
		return magAccuration;
	}

	public void setMagAccuration(float magAccuration) {
		this.magAccuration = magAccuration;
	}

	public String getLocal() {
		return local;
	}

	public void setLocal(String local) {
		this.local = local;
	}

	/**
	 * Returns the stored Date itself, so changing it through the returned reference also changes
	 * this object's record time.
	 */
	public Date getRecordTime() {
		return recordTime;
	}

	/**
	 * Keeps the caller's Date reference rather than a copy; later changes the caller makes to that
	 * Date show up here.
	 */
	public void setRecordTime(Date recordTime) {
		this.recordTime = recordTime;
	}
	
	
}
