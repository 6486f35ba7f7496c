/*
 * Holds a reply made of an availability flag, arrays of supported cipher and locate modes, and a
 * push-support flag.
 */
package com.welbevia.pg.lib.base;

import com.welbevia.pg.lib.Constants.CipheringType;
import com.welbevia.pg.lib.LocateMode;

public class ClientCapabilityResponse extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to false until setAvailable is called.
	 */
	protected boolean available;
	/**
	 * Both arrays are stored and returned by reference, so a change a caller makes to a returned
	 * array shows up in this object; both stay null until set.
	 */
	protected CipheringType[] supportCiphers;
	protected LocateMode[] supportLocateModes;
	protected boolean supportLbsPush;

	public boolean isAvailable() {
		return available;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}

	public CipheringType[] getSupportCiphers() {
		return supportCiphers;
	}

	public void setSupportCiphers(CipheringType[] supportCiphers) {
		this.supportCiphers = supportCiphers;
	}

	public LocateMode[] getSupportLocateModes() {
		return supportLocateModes;
	}

	public void setSupportLocateModes(LocateMode[] supportLocateModes) {
		this.supportLocateModes = supportLocateModes;
	}

	public boolean isSupportLbsPush() {
		return supportLbsPush;
	}

	public void setSupportLbsPush(boolean supportLbsPush) {
		this.supportLbsPush = supportLbsPush;
	}

}
