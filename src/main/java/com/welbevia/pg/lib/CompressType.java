package com.welbevia.pg.lib;

/**
 * 压缩类型 描述数据是否压缩，使用何种压缩方式
 *
 */
public enum CompressType {
	/**
	 * 不压缩
	 */
	NONE,
	/**
	 * 整包不压缩
	 */
	NONE_TOTAL,
	/**
	 * Gzip压缩
	 */
	GZIP
}
