/*
 * Converts between short language codes and their Chinese display names, and builds the string
 * lists used for language choices. RetrunLanguagesType turns a chosen name into a code, and
 * RetrunLanguagesName turns a code back into a name. Every name in the 28-entry lists survives
 * that round trip, e.g. "日语" → "jp" → "日语". The two directions fall back differently on unknown
 * input, and both throw NullPointerException on null because they switch on the String.
 */
package com.lanvalio.takephotoocr.util;

import java.util.ArrayList;
import java.util.List;

public class SetLanguages {
    public static String RetrunLanguagesName(String Type){
        String Name = "";
        switch (Type) {
            // "auto" has a display name here, but it appears neither in RetrunLanguagesType nor in
            // the name lists.
            case "auto":
                Name = "自动检测";
                break;
            // Java tries every listed case before the default, wherever it sits in the switch.
            // Only unlisted codes, e.g. "xx", get "英文"; the "en" case itself returns "英语".
            default:
                Name = "英文";
                break;
            case "zh":
                Name = "中文";
                break;
            case "en":
                Name = "英语";
                break;
            case "yue":
                Name = "粤语";
                break;
            case "wyw":
                Name = "文言文";
                break;
            case "jp":
                Name = "日语";
                break;
            case "kor":
                Name = "韩语";
                break;
            case "fra":
                Name = "法语";
                break;
            case "spa":
                Name = "西班牙语";
                break;
            case "th":
                Name = "泰语";
                break;
            case "ara":
                Name = "阿拉伯语";
                break;
            case "ru":
                Name = "俄语";
                break;
            case "pt":
                Name = "葡萄牙语";
                break;
            case "de":
                Name = "德语";
                break;
            case "it":
                Name = "意大利语";
                break;
            case "el":
                Name = "希腊语";
                break;
            case "nl":
                Name = "荷兰语";
                break;
            case "pl":
                Name = "波兰语";
                break;
            case "bul":
                Name = "保加利亚语";
                break;
            case "est":
                Name = "爱沙尼亚语";
                break;
            case "dan":
                Name = "丹麦语";
                break;
            case "fin":
                Name = "芬兰语";
                break;
            case "cs":
                Name = "捷克语";
                break;
            case "rom":
                Name = "罗马尼亚语";
                break;
            case "slo":
                Name = "斯洛文尼亚语";
                break;
            case "swe":
                Name = "瑞典语";
                break;
            case "hu":
                Name = "匈牙利语";
                break;
            case "cht":
                Name = "繁体中文";
                break;
            case "vie":
                Name = "越南语";
                break;
        }

        return Name;
    }
    /**
     * Reverse lookup from display name to code; every name built by setlanguagesData1 and
     * setlanguagesData3 has its own case here.
     */
    public static String RetrunLanguagesType(String Name){
        // This empty value is never returned, because the default branch catches every unmatched
        // name.
        String Type = "";
        switch (Name) {
            case "英语":
                Type = "en";
                break;
            // Default has no break and falls into the "中文" case, so any unknown name, e.g. "自动检测"
            // or "", yields "zh".
            default:
            case "中文":
                Type = "zh";
                break;
            case "粤语":
                Type = "yue";
                break;
            case "文言文":
                Type = "wyw";
                break;
            case "日语":
                Type = "jp";
                break;
            case "韩语":
                Type = "kor";
                break;
            case "法语":
                Type = "fra";
                break;
            case "西班牙语":
                Type = "spa";
                break;
            case "泰语":
                Type = "th";
                break;
            case "阿拉伯语":
                Type = "ara";
                break;
            case "俄语":
                Type = "ru";
                break;
            case "葡萄牙语":
                Type = "pt";
                break;
            case "德语":
                Type = "de";
                break;
            case "意大利语":
                Type = "it";
                break;
            case "希腊语":
                Type = "el";
                break;
            case "荷兰语":
                Type = "nl";
                break;
            case "波兰语":
                Type = "pl";
                break;
            case "保加利亚语":
                Type = "bul";
                break;
            case "爱沙尼亚语":
                Type = "est";
                break;
            case "丹麦语":
                Type = "dan";
                break;
            case "芬兰语":
                Type = "fin";
                break;
            case "捷克语":
                Type = "cs";
                break;
            case "罗马尼亚语":
                Type = "rom";
                break;
            case "斯洛文尼亚语":
                Type = "slo";
                break;
            case "瑞典语":
                Type = "swe";
                break;
            case "匈牙利语":
                Type = "hu";
                break;
            case "繁体中文":
                Type = "cht";
                break;
            case "越南语":
                Type = "vie";
                break;
        }
        return Type;
    }

    /**
     * Builds a new mutable list on every call: 28 names in a fixed order, starting with "中文". A
     * caller can change its copy without affecting other callers.
     */
    public static List<String> setlanguagesData1(){
        List<String> list = new ArrayList<>();

        list.add("中文");
        list.add("英语");
        list.add("粤语");
        list.add("文言文");
        list.add("日语");
        list.add("韩语");
        list.add("法语");
        list.add("西班牙语");
        list.add("泰语");
        list.add("阿拉伯语");
        list.add("俄语");
        list.add("葡萄牙语");
        list.add("德语");
        list.add("意大利语");
        list.add("希腊语");
        list.add("荷兰语");
        list.add("波兰语");
        list.add("保加利亚语");
        list.add("爱沙尼亚语");
        list.add("丹麦语");
        list.add("芬兰语");
        list.add("捷克语");
        list.add("罗马尼亚语");
        list.add("斯洛文尼亚语");
        list.add("瑞典语");
        list.add("匈牙利语");
        list.add("繁体中文");
        list.add("越南语");

        return list;
    }

    /**
     * List with a single entry, the "翻译为:" label.
     */
    public static List<String> setlanguagesData2(){
        List<String> list = new ArrayList<>();
        list.add("翻译为:");
        return list;
    }

    /**
     * Same 28 names in the same order as setlanguagesData1, built as a separate list.
     */
    public static List<String> setlanguagesData3(){
        List<String> list = new ArrayList<>();

        list.add("中文");
        list.add("英语");
        list.add("粤语");
        list.add("文言文");
        list.add("日语");
        list.add("韩语");
        list.add("法语");
        list.add("西班牙语");
        list.add("泰语");
        list.add("阿拉伯语");
        list.add("俄语");
        list.add("葡萄牙语");
        list.add("德语");
        list.add("意大利语");
        list.add("希腊语");
        list.add("荷兰语");
        list.add("波兰语");
        list.add("保加利亚语");
        list.add("爱沙尼亚语");
        list.add("丹麦语");
        list.add("芬兰语");
        list.add("捷克语");
        list.add("罗马尼亚语");
        list.add("斯洛文尼亚语");
        list.add("瑞典语");
        list.add("匈牙利语");
        list.add("繁体中文");
        list.add("越南语");

        return list;
    }
}
