package com.welbevia.pg.lib.base;

import java.io.Serializable;

/**
 * No caller reads or sets any member; its content is not known.
 */
public class SearchOrgResponse implements Serializable {
	private static final long serialVersionUID = 1L;
}
