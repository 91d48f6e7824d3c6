package com.example.txjfc.UI.Shouye.dingwei;

/**
 * The city picker opened from the city label of Dingwei_MainActivity, which finishes itself
 * first; picking a city reopens it.
 */
public class dingwei_dizhiActivity_back_no extends dingwei_dizhiActivity {
}
