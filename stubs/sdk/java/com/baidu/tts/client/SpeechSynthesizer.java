// Stand-in for the Baidu TTS SDK's SpeechSynthesizer (not available here): there is no speech engine, so nothing is spoken; each text is reported to the listener as synthesized and spoken (start, then finish), on the main thread after the call returns, as an engine reports from its own thread; stop() drops what is not yet reported.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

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

	/** Returned by the engine calls when no engine is available. */
	private static final int ERROR_NO_ENGINE = -1;

	private static SpeechSynthesizer instance;

	private Context context;
	private SpeechSynthesizerListener listener;
	private final Map<String, String> params = new HashMap<String, String>();
	private int utteranceCount;
	private final Handler handler = new Handler(Looper.getMainLooper());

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
	 * Speaks nothing: reports synthesis and speech of the text as started and finished; returns 0.
	 */
	public int speak(final String text) {
		final String utteranceId = String.valueOf(utteranceCount++);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onSynthesizeStart(utteranceId);
					listener.onSynthesizeFinish(utteranceId);
					listener.onSpeechStart(utteranceId);
					listener.onSpeechProgressChanged(utteranceId, text.length());
					listener.onSpeechFinish(utteranceId);
				}
			}
		});
		return 0;
	}

	public int stop() {
		handler.removeCallbacksAndMessages(null);
		return 0;
	}
}
