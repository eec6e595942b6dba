/*
 * Holds one reply message: a time, a staff name, a description, attached images and a type. The
 * type doubles as the item type for multi-layout lists.
 */
package com.lanvalio.takephotoocr.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ReplyBean implements Serializable, MultiItemEntity {

    /**
     * RIGHT and LEFT are the values meant for type, which getItemType returns as the view type. A
     * fresh bean has type 0, which matches neither.
     */
    public static final int RIGHT = 1;
    public static final int LEFT = 2;


    private String addtime;
    private String staff;
    private String describe;
    /**
     * Java serialization of a ReplyBean with a non-null img needs both the list and its ImageBean
     * elements to be Serializable.
     */
    private List<ImageBean> img;
    private int type;

    public String getAddtime() {
        return addtime;
    }


    public String getDescribe() {
        return describe;
    }


    public List<ImageBean> getImg() {
        return img;
    }


    @Override
    public int getItemType() {
        return type;
    }

    public String getStaff() {
        return staff;
    }

    public int getType() {
        return type;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setImg(List<ImageBean> img) {
        this.img = img;
    }

    public void setStaff(String staff) {
        this.staff = staff;
    }

    public void setType(int type) {
        this.type = type;
    }
}
