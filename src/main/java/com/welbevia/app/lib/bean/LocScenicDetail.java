/*
 * Turns a ScenicDetail into an entity. The copy constructor takes over the scalar fields, sets
 * scenicId to the detail's id, and wraps each slogan and activity in its local subclass tagged
 * with that scenicId. The result carries a local long id starting at -1 and the inherited id as
 * remote id, and equality and hashing use only those two. scenicId and the two local child lists
 * are extra state beyond ScenicDetail and take no part in equality.
 */
package com.welbevia.app.lib.bean;

import com.welbevia.dontworry.db.LocalEntity;
import com.welbevia.dontworry.db.RemoteEntity;
import com.welbevia.pg.lib.base.OrgActivity;
import com.welbevia.pg.lib.base.ScenicDetail;
import com.welbevia.pg.lib.base.SloganMedium;

import java.util.ArrayList;
import java.util.List;

public class LocScenicDetail extends ScenicDetail implements LocalEntity, RemoteEntity<Integer> {
    private static final long serialVersionUID = 1L;
    /**
     * Starts at -1 and is replaced by the source detail's id in the copy constructor. setScenicId
     * changes only this field, not the scenicId already stored in child objects built earlier.
     */
    protected Integer scenicId = -1;
    private transient long _id = -1;

    public LocScenicDetail() {
    }

    /**
     * Only the fields named here are taken from the source; any other ScenicDetail field keeps its
     * default value.
     */
    public LocScenicDetail(ScenicDetail detail) {
        this.id = detail.getId();
        this.scenicName = detail.getScenicName();
        this.enScenicName = detail.getEnScenicName();
        this.category = detail.getCategory();
        this.desc = detail.getDesc();
        this.enDesc = detail.getEnDesc();
        this.tel = detail.getTel();

        this.weibo = detail.getWeibo();
        this.weixin = detail.getWeixin();
        this.imagePath = detail.getImagePath();
        this.thumbPath = detail.getThumbPath();
        this.price = detail.getPrice();

        this.acreage = detail.getAcreage();


        this.acreageUnit = detail.getAcreageUnit();

        this.state = detail.getState();

        this.attsImageURL = detail.getAttsImageURL();
        this.radius = detail.getRadius();
        this.radiusUnit = detail.getRadiusUnit();

        this.website = detail.getWebsite();
        this.email = detail.getEmail();
        this.complainby = detail.getComplainby();

        this.openTime = detail.getOpenTime();
        this.price = detail.getPrice();
        this.salePrice = detail.getSalePrice();
        this.notice = detail.getNotice();
        this.tag = detail.getTag();

        // Must be set before the loops below, because each child is built with this value; a null
        // source id gives the children a null scenicId.
        scenicId = detail.getId();

        slogans = detail.getSlogans();
        activities = detail.getActivities();

        // A null slogan list leaves locSlogans null rather than empty, so callers of getLocSlogans
        // must check for null; an empty source list gives an empty locSlogans.
        if (detail.getSlogans() != null) {
            locSlogans = new ArrayList<LocSloganMedium>();
            for (SloganMedium item : detail.getSlogans()) {
                LocSloganMedium locSlogan = new LocSloganMedium(item, scenicId);
                locSlogans.add(locSlogan);
            }
        }

        // Same rule as for slogans: each activity becomes a LocOrgActivity tied to scenicId, and a
        // null source list leaves locActivities null.
        if (detail.getActivities() != null) {
            locActivities = new ArrayList<LocOrgActivity>();

            for (OrgActivity item : detail.getActivities()) {
                LocOrgActivity locActivity = new LocOrgActivity(item, scenicId);
                locActivities.add(locActivity);
            }
        }
    }


    public Integer getScenicId() {
        return scenicId;
    }

    public void setScenicId(Integer scenicId) {
        this.scenicId = scenicId;
    }

    @Override
    public Integer getRemoteId() {
        return id;
    }

    @Override
    public void setRemoteId(Integer id) {
        this.id = id;
    }

    @Override
    public long getLocalId() {
        return _id;
    }

    @Override
    public void setLocalId(long localId) {
        _id = localId;
    }


    protected List<LocSloganMedium> locSlogans;

    public List<LocSloganMedium> getLocSlogans() {
        return locSlogans;
    }

    public void setLocSlogans(List<LocSloganMedium> locSlogans) {
        this.locSlogans = locSlogans;
    }

    protected List<LocOrgActivity> locActivities;

    public List<LocOrgActivity> getLocActivities() {
        return locActivities;
    }

    public void setLocActivities(List<LocOrgActivity> locActivities) {
        this.locActivities = locActivities;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (_id ^ (_id >>> 32));
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        LocScenicDetail other = (LocScenicDetail) obj;
        if (_id != other._id)
            return false;
        if (id == null) {
            if (other.id != null)
                return false;
        } else if (!id.equals(other.id))
            return false;
        return true;
    }

}
