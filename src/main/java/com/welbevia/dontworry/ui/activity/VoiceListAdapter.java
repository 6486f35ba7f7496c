package com.welbevia.dontworry.ui.activity;

import android.content.Context;

/**
 * 语音列表 of MoreAboutScenic: the names of the scenic's resources of type "voice", like the audio
 * list.
 */
class VoiceListAdapter extends AudioListAdapter {

	VoiceListAdapter(Context context) {
		super(context, "voice");
	}
}
