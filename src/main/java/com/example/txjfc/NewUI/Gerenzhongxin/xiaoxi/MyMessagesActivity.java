/*
 * Shows the message-center screen with three entries (news, notices and coupons), each with its
 * latest title and time. onCreate inflates the layout, registers the activity with MyApplication
 * and calls init. init binds the views, registers this activity as their click listener and then
 * issues one request for the latest message of each kind. The response callback fills the six text
 * views and stores the news and notice category ids, which onClick later passes to
 * Xiaoxi_lisr_Activity together with a mode flag; the coupon entry opens Youhui_Activity without
 * extras.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.txjfc.NewUI.Gerenzhongxin.bean.NewsAndNoticeActivity;
import com.example.txjfc.R;
import com.example.txjfc.UI.Youhui.Youhui_Activity;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;

import java.util.HashMap;
import java.util.Map;

public class MyMessagesActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout txjf_fanhui;
    private RelativeLayout xinwen;    //新闻通知
    private RelativeLayout gonggao;   //公告
    private RelativeLayout youhuijuan;//优惠卷
    private TextView xinwen_biaoti;   //新闻标题
    private TextView xinwen_shijian;  //新闻时间
    private TextView gonggao_biaoti;  //公告标题
    private TextView gonggao_shijian; //公告时间
    private TextView youhuijuan_biaoti; //优惠卷标题
    private TextView youhuijian_shijian; //优惠卷时间
    private ACache aCache;
    /**
     * Both ids stay null until the request in huoqu_xinwen returns, so tapping news or notice
     * before then sends a null cate_id.
     */
    private String news_cate_id;       //新闻分类ID
    private String notice_cate_id;     //公告分类ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wo_duihua_);
        MyApplication.addActivity(this);
        init();
    }
    public void init(){
        aCache=ACache.get(getApplicationContext());
        txjf_fanhui=(RelativeLayout)findViewById(R.id.txjf_fanhui_xiugai);//返回上一页
        txjf_fanhui.setVisibility(View.VISIBLE);
        TextView textView1 = (TextView) findViewById(R.id.txjf_titile_content);
        textView1.setText("消息");
        xinwen=(RelativeLayout)findViewById(R.id.xiaoxi_xinwen);         //新闻
        gonggao=(RelativeLayout)findViewById(R.id.xiaoxi_gonggao);       //公告
        youhuijuan=(RelativeLayout)findViewById(R.id.youhuijuan_buju);   //优惠卷
        xinwen_biaoti=(TextView)findViewById(R.id.xiaoxi_xinwenbiaoti);  //新闻标题
        xinwen_shijian=(TextView)findViewById(R.id.xiaoxi_xinwen_riqi);  //新闻时间
        gonggao_biaoti=(TextView)findViewById(R.id.xiaoxi_gonggao_biaoti);  //公告标题
        gonggao_shijian=(TextView)findViewById(R.id.xiaoxi_gonggao_riqi);   //公告时间
        youhuijuan_biaoti=(TextView)findViewById(R.id.youhuijuan_biaoti);   //优惠卷标题
        youhuijian_shijian=(TextView)findViewById(R.id.yuhuijuan_riqi);     //优惠卷时间
        txjf_fanhui.setOnClickListener(this);
        xinwen.setOnClickListener(this);
        gonggao.setOnClickListener(this);
        youhuijuan.setOnClickListener(this);
        // Called last so that every text view the response callback writes to is already bound.
        huoqu_xinwen();
    }

    @Override
    public void onClick(View v) {
       // Views are compared by identity against the stored fields, so only the four registered
       // views do anything; any other view is ignored.
       if(v==txjf_fanhui){
           finish();
       }else if(v==xinwen){               //新闻
           Intent intent = new Intent();
           // The news extra selects the mode of Xiaoxi_lisr_Activity: boo_true gives the news
           // title and enables row taps there, while boo_false gives the notice title and the
           // notice empty text.
           intent.putExtra("news", "boo_true");
           intent.putExtra("cate_id", news_cate_id);
           intent.setClass(getApplicationContext(), Xiaoxi_lisr_Activity.class);
           startActivity(intent);
       }else if(v==gonggao){              //公告
           Intent intent = new Intent();
           intent.putExtra("news", "boo_false");
           intent.putExtra("cate_id", notice_cate_id);
           intent.setClass(getApplicationContext(), Xiaoxi_lisr_Activity.class);
           startActivity(intent);
       }else if(v==youhuijuan){           //优惠卷
           Intent intent = new Intent();
           intent.setClass(getApplicationContext(), Youhui_Activity.class);
           startActivity(intent);
       }
    }
    public void huoqu_xinwen(){
       Map<String,String> params=new HashMap<>();
        // The method name is the only parameter; the reply carries the latest news, notice and
        // coupon entries under getData().
        params.put("method","User.getNewMsg");
       OkHttp okgo=new OkHttp();                                    //请求方法
       // The arguments are the context, the request parameters, the shared endpoint from
       // KeyConstants, the class the reply is turned into, and a label string.
       okgo.okgohttp2(this,params, KeyConstants.str_common_url,NewsAndNoticeActivity.class,"消息-大幅提高贝多芬新闻");
       okgo.callBack(new Cc<NewsAndNoticeActivity>() {
           @Override
           public void CallBack(NewsAndNoticeActivity tClass) {
               xinwen_biaoti.setText(tClass.getData().getNews().getTitle());//新闻标题
               xinwen_shijian.setText(tClass.getData().getNews().getCreate_time_text());//新闻时间
               news_cate_id=tClass.getData().getNews().getCate_id();     //新闻分类ID
               gonggao_biaoti.setText(tClass.getData().getNotice().getTitle());//公告标题
               gonggao_shijian.setText(tClass.getData().getNotice().getCreate_time_text());//公告时间
               notice_cate_id=tClass.getData().getNotice().getCate_id();  //公告分类ID
               youhuijian_shijian.setText(tClass.getData().getCoupon().getCreate_time_text());//优惠卷时间
               youhuijuan_biaoti.setText(tClass.getData().getCoupon().getTitle());//优惠卷标题
           }
       });
    }
}
