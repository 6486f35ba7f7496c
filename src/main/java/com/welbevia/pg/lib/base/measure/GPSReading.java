/*
 * A serializable type that declares no fields besides its serialVersionUID.
 */
package com.welbevia.pg.lib.base.measure;

import java.io.Serializable;

public class GPSReading implements Serializable {
	private static final long serialVersionUID = 1L;
}
