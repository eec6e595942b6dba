/*
 * Gives typed access to each field of a driving licence recognition, with a Words holder under
 * every key.
 */
package com.lanvalio.takephotoocr.bean;

/**
 * Driving licence OCR result: {"log_id":..., "words_result":{KEY:{"words":...}}}.
 */
public class DriveringCard {
    private WordsResultBean words_result;

    public WordsResultBean getWords_result() {
        return words_result;
    }

    public static class WordsResultBean {
        /**
         * Each name is a JSON key exactly as written; a field that is not filled stays null, so
         * check it before calling getWords.
         */
        private Words 证号, 有效期限, 有效起始日期, 准驾车型, 住址, 姓名, 国籍, 出生日期, 性别, 初次领证日期;

        public Words get证号() { return 证号; }

        public Words get有效期限() { return 有效期限; }

        public Words get有效起始日期() { return 有效起始日期; }

        public Words get准驾车型() { return 准驾车型; }

        public Words get住址() { return 住址; }

        public Words get姓名() { return 姓名; }

        public Words get国籍() { return 国籍; }

        public Words get出生日期() { return 出生日期; }

        public Words get性别() { return 性别; }

        public Words get初次领证日期() { return 初次领证日期; }
    }

    public static class Words {
        /**
         * The recognized text for one key.
         */
        private String words;

        public String getWords() { return words; }
    }
}
