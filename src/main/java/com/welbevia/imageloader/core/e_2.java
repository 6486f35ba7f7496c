package com.welbevia.imageloader.core;

/**
 * DisplayImageOptions.Builder 的另一个名字。
 */
public class e_2 extends DisplayImageOptions.Builder {
}
