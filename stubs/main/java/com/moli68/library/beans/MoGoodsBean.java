// Stand-in for the app-server SDK's goods entry; ali is the current price, price the original, pay like "[1][2]".
package com.moli68.library.beans;

public class MoGoodsBean {
    private int good_id;
    private String key;
    private String msg;
    private String val;
    private String ali;
    private String price;
    private String pay;

    public int getGood_id() {
        return good_id;
    }

    public String getKey() {
        return key;
    }

    public String getMsg() {
        return msg;
    }

    public String getVal() {
        return val;
    }

    public String getAli() {
        return ali;
    }

    public String getPrice() {
        return price;
    }

    public String getPay() {
        return pay;
    }
}
