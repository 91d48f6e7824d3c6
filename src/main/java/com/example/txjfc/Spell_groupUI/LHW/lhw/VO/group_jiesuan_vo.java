package com.example.txjfc.Spell_groupUI.LHW.lhw.VO;

/**
 * Reply envelope for the group checkout page. The page only declares a field of this type; the
 * order it shows is read as groupdigndan.
 */
public class group_jiesuan_vo {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
