// Stand-in for the cloud OCR SDK's general text result: one entry per recognised non-empty line.
package com.baidu.ocr.sdk.model;

import java.util.List;

public class GeneralResult {
    private final List<Word> wordList;

    public GeneralResult(List<Word> wordList) {
        this.wordList = wordList;
    }

    public List<Word> getWordList() {
        return wordList;
    }
}
