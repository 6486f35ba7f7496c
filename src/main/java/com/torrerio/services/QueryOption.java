package com.torrerio.services;

/**
 * 查询结果内容类型：属性、几何对象或两者，名称即发送给服务的 queryOption 值
 */
public enum QueryOption {
	ATTRIBUTE, GEOMETRY, ATTRIBUTEANDGEOMETRY
}
