/*
 * Holds a client's version number, network type and encryption mode, plus longitude and latitude
 * values.
 */
package com.welbevia.pg.lib.base;

import com.welbevia.pg.lib.Constants.CipheringType;
import com.welbevia.pg.lib.Constants.NetworkType;

public class ClientCapabilityRequest extends BaseBean {

	private static final long serialVersionUID = 1L;
	protected int version;
	protected NetworkType networkType;
	protected CipheringType encryptType;
	/**
	 * lon and lat have no accessors here, so only subclasses and classes in the same package can
	 * read or set them; both default to 0.0.
	 */
	protected double lon;
	protected double lat;

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public NetworkType getNetworkType() {
		return networkType;
	}

	public void setNetworkType(NetworkType networkType) {
		this.networkType = networkType;
	}

	public CipheringType getEncryptType() {
		return encryptType;
	}

	public void setEncryptType(CipheringType encryptType) {
		this.encryptType = encryptType;
	}

}
