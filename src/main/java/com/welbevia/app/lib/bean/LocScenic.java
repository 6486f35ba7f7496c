/*
 * Adds to Scenic a local long id that starts at -1 and exposes the inherited id as the remote id
 * for LocalEntity and RemoteEntity. Equality needs the same class, the same local id and equal
 * remote ids, with two nulls counting as equal; hashCode mixes the same two values.
 */
package com.welbevia.app.lib.bean;

import com.welbevia.dontworry.db.LocalEntity;
import com.welbevia.dontworry.db.RemoteEntity;
import com.welbevia.pg.lib.base.Scenic;

public class LocScenic extends Scenic implements LocalEntity, RemoteEntity<Integer> {
    private static final long serialVersionUID = 1L;
    private transient long _id = -1;

    public LocScenic() {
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
        // For local id 5 and remote id 7 this gives (31 + 5) * 31 + 7 = 1123.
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
        LocScenic other = (LocScenic) obj;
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
