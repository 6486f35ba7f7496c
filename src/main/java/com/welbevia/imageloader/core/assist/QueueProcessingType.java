package com.welbevia.imageloader.core.assist;

/**
 * 加载任务的排队顺序。未设置时先进先出。
 */
public enum QueueProcessingType {
	/** 后进先出：最后请求的图片（多为当前屏幕上的）最先加载 */
	LIFO
}
