/*
 * Holds a cellphone and a password as plain strings. Neither setter checks format or emptiness, so
 * null values pass through.
 */
package com.welbevia.pg.lib.base;

import java.io.Serializable;

public class ResetPasswordRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	private String cellphone;
	private String password;

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
