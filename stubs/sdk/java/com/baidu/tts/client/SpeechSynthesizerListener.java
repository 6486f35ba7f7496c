// Stand-in for the Baidu TTS SDK's SpeechSynthesizerListener (not available here): progress callbacks of the speech engine.
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {
	void onSynthesizeStart(String utteranceId);

	void onSynthesizeDataArrived(String utteranceId, byte[] data, int dataSize);

	void onSynthesizeFinish(String utteranceId);

	void onSpeechStart(String utteranceId);

	void onSpeechProgressChanged(String utteranceId, int progress);

	void onSpeechFinish(String utteranceId);

	void onError(String utteranceId, SpeechError error);
}
