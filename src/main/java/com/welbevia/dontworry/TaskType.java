/*
 * Enum of the two kinds a download task can have.
 */
package com.welbevia.dontworry;

/** 下载任务的种类：景点资源包、应用安装包 */
public enum TaskType {
	downloadRes, dowbloadApp
}
