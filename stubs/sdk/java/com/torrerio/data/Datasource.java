// Stand-in for the GIS SDK's Datasource (it stands for the native engine, which is not available here).
package com.torrerio.data;

public class Datasource extends InternalHandleDisposable {
	private Workspace workspace;
	private String alias;
	private Datasets datasets = new Datasets(this);

	protected Datasource() {
		setHandle(newHandle(), true);
	}

	Datasource(Workspace workspace, String alias) {
		this();
		this.workspace = workspace;
		this.alias = alias;
	}

	public Datasets getDatasets() {
		return datasets;
	}

	void close() {
		datasets.clear();
		clearHandle();
	}

	@Override
	public void dispose() {
		close();
	}
}
