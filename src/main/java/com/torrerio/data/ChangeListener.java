package com.torrerio.data;

import java.util.EventListener;

/**
 * Extends EventListener, the tag interface for Java event listeners.
 */
interface ChangeListener extends EventListener {
	/** 
	 数据的内容发生了变化后，调用此函数
	 
	@param e (ItemChangeEvent) 包含数据修改的事件参数
	*/
	void onChanged(ItemChangeEvent e);
}
