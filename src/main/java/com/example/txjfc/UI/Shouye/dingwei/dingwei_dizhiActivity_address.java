package com.example.txjfc.UI.Shouye.dingwei;

/**
 * The city picker of the address form's location screen: a picked city reopens
 * Dingwei_MainActivity_address, which then shows and searches in that city.
 */
public class dingwei_dizhiActivity_address extends dingwei_dizhiActivity {
    @Override
    protected Class<?> dingweiJiemian() {
        return Dingwei_MainActivity_address.class;
    }
}
