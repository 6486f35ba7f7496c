/*
 * Toggles one picture's path in the picker's selectedPaths when its check view is clicked. It
 * keeps firstPath, the OK button's enabled state and its count/maximum label in step with the
 * list.
 */
package com.welbevia.dontworry.selectpicture;

import android.view.View;
import android.widget.Toast;

class PictureCheckClickListener implements View.OnClickListener {
    final PictureAdapter adapter;
    private final PictureItem picture;

    PictureCheckClickListener(PictureAdapter adapter, PictureItem picture) {
        super();
        this.adapter = adapter;
        this.picture = picture;
    }

    @Override
    public void onClick(View v) {
        // Only adding is capped: with maxSelect at 9 and 9 paths chosen, an unselected view gives
        // 9 + 1 > 9 and shows the limit toast, while a selected view goes to the else branch and
        // is removed.
        if (!v.isSelected() && adapter.activity.selectedPaths.size() + 1 > SelectPictureActivity.maxSelect)
            Toast.makeText(adapter.activity.context, "最多选择" + SelectPictureActivity.maxSelect + "张",
                    Toast.LENGTH_SHORT).show();
        else {
            if (adapter.activity.selectedPaths.contains(picture.path)) {
                adapter.activity.selectedPaths.remove(picture.path);
            } else {
                adapter.activity.selectedPaths.add(picture.path);
            }
            adapter.activity.firstPath = adapter.activity.selectedPaths.isEmpty() ? null
                    : adapter.activity.selectedPaths.get(0);
            adapter.activity.okButton.setEnabled(adapter.activity.selectedPaths.size() > 0);
            adapter.activity.okButton.setText("完成" + adapter.activity.selectedPaths.size() + "/"
                    + SelectPictureActivity.maxSelect);
            // The selected state is set from the list rather than flipped, so the view ends up
            // matching selectedPaths even if the two were out of step before the click.
            v.setSelected(adapter.activity.selectedPaths.contains(picture.path));
        }
    }
}
