// Stand-in for the cloud OCR SDK's ID card result: the values read after each label of the card.
package com.baidu.ocr.sdk.model;

import java.util.Map;

public class IDCardResult {
    private final Map<String, String> fields;

    /** fields: label (姓名, 性别, 民族, 出生, 住址, 公民身份号码, 签发机关, 有效期限) to its value. */
    public IDCardResult(Map<String, String> fields) {
        this.fields = fields;
    }

    private Word word(String label) {
        String v = fields.get(label);
        return new Word(v == null ? "" : v);
    }

    private Word validity(int part) {
        String[] dates = word("有效期限").getWords().split("[-—–]", 2);
        return new Word(part < dates.length ? dates[part].trim() : "");
    }

    public Word getName() { return word("姓名"); }

    public Word getGender() { return word("性别"); }

    public Word getEthnic() { return word("民族"); }

    public Word getBirthday() { return word("出生"); }

    public Word getAddress() { return word("住址"); }

    public Word getIdNumber() { return word("公民身份号码"); }

    public Word getIssueAuthority() { return word("签发机关"); }

    public Word getSignDate() { return validity(0); }

    public Word getExpiryDate() { return validity(1); }
}
