// Stand-in for the app-server SDK's order reply: the fields a WeChat or Alipay payment is started with.
package com.moli68.library.beans;

import com.google.gson.annotations.SerializedName;

public class MoOrderResultBean extends MoBaseResult {
    @SerializedName("package")
    private String packageX;
    private String partner_id;
    private String prepay_id;
    private String nonce;
    private String timestramp;
    private String sign;

    public String getPackageX() {
        return packageX;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce() {
        return nonce;
    }

    public String getTimestramp() {
        return timestramp;
    }

    public String getSign() {
        return sign;
    }
}
