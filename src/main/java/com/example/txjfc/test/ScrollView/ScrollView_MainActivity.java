/*
 * Screen that shows a layout holding a MyScrollView and, once setContentView has inflated it,
 * hands the scroll view its Weekend1 and listView1 views through setV1.
 */
package com.example.txjfc.test.ScrollView;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.example.txjfc.R;

public class ScrollView_MainActivity extends AppCompatActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scroll_view__main);

        MyScrollView scrollView = (MyScrollView) findViewById(R.id.scrollView);;
        View v =  findViewById(R.id.Weekend1);
        View vv =  findViewById(R.id.listView1);
        scrollView.setV1(v,vv);
    }
}
