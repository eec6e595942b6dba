// Stand-in for the speech synthesis SDK's engine mode (the platform engine serves every mode).
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE
}
