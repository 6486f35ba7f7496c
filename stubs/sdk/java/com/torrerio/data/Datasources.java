// Stand-in for the GIS SDK's Datasources (it stands for the native engine, which is not available here).
package com.torrerio.data;

import java.util.ArrayList;

/**
 * The datasources open in a workspace. Opening one does not reach the server: a datasource of a
 * map service (EngineType.Rest) holds one image dataset named after the map in its URL. Without a
 * server, or without a valid licence (Environment.isLicenseValid), the engine opens none.
 */
public class Datasources {
	private final Workspace workspace;
	private final ArrayList<Datasource> items = new ArrayList<Datasource>();

	Datasources(Workspace workspace) {
		this.workspace = workspace;
	}

	public Datasource open(DatasourceConnectionInfo info) {
		if (info == null || info.getServer() == null || info.getServer().length() == 0
				|| InternalHandle.getHandle(workspace) == 0 || !Environment.isLicenseValid()) {
			return null;
		}
		Datasource datasource = new Datasource(workspace, info.getAlias());
		String path = info.getServer();
		while (path.endsWith("/")) {
			path = path.substring(0, path.length() - 1);
		}
		String name = path.substring(path.lastIndexOf('/') + 1);
		datasource.getDatasets().addDataset(new Dataset(datasource, name, DatasetType.IMAGE));
		items.add(datasource);
		return datasource;
	}

	void closeAll() {
		for (Datasource datasource : items) {
			datasource.close();
		}
		items.clear();
	}
}
