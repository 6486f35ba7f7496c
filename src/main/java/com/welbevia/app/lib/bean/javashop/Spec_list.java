/*
 * Pairs one specification name with its list of values; GoodsDetail holds a list of these, and
 * both fields are null until set.
 */
package com.welbevia.app.lib.bean.javashop;

import java.util.List;

public class Spec_list {

    private String specname;
    private List<String> specvalues;

    public void setSpecname(String specname) {
        this.specname = specname;
    }

    public String getSpecname() {
        return specname;
    }

    public void setSpecvalues(List<String> specvalues) {
        this.specvalues = specvalues;
    }

    public List<String> getSpecvalues() {
        return specvalues;
    }

}
