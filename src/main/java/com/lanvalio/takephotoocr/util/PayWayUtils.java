/*
 * Checks whether a goods bean's pay string offers both payment methods.
 */
package com.lanvalio.takephotoocr.util;

import com.moli68.library.beans.MoGoodsBean;

/**
 * 支付方式的工具类
 */
public class PayWayUtils {
    public static final String PAYWAY_ZFB = "[2]";
    public static final String PAYWAY_WECHAT = "[1]";
    /**
     * 商品是否提供这两种支付方式，即微信与支付宝
     */
    public static boolean hasBothTwoPayTypes(MoGoodsBean bean){
        // These are plain substring tests, so a pay value of "[2][1]" also passes.
        return bean.getPay().contains(PAYWAY_ZFB) && bean.getPay().contains(PAYWAY_WECHAT);
    }
}
