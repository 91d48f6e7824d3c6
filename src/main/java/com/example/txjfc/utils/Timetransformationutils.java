package com.example.txjfc.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Timetransformationutils {

    /** The current local time as "yyyy/MM/dd HH:mm", the form OkHttp compares token times in. */
    public String getTime() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date());
    }
}
