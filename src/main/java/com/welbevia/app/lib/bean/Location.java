/*
 * Stores a LocationV2 together with a local long id starting at -1 and a remote Integer id, for
 * use as LocalEntity and RemoteEntity. Unlike the other entity beans here, equals and hashCode
 * also compare mapXcord and mapYcord. Two records with the same ids but different map coordinates
 * are therefore not equal.
 */
package com.welbevia.app.lib.bean;

import com.welbevia.dontworry.db.LocalEntity;
import com.welbevia.dontworry.db.RemoteEntity;
import com.welbevia.pg.lib.base.LocationV2;

import java.io.Serializable;

/**
 * 位置数据，数据库也用此类记录
 */
public class Location extends LocationV2
        implements LocalEntity, RemoteEntity<Integer>, Serializable {


    private static final long serialVersionUID = 1L;


    /**
     * Being transient, this is skipped by Java serialization. Because this class is Serializable,
     * its field initializer does not run on deserialization, so an object read back holds 0, not
     * -1.
     */
    private transient long _id = -1;
    protected Integer id;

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


    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (_id ^ (_id >>> 32));
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + mapXcord;
        result = prime * result + mapYcord;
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
        Location other = (Location) obj;
        if (_id != other._id)
            return false;
        if (id == null) {
            if (other.id != null)
                return false;
        } else if (!id.equals(other.id))
            return false;
        if (mapXcord != other.mapXcord)
            return false;
        if (mapYcord != other.mapYcord)
            return false;
        return true;
    }

}
