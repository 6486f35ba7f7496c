/*
 * A serializable pair of a cellphone string and a code string. Both start null and are stored and
 * returned exactly as passed, with no format or length check.
 */
package com.welbevia.pg.lib.base;

import java.io.Serializable;

public class VerifyAuthCodeRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	private String cellphone;
	private String code;

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
