/*
 * Builds the item list shown by a connected LegendView. Symbol rows are rendered by native code,
 * and color rows are drawn in Java as 48x32 swatches. Rows are cached in six maps by kind and key,
 * and user items are kept in a separate vector. The constructor registers this object as the
 * native legend listener for the map. Native code then calls updateLegendResources with packed
 * per-kind counts and a flat id array. That call posts a rebuild which concatenates cached rows in
 * a fixed kind order and hands them to the view. Changes made through the add and remove methods
 * call map.refresh afterwards.
 */
package com.torrerio.mapping;

import com.torrerio.data.InternalHandle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;

import java.util.HashMap;
import java.util.Vector;

/**
 * This is the data model for Legend.

 */
public class Legend extends MessageAdapter implements LegendChangedListener {
	
	/**
	 * A no-argument Handler binds to the Looper of the constructing thread, so every list rebuild
	 * runs on that thread.
	 */
	Handler handler = new Handler();
	/**
	 * Caches of natively rendered symbol rows, keyed by the ids received in updateLegendResources;
	 * each id is rendered once and then reused.
	 */
	java.util.Map<Integer,LegendItem> pointItems;
	java.util.Map<Integer,LegendItem> lineItems;
	java.util.Map<Integer,LegendItem> fillItems;
	/**
	 * Color rows keyed by the value jni_GetUGCColor returns for an item's color; only
	 * addColorLegendItem fills these, and updateLegendResources only reads them.
	 */
	java.util.Map<Integer,LegendItem> pointColorItems;
	java.util.Map<Integer,LegendItem> lineColorItems;
	java.util.Map<Integer,LegendItem> fillColorItems;
	
	
	/**
	 * Appended after every other row on each rebuild, in insertion order; the same item may be
	 * added twice.
	 */
	Vector<LegendItem> userItems;
	
	/**
	 * Null until connectLegendView is called; while null, rebuilt lists are dropped.
	 */
	LegendView view;
	Map map;
	
	/**
	 * Creates a legend object.
	 * @param map Map object for legend need access.
	 */
	public Legend(Map map){
		setHandle(LegendNative.jni_New(), true);
		pointItems = new HashMap<Integer,LegendItem>();
		lineItems = new HashMap<Integer,LegendItem>();
		fillItems = new HashMap<Integer,LegendItem>();
		pointColorItems = new HashMap<Integer,LegendItem>();
		lineColorItems = new HashMap<Integer,LegendItem>();
		fillColorItems = new HashMap<Integer,LegendItem>();
		userItems = new Vector<LegendItem>();
		
		this.map = map;
		
		// From here on, native code may call updateLegendResources for this map.
		LegendNative.jni_SetLegendChangedListener(this, InternalHandle.getHandle(this.map));	
	}
	
	/**
	 * Set LegendView.
	 * @param view LegendView.
	 */
	public void connectLegendView(LegendView view)
	{
		if (getHandle() == 0)
		{
			String message = MappingResources.getMessage("connectLegendView (LegendView view)","Handle_ObjectHasBeenDisposed","mapping_resources");
			throw new IllegalStateException(message);
		}
		
		if (view == null)
		{
			String message = MappingResources.getMessage("view","Global_ArgumentNull","mapping_resources");
			throw new IllegalArgumentException(message);
		}
		
		this.view = view;
	}
	
	/**
	 * Set the   legend of color .
	 * 
	 * @param type Type of legend.(0 is point,1 is line,2 is fill.)
	 * @param item LegendItem.
	 */
	public void addColorLegendItem(int type,ColorLegendItem item){
		if (this.getHandle() == 0)
		{
			String message = MappingResources.getMessage("addColorLegendItem(int type, ColorLegendItem item)","Handle_ObjectHasBeenDisposed","mapping_resources");
			throw new IllegalStateException(message);
		}
		// Only 0 (point), 1 (line) and 2 (fill) are accepted; for example, 3 or -1 throws.
		if((type>2)||(type<0)){
			String message = MappingResources.getMessage("type","GlobalArgument_OutOfBounds","mapping_resources");
			throw new IllegalArgumentException(message);
		}
		if(item == null){
			String message = MappingResources.getMessage("item","Global_ArgumentNull","mapping_resources");
			throw new IllegalArgumentException(message);
		}
		
		// The key is derived natively from the color, so a second add with the same color and type
		// is ignored and keeps the first caption.
		int key = LegendNative.jni_GetUGCColor(this.getHandle(), item.getColor());
		
		Bitmap bitmap;
		Canvas canvas;
		Paint paint;
		
		switch(type){
		case 0:
			if(!pointColorItems.containsKey(key)){
				
				int color = item.getColor();
				
				bitmap =  Bitmap.createBitmap(48,32, Bitmap.Config.ARGB_8888);
				canvas = new Canvas(bitmap);
				canvas.drawColor(0, PorterDuff.Mode.CLEAR);
				paint = new Paint();
				paint.setStyle(Paint.Style.FILL);
				paint.setAntiAlias(true);				
				paint.setColor(color);				
				paint.setStrokeWidth(5);				
				// On a 48x32 bitmap the centre is (24,16); the filled circle has radius 5, and
				// drawPoint adds a 5-pixel dot on the same spot.
				canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, 5, paint);				
				canvas.drawPoint(bitmap.getWidth()/2, bitmap.getHeight()/2, paint);
				
				LegendItem legendItem = new LegendItem();
				legendItem.setBitmap(bitmap);
				legendItem.setCaption(item.getCaption());
				pointColorItems.put(key, legendItem);
			}
			break;
		case 1:
			if(!lineColorItems.containsKey(key)){
				
				int color = item.getColor();
				
				bitmap =  Bitmap.createBitmap(48,32, Bitmap.Config.ARGB_8888);
				canvas = new Canvas(bitmap);
				canvas.drawColor(0, PorterDuff.Mode.CLEAR);
				paint = new Paint();
				paint.setStyle(Paint.Style.FILL);
				paint.setAntiAlias(true);				
				paint.setColor(color);				
				paint.setStrokeWidth(5);
							
				// A 5-pixel horizontal stroke across the full width at y = 16.
				canvas.drawLine(0, bitmap.getHeight()/2, bitmap.getWidth(), bitmap.getHeight()/2, paint);
				
				LegendItem legendItem = new LegendItem();
				legendItem.setBitmap(bitmap);
				legendItem.setCaption(item.getCaption());
				lineColorItems.put(key, legendItem);
			}
			break;
		case 2:
			if(!fillColorItems.containsKey(key)){
				
				int color = item.getColor();
				
				bitmap =  Bitmap.createBitmap(48,32, Bitmap.Config.ARGB_8888);
				canvas = new Canvas(bitmap);
				canvas.drawColor(0, PorterDuff.Mode.CLEAR);
				
				// Fill swatches cover the whole bitmap with the color instead of drawing a shape.
				canvas.drawColor(color);		
				
				LegendItem legendItem = new LegendItem();
				legendItem.setBitmap(bitmap);
				legendItem.setCaption(item.getCaption());
				fillColorItems.put(key, legendItem);
			}
			break;
		}
		// Runs even when the key already existed and nothing was added.
		refreshMap();
	}
	
	/**
	 * Remove the   legend of color .
	 * @param type Type of legend.(0 is point,1 is line,2 is fill.)
	 * @param item LegendItem.
	 */
	public void removeColorLegendItem(int type,ColorLegendItem item){
		if (this.getHandle() == 0)
		{
			String message = MappingResources.getMessage("removeColorLegendItem(int type, ColorLegendItem item)","Handle_ObjectHasBeenDisposed","mapping_resources");
			throw new IllegalStateException(message);
		}
		if((type>2)||(type<0)){
			String message = MappingResources.getMessage("type","GlobalArgument_OutOfBounds","mapping_resources");
			throw new IllegalArgumentException(message);
		}
		if(item == null){
			String message = MappingResources.getMessage("item","Global_ArgumentNull","mapping_resources");
			throw new IllegalArgumentException(message);
		}
		
		// The key is derived the same way as in addColorLegendItem, so an item with an equal color
		// removes the matching row whatever its caption.
		int key = LegendNative.jni_GetUGCColor(this.getHandle(), item.getColor());
		switch(type){
		case 0:
			if(pointColorItems.containsKey(key)){
				pointColorItems.remove(key);
			}
			break;
		case 1:
			if(lineColorItems.containsKey(key)){
				lineColorItems.remove(key);
			}
			break;
		case 2:
			if(fillColorItems.containsKey(key)){
				fillColorItems.remove(key);
			}
			break;
		}
		refreshMap();
	}
	
	/**
	 * Add the customized  legend item .
	 * @param item LegendItem.
	 */
	public void addUserDefinedLegendItem(LegendItem item){
		if (this.getHandle() == 0)
		{
			String message = MappingResources.getMessage("addUserDefinedLegendItem(LegendItem item)","Handle_ObjectHasBeenDisposed","mapping_resources");
			throw new IllegalStateException(message);
		}
		
		if(item == null){
			String message = MappingResources.getMessage("item","Global_ArgumentNull","mapping_resources");
			throw new IllegalArgumentException(message);
		}
		userItems.add(item);	
		refreshMap();
	}
	
	/**
	 * Remove the customized  legend item .
	 * @param item LegendItem.
	 */
	public void removeUserDefinedLegendItem(LegendItem item){
		if (this.getHandle() == 0)
		{
			String message = MappingResources.getMessage("removeUserDefinedLegendItem(LegendItem item)","Handle_ObjectHasBeenDisposed","mapping_resources");
			throw new IllegalStateException(message);
		}
		
		if(item == null){
			String message = MappingResources.getMessage("item","Global_ArgumentNull","mapping_resources");
			throw new IllegalArgumentException(message);
		}
		
		// Vector.remove drops only the first equal occurrence, so a duplicate added twice needs
		// two removals.
		if(userItems.contains(item)){
			userItems.remove(item);
		}
		refreshMap();
	}

	/**
	 * Clears the cached legend items and destroys the drawing cache of the connected view.
	 */
	@Override
	public void dispose(){
				
		// The item maps and the user items are cleared; the native handle is kept.
		lineColorItems.clear();
		fillColorItems.clear();
		fillItems.clear();
		lineItems.clear();
		pointColorItems.clear();
		pointItems.clear();
		userItems.clear();		
		
		if(view != null){
			view.destroyDrawingCache();
		}
	}
	
	//由数据刷新导致的变化
	@Override
	public void updateLegendResources(final int iCounts,final int[] ids){
		handler.post(new Runnable() {
				@Override
				public void run() {
					Vector<LegendItem> items = new Vector<LegendItem>();
					int count = 0;
					
					// counts of each item kind are packed into bit fields
					int pointCount = (iCounts & 0xfc000000 ) >>> 26;
					int lineCount = (iCounts & 0x3f00000) >> 20;
					int fillCount = (iCounts & 0xfc000) >> 14;
					int pointColorCount = (iCounts & 0x3000) >> 12;
					int lineColorCount =(iCounts & 0xfc0) >> 6;
					int fillColorCount =(iCounts & 0x3f);
					
					// A single count walks ids across all six loops, so ids must list entries kind
					// by kind in that order and hold at least the sum of the counts.
					for (int i = 0; i < pointCount; i++,count++) {
						
						if (!pointItems.containsKey(ids[count])) {
							Bitmap b;
							b = Bitmap.createBitmap(48,32, Bitmap.Config.ARGB_8888);
							// Native code draws into b and returns the caption.
							// LegendItem.setCaption throws if that caption is null or empty, and
							// setBitmap stores a copy of b.
							String caption = LegendNative.jni_GetLegendItem(getHandle(), 0, ids[count], b, InternalHandle.getHandle(map),map.getRenderContext().getNativeHandle());
							LegendItem item = new LegendItem();
							item.setCaption(caption);
							item.setBitmap(b);
							pointItems.put(ids[count], item);
						}
						items.add(pointItems.get(ids[count]));
					}
					for (int i = 0; i < lineCount; i++,count++) {
						if (!lineItems.containsKey(ids[count])) {
							Bitmap b;
							b = Bitmap.createBitmap(48,32, Bitmap.Config.ARGB_8888);
							String caption = LegendNative.jni_GetLegendItem(getHandle(), 1, ids[count], b, InternalHandle.getHandle(map),map.getRenderContext().getNativeHandle());
							LegendItem item = new LegendItem();
							item.setCaption(caption);
							item.setBitmap(b);
							lineItems.put(ids[count], item);
						}
						items.add(lineItems.get(ids[count]));
					}
					for (int i = 0; i < fillCount; i++,count++) {
						if (!fillItems.containsKey(ids[count])) {
							Bitmap b;
							b = Bitmap.createBitmap(48,32, Bitmap.Config.ARGB_8888);
							String caption = LegendNative.jni_GetLegendItem(getHandle(), 2, ids[count], b, InternalHandle.getHandle(map),map.getRenderContext().getNativeHandle());
							LegendItem item = new LegendItem();
							item.setCaption(caption);
							item.setBitmap(b);
							fillItems.put(ids[count], item);
						}
						items.add(fillItems.get(ids[count]));
					}
					// A color id that was never added through addColorLegendItem is skipped but
					// still uses its slot in ids.
					for (int i = 0; i < pointColorCount; i++,count++) {
						if (pointColorItems.containsKey(ids[count])) {
							items.add(pointColorItems.get(ids[count]));
						}
					}
					for (int i = 0; i < lineColorCount; i++,count++) {
						if (lineColorItems.containsKey(ids[count])) {
							items.add(lineColorItems.get(ids[count]));
						}
					}
					for (int i = 0; i < fillColorCount; i++,count++) {
						if (fillColorItems.containsKey(ids[count])) {
							items.add(fillColorItems.get(ids[count]));
						}
					}
					// User items always come last, after all natively reported rows.
					for (int i = 0; i < userItems.size(); i++) {
						items.add(userItems.get(i));
					}
					// With no view connected, the rebuilt list is discarded, but the symbol caches
					// still keep any rows created.
					if(view != null){
						view.setItems(items);	
					}
				}
			});
	}
	
	/**
	 * Every public add or remove ends here, asking the map to redraw.
	 */
	private void refreshMap(){
		this.map.refresh();
	}
}
