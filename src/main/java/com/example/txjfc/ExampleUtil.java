package com.example.txjfc;

public class ExampleUtil {

    /** True when s is null or only whitespace. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
