package com.welbevia.imageloader.core.assist;

/**
 * 解码时的缩放方式。未设置时按 2 的幂次降采样，使图片不小于目标尺寸。
 */
public enum ImageScaleType {
	/** 按整数倍降采样后再缩放到正好盖满目标尺寸 */
	EXACTLY
}
