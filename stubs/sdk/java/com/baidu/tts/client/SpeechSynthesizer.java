// Stand-in for the Baidu TTS SDK's SpeechSynthesizer (not available here): there is no speech engine, so nothing is spoken and each request reports an error.
package com.baidu.tts.client;

import android.content.Context;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.auth.TtsError;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
	public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
	public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
	public static final String PARAM_SPEAKER = "speaker";
	public static final String PARAM_MIX_MODE = "mix_mode";
	public static final String MIX_MODE_DEFAULT = "MIX_MODE_DEFAULT";

	/** Returned by speak when no engine is available. */
	private static final int ERROR_NO_ENGINE = -1;

	private static SpeechSynthesizer instance;

	private Context context;
	private SpeechSynthesizerListener listener;
	private final Map<String, String> params = new HashMap<String, String>();
	private int utteranceCount;

	private SpeechSynthesizer() {
	}

	public static synchronized SpeechSynthesizer getInstance() {
		if (instance == null) {
			instance = new SpeechSynthesizer();
		}
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
		this.listener = listener;
	}

	public int setParam(String key, String value) {
		params.put(key, value);
		return 0;
	}

	public void setAppId(String appId) {
	}

	public void setApiKey(String apiKey, String secretKey) {
	}

	public AuthInfo auth(TtsMode mode) {
		return new AuthInfo(new TtsError("speech engine not available"));
	}

	public int initTts(TtsMode mode) {
		return ERROR_NO_ENGINE;
	}

	public int loadEnglishModel(String textModelFile, String speechModelFile) {
		return ERROR_NO_ENGINE;
	}

	/**
	 * Speaks nothing: reports the error to the listener and returns a non-zero code.
	 */
	public int speak(String text) {
		String utteranceId = String.valueOf(utteranceCount++);
		if (listener != null) {
			listener.onError(utteranceId, new SpeechError(ERROR_NO_ENGINE, "speech engine not available"));
		}
		return ERROR_NO_ENGINE;
	}

	public int stop() {
		return 0;
	}
}
