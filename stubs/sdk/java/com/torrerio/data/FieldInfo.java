// Stand-in for the GIS SDK's FieldInfo (it stands for the native engine, which is not available here).
package com.torrerio.data;

public class FieldInfo {
	private String name;
	private String caption;
	private FieldType type = FieldType.TEXT;
	private String defaultValue;
	private int maxLength;
	private boolean required;
	private boolean zeroLengthAllowed = true;

	public FieldInfo() {
	}

	public FieldInfo(String name, FieldType type) {
		this.name = name;
		this.type = type;
	}

	static FieldInfo createInstance(long handle) {
		return new FieldInfo();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public FieldType getType() {
		return type;
	}

	public void setType(FieldType type) {
		this.type = type;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public void setZeroLengthAllowed(boolean zeroLengthAllowed) {
		this.zeroLengthAllowed = zeroLengthAllowed;
	}

	/** Fields the engine keeps itself are named with the prefix "Sm" (SmID, SmUserID, ...). */
	public boolean isSystemField() {
		return name != null && name.toUpperCase().startsWith("SM");
	}
}
