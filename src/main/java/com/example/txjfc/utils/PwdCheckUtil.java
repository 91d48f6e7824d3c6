package com.example.txjfc.utils;

public class PwdCheckUtil {

    /** True when str has at least one letter and one digit and nothing else. */
    public static boolean isLetterDigit(String str) {
        return str != null && str.matches("^(?=.*[a-zA-Z])(?=.*[0-9])[a-zA-Z0-9]+$");
    }
}
