package com.torrerio.services;

/**
 * 查询方式（QueryService.query 的参数），名称即发送给服务的 queryMode 值
 */
public enum QueryMode {
	BoundsQuery, DistanceQuery, FindNearest, SpatialQuery, SqlQuery
}
