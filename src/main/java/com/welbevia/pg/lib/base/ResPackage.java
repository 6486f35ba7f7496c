/*
 * A resource package with a comment, an internal name, a download URL, a description and a size,
 * with its id from BaseBean. The accessors store and return values unchanged, and the fields are
 * protected.
 */
package com.welbevia.pg.lib.base;

/**
 * A downloadable resource package of a scenic.
 */
public class ResPackage extends BaseBean {
	private static final long serialVersionUID = 1L;
	protected String comment;
	protected String internalName;
	protected String url;
	protected String description;
	/**
	 * fileSize is a long, so values above 2147483647 fit. It reads 0 until it is set.
	 */
	protected long fileSize;

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getInternalName() {
		return internalName;
	}

	public void setInternalName(String internalName) {
		this.internalName = internalName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getFileSize() {
		return fileSize;
	}

	/**
	 * Stores the value without any check, so zero or negative sizes are accepted.
	 */
	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}
}
