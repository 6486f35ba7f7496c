package com.welbevia.imageloader.core.listener;

/**
 * 图片加载监听器（即 ImageLoadingListener）。
 */
public abstract class ImageDisplayer extends ImageLoadingListener {
}
