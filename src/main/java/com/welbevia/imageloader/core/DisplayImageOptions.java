package com.welbevia.imageloader.core;

import android.graphics.Bitmap;

import com.welbevia.imageloader.core.assist.ImageScaleType;

/**
 * 显示一张图片时的选项。Builder 造出的对象是 ImageDisplayOptions，
 * 所以两个名字都能接住它。
 */
public class DisplayImageOptions {

	final int imageOnLoading;
	final int imageForEmptyUri;
	final int imageOnFail;
	final boolean resetViewBeforeLoading;
	final boolean cacheInMemory;
	final boolean cacheOnDisk;
	final boolean considerExifParams;
	final Bitmap.Config bitmapConfig;
	final ImageScaleType imageScaleType;

	DisplayImageOptions(Builder builder) {
		imageOnLoading = builder.imageOnLoading;
		imageForEmptyUri = builder.imageForEmptyUri;
		imageOnFail = builder.imageOnFail;
		resetViewBeforeLoading = builder.resetViewBeforeLoading;
		cacheInMemory = builder.cacheInMemory;
		cacheOnDisk = builder.cacheOnDisk;
		considerExifParams = builder.considerExifParams;
		bitmapConfig = builder.bitmapConfig;
		imageScaleType = builder.imageScaleType;
	}

	public static class Builder {
		private int imageOnLoading;
		private int imageForEmptyUri;
		private int imageOnFail;
		private boolean resetViewBeforeLoading;
		private boolean cacheInMemory;
		private boolean cacheOnDisk;
		private boolean considerExifParams;
		private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
		private ImageScaleType imageScaleType;

		/** 加载过程中显示的图片资源 */
		public Builder showImageOnLoading(int imageRes) {
			imageOnLoading = imageRes;
			return this;
		}

		/** 地址为空时显示的图片资源 */
		public Builder showImageForEmptyUri(int imageRes) {
			imageForEmptyUri = imageRes;
			return this;
		}

		/** 加载失败时显示的图片资源 */
		public Builder showImageOnFail(int imageRes) {
			imageOnFail = imageRes;
			return this;
		}

		/** 开始加载前先清空视图（未设加载中图片时） */
		public Builder resetViewBeforeLoading(boolean resetViewBeforeLoading) {
			this.resetViewBeforeLoading = resetViewBeforeLoading;
			return this;
		}

		/** 解码后的图片放入内存缓存 */
		public Builder cacheInMemory(boolean cacheInMemory) {
			this.cacheInMemory = cacheInMemory;
			return this;
		}

		/** 下载的图片保存在磁盘缓存 */
		public Builder cacheOnDisk(boolean cacheOnDisk) {
			this.cacheOnDisk = cacheOnDisk;
			return this;
		}

		/** 按本地文件的 EXIF 方向旋转图片 */
		public Builder considerExifParams(boolean considerExifParams) {
			this.considerExifParams = considerExifParams;
			return this;
		}

		public Builder bitmapConfig(Bitmap.Config bitmapConfig) {
			this.bitmapConfig = bitmapConfig;
			return this;
		}

		public Builder imageScaleType(ImageScaleType imageScaleType) {
			this.imageScaleType = imageScaleType;
			return this;
		}

		public ImageDisplayOptions build() {
			return new ImageDisplayOptions(this);
		}
	}
}
