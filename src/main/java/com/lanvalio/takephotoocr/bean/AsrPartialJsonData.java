/*
 * Getter-only holder of a best_result string, error and result_type strings, a nested OriginResult
 * and a list of recognition strings.
 */
package com.lanvalio.takephotoocr.bean;

import java.util.ArrayList;

public class AsrPartialJsonData {

    /**
     * No setter exists, so this and every other field read as null unless set reflectively.
     */
    private String best_result;
    private String error;
    private OriginResult origin_result;
    private String result_type;
    private ArrayList<String> results_recognition;

    public String getBest_result() {
        return best_result;
    }

    public String getError() {
        return error;
    }

    public OriginResult getOrigin_result() {
        return origin_result;
    }

    public String getResult_type() {
        return result_type;
    }

    public ArrayList<String> getResults_recognition() {
        return results_recognition;
    }
}
