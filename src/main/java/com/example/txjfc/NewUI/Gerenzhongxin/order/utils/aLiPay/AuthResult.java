package com.example.txjfc.NewUI.Gerenzhongxin.order.utils.aLiPay;

import java.util.Map;

/**
 * The result map of an auth call: "resultStatus" ("9000" = done), "result" and "memo". "result"
 * is a list of key=value pairs joined by '&' (for example
 * success="true"&auth_code="x"&result_code="200"); its result_code is "200" when
 * authorisation succeeded. With removeBrackets the quotes around each value are dropped.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            if ("result_code".equals(pair.substring(0, eq))) {
                String value = pair.substring(eq + 1);
                resultCode = removeBrackets ? removeQuotes(value) : value;
            }
        }
    }

    private static String removeQuotes(String value) {
        if (value.startsWith("\"")) {
            value = value.substring(1);
        }
        if (value.endsWith("\"")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
