// Stand-in for the GIS SDK's DatasourceConnectionInfo (it stands for the native engine, which is not available here).
package com.torrerio.data;

public class DatasourceConnectionInfo extends InternalHandleDisposable {
	private String server;
	private EngineType engineType;
	private String alias;

	public DatasourceConnectionInfo() {
		setHandle(newHandle(), true);
	}

	static DatasourceConnectionInfo createInstance(long handle) {
		DatasourceConnectionInfo info = new DatasourceConnectionInfo();
		info.setHandle(handle, false);
		return info;
	}

	static void clearHandle(DatasourceConnectionInfo info) {
		info.clearHandle();
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public void setEngineType(EngineType engineType) {
		this.engineType = engineType;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	@Override
	public void dispose() {
		clearHandle();
	}
}
