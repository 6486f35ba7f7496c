/*
 * Switches the picker to the tapped directory: it sets currentDirectory, hides the directory list,
 * refreshes the picture grid and puts the directory's name on the select button.
 */
package com.welbevia.dontworry.selectpicture;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class DirectoryClickListener implements AdapterView.OnItemClickListener {
	
	final SelectPictureActivity activity;
	
	DirectoryClickListener(SelectPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.currentDirectory = activity.directories.get(position);
		Log.d("SelectPicture", position+"-------" + activity.currentDirectory.getFileName() + "----" + activity.currentDirectory.pictures.size());
		activity.hideDirList();
		activity.picAdapter.notifyDataSetChanged();
		activity.selectButton.setText(activity.currentDirectory.getFileName());
	}

}
