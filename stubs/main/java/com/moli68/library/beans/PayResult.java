// Stand-in for the app-server SDK's Alipay result wrapper: reads resultStatus from the result map.
package com.moli68.library.beans;

import java.util.Map;

public class PayResult {
    private final String resultStatus;

    public PayResult(Map<String, String> result) {
        resultStatus = result.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
