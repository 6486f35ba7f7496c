/*
 * Response bean pairing one ExhhibitorShopDetail with a list of ExhhibitorShopGoods; the two are
 * set separately and goods entries carry no shop id, so they relate to the detail only by sharing
 * this response.
 */
package com.welbevia.pg.lib.base.response;

import java.util.List;

public class GetExhibitorsShopDetailRes {
 private ExhhibitorShopDetail exhhibitorShopDetail;
 private List<ExhhibitorShopGoods> exhhibitorShopGoods;
public void setExhhibitorShopGoods(List<ExhhibitorShopGoods> exhhibitorShopGoods) {
	this.exhhibitorShopGoods = exhhibitorShopGoods;
}
public List<ExhhibitorShopGoods> getExhhibitorShopGoods() {
	return exhhibitorShopGoods;
}
public void setExhhibitorShopDetail(ExhhibitorShopDetail exhhibitorShopDetail) {
	this.exhhibitorShopDetail = exhhibitorShopDetail;
}
public ExhhibitorShopDetail getExhhibitorShopDetail() {
	return exhhibitorShopDetail;
}
 
}
