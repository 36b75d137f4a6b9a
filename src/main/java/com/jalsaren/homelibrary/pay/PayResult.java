/*
 * Copies two entries of a payment result map into fields and ignores every other key; a null map
 * leaves both fields null.
 */
package com.jalsaren.homelibrary.pay;

import android.text.TextUtils;

import java.util.Map;

/** The result map of Alipay's PayTask.payV2: resultStatus ("9000" = paid) and result. */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Keys are compared with TextUtils.equals. For example, {resultStatus=9000, memo=x} gives
        // resultStatus "9000" and a null result.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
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
