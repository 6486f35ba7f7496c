/*
 * Holds one picture's file path, plus the activity that listed it.
 */
package com.welbevia.dontworry.selectpicture;

class PictureItem {
	final SelectPictureActivity activity;
	
	public PictureItem(SelectPictureActivity activity,String path){
		this.activity = activity;
        this.path = path;
	}
	
	String path;
}
