/*
 * Gives typed access to each field of a vehicle licence recognition, with a Words holder under
 * every key.
 */
package com.lanvalio.takephotoocr.bean;

/**
 * Vehicle licence OCR result: {"log_id":..., "words_result":{KEY:{"words":...}}}.
 */
public class DriverCard {
    private WordsResultBean words_result;

    public WordsResultBean getWords_result() {
        return words_result;
    }

    public static class WordsResultBean {
        /**
         * Each name is a JSON key exactly as written; a field that is not filled stays null, so
         * check it before calling getWords.
         */
        private Words 品牌型号, 发证日期, 使用性质, 发动机号码, 号牌号码, 所有人, 住址, 注册日期, 车辆识别代号, 车辆类型;

        public Words get品牌型号() { return 品牌型号; }

        public Words get发证日期() { return 发证日期; }

        public Words get使用性质() { return 使用性质; }

        public Words get发动机号码() { return 发动机号码; }

        public Words get号牌号码() { return 号牌号码; }

        public Words get所有人() { return 所有人; }

        public Words get住址() { return 住址; }

        public Words get注册日期() { return 注册日期; }

        public Words get车辆识别代号() { return 车辆识别代号; }

        public Words get车辆类型() { return 车辆类型; }
    }

    public static class Words {
        /**
         * The recognized text for one key.
         */
        private String words;

        public String getWords() { return words; }
    }
}
