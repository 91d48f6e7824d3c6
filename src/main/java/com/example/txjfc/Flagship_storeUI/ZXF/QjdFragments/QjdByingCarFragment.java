/*
 * Shows a single entry button. A tap checks the stored login and opens either the login screen or
 * the cart activity, and the page holds no cart state of its own.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.QjdFragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.txjfc.Flagship_storeUI.LHW.The_shopping_cartActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.R;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

/**
 * Cart page of the flagship mall's pager. The cart itself is The_shopping_cartActivity: this page
 * opens it (after login), as the mall's cart tab does.
 */
public class QjdByingCarFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_qjd_bying_car, container, false);
        TextView jinru = (TextView) v.findViewById(R.id.qjd_gouwuche_jinru);
        // The label is set in code, so it replaces any text the layout gives this view.
        jinru.setText("进入购物车");
        jinru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null user record from HawkUtil counts as logged out. After logging in, the
                // user has to tap again, since nothing here reopens the cart once login finishes.
                if (HawkUtil.getInstance().getUserMessage() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), The_shopping_cartActivity.class));
                }
            }
        });
        return v;
    }
}
