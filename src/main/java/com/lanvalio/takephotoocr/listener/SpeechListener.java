package com.lanvalio.takephotoocr.listener;

import android.content.Context;

import com.baidu.tts.client.SpeechError;

/**
 * Speech-synthesis events as SpeakVoiceUtil forwards them; context is the one given to init.
 */
public interface SpeechListener {
    void onInitFinish();

    void onStart(Context context, String utteranceId);

    void onProgress(Context context, String utteranceId, int currentPos);

    void onFinish(Context context, String utteranceId);

    void onError(Context context, String utteranceId, SpeechError error);
}
