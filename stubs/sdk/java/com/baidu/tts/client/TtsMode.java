// Stand-in for the Baidu TTS SDK's TtsMode (not available here): online/offline mode of the speech engine.
package com.baidu.tts.client;

public enum TtsMode {
	MIX
}
