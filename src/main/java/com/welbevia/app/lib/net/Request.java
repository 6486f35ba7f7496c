/*
 * Pairs an action with a payload and with the two reflective Types that describe how that payload
 * is written and how the reply is read back. Each constructor that takes an action, and setAction,
 * runs setTypes. setTypes switches on the action and, the first time that action is seen, builds a
 * matching pair of token objects from the current request and stores their getType() results in
 * static fields shared by every Request. Later requests for the same action only copy those stored
 * Types into their own transient fields, which getRequestType and getResponseType return. The
 * client and uuid are plain holders that play no part in choosing the Types.
 */
package com.welbevia.app.lib.net;

import com.welbevia.pg.lib.APPClient;
import com.welbevia.pg.lib.RequestType;

import java.lang.reflect.Type;

/**
 * The type parameter D only types the payload field. The Types used for serialization are chosen
 * by the action alone, so nothing here checks that D matches the Type stored for that action.
 */
public class Request<D> {

    /**
     * Set only through setAPPClient. No constructor assigns it, so it stays null on every new
     * request until a caller attaches one.
     */
    private APPClient client;
    /**
     * Assigned only together with a setTypes call, so it normally names the action whose Types are
     * held below. The protected no-argument constructor leaves it null.
     */
    private RequestType action;
    /**
     * Outgoing payload, and it may be null. Replacing it through setData never re-resolves
     * requestType or responseType, because those depend only on the action.
     */
    private D data;
    /**
     * Read and written only through getUserUUID and setUserUUID, so it is null until set. Nothing
     * else in this class reads it.
     */
    private String uuid;
    /**
     * The accessor pair is named UserUUID while the field is plain uuid. Callers must use these
     * names, since the field itself is private.
     */
    public String getUserUUID(){
        return uuid;
    }

    public void setUserUUID(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Plain replacement with no checks. Passing null detaches the client again.
     */
    public void setAPPClient(APPClient appClient){
        client = appClient;
    }

    public APPClient getAPPClient(){
        return client;
    }
    // the following types indicate the appropriate generic types to use
    // for [de]serialization
    private transient Type requestType;
    /**
     * Per-instance copy of the chosen response Type. Like requestType above it is transient, so
     * serializers that honour that modifier leave both out of a written request. The static caches
     * below belong to the class, not to any instance's serialized fields.
     */
    private transient Type responseType;
    /**
     * Start of the static caches. Each starts null, is filled by setTypes the first time its
     * action is resolved, and is then reused by every later Request with that action. Each field
     * is read and written by a single case of setTypes.
     */
    private static Type locationResponseType;
    /**
     * Response cache for the getOrgListByCity case. Its request partner is the field spelled
     * orgListResquestType further down.
     */
    private static Type orgListResponseType;
    /**
     * Response cache for the getSharedListByPlace case. Its request partner is spelled
     * searhListResquestType further down, and setTypes uses both spellings exactly as declared.
     */
    private static Type searhListResponseType;

    // measurement
    private static Type measurementRequestType;

    // register
    private static Type userRegisterRequestType;
    /**
     * Response cache for the userRegister case. setTypes reads and writes it under this exact
     * spelling, so a rename must change the declaration and both uses in that case.
     */
    private static Type userRegisterponseType;
    //get code
    private static Type getAuthCodeRequestType;
    /**
     * Filled from AuthCodeResponseToken by the getAuthCode case. The request side of that case
     * comes from AppUserRequestToken.
     */
    private static Type getAuthCodeResponseType;
    //login
    private static Type getUUIDHandlerRequestType;
    /**
     * Pair used by the getUUIDHandler case, built from the UUIDHandler request and response
     * tokens.
     */
    private static Type getUUIDHandlerResponseType;
    private static Type userLoginRequestType;
    private static Type userLoginResponseType;
    /**
     * These two fields serve the userInfoUpdate action. No action named updateUserType exists in
     * the switch.
     */
    private static Type updateUserTypeRequestType;
    private static Type updateUserTypeResponseType;
    /**
     * Pair used by the verifyAuthCode case. The next two pairs serve checkUserName and
     * resetPassword in the same way.
     */
    private static Type verifyAuthCodeRequestType;
    private static Type verifyAuthCodeResponseType;
    private static Type checkUserNameRequestType;
    private static Type checkUserNameResponseType;
    private static Type resetPasswordRequestType;
    private static Type resetPasswordResponseType;

    private static Type getBarrierListRequestType;
    private static Type getBarrierListResponseType;
    /**
     * The getPathList case fills the request side from IntegerRequestToken. getPathListV2 has its
     * own separate pair further down, so the two never share a cached Type.
     */
    private static Type getPathListRequestType;
    private static Type getPathListResponseType;

    /**
     * The getMapInfo response is built from MapV2ResponseToken, not from a token named after
     * MapInfo.
     */
    private static Type getMapInfoRequestType;
    private static Type getMapInfoResponseType;

    /**
     * The getMaxSoftVersion request side comes from StringRequestToken and its response side from
     * SoftwareVersionResponseToken.
     */
    private static Type getMaxSoftVersionRequestType;
    private static Type getMaxSoftVersionResponseType;


    /**
     * The setLocal case builds its request from UserIdentifierRequestToken and its response from
     * StringResponseToken.
     */
    private static Type setLocalRequestType;
    private static Type setLocalResponseType;

    /**
     * Pair used by the CCReport case.
     */
    private static Type reportClientCapabilityRequestType;
    private static Type reportClientCapabilityResponseType;

    private static Type getLocScenicRequestType;
    private static Type getLocScenicResponseType;

    private static Type getScenicDetailRequestType;
    private static Type getScenicDetailResponseType;

    private static Type getResPackageInfoRequestType;
    private static Type getResPackageInfoResponseType;

    private static Type getScenicListRequestType;
    private static Type getScenicListResponseType;

    /**
     * Despite the ByLoc name, this pair is filled by the getScenicListByCityName case from the
     * CurrentCity tokens.
     */
    private static Type getScenicListByLocRequestType;
    private static Type getScenicListByLocResponseType;

    /**
     * Request cache for getOrgListByCity, paired with orgListResponseType declared near the top of
     * the statics.
     */
    private static Type orgListResquestType;
    /**
     * Request cache for getSharedListByPlace, paired with searhListResponseType declared near the
     * top of the statics.
     */
    private static Type searhListResquestType;

    private static Type getScenicListByCityRequestType;
    private static Type getScenicListByCityResponseType;

    private static Type getMapListByPlaceRequestType;
    private static Type getMapListByPlaceResponseType;

    private static Type getPOIListRequestType;
    private static Type getPOIListResponseType;

    private static Type getLocationV2RequestType;
    private static Type getLocationV2ResponseType;

    private static Type getPOIDetailRequestType;
    private static Type getPOIDetailResponseType;

    private static Type getPathListV2RequestType;
    private static Type getPathListV2ResponseType;

    private static Type getAllBluetoothRequestType;
    private static Type getAllBluetoothResponseType;

    private static Type getCityListRequestType;
    private static Type getCityListResponseType;

    /**
     * Pair used by the authenticate case.
     */
    private static Type authToRouterRequestType;
    private static Type authToRouterResponseType;

    /**
     * Pair used by the a2rType2Auth case. The field names differ from the action name, so search
     * by the case label, not by the field name.
     */
    private static Type rippleTekRequestType;
    private static Type rippleTekResponseType;

    /**
     * Pair used by the uploadLoc case, built from the GPSLoc tokens.
     */
    private static Type reportLocRequestType;
    private static Type reportLocResponseType;

    private static Type getUsebleWifiRequestType;
    private static Type getUsebleWifiResponseType;

    /**
     * Pair used by the getStartPage case. Its request side comes from VoidRequestToken.
     */
    private static Type getLoadingPageRequestType;
    private static Type getLoadingPageResponseType;
    private static Type getDownloadResRequestType;
    private static Type getDownloadResResponseType;
    /**
     * The removeShare and praiseShare request caches are spelled Resquest, and setTypes uses those
     * spellings.
     */
    private static Type removeShareResquestType;
    private static Type removeShareResponseType;
    private static Type praiseShareResquestType;
    private static Type praiseShareResponseType;
    private static Type bindCellphoneRequestType;
    private static Type bindCellphoneResponseType;

    private static Type bindQQRequestType;
    private static Type bindQQResponseType;

    private static Type bindWechatRequestType;
    private static Type bindWechatResponseType;

    private static Type bindWeiboRequestType;
    private static Type bindWeiboResponseType;

    /**
     * Request cache for bindPushInfo, also spelled Resquest in both places.
     */
    private static Type bindPushInfoResquestType;
    private static Type bindPushInfoResponseType;

    private static Type getWifiLocationRequestType;
    private static Type getWifiLocationResponseType;

    private static Type getPOIListByTypeRequestType;
    private static Type getPOIListByTypeResponseType;

    private static Type getAdListRequestType;
    private static Type getAdListResponseType;

    private static Type getShopsByCityAndTypeRequestType;
    private static Type getShopsByCityAndTypeResponseType;

    private static Type getShopsBySubTypeRequestType;
    private static Type getShopsBySubTypeResponseType;

    private static Type getExhibitionsRequestType;
    private static Type getExhibitionsResponseType;

    private static Type getExhibitionDetailRequestType;
    private static Type getExhibitionDetailResponseType;

    private static Type getExhibitorsRequestType;
    private static Type getExhibitorsResponseType;

    private static Type getExhibitorDetailRequestType;
    private static Type getExhibitorDetailResponseType;

    private static Type getExhibitionFloorsRequestType;
    private static Type getExhibitionFloorsResponseType;

    /**
     * This pair serves the getPavilionDetail action through the ExhibitionFloorDetail tokens.
     */
    private static Type getExhibitionFloorDetailRequestType;
    private static Type getExhibitionFloorDetailResponseType;

    private static Type getHomepageRecommendsRequestType;
    private static Type getHomepageRecommendsResponseType;

    private static Type getGuessYouLikesRequestType;
    private static Type getGuessYouLikesResponseType;

    private static Type getFeaturedMallsRequestType;
    private static Type getFeaturedMallsResponseType;

    private static Type getCityIdByNameRequestType;
    private static Type getCityIdByNameResponseType;

    private static Type getChainStoreDetailRequestType;
    private static Type getChainStoreDetailResponseType;

    private static Type getShopDetailRequestType;
    private static Type getShopDetailResponseType;

    private static Type getCityDetailRequestType;
    private static Type getCityDetailResponseType;

    /**
     * Pair used by the searchO2OShop case.
     */
    private static Type searchO2OShopRequestType;
    private static Type searchO2OShopResponseType;

    private static Type commentRequestType;
    private static Type commentResponseType;
    private static Type getCommentListRequestType;
    private static Type getCommentListResponseType;

    /**
     * Pair used by the searchOrg case. Its response comes from LocSearchOrgResponseToken.
     */
    private static Type searchOrgRequestType;
    private static Type searchOrgResponseType;
    /**
     * Skips setTypes entirely. Action, data and both Types stay null, so getRequestType and
     * getResponseType return null until setAction is called with a supported action.
     */
    protected Request(){
    }

    /**
     * Delegates to Request(action) first, so the Types are resolved before data is stored. Any
     * exception for an unsupported or null action is raised before the payload is assigned, and
     * tokens built during that lookup see a request whose data is still null.
     */
    public Request(RequestType action, D data) {
        this(action);
        this.data = data;
    }

    /**
     * Resolves the Types inside the constructor. An action with no case makes construction throw
     * RuntimeException from the default branch. A null action makes the switch throw
     * NullPointerException.
     */
    public Request(RequestType action) {
        this.action = action;
        setTypes(action);
    }

    /**
     * The field is assigned before the lookup. If setTypes throws, action holds the new value
     * while requestType and responseType still hold those of the previous action. Passing the same
     * action again only re-copies the cached Types and builds no tokens.
     */
    public void setAction(RequestType action) {
        this.action = action;
        setTypes(action);
    }

    public RequestType getAction() {
        return action;
    }

    /**
     * Only the payload changes. The Types stay those resolved for the current action.
     */
    public void setData(D data) {
        this.data = data;
    }

    public D getData() {
        return data;
    }

    /**
     * Returns the Type copied from the static cache for the current action. Once that cache is
     * filled, every request with the same action returns the same Type object.
     */
    public Type getRequestType() {
        return requestType;
    }

    /**
     * Set in the same setTypes call as requestType, so the two always describe the same action
     * unless the instance came from the protected constructor and has no action yet.
     */
    public Type getResponseType() {
        return responseType;
    }

    // resolves the request and response types for the action, caching them in the static fields
    private void setTypes(RequestType action) {
        // Switching on a null enum throws NullPointerException before any case runs. Each case
        // builds its request and response tokens only while the matching static is still null,
        // then copies both statics into the instance fields before break. The order of the two
        // copies varies between cases but has no effect, because neither copy reads the other
        // field.
        switch (action) {
            // Worked example for getLocation. The first Request(getLocation) builds
            // MeasurementRequestToken and LocationResponseToken from itself and caches both Types.
            // A second Request(getLocation) finds both statics non-null, builds nothing and reuses
            // the same two Type objects.
            case getLocation:
                if (measurementRequestType == null) {
                    measurementRequestType = new MeasurementRequestToken(this).getType();
                }
                if (locationResponseType == null) {
                    locationResponseType = new LocationResponseToken(this).getType();
                }

                responseType = locationResponseType;
                requestType = measurementRequestType;
                break;

            // In this case the request Type is copied before the response token is built. The
            // result is the same as copying both at the end, since each field is set from its own
            // static.
            case getMapInfo:
                if (getMapInfoRequestType == null) {
                    getMapInfoRequestType = new MapInfoRequestToken(this).getType();
                }
                requestType = getMapInfoRequestType;

                if (getMapInfoResponseType == null) {
                    getMapInfoResponseType = new MapV2ResponseToken(this).getType();
                }
                responseType = getMapInfoResponseType;
                break;


            // The request side is built from AppUserRequestToken. The bindCellphone case builds
            // its response from AppUserResponseToken into a separate cache.
            case getAuthCode:
                if (getAuthCodeRequestType == null) {
                    getAuthCodeRequestType = new AppUserRequestToken(this).getType();
                }

                if(getAuthCodeResponseType == null){
                    getAuthCodeResponseType = new AuthCodeResponseToken(this).getType();
                }

                requestType = getAuthCodeRequestType;
                responseType = getAuthCodeResponseType;
                break;
            // The response is stored under the field spelled userRegisterponseType. A typo fix
            // would have to change the declaration and all three uses here together.
            case userRegister:
                if (userRegisterRequestType == null) {
                    userRegisterRequestType = new UserRegisterRequestToken(this).getType();
                }

                if(userRegisterponseType == null){
                    userRegisterponseType = new UserRegisterResponseToken(this).getType();
                }

                responseType = userRegisterponseType;
                requestType = userRegisterRequestType;
                break;
            // Login uses LoginInfoRequestToken for the request and UserLoginResponseToken for the
            // reply.
            case userLogin:
                if (userLoginRequestType == null) {
                    userLoginRequestType = new LoginInfoRequestToken(this).getType();
                }

                if(userLoginResponseType == null){
                    userLoginResponseType = new UserLoginResponseToken(this).getType();
                }

                responseType = userLoginResponseType;
                requestType = userLoginRequestType;
                break;
            case getUUIDHandler:
                if (getUUIDHandlerRequestType == null) {
                    getUUIDHandlerRequestType = new UUIDHandlerRequestToken(this).getType();
                }

                if(getUUIDHandlerResponseType == null){
                    getUUIDHandlerResponseType = new UUIDHandlerResponseToken(this).getType();
                }

                responseType = getUUIDHandlerResponseType;
                requestType = getUUIDHandlerRequestType;
                break;

            // Stores into the updateUserType fields. Any new case must use its own pair of
            // statics: a case reusing another action's already-filled field would skip building
            // its own token and silently copy that other action's Type.
            case userInfoUpdate:
                if (updateUserTypeRequestType == null) {
                    updateUserTypeRequestType = new UpdateUserTypeRequestToken(this).getType();
                }

                if(updateUserTypeResponseType == null){
                    updateUserTypeResponseType = new UpdateUserTypeResponseToken(this).getType();
                }

                responseType = updateUserTypeResponseType;
                requestType = updateUserTypeRequestType;
                break;

            case getBarrierList:
                if (getBarrierListRequestType == null) {
                    getBarrierListRequestType = new BarrierListRequestToken(this).getType();
                }

                if(getBarrierListResponseType == null){
                    getBarrierListResponseType = new BarrierListResponseToken(this).getType();
                }
                responseType = getBarrierListResponseType;
                requestType = getBarrierListRequestType;
                break;
            // getPathList sends a Type built from IntegerRequestToken. Its cache is separate from
            // the getPathListV2 case below.
            case getPathList:
                if (getPathListRequestType == null) {
                    getPathListRequestType = new IntegerRequestToken(this).getType();
                }

                if(getPathListResponseType == null){
                    getPathListResponseType = new PathListResponseToken(this).getType();
                }
                responseType = getPathListResponseType;
                requestType = getPathListRequestType;
                break;

            // Request from StringRequestToken, response from SoftwareVersionResponseToken.
            case getMaxSoftVersion:
                if (getMaxSoftVersionRequestType == null) {
                    getMaxSoftVersionRequestType = new StringRequestToken(this).getType();
                }

                if(getMaxSoftVersionResponseType == null){
                    getMaxSoftVersionResponseType = new SoftwareVersionResponseToken(this).getType();
                }
                requestType = getMaxSoftVersionRequestType;
                responseType = getMaxSoftVersionResponseType;
                break;

            // The response Type comes from StringResponseToken, the request Type from
            // UserIdentifierRequestToken.
            case setLocal:
                if (setLocalRequestType == null) {
                    setLocalRequestType = new UserIdentifierRequestToken(this).getType();
                }

                if(setLocalResponseType == null){
                    setLocalResponseType = new StringResponseToken(this).getType();
                }
                requestType = setLocalRequestType;
                responseType = setLocalResponseType;
                break;
            // Fills the reportClientCapability fields, not fields named after CCReport.
            case CCReport:
                if (reportClientCapabilityRequestType == null) {
                    reportClientCapabilityRequestType = new ClientCapabilityRequestToken(this).getType();
                }

                if(reportClientCapabilityResponseType == null){
                    reportClientCapabilityResponseType = new ClientCapabilityResponseToken(this).getType();
                }
                requestType = reportClientCapabilityRequestType;
                responseType = reportClientCapabilityResponseType;
                break;
            case getLocScenic:
                if (getLocScenicRequestType == null) {
                    getLocScenicRequestType = new LocScenicRequestToken(this).getType();
                }

                if(getLocScenicResponseType == null){
                    getLocScenicResponseType = new LocScenicResponseToken(this).getType();
                }
                requestType = getLocScenicRequestType;
                responseType = getLocScenicResponseType;
                break;

            case getScenicDetail:
                if (getScenicDetailRequestType == null) {
                    getScenicDetailRequestType = new ScenicRequestToken(this).getType();
                }

                if(getScenicDetailResponseType == null){
                    getScenicDetailResponseType = new ScenicDetailResponseToken(this).getType();
                }
                requestType = getScenicDetailRequestType;
                responseType = getScenicDetailResponseType;
                break;
            // The response side is built from LocResPackageResponseToken, paired with
            // ResPackageRequestToken for the request.
            case getResPackageInfo:
                if (getResPackageInfoRequestType == null) {
                    getResPackageInfoRequestType = new ResPackageRequestToken(this).getType();
                }

                if(getResPackageInfoResponseType == null){
                    getResPackageInfoResponseType = new LocResPackageResponseToken(this).getType();
                }
                requestType = getResPackageInfoRequestType;
                responseType = getResPackageInfoResponseType;
                break;

            // The request Type comes from ProvinceRequestToken. The response comes from
            // LocScenicListResponseToken, a different token from the one used by getLocScenic.
            case getScenicList:
                if (getScenicListRequestType == null) {
                    getScenicListRequestType = new ProvinceRequestToken(this).getType();
                }

                if(getScenicListResponseType == null){
                    getScenicListResponseType = new LocScenicListResponseToken(this).getType();
                }
                requestType = getScenicListRequestType;
                responseType = getScenicListResponseType;
                break;
            // The request side comes from ScenicListReqToken. This case fills its own pair,
            // separate from getScenicListByCityName further down.
            case getScenicListByCity:
                if (getScenicListByCityRequestType == null) {
                    getScenicListByCityRequestType = new ScenicListReqToken(this).getType();
                }

                if(getScenicListByCityResponseType == null){
                    getScenicListByCityResponseType = new ScenicListByCityResponseToken(this).getType();
                }
                requestType = getScenicListByCityRequestType;
                responseType = getScenicListByCityResponseType;
                break;

            // Reads and writes orgListResquestType and orgListResponseType. Those two spellings
            // must match the declarations exactly.
            case getOrgListByCity:
                if (orgListResquestType == null) {
                    orgListResquestType = new OrgListRequestToken(this).getType();
                }

                if(orgListResponseType == null){
                    orgListResponseType = new OrgListResponseToken(this).getType();
                }
                requestType = orgListResquestType;
                responseType = orgListResponseType;
                break;

            // The response Type comes from LocMapListResponseToken.
            case getMapListByPlace:
                if (getMapListByPlaceRequestType == null) {
                    getMapListByPlaceRequestType = new MapListByPlaceRequestToken(this).getType();
                }

                if(getMapListByPlaceResponseType == null){
                    getMapListByPlaceResponseType = new LocMapListResponseToken(this).getType();
                }
                requestType = getMapListByPlaceRequestType;
                responseType = getMapListByPlaceResponseType;
                break;
            // The response comes from LocPOIListResponseToken, whereas getPOIListByType uses
            // POIListResponseToken with its own cache. The two actions therefore never share a
            // response Type.
            case getPOIList:
                if (getPOIListRequestType == null) {
                    getPOIListRequestType = new POIListRequestToken(this).getType();
                }

                if(getPOIListResponseType == null){
                    getPOIListResponseType = new LocPOIListResponseToken(this).getType();
                }
                requestType = getPOIListRequestType;
                responseType = getPOIListResponseType;
                break;
            // Separate statics from the getLocation case above, so the two versions can resolve to
            // different Types with no interference.
            case getLocationV2:
                if (getLocationV2RequestType == null) {
                    getLocationV2RequestType = new LocationV2RequestToken(this).getType();
                }
                if (getLocationV2ResponseType == null) {
                    getLocationV2ResponseType = new LocationV2ResponseToken(this).getType();
                }

                requestType = getLocationV2RequestType;
                responseType = getLocationV2ResponseType;
                break;
            // Request from POIRequestToken, response from LocPOIResponseToken.
            case getPOIDetail:
                if (getPOIDetailRequestType == null) {
                    getPOIDetailRequestType = new POIRequestToken(this).getType();
                }

                if(getPOIDetailResponseType == null){
                    getPOIDetailResponseType = new LocPOIResponseToken(this).getType();
                }
                requestType = getPOIDetailRequestType;
                responseType = getPOIDetailResponseType;
                break;
            case getPathListV2:
                if (getPathListV2RequestType == null) {
                    getPathListV2RequestType = new PathListV2RequestToken(this).getType();
                }

                if(getPathListV2ResponseType == null){
                    getPathListV2ResponseType = new PathListV2ResponseToken(this).getType();
                }
                requestType = getPathListV2RequestType;
                responseType = getPathListV2ResponseType;
                break;

            // The response side comes from BluetoothResponseToken, the request from
            // AllBluetoothRequestToken.
            case getAllBluetooth:
                if (getAllBluetoothRequestType == null) {
                    getAllBluetoothRequestType = new AllBluetoothRequestToken(this).getType();
                }

                if(getAllBluetoothResponseType == null){
                    getAllBluetoothResponseType = new BluetoothResponseToken(this).getType();
                }
                requestType = getAllBluetoothRequestType;
                responseType = getAllBluetoothResponseType;
                break;
            case getCityList:
                if (getCityListRequestType == null) {
                    getCityListRequestType = new CityListRequestToken(this).getType();
                }

                if(getCityListResponseType == null){
                    getCityListResponseType = new CityListResponseToken(this).getType();
                }
                requestType = getCityListRequestType;
                responseType = getCityListResponseType;
                break;
            // The authenticate action fills the authToRouter fields.
            case authenticate:
                if (authToRouterRequestType == null) {
                    authToRouterRequestType = new AuthRequestToken(this).getType();
                }

                if(authToRouterResponseType == null){
                    authToRouterResponseType = new AuthResponseToken(this).getType();
                }
                requestType = authToRouterRequestType;
                responseType = authToRouterResponseType;
                break;
            // The a2rType2Auth action stores into a pair named differently from its label. Look
            // the pair up by this case, not by name.
            case a2rType2Auth:
                if (rippleTekRequestType == null) {
                    rippleTekRequestType = new A2rType2AuthRequestToken(this).getType();
                }

                if(rippleTekResponseType == null){
                    rippleTekResponseType = new A2rType2AuthResponseToken(this).getType();
                }
                requestType = rippleTekRequestType;
                responseType = rippleTekResponseType;
                break;
            // The uploadLoc action fills the reportLoc fields from the GPSLoc tokens.
            case uploadLoc:
                if (reportLocRequestType == null) {
                    reportLocRequestType = new GPSLocRequestToken(this).getType();
                }

                if(reportLocResponseType == null){
                    reportLocResponseType = new GPSLocResponseToken(this).getType();
                }
                requestType = reportLocRequestType;
                responseType = reportLocResponseType;
                break;

            case getUsebleWifi:
                if (getUsebleWifiRequestType == null) {
                    getUsebleWifiRequestType = new UsebleWifiRequestToken(this).getType();
                }

                if(getUsebleWifiResponseType == null){
                    getUsebleWifiResponseType = new UsebleWifiResponseToken(this).getType();
                }
                requestType = getUsebleWifiRequestType;
                responseType = getUsebleWifiResponseType;
                break;

            // The getStartPage action uses VoidRequestToken for the request and stores into the
            // getLoadingPage fields.
            case getStartPage:
                if (getLoadingPageRequestType == null) {
                    getLoadingPageRequestType = new VoidRequestToken(this).getType();
                }

                if(getLoadingPageResponseType == null){
                    getLoadingPageResponseType = new LoadingPageResponseToken(this).getType();
                }
                requestType = getLoadingPageRequestType;
                responseType = getLoadingPageResponseType;
                break;
            // The getScenicListByCityName action fills the getScenicListByLoc fields through the
            // CurrentCity tokens.
            case getScenicListByCityName:
                if (getScenicListByLocRequestType == null) {
                    getScenicListByLocRequestType = new CurrentCityRequestToken(this).getType();
                }

                if(getScenicListByLocResponseType == null){
                    getScenicListByLocResponseType = new CurrentCityResponseToken(this).getType();
                }
                requestType = getScenicListByLocRequestType;
                responseType = getScenicListByLocResponseType;
                break;
            // The response side comes from LocSearchOrgResponseToken.
            case searchOrg:
                if (searchOrgRequestType == null) {
                    searchOrgRequestType = new SearchOrgRequestToken(this).getType();
                }
                if(searchOrgResponseType == null) {
                    searchOrgResponseType = new LocSearchOrgResponseToken(this).getType();
                }
                requestType = searchOrgRequestType;
                responseType = searchOrgResponseType;
                break;
            case verifyAuthCode:
                if (verifyAuthCodeRequestType == null) {
                    verifyAuthCodeRequestType = new VerifyAuthCodeRequestToken(this).getType();
                }

                if(verifyAuthCodeResponseType == null){
                    verifyAuthCodeResponseType = new VerifyAuthCodeResponseToken(this).getType();
                }

                requestType = verifyAuthCodeRequestType;
                responseType = verifyAuthCodeResponseType;
                break;

            case checkUserName:
                if (checkUserNameRequestType == null) {
                    checkUserNameRequestType = new CheckUserNameRequestToken(this).getType();
                }

                if(checkUserNameResponseType == null){
                    checkUserNameResponseType = new CheckUserNameResponseToken(this).getType();
                }

                requestType = checkUserNameRequestType;
                responseType = checkUserNameResponseType;
                break;

            case resetPassword:
                if (resetPasswordRequestType == null) {
                    resetPasswordRequestType = new ResetPasswordRequestToken(this).getType();
                }

                if(resetPasswordResponseType == null){
                    resetPasswordResponseType = new ResetPasswordResponseToken(this).getType();
                }

                requestType = resetPasswordRequestType;
                responseType = resetPasswordResponseType;
                break;

            // The getSharedListByPlace action uses the searhList fields, with the request one
            // spelled searhListResquestType.
            case getSharedListByPlace:
                if (searhListResquestType == null) {
                    searhListResquestType = new SharedListRequestToken(this).getType();
                }

                if(searhListResponseType == null){
                    searhListResponseType = new SharedListResponseToken(this).getType();
                }
                requestType = searhListResquestType;
                responseType = searhListResponseType;
                break;

            // removeShare and praiseShare each keep their own pair of caches, so their tokens are
            // built independently.
            case removeShare:
                if (removeShareResquestType == null) {
                    removeShareResquestType = new RemoveShareRequestToken(this).getType();
                }

                if(removeShareResponseType == null){
                    removeShareResponseType = new RemoveShareResponseToken(this).getType();
                }
                requestType = removeShareResquestType;
                responseType = removeShareResponseType;
                break;

            case praiseShare:
                if (praiseShareResquestType == null) {
                    praiseShareResquestType = new PraiseShareRequestToken(this).getType();
                }

                if(praiseShareResponseType == null){
                    praiseShareResponseType = new PraiseShareResponseToken(this).getType();
                }
                requestType = praiseShareResquestType;
                responseType = praiseShareResponseType;
                break;
            // Request from BindUserRequestToken, response from AppUserResponseToken, each kept in
            // the bindCellphone pair.
            case bindCellphone:
                if (bindCellphoneRequestType == null) {
                    bindCellphoneRequestType = new BindUserRequestToken(this).getType();
                }

                if(bindCellphoneResponseType == null){
                    bindCellphoneResponseType = new AppUserResponseToken(this).getType();
                }

                requestType = bindCellphoneRequestType;
                responseType = bindCellphoneResponseType;
                break;
            case bindQQ:
                if (bindQQRequestType == null) {
                    bindQQRequestType = new BindQQRequestToken(this).getType();
                }

                if(bindQQResponseType == null){
                    bindQQResponseType = new BindQQResponseToken(this).getType();
                }
                requestType = bindQQRequestType;
                responseType = bindQQResponseType;
                break;
            // The response Type comes from VoidResponseToken. Only bindWechat uses that token
            // here.
            case bindWechat:
                if (bindWechatRequestType == null) {
                    bindWechatRequestType = new BindWechatRequestToken(this).getType();
                }

                if(bindWechatResponseType == null){
                    bindWechatResponseType = new VoidResponseToken(this).getType();
                }
                requestType = bindWechatRequestType;
                responseType = bindWechatResponseType;
                break;
            case bindWeibo:
                if (bindWeiboRequestType == null) {
                    bindWeiboRequestType = new BindWeiboRequestToken(this).getType();
                }

                if(bindWeiboResponseType == null){
                    bindWeiboResponseType = new BindWeiboResponseToken(this).getType();
                }
                requestType = bindWeiboRequestType;
                responseType = bindWeiboResponseType;
                break;
            // The request cache is spelled bindPushInfoResquestType, and the request token is
            // BindPushRequestToken.
            case bindPushInfo:
                if (bindPushInfoResquestType == null) {
                    bindPushInfoResquestType = new BindPushRequestToken(this).getType();
                }

                if(bindPushInfoResponseType == null){
                    bindPushInfoResponseType = new BindPushInfoResponseToken(this).getType();
                }
                requestType = bindPushInfoResquestType;
                responseType = bindPushInfoResponseType;
                break;
            // Separate pair from both getLocation cases, so its Types never overlap theirs.
            case getWifiLocation:
                if (getWifiLocationRequestType == null) {
                    getWifiLocationRequestType = new WifiLocationRequestToken(this).getType();
                }
                if (getWifiLocationResponseType == null) {
                    getWifiLocationResponseType = new WifiLocationResponseToken(this).getType();
                }

                requestType = getWifiLocationRequestType;
                responseType = getWifiLocationResponseType;
                break;
            // Response from POIListResponseToken, distinct from the LocPOIListResponseToken used
            // by getPOIList.
            case getPOIListByType:
                if (getPOIListByTypeRequestType == null) {
                    getPOIListByTypeRequestType = new POIListByTypeRequestToken(this).getType();
                }

                if(getPOIListByTypeResponseType == null){
                    getPOIListByTypeResponseType = new POIListResponseToken(this).getType();
                }
                requestType = getPOIListByTypeRequestType;
                responseType = getPOIListByTypeResponseType;
                break;

            // The getAdList action builds its pair from the Advertisement tokens.
            case getAdList:
                if (getAdListRequestType == null) {
                    getAdListRequestType = new AdvertisementRequestToken(this).getType();
                }

                if(getAdListResponseType == null){
                    getAdListResponseType = new AdvertisementResponseToken(this).getType();
                }
                requestType = getAdListRequestType;
                responseType = getAdListResponseType;
                break;
            case getShopsByCityAndType:
                if (getShopsByCityAndTypeRequestType == null) {
                    getShopsByCityAndTypeRequestType = new ShopsByCityAndTypeRequestToken(this).getType();
                }

                if(getShopsByCityAndTypeResponseType == null){
                    getShopsByCityAndTypeResponseType = new ShopsByCityAndTypeResponseToken(this).getType();
                }
                requestType = getShopsByCityAndTypeRequestType;
                responseType = getShopsByCityAndTypeResponseType;
                break;
            case getShopsBySubType:
                if (getShopsBySubTypeRequestType == null) {
                    getShopsBySubTypeRequestType = new ShopsBySubTypeRequestToken(this).getType();
                }

                if(getShopsBySubTypeResponseType == null){
                    getShopsBySubTypeResponseType = new ShopsBySubTypeResponseToken(this).getType();
                }
                requestType = getShopsBySubTypeRequestType;
                responseType = getShopsBySubTypeResponseType;
                break;
            case getExhibitions:
                if (getExhibitionsRequestType == null) {
                    getExhibitionsRequestType = new ExhibitionRequestToken(this).getType();
                }

                if(getExhibitionsResponseType == null){
                    getExhibitionsResponseType = new ExhibitionResponseToken(this).getType();
                }
                requestType = getExhibitionsRequestType;
                responseType = getExhibitionsResponseType;
                break;
            case getExhibitionDetail:
                if (getExhibitionDetailRequestType == null) {
                    getExhibitionDetailRequestType = new ExhibitionDetailRequestToken(this).getType();
                }

                if(getExhibitionDetailResponseType == null){
                    getExhibitionDetailResponseType = new ExhibitionDetailResponseToken(this).getType();
                }
                requestType = getExhibitionDetailRequestType;
                responseType = getExhibitionDetailResponseType;
                break;
            case getExhibitors:
                if (getExhibitorsRequestType == null) {
                    getExhibitorsRequestType = new ExhibitorRequestToken(this).getType();
                }

                if(getExhibitorsResponseType == null){
                    getExhibitorsResponseType = new ExhibitorResponseToken(this).getType();
                }
                requestType = getExhibitorsRequestType;
                responseType = getExhibitorsResponseType;
                break;
            case getExhibitorDetail:
                if (getExhibitorDetailRequestType == null) {
                    getExhibitorDetailRequestType = new ExhibitorDetailRequestToken(this).getType();
                }

                if(getExhibitorDetailResponseType == null){
                    getExhibitorDetailResponseType = new ExhibitorDetailResponseToken(this).getType();
                }
                requestType = getExhibitorDetailRequestType;
                responseType = getExhibitorDetailResponseType;
                break;
            case getExhibitionFloors:
                if (getExhibitionFloorsRequestType == null) {
                    getExhibitionFloorsRequestType = new ExhibitionFloorRequestToken(this).getType();
                }

                if(getExhibitionFloorsResponseType == null){
                    getExhibitionFloorsResponseType = new ExhibitionFloorResponseToken(this).getType();
                }
                requestType = getExhibitionFloorsRequestType;
                responseType = getExhibitionFloorsResponseType;
                break;
            // The getPavilionDetail action stores into the getExhibitionFloorDetail fields using
            // the ExhibitionFloorDetail tokens.
            case getPavilionDetail:
                if (getExhibitionFloorDetailRequestType == null) {
                    getExhibitionFloorDetailRequestType = new ExhibitionFloorDetailRequestToken(this).getType();
                }

                if(getExhibitionFloorDetailResponseType == null){
                    getExhibitionFloorDetailResponseType = new ExhibitionFloorDetailResponseToken(this).getType();
                }
                requestType = getExhibitionFloorDetailRequestType;
                responseType = getExhibitionFloorDetailResponseType;
                break;
            case getHomepageRecommends:
                if (getHomepageRecommendsRequestType == null) {
                    getHomepageRecommendsRequestType = new HomepageRecommendsRequestToken(this).getType();
                }

                if(getHomepageRecommendsResponseType == null){
                    getHomepageRecommendsResponseType = new HomepageRecommendsResponseToken(this).getType();
                }
                requestType = getHomepageRecommendsRequestType;
                responseType = getHomepageRecommendsResponseType;
                break;
            case getGuessYouLikes:
                if (getGuessYouLikesRequestType == null) {
                    getGuessYouLikesRequestType = new GuessYouLikesRequestToken(this).getType();
                }

                if(getGuessYouLikesResponseType == null){
                    getGuessYouLikesResponseType = new GuessYouLikesResponseToken(this).getType();
                }
                requestType = getGuessYouLikesRequestType;
                responseType = getGuessYouLikesResponseType;
                break;
            case getFeaturedMalls:
                if (getFeaturedMallsRequestType == null) {
                    getFeaturedMallsRequestType = new FeaturedMallsRequestToken(this).getType();
                }

                if(getFeaturedMallsResponseType == null){
                    getFeaturedMallsResponseType = new FeaturedMallsResponseToken(this).getType();
                }
                requestType = getFeaturedMallsRequestType;
                responseType = getFeaturedMallsResponseType;
                break;
            // The request comes from CityRequestToken and the response from IntegerResponseToken.
            case getCityIdByName:
                if (getCityIdByNameRequestType == null) {
                    getCityIdByNameRequestType = new CityRequestToken(this).getType();
                }

                if(getCityIdByNameResponseType == null){
                    getCityIdByNameResponseType = new IntegerResponseToken(this).getType();
                }
                requestType = getCityIdByNameRequestType;
                responseType = getCityIdByNameResponseType;
                break;
            case getChainStoreDetail:
                if (getChainStoreDetailRequestType == null) {
                    getChainStoreDetailRequestType = new ChainStoreDetailRequestToken(this).getType();
                }

                if(getChainStoreDetailResponseType == null){
                    getChainStoreDetailResponseType = new ChainStoreDetailResponseToken(this).getType();
                }
                requestType = getChainStoreDetailRequestType;
                responseType = getChainStoreDetailResponseType;
                break;
            case getShopDetail:
                if (getShopDetailRequestType == null) {
                    getShopDetailRequestType = new ShopDetailRequestToken(this).getType();
                }

                if(getShopDetailResponseType == null){
                    getShopDetailResponseType = new ShopDetailResponseToken(this).getType();
                }
                requestType = getShopDetailRequestType;
                responseType = getShopDetailResponseType;
                break;
            // The response Type comes from CityResponseToken, with CityDetailRequestToken on the
            // request side.
            case getCityDetail:
                if (getCityDetailRequestType == null) {
                    getCityDetailRequestType = new CityDetailRequestToken(this).getType();
                }

                if(getCityDetailResponseType == null){
                    getCityDetailResponseType = new CityResponseToken(this).getType();
                }
                requestType = getCityDetailRequestType;
                responseType = getCityDetailResponseType;
                break;
            case searchO2OShop:
                if (searchO2OShopRequestType == null) {
                    searchO2OShopRequestType = new SearchO2OShopRequestToken(this).getType();
                }

                if(searchO2OShopResponseType == null){
                    searchO2OShopResponseType = new SearchO2OShopResponseToken(this).getType();
                }
                requestType = searchO2OShopRequestType;
                responseType = searchO2OShopResponseType;
                break;
            // Download resources follow the same pattern with the DownloadRes tokens.
            case getDownloadRes:
                if (getDownloadResRequestType == null) {
                    getDownloadResRequestType = new DownloadResRequestToken(this).getType();
                }

                if(getDownloadResResponseType == null){
                    getDownloadResResponseType = new DownloadResResponseToken(this).getType();
                }
                requestType = getDownloadResRequestType;
                responseType = getDownloadResResponseType;

                break;
            // The comment action builds its pair from CommentRequestToken and
            // CommentResponseToken.
            case comment:
                if (commentRequestType == null) {
                    commentRequestType = new CommentRequestToken(this).getType();
                }

                if(commentResponseType == null){
                    commentResponseType = new CommentResponseToken(this).getType();
                }

                requestType = commentRequestType;
                responseType = commentResponseType;

                break;
            // The response comes from CommentDtoListResponseToken, not from a token named
            // CommentList.
            case getCommentList:
                if (getCommentListRequestType == null) {
                    getCommentListRequestType = new CommentListRequestToken(this).getType();
                }

                if(getCommentListResponseType == null){
                    getCommentListResponseType = new CommentDtoListResponseToken(this).getType();
                }

                requestType = getCommentListRequestType;
                responseType = getCommentListResponseType;

                break;
            // Any RequestType constant without a case above ends here and throws RuntimeException
            // from the constructor or from setAction. A new constant therefore needs its own case
            // and its own pair of static fields before any Request is built with it.
            default:
                throw new RuntimeException("Need to implement Request#setTypes() for all request types");
        }
    }
}
