package com.example.txjfc.Flagship_storeUI.ZXF.adapter;

import android.content.Context;

import java.util.List;

/**
 * Grid of the price-range texts: the same text cells and tap reporting as
 * {@link SecondCategryAdapter}.
 */
public class ThirstCategryAdapter extends SecondCategryAdapter {

    public ThirstCategryAdapter(Context context, List<String> datas) {
        super(context, datas);
    }
}
