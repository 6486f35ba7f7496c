/*
 * Holds one bit mask per selected locate mode, made by shifting 1 left by that mode's ordinal, so
 * every mask is a distinct power of two and masks can be ORed together.
 */
package com.welbevia.pg.lib;

public final class LocateOps {
	/**
	 * WIFI has ordinal 2, so OP_WF is 1 << 2 = 4; by the same rule OP_GPS is 64 and OP_CUSTOM is
	 * 128.
	 */
	public final static int OP_WF = (1 << LocateMode.WIFI.ordinal());
	public final static int OP_BT_POSITION = (1 << LocateMode.BT_POSITION
			.ordinal());
	public final static int OP_BT_FP = (1 << LocateMode.BT_FP.ordinal());
	public final static int OP_GPS = (1 << LocateMode.GPS.ordinal());
	public final static int OP_CUSTOM = (1 << LocateMode.CUSTOM.ordinal());
}
