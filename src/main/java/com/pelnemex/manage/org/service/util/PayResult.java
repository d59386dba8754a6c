/*
 * Copies the resultStatus and result entries out of the payment map and ignores every other key. A
 * null map, or a missing key, leaves the matching getter returning null.
 */
package com.pelnemex.manage.org.service.util;

import java.util.Map;

/**
 * The map PayTask.payV2 returns, read by its keys resultStatus and result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if ("resultStatus".equals(key)) {
                resultStatus = rawResult.get(key);
            } else if ("result".equals(key)) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
