/*
 * Holds translation result pairs, exposing only the translated text.
 */
package com.lanvalio.takephotoocr.bean;

import java.util.List;

/**
 * Reply of the translation API: {"trans_result":[{"src":..., "dst":...}]}.
 */
public class TransResBean {
    /**
     * One entry per translated segment; null if it is not filled.
     */
    private List<TransResultBean> trans_result;

    public List<TransResultBean> getTrans_result() {
        return trans_result;
    }

    public static class TransResultBean {
        private String src;
        private String dst;

        public String getDst() {
            return dst;
        }
    }
}
