// Stand-in for the Baidu TTS SDK's AuthInfo (not available here): outcome of the engine's authorisation.
package com.baidu.tts.auth;

public class AuthInfo {
	private final TtsError ttsError;

	public AuthInfo(TtsError ttsError) {
		this.ttsError = ttsError;
	}

	public boolean isSuccess() {
		return ttsError == null;
	}

	public TtsError getTtsError() {
		return ttsError;
	}
}
