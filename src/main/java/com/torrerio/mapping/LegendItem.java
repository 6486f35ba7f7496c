package com.torrerio.mapping;

import android.graphics.Bitmap;

/**
 *
 * This class is the Legend Class which is use to get the item of the legend.

 */
public class LegendItem {
	private Bitmap bitmap;
	private String caption;
	
	/**
	 * get Bitmap.
	 * @return Bitmap
	 */
	public Bitmap getBitmap(){
		return this.bitmap;
	}
	
	/**
	 * get caption.
	 * @return String
	 */
	public String getCaption(){
		return this.caption;
	}
	
	/**
	 * Set the caption for legend item.
	 * @param caption Caption,such as "River" for a corresponding river in map.
	 */
	public void setCaption(String caption){
		// An empty caption is rejected just like null.
		if(caption == null||caption.equals("")){
			String message = MappingResources.getMessage("caption","Global_ArgumentNull","mapping_resources");
			throw new IllegalArgumentException(message);
		}
		this.caption = caption;
	}
	
	/**
	 * Set the Bitmap for legend item.
	 * @param bitmap Bitmap
	 */
	public void setBitmap(Bitmap bitmap){
		if(this.bitmap != null){
			// The previous bitmap is recycled, so no view may still draw it after it is replaced.
			this.bitmap.recycle();
		}
		this.bitmap = bitmap.copy(bitmap.getConfig(), false);
	}
	
}
