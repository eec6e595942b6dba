/*
 * Plain JUnit checks of three rules: a goods item must list both pay codes, goods sort by price as
 * a number, and only some strings count as phone numbers. good builds a MoGoodsBean with one field
 * by parsing JSON through Gson. The value is placed inside quotes without escaping, so it must
 * contain none.
 */
package com.lanvalio.takephotoocr.util;

import com.google.gson.Gson;
import com.lanvalio.takephotoocr.comparator.ComparatorApplist;
import com.moli68.library.beans.MoGoodsBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RulesTest {

    private static MoGoodsBean good(String field, String value) {
        return new Gson().fromJson("{\"" + field + "\":\"" + value + "\"}", MoGoodsBean.class);
    }

    @Test
    public void payWaysNeedBothCodes() {
        assertTrue(PayWayUtils.hasBothTwoPayTypes(good("pay", "[1][2]")));
        assertTrue(PayWayUtils.hasBothTwoPayTypes(good("pay", "[2][1]")));
        assertFalse(PayWayUtils.hasBothTwoPayTypes(good("pay", "[2]")));
        assertFalse(PayWayUtils.hasBothTwoPayTypes(good("pay", "[1]")));
        // Bare digits fail, so both codes must appear bracketed, as [1] and [2], in either order.
        assertFalse(PayWayUtils.hasBothTwoPayTypes(good("pay", "12")));
    }

    @Test
    public void goodsSortByPriceAsNumber() {
        List<MoGoodsBean> goods = new ArrayList<>();
        for (String ali : new String[]{"100", "9.9", "19.9", "0.5"}) {
            goods.add(good("ali", ali));
        }
        // Sorted as text the order would be 0.5, 100, 19.9, 9.9; the expected order is by numeric
        // value.
        goods.sort(new ComparatorApplist());
        List<String> order = new ArrayList<>();
        goods.forEach(g -> order.add(g.getAli()));
        assertEquals(Arrays.asList("0.5", "9.9", "19.9", "100"), order);
    }

    @Test
    public void phoneNumbers() {
        for (String ok : new String[]{"13800138000", "19912345678"}) {
            assertTrue(ok, PhoneUtils.isPhoneNumber(ok));
        }
        // Rejected are null, empty, a 12 prefix, 10 and 12 digits, a letter and a leading space;
        // the accepted samples are 11 digits starting with 13 and 19.
        for (String bad : new String[]{null, "", "12800138000", "1380013800", "138001380000", "1380013800a", " 13800138000"}) {
            assertFalse(bad, PhoneUtils.isPhoneNumber(bad));
        }
    }
}
