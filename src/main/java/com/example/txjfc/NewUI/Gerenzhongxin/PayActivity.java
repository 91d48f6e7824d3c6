/*
 * Shows the activity_band_yhcard layout. ButterKnife.bind finds no annotated fields or click
 * methods to inject in this class.
 */
package com.example.txjfc.NewUI.Gerenzhongxin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.example.txjfc.R;

public class PayActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_yhcard);
        ButterKnife.bind(this);
    }
}
