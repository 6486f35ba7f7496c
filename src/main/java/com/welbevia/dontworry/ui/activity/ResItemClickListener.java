/*
 * Toggles the download check flag of one resource in an ExhibitionResAdapter and swaps the tapped
 * icon between xiazai (unchecked) and xiazai_ok (checked). The detail screen's download button
 * later queues every checked resource.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import org.welbevia.cityservice.R;

class ResItemClickListener implements OnClickListener
{
    /**
     * Fixed at construction, so it names a list index, not a particular resource.
     */
    private final int position;
    final ExhibitionResAdapter adapter;

    ResItemClickListener(final ExhibitionResAdapter adapter, final int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v)
    {
        if (this.adapter.resList.get(this.position).isCheck())
        {
            ((ImageView) v).setImageResource(R.drawable.xiazai);
            this.adapter.resList.get(position).setCheck(false);
        }
        else
        {
            ((ImageView) v).setImageResource(R.drawable.xiazai_ok);
            this.adapter.resList.get(this.position).setCheck(true);
        }
    }
}
