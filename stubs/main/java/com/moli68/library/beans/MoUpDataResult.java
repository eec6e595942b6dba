// Stand-in for the app-server SDK's update reply: member, controls, goods and the support QQ.
package com.moli68.library.beans;

import java.util.List;

public class MoUpDataResult extends MoBaseResult {
    private MoMemberBean member;
    private List<MoCtrlBean> ctrls;
    private List<MoGoodsBean> gds;
    private String qq;

    public MoMemberBean getMember() {
        return member;
    }

    public void setMember(MoMemberBean member) {
        this.member = member;
    }

    public List<MoCtrlBean> getCtrls() {
        return ctrls;
    }

    public List<MoGoodsBean> getGds() {
        return gds;
    }

    public String getQq() {
        return qq;
    }
}
