package com.torrerio.mapping;

import com.torrerio.data.GeoStyle;
import com.torrerio.data.InternalHandle;

/**
 * Setting class for vector layers. It holds the geometry style used to display a vector layer.
 */
public class LayerSettingVector extends LayerSetting 
{
	/**
	 * Owned style while detached; while attached it stays null until getStyle fetches the layer's
	 * style from native code.
	 */
	private GeoStyle style = null;
	private Layer owner = null;
	private Layers layers = null;
	/**
	 * When true, every public method first checks that the owner layer still exists and is still
	 * in layers, and throws if not.
	 */
	private boolean attached = false;
	
	
	/**
	 * Creates a LayerSettingVector object with a default geometry style.
	 */
	public LayerSettingVector()
	{		
		style = new GeoStyle();		
		// The style is marked non-disposable and wrapped again from its handle; finalize turns
		// disposal back on before disposing it.
		MessageAdapter.setIsDisposable(style, false);
		style = GeoStyleFactory.createInstance(InternalHandle.getHandle(style));
		attached = false;
	}
	
	/**
	 * Attached form: no style is created here, it is read from the owner layer when first asked
	 * for.
	 */
	LayerSettingVector(Layer owner,
			Layers layers)
	{
		this.owner = owner;
		this.layers = layers;
				
		attached = true;
	}
	
	/**
	* Creates a LayerSettingVector object by an existing LayerSettingVector object.
	* @param vector The LayerSettingVector object to copy.
	*/
	public LayerSettingVector(LayerSettingVector vector)
	{
		if (vector==null)
		{
			String message = MappingResources.getMessage("layerSettingVector","Global_ArgumentNull","mapping_resources");
			throw new IllegalArgumentException(message);
		}
		
		// A copy made from an attached setting is refused if its layer is gone, so a disposed
		// layer's style is never read.
		if (vector.attached)
		{
			if (vector.owner == null)
			{
				String message = MappingResources.getMessage("layerSettingVector","Global_OwnerHasBeenDisposed","mapping_resources");
				throw new IllegalArgumentException(message);
			}
			
			if (InternalHandle.getHandle(vector.owner) == 0)
			{
				String message = MappingResources.getMessage("layerSettingVector","Global_OwnerHasBeenDisposed","mapping_resources");
				throw new IllegalArgumentException(message);
			}
			
			if (vector.layers.getLayerList().indexOf(vector.owner) == -1)
			{
				String message = MappingResources.getMessage("layerSettingVector","Global_OwnerHasBeenDisposed","mapping_resources");
				throw new IllegalStateException(message);
			}
		}
		
		// The copy works on a clone and is always detached, so later changes to it do not reach
		// the source layer.
		GeoStyle tmpStyle = vector.getStyle().clone();
		MessageAdapter.setIsDisposable(tmpStyle, false);
		
		style = GeoStyleFactory.createInstance(InternalHandle.getHandle(tmpStyle));
		attached = false;
	}
	
	/**
	 * Returns the LayerSettingType.VECTOR type indicating this is the setting object for a vector layer.
	 * @return Returns LayerSettingType.VECTOR type.
	 */
	@Override
	public LayerSettingType getType()
	{
		if (attached)
		{
			if (owner == null)
			{
				String message = MappingResources.getMessage("getType()","Global_OwnerHasBeenDisposed","mapping_resources");
				throw new IllegalStateException(message);
			}
			if (InternalHandle.getHandle(owner) == 0)
			{
				String message = MappingResources.getMessage("getType()","Global_OwnerHasBeenDisposed","mapping_resources");
				throw new IllegalStateException(message);
			}
						
			if (layers.getLayerList().indexOf(owner) == -1)
			{
				String message = MappingResources.getMessage("getType()","Global_OwnerHasBeenDisposed","mapping_resources");
				throw new IllegalStateException(message);
			}
		}
		
		return LayerSettingType.VECTOR;
	}
	
	/**
	 * Returns the current geometry style set for a vector layer. It is the comprehensive style that contains fill style, line style, and point style etc.  settings.
	 * @return Returns the current geometry style set for a vector layer.
	 */
	public GeoStyle getStyle()
	{
		if (attached)
		{
			if (owner == null)
			{
				String message = MappingResources.getMessage("getStyle()","Global_OwnerHasBeenDisposed","mapping_resources");
				throw new IllegalStateException(message);
			}
			long ownerHandle = InternalHandle.getHandle(owner);
			if (ownerHandle == 0)
			{
				String message = MappingResources.getMessage("getStyle()","Global_OwnerHasBeenDisposed","mapping_resources");
				throw new IllegalStateException(message);
			}
			if (layers.getLayerList().indexOf(owner) == -1)
			{
				String message = MappingResources.getMessage("getStyle()","Global_OwnerHasBeenDisposed","mapping_resources");
				throw new IllegalStateException(message);
			}
			
			// The native style is wrapped only once and then cached; a zero handle leaves style
			// null, so callers may get null.
			if(style == null)
			{
				long styleHandle = LayerNative.jni_GetStyle(ownerHandle);
				if(styleHandle != 0)
				{
					style = GeoStyleFactory.createInstance(styleHandle);
				}
			}
		}
		
		return style;
	}
	
	/**
	 * @param style Geometry style.
	 * Sets the geometry style for a vector layer.
	 */
	public void setStyle(GeoStyle style)
	{
		long utilOwnerHandle = 0;
		// The owner checks run before the argument check, so a disposed owner is reported even
		// when style is also invalid.
		if (attached)
		{
			if (owner == null)
			{
				String message = MappingResources.getMessage("setStyle(GeoStyle style)","Global_OwnerHasBeenDisposed","mapping_resources");
				throw new IllegalStateException(message);
			}
			
			utilOwnerHandle = InternalHandle.getHandle(owner);
			if (utilOwnerHandle == 0)
			{
				String message = MappingResources.getMessage("setStyle(GeoStyle style)","Global_OwnerHasBeenDisposed","mapping_resources");
				throw new IllegalStateException(message);
			}
			
			if (layers.getLayerList().indexOf(owner) == -1)
			{
				String message = MappingResources.getMessage("setStyle(GeoStyle style)","Global_OwnerHasBeenDisposed","mapping_resources");
				throw new IllegalStateException(message);
			}
		}
		
		if (style == null||InternalHandle.getHandle(style)==0)
		{
			String message = MappingResources.getMessage("style","LayerSettingVector_InvalidStyle","mapping_resources");
			throw new IllegalArgumentException(message);
		}
		
		
		// Only the clone is used from here on, never the caller's object.
		GeoStyle tmpStyle = style.clone();
		long tmpStyleHandle = InternalHandle.getHandle(tmpStyle);
				
		if (attached)
		{
			// Attached: the style goes to the native layer and the setting is flagged modified.
			setModified(true);
			LayerNative.jni_SetStyle(utilOwnerHandle,tmpStyleHandle);
		}
		else
		{
			if (this.style == null)
			{
				this.style = GeoStyleFactory.createInstance(tmpStyleHandle);
			}
			else
			{		
				// Detached with an existing style: that GeoStyle object keeps its identity and
				// takes the clone's handle.
				MessageAdapter.setIsDisposable(tmpStyle, false);
				GeoStyleFactory.changeHandle(this.style, tmpStyleHandle);
			}
		}
	}
	
	@Override
	protected void finalize()
	{
		if (style !=null)
		{
			MessageAdapter.setIsDisposable(style, true);
			style.dispose();
		}			
	}
}
