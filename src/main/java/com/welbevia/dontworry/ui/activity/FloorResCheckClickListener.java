/*
 * Toggles the check flag of one resList item in a FloorResAdapter and swaps the clicked icon to
 * match.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;
import android.widget.ImageView;

import org.welbevia.cityservice.R;

class FloorResCheckClickListener implements View.OnClickListener {

    final FloorResAdapter adapter;
    private final int position;

    FloorResCheckClickListener(FloorResAdapter adapter, int num) {
        this.adapter = adapter;
        this.position = num;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed when the listener is built. The clicked view must be an ImageView,
        // or the cast throws.
        if (adapter.resList.get(position).isCheck()) {
            ((ImageView) view).setImageResource(R.drawable.xiazai);
            adapter.resList.get(position).setCheck(false);
        } else {
            ((ImageView) view).setImageResource(R.drawable.xiazai_ok);
            adapter.resList.get(position).setCheck(true);
        }
    }
}
