/*
 * Formats numbers given as strings or Doubles with DecimalFormat to two places, one place or none,
 * with fixed strings for zero and a few exact values. init_xx builds on the one-place form to step
 * a value down to a .0 or .5 mark, and init_bijiao reports whether a value is zero. String inputs
 * go through Double.parseDouble, so text that is not a number throws NumberFormatException.
 */
package com.example.txjfc.UI.utils;

import android.support.annotation.NonNull;

import java.text.DecimalFormat;

public class Double_String {
    /*保留两位小数*/
    @NonNull
    public static String init_zh(String string) {
        String string_shara0 = "";
        // The literal "0.00" short-circuits before parsing. Example: "3.456" gives "3.46" and "7"
        // gives "7.00".
        if ("0.00".equals(string)){
            string_shara0 = "0.00";
        }else {
            Double d;
            d = Double.parseDouble(string);
            if (d==0){
                string_shara0 = "0.00";
            }else if (d==0.1){
                string_shara0 = "0.10";
            }else if (d==0.01){
                string_shara0 = "0.01";
            }else {
                // DecimalFormat rounds half-even by default, so 0.125 becomes "0.12".
                DecimalFormat df = new DecimalFormat("#0.00");
                string_shara0 = "" + df.format(d);
            }
        }
        return string_shara0;
    }
    @NonNull
    public static String init_zh(Double string) {
        String string_shara0 = "";
        Double d;
        d = string;
        if (d==0){
            string_shara0 = "0.00";
        }else if (d==0.1){
            string_shara0 = "0.10";
        }else if (d==0.01){
            string_shara0 = "0.01";
        }else {
            DecimalFormat df = new DecimalFormat("#0.00");
            string_shara0 = "" + df.format(d);
        }
        return string_shara0;
    }
    /*保留一位小数*/
    @NonNull
    public static String init_zh_y(String string) {
        String string_shara0 = "";
        if ("0.00".equals(string)){
            string_shara0 = "0.0";
        }else {
            Double d;
            d = Double.parseDouble(string);
            if (d==0){
                string_shara0 = "0.0";
            }else if (d==0.1){
                string_shara0 = "0.1";
            }else if (d==0.01){
                string_shara0 = "0.1";
            }else {
                // Example: "2.46" gives "2.5" and "2.44" gives "2.4".
                DecimalFormat df = new DecimalFormat("#0.0");
                string_shara0 = "" + df.format(d);
            }
        }
        return string_shara0;
    }
    @NonNull
    public static String init_zh_y(Double string) {
        String string_shara0 = "";
        Double d;
        d = string;
        if (d==0){
            string_shara0 = "0.0";
        }else if (d==0.1){
            string_shara0 = "0.1";
        }else if (d==0.01){
            string_shara0 = "0.1";
        }else {
            DecimalFormat df = new DecimalFormat("#0.0");
            string_shara0 = "" + df.format(d);
        }
        return string_shara0;
    }

    /*保留整数*/
    @NonNull
    public static String init_zh_wu(String string) {
        String string_shara0 = "";
        // Zero written as "0.00" comes back as "0.00", not "0". Example: "2.5" gives "2" and "3.5"
        // gives "4" under half-even rounding.
        if ("0.00".equals(string)){
            string_shara0 = "0.00";
        }else {
            Double d;
            d = Double.parseDouble(string);
            DecimalFormat df = new DecimalFormat("#");
            string_shara0 = "" + df.format(d);
        }
        return string_shara0;
    }
    @NonNull
    public static String init_zh_wu(Double string) {
        String string_shara0 = "";
        Double d;
        d = string;
        if (d==0){
            string_shara0 = "0.00";
        }else {
            DecimalFormat df = new DecimalFormat("#");
            string_shara0 = "" + df.format(d);
        }
        return string_shara0;
    }
    /*对小数进行修饰*/
    @NonNull
    public static String init_xx(String dou) {
        // Example traces: "3.7" stays "3.7", floor 3, last digit 7, giving "3.5"; "3.2" gives
        // "3.0"; "3.0" ends in 0, so 3 - 0.1 gives "2.9"; any value from 5 to below 6 gives "4.9".
        String double_shui = Double_String.init_zh_y(dou);
        String double0 = "";
        String str0 = "";
        Double d_array = Double.parseDouble(double_shui);
        int nn = (int) Math.floor(d_array);
        double0 = double_shui.substring((double_shui.length())-1, double_shui.length());
        // Checked first, so the whole 5.x range yields 4.9 whatever its decimal digit.
        if (nn==5){
            str0 = "4.9";
        }else if ("0".equals(double0)) {
            str0 = "" + (nn - 0.1);
        }else if ("1".equals(double0)||"2".equals(double0)||"3".equals(double0)||"4".equals(double0)){
            str0 = nn + ".0";
        }else if ("5".equals(double0)||"6".equals(double0)||"7".equals(double0)||"8".equals(double0)||"9".equals(double0)){
            str0 = nn + ".5";
        }else {
            str0 = "" + (d_array - 0.1);
        }
        return str0;
    }

    /*格式化string类型数字比较大小
    * d.doubleValue()==0比较
    * */
    @NonNull
    public static String init_bijiao(String string) {
        String isS = "";
        Double d;
        d = Double.parseDouble(string);
        // Negative values also give "1"; only an exact zero gives "0".
        if ( d.doubleValue()==0){
            isS = "0";
        }else {
            isS = "1";
        }
        return isS;
    }
}
