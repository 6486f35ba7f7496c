package com.welbevia.imageloader.core.listener;

import com.welbevia.imageloader.core.d.d;

/**
 * 图片加载监听器（即 core.d.d）。
 */
public abstract class ImageDisplayer extends d {
}
