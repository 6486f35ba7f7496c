/*
 * Wraps a single FailType chosen at construction. The field is final, so getType() always returns
 * that same value.
 */
package com.welbevia.imageloader.core.assist;

/**
 * 图片加载失败的原因，交给监听器的失败回调。
 */
public class FailReason {

	public enum FailType {
		/** 读文件或下载时出错 */
		IO_ERROR,
		/** 数据无法解码成图片 */
		DECODING_ERROR,
		/** 连不上服务器 */
		NETWORK_DENIED,
		/** 内存不足 */
		OUT_OF_MEMORY,
		/** 其他错误 */
		UNKNOWN
	}

	private final FailType type;

	public FailReason(FailType type) {
		this.type = type;
	}

	/** 失败类型 */
	public FailType getType() {
		return type;
	}
}
