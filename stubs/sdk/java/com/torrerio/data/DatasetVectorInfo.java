// Stand-in for the GIS SDK's DatasetVectorInfo (it stands for the native engine, which is not available here).
package com.torrerio.data;

public class DatasetVectorInfo {
	private String name;
	private DatasetType type;
	private EncodeType encodeType = EncodeType.NONE;

	public DatasetVectorInfo() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public DatasetType getType() {
		return type;
	}

	public void setType(DatasetType type) {
		this.type = type;
	}

	public void setEncodeType(EncodeType encodeType) {
		this.encodeType = encodeType;
	}

	public void dispose() {
	}
}
