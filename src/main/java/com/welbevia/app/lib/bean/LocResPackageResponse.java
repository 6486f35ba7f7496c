/*
 * Extends ResPackageResponse with a list of LocResPackage items plus the two ids that LocalEntity
 * and RemoteEntity ask for: a local long id that starts at -1 and a remote Integer id held in this
 * class. equals and hashCode use only those two ids and the exact class, so two instances with the
 * same ids are equal whatever their lists or scenicId hold.
 */
package com.welbevia.app.lib.bean;

import com.welbevia.dontworry.db.LocalEntity;
import com.welbevia.dontworry.db.RemoteEntity;
import com.welbevia.pg.lib.base.ResPackageResponse;

import java.util.List;

public class LocResPackageResponse extends ResPackageResponse
        implements LocalEntity, RemoteEntity<Integer> {

    /**
     * Defaults to -1 until setScenicId is called, and plays no part in equals or hashCode.
     */
    protected Integer scenicId = -1;
    protected Integer id;
    private transient long _id = -1;

    public LocResPackageResponse() {
    }

    public List<LocResPackage> getLocResPackageList() {
        return resPackageList;
    }

    public void setLocResPackageList(List<LocResPackage> resPackageList) {
        this.resPackageList = resPackageList;
    }

    public LocResPackageResponse(List<LocResPackage> resPackageList) {
        this.resPackageList = resPackageList;
    }

    List<LocResPackage> resPackageList;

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

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // XORs the high and low halves of the local id; for the default -1 that yields 0, so with
        // a null remote id hashCode returns 31 * 31 = 961.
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
        LocResPackageResponse other = (LocResPackageResponse) obj;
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
