package com.welbevia.pg.lib.base.router;

import java.io.Serializable;

/**
 * No caller reads or sets any member; its content is not known.
 */
public class A2rType2AuthRequest implements Serializable {
	private static final long serialVersionUID = 1L;
}
