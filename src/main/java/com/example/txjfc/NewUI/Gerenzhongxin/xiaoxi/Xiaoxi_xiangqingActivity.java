package com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi;

import com.example.txjfc.UI.Gouwuche.dingdanjiemian.xieyi.xieyi_MainActivity;

/**
 * Detail of a news message: the web page whose URL the message list passes as String extra "id".
 */
public class Xiaoxi_xiangqingActivity extends xieyi_MainActivity {

    @Override
    protected String biaoti() {
        return "消息详情";
    }

    @Override
    protected String dizhi() {
        return getIntent().getStringExtra("id");
    }
}
