/*
 * Gives typed access to each field of a business licence recognition, with a Words holder under
 * every key.
 */
package com.lanvalio.takephotoocr.bean;

/**
 * Business licence OCR result: {"log_id":..., "words_result":{KEY:{"words":...}}}.
 */
public class BusinessLicense {
    private WordsResultBean words_result;

    public WordsResultBean getWords_result() {
        return words_result;
    }

    public static class WordsResultBean {
        /**
         * Each name is a JSON key exactly as written; a field that is not filled stays null, so
         * check it before calling getWords.
         */
        private Words 单位名称, 类型, 法人, 注册资本, 地址, 有效期, 成立日期, 组成形式, 经营范围, 证件编号, 社会信用代码;

        public Words get单位名称() { return 单位名称; }

        public Words get类型() { return 类型; }

        public Words get法人() { return 法人; }

        public Words get注册资本() { return 注册资本; }

        public Words get地址() { return 地址; }

        public Words get有效期() { return 有效期; }

        public Words get成立日期() { return 成立日期; }

        public Words get组成形式() { return 组成形式; }

        public Words get经营范围() { return 经营范围; }

        public Words get证件编号() { return 证件编号; }

        public Words get社会信用代码() { return 社会信用代码; }
    }

    public static class Words {
        /**
         * The recognized text for one key.
         */
        private String words;

        public String getWords() { return words; }
    }
}
