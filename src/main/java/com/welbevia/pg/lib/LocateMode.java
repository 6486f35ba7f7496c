/*
 * Lists the locate modes; LocateOps builds its bit flags from these ordinals, so their order
 * matters.
 */
package com.welbevia.pg.lib;

public enum LocateMode {
	OUT2IN, IN2OUT, WIFI, BT_POSITION, BT_FP, BT_TRI, GPS, CUSTOM
}
