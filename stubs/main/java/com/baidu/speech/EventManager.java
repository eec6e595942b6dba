// Stand-in for the speech recognition SDK's event manager: "asr.start", "asr.stop" and "asr.cancel" are sent to it.
package com.baidu.speech;

public interface EventManager {
    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}
