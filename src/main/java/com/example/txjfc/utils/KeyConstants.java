package com.example.txjfc.utils;

public class KeyConstants {

    /**
     * The one server endpoint: every request is a form POST here whose "method" field names the
     * operation. Set the system property txjfc.server.url to point the app at another server.
     */
    public static String str_common_url = System.getProperty("txjfc.server.url", "http://127.0.0.1:8090/api");

    /** Agreement pages, served by the same host as str_common_url. */
    public static String wd_str_agreement_url = host(str_common_url) + "/page/agreement";
    public static String old_str_agreement_url = host(str_common_url) + "/page/old_agreement";

    /** Original id of the WeChat mini program that share cards open. */
    public static String WX_UserName_ID = "gh_000000000000";

    /** City the guess-you-like list is asked for. */
    public static String cityId = "283";

    /** Brand name handed to the flagship search-result page (cleared there). */
    public static String keyword = "";
    /** Price-range label handed to the flagship search-result page (cleared there). */
    public static String is_click_price_text = "";
    /** Number of first-level categories on the flagship category page. */
    public static int isCheck = 0;
    /** Set when the user cleared the cache in the settings; the cache files go on exit. */
    public static boolean is_click_cache = false;

    /** True for an 11-digit mainland mobile number (1 followed by 3-9 and nine digits). */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && mobiles.matches("^1[3-9][0-9]{9}$");
    }

    /** scheme://host[:port] of url. */
    private static String host(String url) {
        int slash = url.indexOf('/', url.indexOf("//") + 2);
        return slash < 0 ? url : url.substring(0, slash);
    }
}
