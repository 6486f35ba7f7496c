/*
 * Mutable holder for a position on a map: map id, longitude, latitude, user id, location type and
 * a registration id string.
 */
package com.welbevia.pg.lib.base;

public class GPSLoc {

    public GPSLoc() {
    }

    /**
     * Parameter names differ from field names: longitude goes to lon, latitude to lat, uuid to
     * userUUID and gpsType to locType.
     */
    public GPSLoc(int mapId, double longitude, double latitude, int uuid,
                  int gpsType, String regId) {
        super();
        this.mapId = mapId;
        this.lon = longitude;
        this.lat = latitude;
        this.userUUID = uuid;
        this.locType = gpsType;
        this.regId = regId;
    }

    public double getLat() {
        return lat;
    }

    public int getLocType() {
        return locType;
    }

    public double getLon() {
        return lon;
    }

    public int getMapId() {
        return mapId;
    }

    public int getUserUUID() {
        return userUUID;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public void setUserUUID(int userUUID) {
        this.userUUID = userUUID;
    }

    private int mapId;
    private double lon;
    private double lat;

    /**
     * Starts at -1 rather than 0 when the no-argument constructor is used; the six-argument
     * constructor overwrites it with the uuid it receives.
     */
    private int userUUID = -1;

    private int locType;

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    private String regId;

}
