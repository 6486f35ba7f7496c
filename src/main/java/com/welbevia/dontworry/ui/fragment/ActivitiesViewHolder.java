/*
 * Holds one grid cell's icon and title views so recycled cells skip repeated findViewById lookups.
 */
package com.welbevia.dontworry.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class ActivitiesViewHolder
{
	ImageView icon;
	TextView name;
	final ActivitiesAdapter adapter;

	ActivitiesViewHolder(ActivitiesAdapter adapter)
	{		
		this.adapter=adapter;
	}
}
