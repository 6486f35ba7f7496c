// Stand-in for the GIS SDK's Dataset (it stands for the native engine, which is not available here).
package com.torrerio.data;

/**
 * Keeps owner, name, type, description and coordinate system in plain fields; dispose() releases
 * nothing.
 */
public class Dataset extends InternalHandleDisposable {
	private Datasource datasource;
	private String name;
	private DatasetType type;
	private String description = "";
	private PrjCoordSys prjCoordSys;

	Dataset(Datasource datasource, String name, DatasetType type) {
		setHandle(newHandle(), false);
		this.datasource = datasource;
		this.name = name;
		this.type = type;
	}

	public Datasource getDatasource() {
		return datasource;
	}

	public String getName() {
		return name;
	}

	public DatasetType getType() {
		return type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public PrjCoordSys getPrjCoordSys() {
		return prjCoordSys;
	}

	public void setPrjCoordSys(PrjCoordSys prjCoordSys) {
		this.prjCoordSys = prjCoordSys;
	}

	@Override
	public void dispose() {
	}
}
