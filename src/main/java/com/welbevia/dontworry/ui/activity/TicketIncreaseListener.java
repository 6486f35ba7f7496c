/*
 * Raises the detail activity's shared ticketCount by one per tap and echoes it into the dialog's
 * count view.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

class TicketIncreaseListener implements OnClickListener
{
    private final TextView countView;
    final CityService_ExhibitionDetailActivity activity;

    TicketIncreaseListener(final CityService_ExhibitionDetailActivity activity,
            final TextView view)
    {
        this.activity = activity;
        this.countView = view;
    }

    @Override
    public void onClick(final View v)
    {
        // Capped at 99: a tap turns 98 into 99, and taps at 99 do nothing.
        if (this.activity.ticketCount < 99)
        {
            this.activity.ticketCount = this.activity.ticketCount + 1;
            // Appending "" passes a String, because setText with a bare int would look the count
            // up as a resource id.
            this.countView.setText(this.activity.ticketCount + "");
        }
    }
}
