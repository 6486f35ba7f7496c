/*
 * Side-bar callback that scrolls the city list to the row the city adapter reports for the touched
 * letter.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.dontworry.sortlistview.OnTouchingLetterChangedListener;

class LetterTouchListener implements OnTouchingLetterChangedListener {
    final CityService_ShowActivity activity;

    LetterTouchListener(CityService_ShowActivity activity){
        this.activity=activity;
    }
    @Override
    public void onLetterChanged(String s) {
        // Only the first character of s is used. A result of -1 means the letter has no section,
        // so the list stays where it is.
        int position = activity.cityAdapter.getPositionForSection(s.charAt(0));
        if(position != -1){
            activity.cityListView.setSelection(position);
        }
    }
}
