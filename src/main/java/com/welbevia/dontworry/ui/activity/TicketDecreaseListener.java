/*
 * Lowers the detail activity's shared ticketCount by one per tap and shows the new value in the
 * dialog's count view.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

class TicketDecreaseListener implements OnClickListener
{
    private final TextView countView;
    final CityService_ExhibitionDetailActivity activity;

    TicketDecreaseListener(final CityService_ExhibitionDetailActivity activity,
            final TextView view)
    {
        this.activity = activity;
        this.countView = view;
    }

    @Override
    public void onClick(final View v)
    {
        // Decrements only from 1 or more, so the count stops at 0: a tap turns 1 into 0, and
        // further taps do nothing.
        if (this.activity.ticketCount >= 1)
        {
            this.activity.ticketCount = this.activity.ticketCount - 1;
            this.countView.setText(this.activity.ticketCount + "");
        }
    }
}
