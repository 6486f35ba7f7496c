package com.welbevia.dontworry.sortlistview;

/**
 * One entry of a letter-indexed list: the wrapped object and the index letter it sorts under
 * ("A".."Z", "#" for anything else, or a group name such as "热门城市").
 */
public abstract class SortModel<T> {

	private T data;
	private String sortLetters;

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	/**
	 * The text shown for the entry.
	 */
	public abstract String getDisplayName();
}
