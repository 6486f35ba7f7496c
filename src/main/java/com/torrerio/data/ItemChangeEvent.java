/*
 * Event passed to change listeners, carrying an index range, a native object, a count and an
 * accepted flag; all are set in the constructor, and only the accepted flag has a getter.
 */
package com.torrerio.data;

import java.util.EventObject;

class  ItemChangeEvent extends EventObject{
	private int fromIndex;
	private int toIndex;
	/**
	 * Separate from the EventObject source, which is the eventSource constructor argument.
	 */
	private NativeObject source;
	private int count;
	private boolean accepted;

	public ItemChangeEvent(Object eventSource ,int fromIndex,int toIndex,NativeObject source,int count,boolean accepted) {
		super(eventSource);
		this.fromIndex = fromIndex;
		this.toIndex = toIndex;
		this.source = source;
		this.count = count;
		this.accepted = accepted;
	}

	public boolean isAccepted(){
		return accepted;
	}	

}
