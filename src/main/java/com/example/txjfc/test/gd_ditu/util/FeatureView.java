/*
 * Frame layout that inflates R.layout.feature into itself and sets its title TextView from a
 * string resource id.
 */
package com.example.txjfc.test.gd_ditu.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.txjfc.R;

public final class FeatureView extends FrameLayout {

    public FeatureView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.feature, this);
    }

    public synchronized void setTitleId(int titleId) {
        ((TextView)findViewById(R.id.title)).setText(titleId);

    }
    /**
     * When issub is true the resolved string is prefixed with a run of spaces, indenting
     * sub-entries; otherwise it is shown as is.
     */
    public synchronized void setTitleId(int titleId,boolean issub) {
        String s= getResources().getString(titleId);
        if (issub){
            ((TextView)findViewById(R.id.title)).setText("         "+s);
        }else{
            ((TextView)findViewById(R.id.title)).setText(s);
        }
    }
}
