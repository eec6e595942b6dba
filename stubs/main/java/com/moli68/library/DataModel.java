// Stand-in for the app-server SDK's data model: the server's answers, kept in the SDK preferences
// (held in memory and on disk), so a restart offline still knows it registered and updated.
package com.moli68.library;

import com.moli68.library.beans.MoCtrlBean;
import com.moli68.library.beans.MoGoodsBean;
import com.moli68.library.beans.MoMemberBean;
import com.moli68.library.beans.MoUpDataResult;
import com.moli68.library.util.GsonUtils;
import com.moli68.library.util.SpUtils;
import com.moli68.library.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class DataModel {
    private static final DataModel DEFAULT = new DataModel();
    private String json;
    private MoUpDataResult data;

    public static DataModel getDefault() {
        return DEFAULT;
    }

    private static SpUtils sp() {
        return SpUtils.getInstance();
    }

    public boolean isHasReg() {
        return sp().getBoolean("moli_has_reg");
    }

    public void setHasReg() {
        sp().putBoolean("moli_has_reg", true);
    }

    public boolean isHasUpdata() {
        return sp().getBoolean("moli_has_updata");
    }

    public void setUpdata(MoUpDataResult result) {
        sp().putString("moli_updata", GsonUtils.getStringFromBean(result));
        sp().putBoolean("moli_has_updata", true);
    }

    public boolean isHasLogin() {
        return sp().getBoolean("moli_has_login");
    }

    public void setHasLogin(boolean login) {
        sp().putBoolean("moli_has_login", login);
    }

    public String getLoginPhone() {
        return sp().getString("moli_login_phone");
    }

    public void setLogin(String phone) {
        sp().putString("moli_login_phone", phone);
        setHasLogin(true);
    }

    /** The last update reply; an empty one before any update. */
    public synchronized MoUpDataResult getdata() {
        String s = sp().getString("moli_updata");
        if (data == null || s == null || !s.equals(json)) {
            json = s;
            data = GsonUtils.getFromClass(s, MoUpDataResult.class);
            if (data == null) {
                data = new MoUpDataResult();
            }
        }
        return data;
    }

    public MoMemberBean getVip() {
        MoMemberBean m = getdata().getMember();
        return m == null ? new MoMemberBean() : m;
    }

    /** A member that a later reply carries replaces the one of the last update. */
    public synchronized void setVip(MoMemberBean member) {
        MoUpDataResult d = getdata();
        d.setMember(member);
        sp().putString("moli_updata", GsonUtils.getStringFromBean(d));
    }

    /** True when the VIP end time is empty, unreadable or past. */
    public boolean IsVipOutOffTime() {
        String end = getVip().getEnd_time();
        try {
            return Utils.isEmpty(end) || new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(end).getTime() < System.currentTimeMillis();
        } catch (ParseException e) {
            return true;
        }
    }

    public MoCtrlBean getControlByKey(String key) {
        List<MoCtrlBean> ctrls = getdata().getCtrls();
        if (ctrls != null) {
            for (MoCtrlBean c : ctrls) {
                if (key.equals(c.getKey())) {
                    return c;
                }
            }
        }
        return null;
    }

    public List<MoGoodsBean> getGds() {
        return getdata().getGds();
    }
}
