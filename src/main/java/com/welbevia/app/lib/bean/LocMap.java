/*
 * Extends the server map type MapV2 with the owning scenic id and a local row id, and exposes
 * MapV2's id as the remote id for the local entity layer. The copy constructor moves the server
 * fields across, but the scenic id keeps its default of -1 until setScenicId is called. The local
 * id is transient, so it is left out of the serialized form.
 */
package com.welbevia.app.lib.bean;

import com.welbevia.dontworry.db.LocalEntity;
import com.welbevia.dontworry.db.RemoteEntity;
import com.welbevia.pg.lib.base.MapV2;

/**
 * A map as stored in the local map table, tied to the scenic it belongs to.
 */
public class LocMap extends MapV2 implements LocalEntity, RemoteEntity<Integer> {

	private static final long serialVersionUID = 1L;
	/**
	 * Starts at -1, and the copy constructor does not change it; only setScenicId does.
	 */
	protected Integer scenicId = -1;
	/**
	 * Row id in the local table, -1 until setLocalId is called.
	 */
	private transient long _id = -1;

	public LocMap() {
	}

	/**
	 * Copies every field of the server's map; its id is the remote id.
	 */
	public LocMap(MapV2 map) {
		// Setting the id also sets the remote id, because getRemoteId reads the same field. A
		// field added to MapV2 must also be copied in this list, or converted maps will lose it.
		setId(map.getId());
		setNaviLayerCordSysName(map.getNaviLayerCordSysName());
		setShopNameOnGis(map.getShopNameOnGis());
		setEnName(map.getEnName());
		setLocMapId(map.getLocMapId());
		setMapName(map.getMapName());
		setUseGisMap(map.getUseGisMap());
		setGisMapUrl(map.getGisMapUrl());
		setGisRouteUrl(map.getGisRouteUrl());
		setShopLayerId(map.getShopLayerId());
		setMapURL(map.getMapURL());
		setRealHeight(map.getRealHeight());
		setRealWidth(map.getRealWidth());
		setInclination(map.getInclination());
		setFileSize(map.getFileSize());
		setAccuLocate(map.getAccuLocate());
		setDisableShowPos(map.getDisableShowPos());
		setUnit(map.getUnit());
		setStartPosition(map.getStartPosition());
		setPoiDiscript(map.getPoiDiscript());
		setEndPosition(map.getEndPosition());
		setFloorCode(map.getFloorCode());
		setFilePath(map.getFilePath());
		setPixWidth(map.getPixWidth());
		setPixHeight(map.getPixHeight());
		setCoordinateSysName(map.getCoordinateSysName());
		setSuperMapName(map.getSuperMapName());
		setQueryLayerName(map.getQueryLayerName());
		setServiceName(map.getServiceName());
		setServiceAddress(map.getServiceAddress());
		setScale(map.getScale());
		setCenterPointX(map.getCenterPointX());
		setCenterPointY(map.getCenterPointY());
		setGisMapType(map.getGisMapType());
		setShopIdFieldOnGis(map.getShopIdFieldOnGis());
		setShopNameFieldOnGis(map.getShopNameFieldOnGis());
		setSupportBt(map.isSupportBt());
	}

	public Integer getScenicId() {
		return scenicId;
	}

	public void setScenicId(Integer scenicId) {
		this.scenicId = scenicId;
	}

	@Override
	public Integer getRemoteId() {
		// Reads the same field that setId writes, so the remote id and the map id are always
		// equal.
		return id;
	}

	@Override
	public void setRemoteId(Integer remoteId) {
		this.id = remoteId;
	}

	@Override
	public long getLocalId() {
		return _id;
	}

	@Override
	public void setLocalId(long localId) {
		_id = localId;
	}
}
