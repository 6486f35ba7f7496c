/*
 * A fuller exhibition record: name, image, a double price, startNum, two flow counters, a
 * description and an address. All are set and read through unchecked accessors.
 */
package com.welbevia.pg.lib.base.bean.exhibition;

import com.welbevia.pg.lib.base.BaseBean;

public class ExhibitionDetail extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String name;
	private String imgUrl;
	/**
	 * A double that defaults to 0.0, so an unset price cannot be told apart from a price of zero.
	 */
	private double price;
	private int startNum;
	/**
	 * Both setters take any int, so nothing here keeps curFlow between 0 and maxFlow. For example,
	 * curFlow 120 with maxFlow 100 is stored as given.
	 */
	private int curFlow;
	private int maxFlow;
	private String desc;
	private String addr;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getStartNum() {
		return startNum;
	}

	public void setStartNum(int startNum) {
		this.startNum = startNum;
	}

	public int getCurFlow() {
		return curFlow;
	}

	public void setCurFlow(int curFlow) {
		this.curFlow = curFlow;
	}

	public int getMaxFlow() {
		return maxFlow;
	}

	public void setMaxFlow(int maxFlow) {
		this.maxFlow = maxFlow;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}
}
