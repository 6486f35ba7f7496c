/*
 * Reads and writes app settings in one private SharedPreferences file, named by
 * ApplicationContext.getIniFileName(), and maps them onto an Ini object. getConfigure builds an
 * Ini from the stored values, saveConfigure writes one back, and clearIni erases them all. getUUID
 * gathers device details into a UserIdentifier and passes it to RemoteRequest.getUUID with a
 * PushBindResponseHandler. toNotifyServerLanguage sends the current language, keyed by the stored
 * UUID or else the IMSI. Keys and Ini fields do not match by name; each pairing is fixed only by
 * getConfigure and saveConfigure, which must be changed together.
 */
package com.welbevia.dontworry.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.Ini;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.pg.lib.base.UserIdentifier;

import java.util.Locale;

public class PreferencesManager {
	/**
	 * These strings are the stored keys. Renaming one leaves any value already saved under the old
	 * key unread. RequireAppUser is written by saveConfigure but never read by getConfigure.
	 */
	public static String IsLogin = "isLogain";

	public static String Randomuser = "isRandomuser";
	public static String RequireAppUser = "isrequireAppUser";

	public static String UserName = "userName";

	public static String LanguageType = "languageType";

	public static String LoadingPageUrl = "loadingPageUrl";

	public static String EmergencyNumber = "emergencyNumber";

	public static String UUID = "uuid";

	public static String PhoneNum = "phoneNum";

	public static String Signature = "Signature";

	public static String Gender = "gender";

	public static String UserId = "userid";

	public static String NickName = "nickname";
	public static String ShopUserId = "shopUserId";
	/**
	 * The key text is "nick_name", yet getConfigure and saveConfigure pair it with the Ini region
	 * field.
	 */
	public static String USER_PHONE = "nick_name";

	public static String QQ_NickName = "qq_nickname";
	public static String WEIXIN_NickName = "weixin_nickname";
	public static String QQ_OpenId = "qq_openid";
	public static String WEIXIN_Openid = "weixin_openid";

	public static String CITY = "city";

	public static String IconFilePath = "iconfilepath";

	public static String IconUrl = "iconurl";

	private SensorManager sensorManager;

	@SuppressWarnings("deprecation")
	public static Ini getConfigure() {
		SharedPreferences prefrences = ApplicationContext.getInstance()
				.getSharedPreferences(
						ApplicationContext.getInstance().getIniFileName(),
						Context.MODE_PRIVATE);
		Ini ini = new Ini();
		ini.setToken(prefrences.getString(UserName, null));
		ini.setAvatar(prefrences.getString(LoadingPageUrl, null));
		// The stored value is upper-cased, so "en" and "EN" both mean English.
		String lang = prefrences.getString(LanguageType, "").toUpperCase();

		// With nothing stored, the device locale's language code goes through
		// Ini.Language.parseLanguage. Only a result named EN gives EN; everything else gives ZH.
		if (lang.equals("")) {
			lang = ApplicationContext.getInstance().getResources()
					.getConfiguration().locale.getLanguage();
			Ini.Language language = Ini.Language.parseLanguage(lang);
			if (language.name().toUpperCase().equals("EN")) {
				ini.setLanguage(Ini.Language.EN);
			} else {
				ini.setLanguage(Ini.Language.ZH);
			}
		} else {
			// Any stored value other than EN, including one the app never wrote, falls back to ZH.
			if (prefrences.getString(LanguageType, "").toUpperCase()
					.equals("EN")) {
				ini.setLanguage(Ini.Language.EN);
			} else {
				ini.setLanguage(Ini.Language.ZH);
			}
		}
		ini.setName(prefrences.getString(EmergencyNumber, ""));
		ini.setKey(prefrences.getString(UUID, null));
		ini.setNotify(prefrences.getBoolean(IsLogin, false));
		ini.setSessionId(prefrences.getString(Signature, null));
		ini.setUsername(prefrences.getString(Gender, null));
		ini.setNickname(prefrences.getString(NickName, ""));
		// UserId is read with getInt and saveConfigure writes it with putInt. Both sides must stay
		// int, because getInt throws ClassCastException when the stored value has another type.
		ini.setPageSize(prefrences.getInt(UserId, 0));
		ini.setRegion(prefrences.getString(USER_PHONE, ""));
		ini.setAddress(prefrences.getString(QQ_NickName, ""));
		ini.setZipCode(prefrences.getString(WEIXIN_NickName, ""));
		ini.setCompany(prefrences.getString(WEIXIN_Openid, ""));
		ini.setWebsite(prefrences.getString(QQ_OpenId, ""));
		ini.setEmail(prefrences.getString(CITY, ""));
		ini.setLastLogin(prefrences.getString(IconUrl, ""));
		ini.setRemark(prefrences.getString(IconFilePath, ""));
		return ini;
	}
	
	public static int getShopUserId(){
		SharedPreferences prefrences = ApplicationContext.getInstance()
				.getSharedPreferences(
						ApplicationContext.getInstance().getIniFileName(),
						Context.MODE_PRIVATE);
		// Returns 0 when no shop user id has been stored.
		return prefrences.getInt(ShopUserId, 0);
	}
	
	
	public static void updateShopUserId(int id) {
		SharedPreferences prefrences = ApplicationContext.getInstance()
				.getSharedPreferences(
						ApplicationContext.getInstance().getIniFileName(),
						Context.MODE_PRIVATE);
		Editor editor = prefrences.edit();
		
		editor.putInt(ShopUserId, id);
		// commit writes synchronously and blocks the calling thread until the file is saved.
		editor.commit();
	}

	public static void clearIni() {
		SharedPreferences prefrences = ApplicationContext.getInstance()
				.getSharedPreferences(
						ApplicationContext.getInstance().getIniFileName(),
						Context.MODE_PRIVATE);
		Editor editor = prefrences.edit();
		// Removes every key in this file, including ShopUserId and RequireAppUser, which Ini does
		// not otherwise reset.
		editor.clear();
		editor.commit();
	}

	public static void saveConfigure(Ini ini) {
		SharedPreferences prefrences = ApplicationContext.getInstance()
				.getSharedPreferences(
						ApplicationContext.getInstance().getIniFileName(),
						Context.MODE_PRIVATE);
		Editor editor = prefrences.edit();

		// RequireAppUser and IsLogin are written on every call. The string fields that follow are
		// written only when non-null, so a null leaves the stored value in place instead of
		// erasing it.
		editor.putBoolean(RequireAppUser, ini.isEnabled());

		if (ini.getToken() != null) {
			editor.putString(UserName, ini.getToken());
		}

		if (ini.getAvatar() != null) {
			editor.putString(LoadingPageUrl, ini.getAvatar());
		}

		if (ini.getLanguage() != null) {
			String language = "";
			// Normalizes the language: EN stays EN and any other Language value is stored as ZH.
			if (ini.getLanguage().name().equals("EN")) {
				language = Ini.Language.EN.name();
			} else {
				language = Ini.Language.ZH.name();
			}
			editor.putString(LanguageType, language);
		}
		if (ini.getName() != null) {
			editor.putString(EmergencyNumber, ini.getName());
		}

		if (ini.getKey() != null) {
			editor.putString(UUID, ini.getKey());
		}

		editor.putBoolean(IsLogin, ini.isNotify());

		if (ini.getSessionId() != null) {
			editor.putString(Signature, ini.getSessionId());
		}

		if (ini.getUsername() != null) {
			editor.putString(Gender, ini.getUsername());
		}

		// Writing an Integer into putInt unboxes it; the null check above keeps this from
		// throwing.
		if (ini.getPageSize() != null) {
			editor.putInt(UserId, ini.getPageSize());
		}
		// Nickname through email are skipped when null or empty, so "" cannot overwrite a stored
		// value. Remark and last login below check only for null, so "" does overwrite them.
		if (!TextUtils.isEmpty(ini.getNickname())) {
			editor.putString(NickName, ini.getNickname());
		}
		if (!TextUtils.isEmpty(ini.getRegion())) {
			editor.putString(USER_PHONE, ini.getRegion());
		}
		if (!TextUtils.isEmpty(ini.getAddress())) {
			editor.putString(QQ_NickName, ini.getAddress());
		}
		if (!TextUtils.isEmpty(ini.getZipCode())) {
			editor.putString(WEIXIN_NickName, ini.getZipCode());
		}
		if (!TextUtils.isEmpty(ini.getCompany())) {
			editor.putString(WEIXIN_Openid, ini.getCompany());
		}
		if (!TextUtils.isEmpty(ini.getWebsite())) {
			editor.putString(QQ_OpenId, ini.getWebsite());
		}
		if (!TextUtils.isEmpty(ini.getEmail())) {
			editor.putString(CITY, ini.getEmail());
		}
		if (null != ini.getRemark()) {
			editor.putString(IconFilePath, ini.getRemark());
		}
		if (null != ini.getLastLogin()) {
			editor.putString(IconUrl, ini.getLastLogin());
		}

		editor.commit();
	}

	/**
	 * Returns nothing. The server's answer goes to a PushBindResponseHandler built from this same
	 * ini. The sensorManager argument must not be null.
	 */
	public static void getUUID(Ini ini, WifiInfo wifiInfo,
			SensorManager sensorManager) {
		UserIdentifier user = new UserIdentifier();
		user.setPhoneBrand(Build.MANUFACTURER);
		user.setPhoneModel(Build.MODEL);
		DisplayMetrics dm = ApplicationContext.getInstance().getResources()
				.getDisplayMetrics();
		user.setScreenWidth(dm.widthPixels);
		user.setScreenHeight(dm.heightPixels);
		// Each sensor block is filled only when the device has that sensor; otherwise those
		// UserIdentifier fields stay unset.
		if (sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null) {
			user.setGyroModel(sensorManager.getDefaultSensor(
					Sensor.TYPE_GYROSCOPE).getName());
			user.setGyroMaxRange(sensorManager.getDefaultSensor(
					Sensor.TYPE_GYROSCOPE).getMaximumRange());
			user.setGyroAccuration(sensorManager.getDefaultSensor(
					Sensor.TYPE_GYROSCOPE).getResolution());
		}
		if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
			user.setAccModel(sensorManager.getDefaultSensor(
					Sensor.TYPE_ACCELEROMETER).getName());
			user.setAccMaxRange(sensorManager.getDefaultSensor(
					Sensor.TYPE_ACCELEROMETER).getMaximumRange());
			user.setAccAccuration(sensorManager.getDefaultSensor(
					Sensor.TYPE_ACCELEROMETER).getResolution());
		}
		if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {
			user.setMagModel(sensorManager.getDefaultSensor(
					Sensor.TYPE_MAGNETIC_FIELD).getName());
			user.setMagMaxRange(sensorManager.getDefaultSensor(
					Sensor.TYPE_MAGNETIC_FIELD).getMaximumRange());
			user.setMagAccuration(sensorManager.getDefaultSensor(
					Sensor.TYPE_MAGNETIC_FIELD).getResolution());
		}
		TelephonyManager tm = (TelephonyManager) ApplicationContext
				.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		// Both calls need the READ_PHONE_STATE permission and throw SecurityException without it
		// (always from API 29 on); then both stay null. Either may return null.
		String imsi = null;
		String imei = null;
		try {
			imsi = tm.getSubscriberId();
			imei = tm.getDeviceId();
		} catch (SecurityException e) {
		}
		// Values that are null, because of a SecurityException or because the call returned null,
		// are left out of the UserIdentifier.
		if (imsi != null) {
			user.setImsi(imsi);
		}
		if (imei != null) {
			user.setImei(imei);
		}
		// The condition passes when the token is null or non-empty, so only an empty token is
		// skipped, and a null token is passed on as null.
		if (ini.getToken() == null || !ini.getToken().equals("")) {
			user.setUserName(ini.getToken());
		}
		// ini.getLanguage() must not be null here, or this throws NullPointerException. An Ini
		// built by getConfigure always has a language set.
		user.setLocal(ini.getLanguage().name());

		// wifiInfo is only checked for null. The MAC address itself comes from
		// UiUtils.getMacAddress2.
		if (wifiInfo != null) {
			user.setMacAddr(UiUtils.getMacAddress2(ApplicationContext
					.getInstance()));
		}
		RemoteRequest.getUUID(user, new PushBindResponseHandler(ini));

	}

	@SuppressLint("NewApi")
	public static void setLanguage(Context context, Ini ini) {
		Resources resources = context.getResources();
		Configuration config = resources.getConfiguration();
		// Only EN selects English; any other language selects Chinese. updateConfiguration changes
		// this context's resources in place.
		if (ini.getLanguage().name().equals("EN")) {
			config.locale = Locale.ENGLISH;
		} else {
			config.locale = Locale.CHINESE;
		}
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}
	
	public static void toNotifyServerLanguage(Ini configure) {
		UserIdentifier userIdentifier = new UserIdentifier();
		
		if (configure.getKey() != null && !"".equals(configure.getKey())) {
			// The stored key must be numeric; for example "1234" becomes 1234, while a non-numeric
			// value throws NumberFormatException.
			userIdentifier.setUserUUID(Integer.parseInt(configure.getKey()));
			
		} else {
			TelephonyManager tm = (TelephonyManager) ApplicationContext
					.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
			String imsi = null;
			try {
				imsi = tm.getSubscriberId();
			} catch (SecurityException e) {
			}
			// If the IMSI cannot be read, imsi stays null and is set as null.
			userIdentifier.setImsi(imsi);
			
		}
		userIdentifier.setLocal(configure.getLanguage().name());
		RemoteRequest.setLocal(userIdentifier);
		
	}

}
