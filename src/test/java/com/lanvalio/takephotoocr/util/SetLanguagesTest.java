/*
 * Checks that every picker name maps to a type code and back to itself, along with the fallbacks
 * for unknown input, and that md5 gives the lowercase hex digest of a string's UTF-8 bytes.
 */
package com.lanvalio.takephotoocr.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.util.List;

public class SetLanguagesTest {

    @Test
    public void pickerNamesMapToTypesAndBack() {
        List<String> from = SetLanguages.setlanguagesData1();
        assertEquals(from, SetLanguages.setlanguagesData3());
        for (String name : from) {
            String type = SetLanguages.RetrunLanguagesType(name);
            // Only 中文 may map to zh, so any other name falling through to the default zh fails
            // here.
            if (!name.equals("中文")) assertNotEquals(name, "zh", type);
            assertEquals(name, SetLanguages.RetrunLanguagesName(type));
        }
        // An unknown name gives zh and an unknown code gives 英文.
        assertEquals("zh", SetLanguages.RetrunLanguagesType("翻译为:"));
        assertEquals("自动检测", SetLanguages.RetrunLanguagesName("auto"));
        assertEquals("英文", SetLanguages.RetrunLanguagesName("xx"));
    }

    @Test
    public void md5IsTheHexDigestOfUtf8() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", encryptStrUtils.md5("abc"));
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", encryptStrUtils.md5("中文"));
    }
}
