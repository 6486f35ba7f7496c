package com.welbevia.dontworry.ui.activity;

/**
 * One popup choice: name is the label shown, value is the goods category id (gc_id) loaded when it
 * is chosen.
 */
public class PopupItem {
    final CityService_GoodsListActivity activity;
    String name;
    String value;

    public PopupItem(CityService_GoodsListActivity activity) {
        this.activity = activity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
