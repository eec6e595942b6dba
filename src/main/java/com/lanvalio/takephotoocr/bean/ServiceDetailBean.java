/*
 * Read-only holder of one feedback entry; the fields have only getters, so a parser fills them.
 */
package com.lanvalio.takephotoocr.bean;

import java.util.List;

/**
 * One feedback entry with its images and reply thread.
 */
public class ServiceDetailBean {
    private String addtime;
    /** 0 and 1 await a reply, 2 replied, 99 solved. */
    private int status;
    private String type;
    private String title;
    private String describe;
    /**
     * Both lists are null until filled, so callers check them before handing them to an adapter.
     */
    private List<ImageBean> img;
    private List<ReplyBean> reply;

    public String getAddtime() {
        return addtime;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public List<ImageBean> getImg() {
        return img;
    }

    public List<ReplyBean> getReply() {
        return reply;
    }
}
