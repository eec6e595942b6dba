/*
 * Wraps the Baidu SpeechSynthesizer that the SDK shares across the process, through one lazily
 * created instance that is also the SDK's listener. Callers set a SpeechListener and then call
 * init with a context, which binds the context and this object to the SDK and starts the online
 * engine. speak, batchSpeak, pause, resume and stop pass straight to the SDK and return its codes
 * unchanged. Playback callbacks come back here and are forwarded, with the stored context, to
 * whichever listener was set last; they are dropped while none is set.
 */
package com.lanvalio.takephotoocr.util;

import android.content.Context;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.lanvalio.takephotoocr.listener.SpeechListener;

import java.util.List;

/**
 * One shared speech synthesizer. Its events go to the listener last set through
 * onSpeechListener.
 */
public class SpeakVoiceUtil implements SpeechSynthesizerListener {
    /**
     * Built on the first getInstance call and then reused, so every caller shares one listener
     * slot and one context.
     */
    private static SpeakVoiceUtil instance;
    private Context context;
    private SpeechListener listener;

    /**
     * Synchronized so that two threads calling it for the first time cannot each build an
     * instance.
     */
    public static synchronized SpeakVoiceUtil getInstance() {
        if (instance == null) {
            instance = new SpeakVoiceUtil();
        }
        return instance;
    }

    /**
     * Stores the context so the forwarding callbacks below can hand it to the listener.
     */
    public void init(Context context) {
        this.context = context;
        SpeechSynthesizer synthesizer = SpeechSynthesizer.getInstance();
        synthesizer.setContext(context);
        synthesizer.setSpeechSynthesizerListener(this);
        // initTts returns 0 on success. onInitFinish fires only in that case, and only if a
        // listener was set before init, so a listener set afterwards never hears of init.
        if (synthesizer.initTts(TtsMode.ONLINE) == 0 && listener != null) {
            listener.onInitFinish();
        }
    }

    /**
     * Replaces any earlier listener; passing null silences all later events.
     */
    public void onSpeechListener(SpeechListener listener) {
        this.listener = listener;
    }

    public int speak(String text) {
        return SpeechSynthesizer.getInstance().speak(text);
    }

    /**
     * Builds one piece for batchSpeak. The utteranceId given here is the id the speech callbacks
     * later report for that piece.
     */
    public SpeechSynthesizeBag getSpeechSynthesizeBag(String text, String utteranceId) {
        SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
        bag.setText(text);
        bag.setUtteranceId(utteranceId);
        return bag;
    }

    public int batchSpeak(List<SpeechSynthesizeBag> bags) {
        return SpeechSynthesizer.getInstance().batchSpeak(bags);
    }

    /**
     * Returns the SDK's code; 0 means paused.
     */
    public int pause() {
        return SpeechSynthesizer.getInstance().pause();
    }

    public int resume() {
        return SpeechSynthesizer.getInstance().resume();
    }

    public int stop() {
        return SpeechSynthesizer.getInstance().stop();
    }

    /**
     * Releases only the SDK engine; the instance, its context and its listener stay set.
     */
    public void Destroy() {
        SpeechSynthesizer.getInstance().release();
    }

    /**
     * Synthesis-phase callbacks are ignored; only the playback events below reach the listener.
     */
    @Override
    public void onSynthesizeStart(String utteranceId) {
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress, int engineType) {
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
    }

    /**
     * Each playback callback forwards only while a listener is set, passing the context from init
     * (null if init never ran).
     */
    @Override
    public void onSpeechStart(String utteranceId) {
        if (listener != null) {
            listener.onStart(context, utteranceId);
        }
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
        if (listener != null) {
            listener.onProgress(context, utteranceId, progress);
        }
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        if (listener != null) {
            listener.onFinish(context, utteranceId);
        }
    }

    @Override
    public void onError(String utteranceId, SpeechError error) {
        if (listener != null) {
            listener.onError(context, utteranceId, error);
        }
    }
}
