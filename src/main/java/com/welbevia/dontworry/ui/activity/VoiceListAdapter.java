package com.welbevia.dontworry.ui.activity;

import android.content.Context;

/**
 * 语音列表 of MoreAboutScenic: rows of names like the audio list. Nothing fills it yet, so it
 * shows no rows.
 */
class VoiceListAdapter extends AudioListAdapter {

	VoiceListAdapter(Context context) {
		super(context);
	}
}
