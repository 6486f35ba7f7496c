package com.welbevia.imageloader.core.display;

/**
 * 图片加载监听器（即 listener.ImageLoadingListener，也可当 listener.ImageDisplayer 传递）。
 */
public abstract class ImageDisplayer extends com.welbevia.imageloader.core.listener.ImageDisplayer {
}
