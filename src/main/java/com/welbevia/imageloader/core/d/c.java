package com.welbevia.imageloader.core.d;

import com.welbevia.imageloader.core.display.DefaultImageDisplayer;

/**
 * 什么也不做的加载监听器（即 display.DefaultImageDisplayer）。
 */
public class c extends DefaultImageDisplayer {
}
