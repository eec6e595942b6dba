// Stand-in for the speech recognition SDK's factory: the "asr" manager hands on to the platform SpeechRecognizer and reports its callbacks as the SDK's events, with JSON params.
package com.baidu.speech;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class EventManagerFactory {
    /**
     * The name is ignored and every call gives a recognizer, unlike the SDK, where "asr" and "wp"
     * give different managers.
     */
    public static EventManager create(Context context, String name) {
        return new Asr(context);
    }

    private static class Asr implements EventManager, RecognitionListener {
        private final Context context;
        private EventListener listener;
        private SpeechRecognizer recognizer;

        Asr(Context context) {
            this.context = context;
        }

        @Override
        public void registerListener(EventListener listener) {
            this.listener = listener;
        }

        @Override
        public void unregisterListener(EventListener listener) {
            if (this.listener == listener) this.listener = null;
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            // The params JSON is ignored and the language is fixed to zh-CN, whereas the SDK sets
            // up the session from those params.
            if ("asr.start".equals(name)) {
                if (recognizer == null) {
                    recognizer = SpeechRecognizer.createSpeechRecognizer(context);
                    recognizer.setRecognitionListener(this);
                }
                recognizer.startListening(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                        .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                        .putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN"));
            } else if (recognizer != null && "asr.stop".equals(name)) {
                recognizer.stopListening();
            } else if (recognizer != null && "asr.cancel".equals(name)) {
                recognizer.cancel();
                recognizer.destroy();
                recognizer = null;
            }
        }

        private void event(String name, JsonObject params) {
            if (listener != null) listener.onEvent(name, params.toString(), null, 0, 0);
        }

        private static JsonObject finish(int error, String desc) {
            JsonObject json = new JsonObject();
            json.addProperty("error", error);
            json.addProperty("sub_error", error);
            json.addProperty("desc", desc);
            return json;
        }

        @Override
        public void onReadyForSpeech(Bundle params) {
            event("asr.ready", new JsonObject());
        }

        @Override
        public void onBeginningOfSpeech() {
            event("asr.begin", new JsonObject());
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            // the platform's level runs about from -2 to 10 dB
            int percent = Math.max(0, Math.min(100, Math.round((rmsdB + 2) * 100 / 12)));
            JsonObject json = new JsonObject();
            json.addProperty("volume", percent);
            json.addProperty("volume-percent", percent);
            event("asr.volume", json);
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
            event("asr.end", new JsonObject());
        }

        @Override
        public void onError(int error) {
            // error and sub_error carry the platform SpeechRecognizer error code, not the SDK's
            // own codes.
            event("asr.finish", finish(error, "Speech Recognize failed, error " + error + "."));
        }

        @Override
        public void onResults(Bundle results) {
            ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (texts == null) texts = new ArrayList<>();
            JsonObject partial = new JsonObject();
            partial.addProperty("result_type", "final_result");
            partial.addProperty("best_result", texts.isEmpty() ? "" : texts.get(0));
            partial.add("results_recognition", new Gson().toJsonTree(texts));
            event("asr.partial", partial);
            event("asr.finish", finish(0, "Speech Recognize success."));
        }

        /**
         * Interim text is dropped, so listeners get one asr.partial, marked final_result, and not
         * the SDK's partial_result events during speech.
         */
        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
