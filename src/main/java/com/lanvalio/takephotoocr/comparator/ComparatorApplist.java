package com.lanvalio.takephotoocr.comparator;

import com.moli68.library.beans.MoGoodsBean;

import java.util.Comparator;

/**
 * Orders goods by current price (ali), cheapest first.
 */
public class ComparatorApplist implements Comparator<MoGoodsBean> {
    @Override
    public int compare(MoGoodsBean o1, MoGoodsBean o2) {
        return Double.compare(Double.parseDouble(o1.getAli()), Double.parseDouble(o2.getAli()));
    }
}
