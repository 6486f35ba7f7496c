package com.welbevia.pg.lib.base.response;

import java.io.Serializable;

/**
 * No caller reads or sets any member; its content is not known.
 */
public class ExhhibitorsBanner implements Serializable {
	private static final long serialVersionUID = 1L;
}
