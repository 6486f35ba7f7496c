/*
 * Lazily created singleton that speaks text through the Baidu speech synthesizer and registers
 * itself as that synthesizer's listener. Construction first copies the model and license assets
 * into a directory on external storage, then configures and authenticates the synthesizer from
 * those files. speak pauses music playback and queues text longer than 340 characters as
 * fixed-size segments. The first segment is spoken at once and each later one from onSpeechFinish;
 * after the last, the music resumes and the scenic details activity's voicePlayed flag is cleared.
 * The segment list, segment index and data size are shared between the caller's thread and the
 * listener callbacks.
 */
package com.welbevia.dontworry.handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.service.MusicPlayService;
import com.welbevia.dontworry.ui.activity.CityService_ScenicDetailsActivity;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.pg.lib.util.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class TtsSpeaker implements SpeechSynthesizerListener {
    private SpeechSynthesizer synthesizer;
    private static TtsSpeaker instance;
    private String dataDir;
    ArrayList<String> segments = new ArrayList<String>();
    private int segmentIndex = -1;
    private int segmentLength = 340;
    
    /**
     * Field initializers run before the constructor body, so the context is already set when
     * prepareAssets reads assets through it.
     */
    private Context context = ApplicationContext.getContext();
    
    public static TtsSpeaker getInstance() {
	if (instance == null)
	    instance = new TtsSpeaker();
	return instance;
    }

    /**
     * prepareAssets must run first: it sets dataDir, and every model path given to the synthesizer
     * is built from it.
     */
    private TtsSpeaker() {
	prepareAssets();
	initSynthesizer();
    }

    private void initSynthesizer() {
	synthesizer = SpeechSynthesizer.getInstance();
	synthesizer.setContext(context);
	synthesizer.setSpeechSynthesizerListener(this);
	synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE,
		dataDir + "/" + "bd_etts_text.dat");
	synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE,
		dataDir + "/" + "bd_etts_speech_female.dat");
	synthesizer.setAppId("YOUR_APP_ID");
	synthesizer.setApiKey("YOUR_API_KEY",
		"YOUR_SECRET_KEY");
	synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
	synthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE,
		SpeechSynthesizer.MIX_MODE_DEFAULT);
	// On failed authentication initTts is skipped and only the error detail is printed, but the
	// English model is still loaded.
	AuthInfo authInfo = synthesizer.auth(TtsMode.MIX);
	if (authInfo.isSuccess()) {
	    synthesizer.initTts(TtsMode.MIX);
	    System.out.println("1542:百度语音成功");
	} else {
	    String errorMsg = authInfo.getTtsError().getDetailMessage();
	    System.out.println("1542:" + errorMsg);
	}
	synthesizer.loadEnglishModel(dataDir + "/" + "bd_etts_text_en.dat",
		dataDir + "/" + "bd_etts_speech_female_en.dat");
    }

    /**
     * 创建目录
     */
    private void makeDir(String dirPath) {
	File file = new File(dirPath);
	if (!file.exists()) {
	    file.mkdirs();
	}
    }

    private void prepareAssets() {
	if (dataDir == null) {

	    File sdcardPath = Environment.getExternalStorageDirectory();
	    dataDir = sdcardPath.toString() + "/" + "baiduTTS"; // 在sd卡下创建目录
	}
	makeDir(dataDir);
	copyAsset(false, "bd_etts_speech_female.dat", dataDir + "/"
		+ "bd_etts_speech_female.dat");
	copyAsset(false, "bd_etts_speech_male.dat", dataDir + "/"
		+ "bd_etts_speech_male.dat");
	copyAsset(false, "bd_etts_text.dat", dataDir + "/" + "bd_etts_text.dat");

	copyAsset(false, "temp_license", dataDir + "/" + "temp_license");
	copyAsset(false, "english/" + "bd_etts_speech_female_en.dat", dataDir
		+ "/" + "bd_etts_speech_female_en.dat");
	copyAsset(false, "english/" + "bd_etts_speech_male_en.dat", dataDir
		+ "/" + "bd_etts_speech_male_en.dat");
	copyAsset(false, "english/" + "bd_etts_text_en.dat", dataDir + "/"
		+ "bd_etts_text_en.dat");
    }

    private void copyAsset(boolean isCover, String source, String dest) {
	File file = new File(dest);
	// Equivalent to isCover || !file.exists(); every call passes false, so an asset is copied only
	// when its target file does not exist yet.
	if (isCover || (!isCover && !file.exists())) {
	    InputStream is = null;
	    FileOutputStream fos = null;
	    try {
		is = context.getResources().getAssets().open(source);
		fos = new FileOutputStream(dest);
		byte[] buffer = new byte[1024];
		int size = 0;
		// Copies in 1 KB chunks until read returns -1.
		while ((size = is.read(buffer, 0, 1024)) >= 0) {
		    fos.write(buffer, 0, size);
		}
	    } catch (FileNotFoundException e) {
		e.printStackTrace();
	    } catch (IOException e) {
		e.printStackTrace();
		// Deletes the partly written file so the next run sees it missing and copies it again.
		file.delete();
	    } finally {
		if (fos != null) {
		    try {
			fos.close();
		    } catch (IOException e) {
			e.printStackTrace();
		    }
		}
		if (is != null) {
		    try {
			is.close();
		    } catch (IOException e) {
			e.printStackTrace();
		    }
		}
	    }
	}
    }

    @SuppressLint("NewApi")
    public void speak(String text) {
	// When StringUtil.isEmptyStr reports the text empty, nothing changes: music keeps playing and
	// any queued segments stay.
	if(!StringUtil.isEmptyStr(text))
	{
    	int textLength = text.length();
    	// Clearing the queue and index makes a new call drop unspoken segments of the previous
    	// text and restart progress offsets at zero.
    	segments.clear();
    	segmentIndex = -1;
    	this.text = text;
    	// the music (the scenic's audio guide) pauses while the text is spoken; onSpeechFinish (or stopSpeaking) resumes it
    	if (MusicPlayService.getPlayer() != null)
    		MusicPlayService.getPlayer().pausePlayback();
    	// Text of up to 340 characters is spoken in one piece.
    	if(textLength < this.segmentLength + 1)
    	{
    		String seg = text;
    		speakSegment(seg);
    	}
    	else
    	{
    		// split long text into fixed-size segments spoken one after another
    		int segCount = textLength / this.segmentLength;
    		// Example: 700 characters gives segCount 2, so pieces [0,340) and [340,680), then the
    		// 20-character remainder [680,700); 680 characters gives exactly two pieces.
    		for(int i=1;i<=segCount;i++)
    		{
    			segments.add(text.substring(i*this.segmentLength-this.segmentLength,i*this.segmentLength));
    		}
    		if(text.length() % this.segmentLength > 0)
    		{
    			segments.add(text.substring(segCount*this.segmentLength));
    		}
    		String seg = segments.get(0);
    		// Removed so that onSpeechFinish starts with the second segment.
    		segments.remove(0);
    		speakSegment(seg);
    	}
	}
    }
    
    String text;
    public void speakSegment(String text)
    {
    	if(!StringUtil.isEmptyStr(text))
    	{
	    	// Counts spoken segments from zero, which lets progress reports be offset into the
	    	// whole text.
	    	segmentIndex++;
	    	int result = synthesizer.speak(text);
			// A nonzero result is only logged; no finish callback is relied on to resume music in
			// that case.
			if (result != 0) {
			    MessageUtils.logDebug("convertToVoice", "开始合成器失败：" + result);
			}
    	}
    }

    public void stopSpeaking() {
	synthesizer.stop();
	if (MusicPlayService.getPlayer() != null) // the stop drops the finish report that resumes the music
	    MusicPlayService.getPlayer().resumePlayback();
    }


    @Override
    public void onSpeechStart(String utteranceId) {
    }
    

    private void onProgress(int progress, int percent) {
		
	}

	@Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
		// Example: during the second segment (index 1), progress 20 maps to character 340 + 20 =
		// 360 of the full text.
		int actualidx = segmentIndex * this.segmentLength + progress;
		this.onProgress(actualidx, progress);
	}

    
    private void onSynthesized(int dataSize) {
		
	}

	@Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] data,
	    int dataSize) {
		// Keeps only the size of the most recent chunk, overwriting earlier ones.
		this.dataSize = dataSize;
    }
	
	int dataSize=0;
	

    @Override
    public void onSynthesizeFinish(String utteranceId) {
    	onSynthesized(dataSize);
    	// Reset so the next utterance starts counting from zero.
    	dataSize=0;
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
    	// Each finished segment starts the next queued one; only after the last are the flag
    	// cleared and music resumed.
    	if(segments.size()>0)
    	{
    		String seg = segments.get(0);
    		segments.remove(0);
    		speakSegment(seg);
    	}
    	else
    	{
    		CityService_ScenicDetailsActivity.voicePlayed = false;
    		if (MusicPlayService.getPlayer() != null)
    			MusicPlayService.getPlayer().resumePlayback();
    	}
    }

    @Override
    public void onSynthesizeStart(String utteranceId) {
    }

    @Override
    public void onError(String utteranceId, SpeechError error) {
    	// Resumes the music on error, since no finish report may follow; remaining segments are
    	// not spoken.
    	if (MusicPlayService.getPlayer() != null)
    		MusicPlayService.getPlayer().resumePlayback();
    }
}
