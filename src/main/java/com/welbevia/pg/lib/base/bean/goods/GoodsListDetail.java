package com.welbevia.pg.lib.base.bean.goods;

import java.io.Serializable;

/**
 * No caller reads or sets any member; its content is not known.
 */
public class GoodsListDetail implements Serializable {
	private static final long serialVersionUID = 1L;
}
