// Stand-in for the Baidu TTS SDK's TtsError (not available here): why the speech engine could not start.
package com.baidu.tts.auth;

public class TtsError {
	private final String detailMessage;

	public TtsError(String detailMessage) {
		this.detailMessage = detailMessage;
	}

	public String getDetailMessage() {
		return detailMessage;
	}
}
