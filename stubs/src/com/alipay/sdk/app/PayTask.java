// Stand-in for PayTask of the Alipay SDK, which is not served here: only the members this app calls.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in: no payment happens. payV2 answers "6001" (user cancelled, unpaid) unless a test
 * has called setTestResultStatus("9000") to answer paid.
 */
public class PayTask {

    private static volatile String sResultStatus = "6001";

    /** Test hook: the resultStatus every later payV2 call returns ("9000" = paid). */
    public static void setTestResultStatus(String resultStatus) {
        sResultStatus = resultStatus;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = sResultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "" : "用户中途取消");
        return result;
    }
}
