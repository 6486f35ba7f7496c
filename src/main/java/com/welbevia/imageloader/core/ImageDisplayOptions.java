package com.welbevia.imageloader.core;

/**
 * DisplayImageOptions 的另一个名字；DisplayImageOptions.Builder 造出的就是它。
 */
public class ImageDisplayOptions extends DisplayImageOptions {

	ImageDisplayOptions(DisplayImageOptions.Builder builder) {
		super(builder);
	}
}
