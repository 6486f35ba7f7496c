/*
 * Holds one barrier record: an id, the map it belongs to, two zone ids and two corner points (x1,
 * y1) and (x2, y2). Getters and setters read and write the fields directly. Because the class is
 * Serializable with a fixed version number, instances can be written out and read back as long as
 * the fields stay the same.
 */
package com.welbevia.dontworry.lib.bean.base;

import java.io.Serializable;

public class Barrier implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Id is an Integer and may be null. The int fields default to 0 whenever a constructor leaves
	 * them unset.
	 */
	private Integer Id;
	private int zoneAId;
	private int zoneBId;
	private int mapID;
	private int mapX1cord;
	private int mapY1cord;
	private int mapX2cord;
	private int mapY2cord;
	
	
	
	/**
	 * The map id is the second parameter, ahead of the two zone ids, even though the fields are
	 * declared in the order zone A, zone B, map.
	 */
	public Barrier(Integer id,int mapId, int zoneAId,
			int zoneBId, int mapX1cord, int mapY1cord,
			int mapX2cord, int mapY2cord) {
		super();
		Id = id;
		mapID = mapId;
		this.zoneAId = zoneAId;
		this.zoneBId = zoneBId;
		this.mapX1cord = mapX1cord;
		this.mapY1cord = mapY1cord;
		this.mapX2cord = mapX2cord;
		this.mapY2cord = mapY2cord;
	}

	public Barrier() {
	}

	  /**
	   * Sets only the map id. Every other int stays 0 and Id stays null.
	   */
	  public  Barrier(int map)
	    {
	        this.mapID=map;
	    }
	    
	   public int getMap()
	    {
	        return mapID;
	    }

	   public void setMap(int map)
	    {
	      this.mapID=map; 
	    }

	    public Integer getMapX1cord()
	    {
	    	return mapX1cord;
	    }

	    /**
	     * The coordinate and zone setters take an Integer and unbox it, so passing null throws
	     * NullPointerException. The getters box the int again.
	     */
	    public void setMapX1cord(Integer value)
	    {
	    	mapX1cord = value;
	    }
	    public Integer getMapY1cord()
	    {
	        return mapY1cord;
	    }

	    public void setMapY1cord(Integer value)
	    {
	        mapY1cord = value;
	    }

	    public Integer getMapX2cord()
	    {
	        return mapX2cord;
	    }

	    public void setMapX2cord(Integer value)
	    {
	        mapX2cord = value;
	    }

	    public Integer getMapY2cord()
	    {
	        return mapY2cord;
	    }

	    public void setMapY2cord(Integer value)
	    {
	        mapY2cord = value;
	    }

	    public Integer getId()
	    {
	        return Id;
	    }

	    public void setId(Integer value)
	    {
	       Id = value;
	    }


	    public Integer getZoneAId()
	    {
	        return zoneAId;
	    }

	    public void setZoneAId(Integer value)
	    {
	        zoneAId = value;
	    }

	    public Integer getZoneBId()
	    {
	        return zoneBId;
	    }

	    public void setZoneBId(Integer value)
	    {
	        zoneBId = value;
	    }
	
}
