// Stand-in for the speech synthesis SDK's synthesizer: hands on to the platform TextToSpeech, one utterance per bag.
package com.baidu.tts.client;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SpeechSynthesizer {
    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();
    private Context context;
    private SpeechSynthesizerListener listener;
    private TextToSpeech tts;
    private boolean ready;
    private boolean paused;
    /** The bags of the last speak, and the one being spoken: pause stops there, resume goes on from there. */
    private final List<SpeechSynthesizeBag> queue = new ArrayList<>();
    private int current;

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    /** Starts the platform engine; what is spoken before it is ready is spoken once it is. */
    public synchronized int initTts(TtsMode mode) {
        // The mode is ignored, and 0 comes back even before the engine has started, where the SDK
        // picks online or mixed synthesis by mode and returns an error code on failure.
        if (tts == null) {
            tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    synchronized (SpeechSynthesizer.this) {
                        ready = status == TextToSpeech.SUCCESS;
                        if (!ready || tts == null) return;
                        tts.setLanguage(Locale.CHINA);
                        if (!paused) speakQueue();
                    }
                }
            });
            tts.setOnUtteranceProgressListener(progress);
        }
        return 0;
    }

    public int speak(String text) {
        return speak(text, "0");
    }

    public int speak(String text, String utteranceId) {
        SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
        bag.setText(text);
        bag.setUtteranceId(utteranceId);
        return batchSpeak(Collections.singletonList(bag));
    }

    public synchronized int batchSpeak(List<SpeechSynthesizeBag> bags) {
        queue.clear();
        queue.addAll(bags);
        current = 0;
        paused = false;
        speakQueue();
        return 0;
    }

    /** Stops at the current utterance: 0, or -1 when nothing is being spoken. */
    public synchronized int pause() {
        if (tts == null || current >= queue.size()) return -1;
        paused = true;
        tts.stop();
        return 0;
    }

    public synchronized int resume() {
        if (!paused) return -1;
        paused = false;
        speakQueue();
        return 0;
    }

    public synchronized int stop() {
        queue.clear();
        current = 0;
        paused = false;
        if (tts != null) tts.stop();
        return 0;
    }

    public synchronized void release() {
        stop();
        if (tts != null) tts.shutdown();
        tts = null;
        ready = false;
    }

    private void speakQueue() {
        if (!ready || tts == null) return;
        for (int i = current; i < queue.size(); i++) {
            tts.speak(queue.get(i).getText(), i == current ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD,
                    null, queue.get(i).getUtteranceId());
        }
    }

    private final UtteranceProgressListener progress = new UtteranceProgressListener() {
        @Override
        public void onStart(String utteranceId) {
            // Synthesis and playback events are reported together at playback start and end, and
            // no synthesized data is passed on, unlike the SDK, which synthesizes ahead and
            // reports data as it arrives.
            if (listener == null) return;
            listener.onSynthesizeStart(utteranceId);
            listener.onSpeechStart(utteranceId);
        }

        @Override
        public void onRangeStart(String utteranceId, int start, int end, int frame) {
            if (listener != null) listener.onSpeechProgressChanged(utteranceId, start);
        }

        @Override
        public void onDone(String utteranceId) {
            synchronized (SpeechSynthesizer.this) {
                if (current < queue.size() && queue.get(current).getUtteranceId().equals(utteranceId)) current++;
            }
            if (listener == null) return;
            listener.onSynthesizeFinish(utteranceId);
            listener.onSpeechFinish(utteranceId);
        }

        @Override
        public void onError(String utteranceId) {
            // Every failure gets code -1 and a fixed text, without the SDK's specific error codes.
            if (listener != null) listener.onError(utteranceId, new SpeechError(-1, "speech synthesis failed"));
        }
    };
}
