/*
 * Static entry points that turn each app-level call into a request handed to
 * RemoteEntity.performRequest, tagged with a RequestType constant that selects the server
 * operation. Every method is a one-line forward except setLocal, which first changes its argument.
 * Most methods pass a RemoteResponse through so the caller can receive the outcome.
 * getLocation(Measurement), setLocal, bindPushInfo and getMapInfo pass no handler, so this class
 * gives their callers no way to get a reply. Several methods share a payload type or even a
 * RequestType, so the constant, not the argument, decides which operation is sent.
 */
package com.welbevia.dontworry.net.remote;

import com.welbevia.app.lib.net.getCommentListReq;
import com.welbevia.dontworry.Ini;
import com.welbevia.pg.lib.RequestType;
import com.welbevia.pg.lib.base.AppUser;
import com.welbevia.pg.lib.base.BindPushRequest;
import com.welbevia.pg.lib.base.BindUserRequest;
import com.welbevia.pg.lib.base.CityListRequest;
import com.welbevia.pg.lib.base.ClientCapabilityRequest;
import com.welbevia.pg.lib.base.CurrentCityRequest;
import com.welbevia.pg.lib.base.GPSLoc;
import com.welbevia.pg.lib.base.LoginInfo;
import com.welbevia.pg.lib.base.Measurement;
import com.welbevia.pg.lib.base.OrgListRequest;
import com.welbevia.pg.lib.base.POIListByTypeRequest;
import com.welbevia.pg.lib.base.POIListRequest;
import com.welbevia.pg.lib.base.POIRequest;
import com.welbevia.pg.lib.base.PathListV2Request;
import com.welbevia.pg.lib.base.PraiseShareRequest;
import com.welbevia.pg.lib.base.Province;
import com.welbevia.pg.lib.base.RemoveShareRequest;
import com.welbevia.pg.lib.base.ResPackageRequest;
import com.welbevia.pg.lib.base.ResetPasswordRequest;
import com.welbevia.pg.lib.base.Scenic;
import com.welbevia.pg.lib.base.SearchOrgRequest;
import com.welbevia.pg.lib.base.SharedListRequest;
import com.welbevia.pg.lib.base.UserIdentifier;
import com.welbevia.pg.lib.base.VerifyAuthCodeRequest;
import com.welbevia.pg.lib.base.WifiLocationRequest;
import com.welbevia.pg.lib.base.bean.comment.Comment;
import com.welbevia.pg.lib.base.request.AdvertisementReq;
import com.welbevia.pg.lib.base.request.DetailReq;
import com.welbevia.pg.lib.base.request.DownloadResReq;
import com.welbevia.pg.lib.base.request.ExhibitionFloorReq;
import com.welbevia.pg.lib.base.request.ExhibitionRequest;
import com.welbevia.pg.lib.base.request.ExhibitorDetailReq;
import com.welbevia.pg.lib.base.request.ExhibitorReq;
import com.welbevia.pg.lib.base.request.MarketingReq;
import com.welbevia.pg.lib.base.request.SearchO2OShopReq;
import com.welbevia.pg.lib.base.request.ShopListRequest;
import com.welbevia.pg.lib.base.request.city.CityReq;
import com.welbevia.pg.lib.base.request.scenic.ScenicListReq;
import com.welbevia.pg.lib.base.router.A2rType2AuthRequest;
import com.welbevia.pg.lib.base.router.AuthRequest;

/**
 * Holds no state and every member is static, so calls need no instance, and this class imposes no
 * order between calls.
 */
public class RemoteRequest {

	/**
	 * Uses the same RequestType as the two-argument overload below but supplies no handler, so a
	 * caller that needs the location must use the other form.
	 */
	public static void getLocation(Measurement measurement) {
		RemoteEntity.performRequest(RequestType.getLocation, measurement);
	}

	public static void getUUID(UserIdentifier userIdentifier,
			RemoteResponse handler) {
		// The constant is getUUIDHandler, not a getUUID name; the method name and the operation it
		// issues differ.
		RemoteEntity.performRequest(RequestType.getUUIDHandler,
				userIdentifier, handler);
	}

	public static void getLocation(Measurement measurement,
			RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.getLocation, measurement,
				handler);
	}

	public static void userLogin(LoginInfo loginInfo, RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.userLogin, loginInfo, handler);
	}
	
	public static void userRegister(AppUser user, RemoteResponse handler){
		RemoteEntity.performRequest(RequestType.userRegister, user, handler);
	}

	public static void userInfoUpdate(AppUser user, RemoteResponse handler){
		RemoteEntity.performRequest(RequestType.userInfoUpdate, user, handler);
	}
	
	/**
	 * The payload is a bare building id; this class passes a null Integer on unchecked, as do
	 * getPathList and getAllBluetooth.
	 */
	public static void getBarrierList(Integer buildingId, RemoteResponse handler){
		RemoteEntity.performRequest(RequestType.getBarrierList, buildingId, handler);
	}
	
	public static void getPathList(Integer buildingId, RemoteResponse handler){
		RemoteEntity.performRequest(RequestType.getPathList, buildingId, handler);
	}

	/**
	 * Sends no payload, only the type and handler; the constant is getMaxSoftVersion.
	 */
	public static void getSoftVersion(RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.getMaxSoftVersion, handler);
	}

	public static void setLocal(UserIdentifier userIdentifier) {
		// Calls setLocal on the caller's own object, not a copy, with the name of Ini.Language.ZH
		// before sending, so whatever locale the caller chose is replaced; with no handler, no
		// reply returns here.
		userIdentifier.setLocal(Ini.Language.ZH.name());
		RemoteEntity.performRequest(RequestType.setLocal, userIdentifier);
	}

	/**
	 * Takes a Province and issues getScenicList; the city-based variant below takes a
	 * ScenicListReq under its own constant.
	 */
	public static void getScenicListByProvince( Province loc, RemoteResponse handler){
		RemoteEntity.performRequest(RequestType.getScenicList, loc, handler);
	}
	
	public static void getScenicListByCity(ScenicListReq request,  RemoteResponse handler){
		RemoteEntity.performRequest(RequestType.getScenicListByCity, request, handler);
	}
	
	/**
	 * Issued under the CCReport constant.
	 */
	public static void reportClientCapabilityReport(ClientCapabilityRequest request, RemoteResponse handler){
		RemoteEntity.performRequest(RequestType.CCReport, request, handler);
	}
	
	/**
	 * Shares RequestType.getLocScenic with getLocScenicactivity, so both methods issue identical
	 * requests for the same Measurement.
	 */
	public static void getLocScenic(Measurement measurement, RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.getLocScenic, measurement, handler);		
	}

	public static void getScenicDetail(Scenic scenic, RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.getScenicDetail, scenic, handler);		
		
	} 
	
	/**
	 * The handler parameter is named response here but plays the same role as handler elsewhere.
	 */
	public static void getResPackageInfo(ResPackageRequest request,RemoteResponse response){
		RemoteEntity.performRequest(RequestType.getResPackageInfo, request, response);
	}

	/**
	 * Takes the same Scenic payload as getScenicDetail; only the constant chooses between map list
	 * and detail.
	 */
	public static void getMapListByPlace(Scenic scenic, RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.getMapListByPlace, scenic, handler);
	}

	public static void getPOIList(POIListRequest request, RemoteResponse handler){
		RemoteEntity.performRequest(RequestType.getPOIList, request, handler);
	}
	
	public static void getPOIListByType(POIListByTypeRequest request, RemoteResponse handler){
		RemoteEntity.performRequest(RequestType.getPOIListByType, request, handler);
	}
	
	/**
	 * Same Measurement payload as getLocation but its own getLocationV2 constant, so the caller
	 * picks the server variant by choosing the method.
	 */
	public static void getLocationV2(Measurement measurement, RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.getLocationV2, measurement, handler);
	}
	
	public static void getPOIDetail( POIRequest request, RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.getPOIDetail, request, handler);
	}
	
	/**
	 * Unlike getPathList, which sends a bare building id, this variant wraps its input in a
	 * PathListV2Request.
	 */
	public static void getPathListV2(PathListV2Request request, RemoteResponse handler){
		RemoteEntity.performRequest(RequestType.getPathListV2, request, handler);
	}
	
	public static void getAllBluetooth(Integer buildingId, RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.getAllBluetooth, buildingId, handler);
	}
	
	public static void getCityList(CityListRequest request, RemoteResponse handler){
		RemoteEntity.performRequest(RequestType.getCityList, request, handler);
	}

	/**
	 * The two authentication calls differ in both payload type and constant; this one uses
	 * authenticate.
	 */
	public static void authenticate(AuthRequest request, RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.authenticate, request, handler);	
	}
	
	/**
	 * Issued under the a2rType2Auth constant, which differs from the method name.
	 */
	public static void rippleTek(A2rType2AuthRequest request, RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.a2rType2Auth, request, handler);
	}

	/**
	 * Sends the whole AppUser as payload, as userRegister, userInfoUpdate and checkUserName also
	 * do, each under its own constant.
	 */
	public static void getAuthCode(AppUser appUser, RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.getAuthCode, appUser, handler);
	}
	
	/**
	 * Issued under the uploadLoc constant.
	 */
	public static void reportLoc(GPSLoc loc, RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.uploadLoc, loc, handler);
		
	}
	
	/**
	 * Another Measurement-based call; only the getUsebleWifi constant separates it from the
	 * location lookups.
	 */
	public static void getUsebleWifi(Measurement requestData,	RemoteResponse response) {
		RemoteEntity.performRequest(RequestType.getUsebleWifi, requestData, response);
	}
	
	/**
	 * Like getSoftVersion, this sends no payload; the constant is getStartPage.
	 */
	public static void getLoadingPage(RemoteResponse handler){
		RemoteEntity.performRequest(RequestType.getStartPage, handler);
	}

	/**
	 * 根据定位信息取得景区地图列表信息
	 */
	public static void getScenicListByLoc(CurrentCityRequest currentCityRequest,  RemoteResponse handler){
		// Issued as getScenicListByCityName, a different constant from the getScenicListByCity
		// used above.
		RemoteEntity.performRequest(RequestType.getScenicListByCityName, currentCityRequest, handler);
	}
	
	public static void resetPassword(ResetPasswordRequest request,  RemoteResponse handler){
		RemoteEntity.performRequest(RequestType.resetPassword, request, handler);
	}
	
	public static void verifyAuthCode(VerifyAuthCodeRequest request, RemoteResponse handler){
		RemoteEntity.performRequest(RequestType.verifyAuthCode, request, handler);
	}
	
	public static void searchOrg(SearchOrgRequest request,  RemoteResponse handler){
		RemoteEntity.performRequest(RequestType.searchOrg,request, handler);
	}
	
	public static void getShareList(SharedListRequest request,  RemoteResponse handler){
		// Issued under getSharedListByPlace.
		RemoteEntity.performRequest(RequestType.getSharedListByPlace,request, handler);
	}
	
	public static void removeShare(RemoveShareRequest request, RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.removeShare,request, handler);
	}

	public static void getLocScenicactivity(Measurement measurement,RemoteResponse response) {
		// Same constant and payload type as getLocScenic; the two differ only in parameter name.
		RemoteEntity.performRequest(RequestType.getLocScenic,measurement, response);
	}
	
	/**
	 * Issued under the praiseShare constant.
	 */
	public static void sendPraiseShare(PraiseShareRequest request,RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.praiseShare,request, handler);
	}
	
	/**
	 * Issued under getOrgListByCity, separate from the searchOrg call above.
	 */
	public static void getOrgListByCity(OrgListRequest request, RemoteResponse handler){
		RemoteEntity.performRequest(RequestType.getOrgListByCity,request, handler);
	}

	public static void bindPushInfo(BindPushRequest bindPushRequest) {
		// No handler is passed, so this class gives the caller no result for the push binding.
		RemoteEntity.performRequest(RequestType.bindPushInfo,bindPushRequest);
	}
	
	/**
	 * The four bind methods all take BindUserRequest; only the constant (bindCellphone, bindWeibo,
	 * bindQQ or bindWechat) decides which binding is requested.
	 */
	public static void bindCellphone(BindUserRequest bindUserRequest,RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.bindCellphone,bindUserRequest, handler);
	}
	
	public static void bindWeibo(BindUserRequest bindUserRequest,RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.bindWeibo,bindUserRequest, handler);
	}
	
	public static void bindQQ(BindUserRequest bindUserRequest,  RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.bindQQ,bindUserRequest, handler);
	}
	
	public static void bindWeixin( BindUserRequest bindUserRequest, RemoteResponse handler) {
		// The method says Weixin while the constant is bindWechat.
		RemoteEntity.performRequest(RequestType.bindWechat,bindUserRequest, handler);
	}
	
	public static void getMapInfo(Integer userId) {
		// Takes a user id and no handler, so any map info the request yields is not passed back
		// through this class.
		RemoteEntity.performRequest(RequestType.getMapInfo, userId);
	}
	
	public static void getWifiLocation(WifiLocationRequest locationRequest,
			RemoteResponse responseHandler) {
		// The parameter is named responseHandler here but is passed on like every other handler.
		RemoteEntity.performRequest(RequestType.getWifiLocation, locationRequest, responseHandler);
	}
	
	public static void getAdList(AdvertisementReq advertisementReq, RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.getAdList, advertisementReq, handler);
	}
	
	/**
	 * Shares ShopListRequest with getShopsBySubType; the constant decides whether city and type or
	 * sub-type is queried.
	 */
	public static void getShopsByCityAndType(ShopListRequest shopListRequest, RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.getShopsByCityAndType, shopListRequest, handler);
	}
	
	public static void getShopsBySubType(ShopListRequest shopListRequest, RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.getShopsBySubType, shopListRequest, handler);
	}
	
	public static void getExhibitions(ExhibitionRequest exhibitionRequest, RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.getExhibitions, exhibitionRequest, handler);
	}
	
	/**
	 * Issued under the getExhibitors constant, separate from getExhibitions above.
	 */
	public static void getExhibitors(ExhibitorReq exhibitorReq, RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.getExhibitors, exhibitorReq, handler);
	}
	
	/**
	 * Issued under the getExhibitionFloors constant.
	 */
	public static void getExhibitionFloors(ExhibitionFloorReq exhibitionFloorReq, RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.getExhibitionFloors, exhibitionFloorReq, handler);
	}
	
	/**
	 * Another AppUser-based call, issued under checkUserName.
	 */
	public static void checkUserName(AppUser appUser, RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.checkUserName, appUser, handler);
	}
	/**
	 * 获取猜你喜欢的展会列表
	 * 
	 * @param marketingReq
	 * @param handler
	 */
	public static void getGuessYouLikes(MarketingReq marketingReq, RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.getGuessYouLikes, marketingReq, handler);
	}
	
	/**
	 * 获取特色商城的展会列表
	 * 
	 * @param marketingReq
	 * @param handler
	 */
	public static void getFeaturedMalls(MarketingReq marketingReq, RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.getFeaturedMalls, marketingReq, handler);
	}

	/**
	 * 手机客户端发现页面接口
	 * 
	 * @param marketingReq
	 * @param handler
	 */
	public static void getHomepageRecommends(MarketingReq marketingReq, RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.getHomepageRecommends, marketingReq, handler);
	}
	
	/**
	 * DetailReq is shared by the exhibition, pavilion, chain store, city and shop detail calls;
	 * passing it to the wrong method sends it under the wrong constant.
	 */
	public static void getExhibitionDetail(DetailReq detailReq, RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.getExhibitionDetail, detailReq, handler);
	}
	/**
	 * Takes its own ExhibitorDetailReq type, unlike the other detail calls that share DetailReq.
	 */
	public static void getExhibitorDetail(ExhibitorDetailReq exhibitorReq, RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.getExhibitorDetail, exhibitorReq, handler);
	}
	
	/**
	 * Issued under the getCityIdByName constant.
	 */
	public static void getCityIdByName(CityReq cityReq, RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.getCityIdByName, cityReq, handler);
	}
	
	/**
	 * Issued under getPavilionDetail, although the method name speaks of a floor.
	 */
	public static void getExhibitionFloorDetail(DetailReq exhibitionFloorReq, RemoteResponse handler) {
		RemoteEntity.performRequest(RequestType.getPavilionDetail, exhibitionFloorReq, handler);
	}

	public static void getChainStoreDetail(DetailReq chainStoreDetailReq, RemoteResponse handler) {
		// Issued under getChainStoreDetail.
		RemoteEntity.performRequest(RequestType.getChainStoreDetail, chainStoreDetailReq, handler);
	}

	public static void getCityDetail(DetailReq cityDetailReq, RemoteResponse handler) {
		// Issued under getCityDetail.
		RemoteEntity.performRequest(RequestType.getCityDetail, cityDetailReq, handler);
	}

	public static void searchO2OShop(SearchO2OShopReq searchO2OShopReq, RemoteResponse handler) {
		// Issued under the searchO2OShop constant.
		RemoteEntity.performRequest(RequestType.searchO2OShop, searchO2OShopReq, handler);
	}

	public static void getDownloadRes(DownloadResReq downloadResReq, RemoteResponse handler) {
		// Issued under the getDownloadRes constant.
		RemoteEntity.performRequest(RequestType.getDownloadRes, downloadResReq, handler);
	}

    public static void getShopDetail(DetailReq detailReq, RemoteResponse remoteResponse) {
        // Also a DetailReq payload, under the getShopDetail constant.
        RemoteEntity.performRequest(RequestType.getShopDetail, detailReq, remoteResponse);
    }

	public static void getCommentList(getCommentListReq commentListReq, RemoteResponse handler) {
		// Reads comments under getCommentList; the method below posts a Comment bean under the
		// comment constant.
		RemoteEntity.performRequest(RequestType.getCommentList, commentListReq, handler);
	}

	public static void comment(Comment comment, RemoteResponse handler){
		// The payload is the Comment bean itself rather than a request wrapper.
		RemoteEntity.performRequest(RequestType.comment, comment, handler);
	}
}
