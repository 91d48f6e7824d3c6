package com.example.txjfc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

/** Reading a list as the user sees it: its rows as the adapter builds them, and their texts. */
public final class ListRows {
    private ListRows() {
    }

    /** The list's own adapter (without the refresh header / footer). */
    public static ListAdapter adapter(AdapterView<?> list) {
        Adapter a = list.getAdapter();
        if (a instanceof HeaderViewListAdapter) {
            return ((HeaderViewListAdapter) a).getWrappedAdapter();
        }
        return (ListAdapter) a;
    }

    /** The row the adapter builds for a position (with its click listeners), as the list shows it. */
    public static View row(AdapterView<?> list, int position) {
        return adapter(list).getView(position, null, (ViewGroup) list);
    }

    /** The count of rows of the list's own adapter; 0 without one. */
    public static int count(AdapterView<?> list) {
        return list.getAdapter() == null ? 0 : adapter(list).getCount();
    }

    /** The text of a TextView inside a row or screen. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
