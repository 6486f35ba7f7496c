/*
 * Enumerates request names, one constant per operation, spelled in mixed case. name() returns each
 * constant's exact spelling, and valueOf accepts only that exact case. Each constant's ordinal is
 * its position in this list, counted from setFingerprint at 0.
 */
package com.welbevia.pg.lib;

public enum RequestType {
	setFingerprint, getLocation, getMapList, getMapInfo, setMap,
	removeMap, getLocationList, updateLocation,

	removeLocation, getAuthCode, userRegister, userLogin,
	getUUIDHandler, userInfoUpdate, getPath, getBarrierList,

	/**
	 * GetFootprintList starts with a capital letter, unlike its neighbours, so
	 * valueOf("getFootprintList") throws IllegalArgumentException.
	 */
	getLocationAreaId, createPlaceReq, getPathList, GetFootprintList,
	/**
	 * CCReport keeps its upper-case prefix; its name() is exactly "CCReport".
	 */
	getMaxSoftVersion, setLocal, CCReport, getLocScenic,
	getScenicDetail, getResPackageInfo,

	getScenicList, getScenicListByCity, getOrgListByCity, getMapListByPlace,
	getPOIList, getLocationV2, getPOIDetail, getPathListV2,
	getAllBluetooth, getLocationListByMap,

	getSessionID, swapKey, getCityList, authenticate, getPhoneNums,
	wifiScanInterface, a2rType2Auth, uploadLoc, getUsebleWifi, getStartPage,

	getScenicListByCityName, searchOrg, verifyAuthCode, checkUserName,
	resetPassword, resetPhoneNum, getSharedListByPlace, removeShare,
	praiseShare, bindCellphone,

	bindQQ, bindWechat, bindWeibo, bindPushInfo, updateWifiApInfo,
	getWiFiApList, addBluetooth, getBluetooth, getWifiLocation,
	uploadLocation,

	getGisMapList, getShopList, getPOIListByType, getCouponList,
	getMovieList, sendWifiApInfo, getAdList, getShopsByCityAndType,
	getShopsBySubType, getExhibitions,

	getExhibitionDetail, getExhibitors, getExhibitorDetail, getExhibitionFloors,
	getPavilionDetail, uploadIpAndMac, getHomepageRecommends,
	getGuessYouLikes, getFeaturedMalls, getCityIdByName,

	uploadXungengStatus, uploadBTStatus, getChainStoreDetail, getShopDetail,
	getCityDetail, searchO2OShop, getDownloadRes, comment,
	getCommentList, pushForLocation,

	uploadFeedback, getGoodsDetail, getShopDetailByFeatureId, queryActivitiesList,
	getActivitiesDetailById, addUserCollection, addUserSign,
	getShopTypeList, getShopGoodsList, getExhibitorsShopList,

	pushMessageReaded, savePushMessageRecord, getExhibitorsShopDetail,
	/**
	 * setTools comes last, so constants appended after it leave every existing ordinal unchanged,
	 * while inserting or reordering shifts every later ordinal.
	 */
	getCategoryList, registerApp, getTools, setTools
}
