package com.welbevia.dontworry.db;

/**
 * 本地的 Entity
 * 
 * 执行本地的数据持久化操作 
 * 
 */
public interface LocalEntity {
	
	/**
	 * 返回 唯一的本地ID
	 * @return
	 */
	public long getLocalId();
	
	/**
	 * 数据库操作，需要设置本地ID
	 * @param id
	 */
	public void setLocalId(long id);
}
