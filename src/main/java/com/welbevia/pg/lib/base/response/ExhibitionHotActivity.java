package com.welbevia.pg.lib.base.response;

import com.welbevia.pg.lib.base.BaseBean;

/**
 * No caller reads or sets any member; its content is not known.
 */
public class ExhibitionHotActivity extends BaseBean {
	private static final long serialVersionUID = 1L;
}
