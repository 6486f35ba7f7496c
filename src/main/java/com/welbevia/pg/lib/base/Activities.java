package com.welbevia.pg.lib.base;

/**
 * No caller reads or sets any member; its content is not known.
 */
public class Activities extends BaseBean {
	private static final long serialVersionUID = 1L;
}
