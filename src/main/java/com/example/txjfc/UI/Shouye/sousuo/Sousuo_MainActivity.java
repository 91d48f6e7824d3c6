/*
 * Shows the search entry screen: a text box, a row of hot-search tags fetched from the server, and
 * a row of the user's past searches. Past searches are kept in ACache under "lishi_sousuo" as one
 * string joined by full-width commas "，". Every way of starting a search (the search button, the
 * keyboard action, a hot tag, a history tag) appends the query to that string, stores the query
 * under "sousuo_biaoti" and opens Sousuo_listActivity, which reads that key for its title. onStart
 * rebuilds the history row on each visit, first rewriting the stored string without duplicates or
 * blanks, so searches made before leaving show up on return.
 */
package com.example.txjfc.UI.Shouye.sousuo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.txjfc.R;
import com.example.txjfc.UI.Shouye.sousuo.list_yangshi.FlowTagView;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.CcObject;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.jiazai.ProgressDialog_util;
import com.example.txjfc.utils.wangluo.NetWorkAndGpsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Sousuo_MainActivity extends AppCompatActivity implements View.OnClickListener{

    private  TextView sousuo_main_anniu;
    private EditText xinxi;
    private  ImageView chexiao;
    private RelativeLayout sousuo_fanhui;
    /**
     * Holds the query of the latest search; it is set just before being written to history and
     * handed on through the cache.
     */
    private String sousuo_xinxi="";
    private FlowTagView tagView;
    private ACache aCache;
    private ImageView douduo_xiaochu;
    private TextView sousuo_lishi_zi;
    private ProgressDialog_util progressDialog_util=null;//加载效果
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sousuo__main);
        progressDialog_util=new ProgressDialog_util();
        init();
        // A lone "," splits into an empty array in Java, so the hot-tag row starts with no items
        // until a successful response from huoqu_shuju, started in init, rebuilds it.
        init_sousuo(",");//网络请求没回来读取数据
    }

    private void init() {
        aCache= ACache.get(getApplicationContext());//缓存工具
        sousuo_main_anniu=(TextView)findViewById(R.id.sousuo_main_anniu);
        xinxi=(EditText)findViewById(R.id.sousuo_shuru);
        chexiao=(ImageView)findViewById(R.id.sousuo_xiaochu);
        sousuo_fanhui=(RelativeLayout)findViewById(R.id.sousuo_fanhui);
        sousuo_main_anniu.setOnClickListener(this);
        chexiao.setOnClickListener(this);
        sousuo_fanhui.setOnClickListener(this);
        douduo_xiaochu=(ImageView)findViewById(R.id.douduo_xiaochu);
        sousuo_lishi_zi=(TextView)findViewById(R.id.sousuo_lishi_zi);
        tagView=(FlowTagView)findViewById(R.id.sousuo_lishi);
        douduo_xiaochu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击删除掉 搜索历史记录的内容
                    // Storing an empty string clears the history; init_sousuo_lishi then re-reads
                    // it and hides the row, and the three lines below hide the same views
                    // directly.
                    aCache.put("lishi_sousuo","");
                    init_sousuo_lishi();
                    sousuo_lishi_zi.setVisibility(View.GONE);//搜索历史标题隐藏
                    douduo_xiaochu.setVisibility(View.GONE);//删除图标隐藏
                    tagView.setVisibility(View.GONE);
                }
        });
        xinxi.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear button's parent only while the box has text; INVISIBLE rather
                // than GONE keeps its space in the layout, so the box does not shift.
                if (xinxi.getText().toString().length()!=0){

                    ((View) chexiao.getParent()).setVisibility(View.VISIBLE);//显示取消按钮
                }else {
                    ((View) chexiao.getParent()).setVisibility(View.INVISIBLE);//隐藏取消按钮
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void afterTextChanged(Editable s) { }
        });
        xinxi.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Treats the keyboard's send or done action, or an Enter key press, the same as
                // tapping the search button; only the down event counts, so one press searches
                // once.
                if (actionId==EditorInfo.IME_ACTION_SEND
                        ||actionId==EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction()) ) {
                    onClick(sousuo_main_anniu);
                }
                // Returns true only for Enter key events, consuming them; for IME actions it
                // returns false, so the editor's default handling still runs.
                return event != null && event.getKeyCode()==KeyEvent.KEYCODE_ENTER;
            }
        });
        huoqu_shuju();//请求热搜数据
    }

    @Override
    public void onClick(View v) {
        if (v==sousuo_main_anniu){
            sousuo_xinxi=xinxi.getText().toString();
            String ss="";
            String s="   ";
            String ds="  e哈 ";
            // Matches the empty string or whitespace only: "" and "   " match, "  e哈 " does not,
            // so a query of only spaces gets a toast instead of a search.
            String kons="^\\s*$";//验证输入的是全是空字符串还是空格
            Log.e("dev", "onClick: lalallallalallalallallalaaaaaa" );
            System.out.println(ss.matches(kons));
            System.out.println(s.matches(kons));
            System.out.println(ds.matches(kons));
            System.out.println(sousuo_xinxi.matches(kons));

            if (sousuo_xinxi.matches(kons) ){//测试空格空字符串

                ToastUtil.show(getApplicationContext(),"请填写搜索信息");

            }else {//有内容的h话跳转搜索列表页面
                // init_huoqu appends "" to the cached value, so with no history the result is
                // "null，abc"; init_quchong drops the "null" and empty pieces on the next onStart.
                aCache.put("lishi_sousuo",init_huoqu()+"，"+sousuo_xinxi);//存放历史
                // Sousuo_listActivity reads this key to set its title, so it must be written
                // before startActivity.
                aCache.put("sousuo_biaoti",sousuo_xinxi);
                Intent intent=new Intent(Sousuo_MainActivity.this,Sousuo_listActivity.class);
                startActivity(intent);
            }
        }else if (v==chexiao){//搜索框取消
            xinxi.setText("");
        }else if (v==sousuo_fanhui){
            finish();
        }
    }

    @Override
    public void onStart() {
        // Runs on first show and again whenever the user comes back from the result list, so
        // searches made in between appear in the history row.
        init_sousuo_lishi();//初始化搜索列表了
        super.onStart();
    }
    //网络请求热搜数据
    public void huoqu_shuju(){
        // The dialog is closed on each path below: after the callback parses, even when parsing
        // throws, and at once when there is no network.
        progressDialog_util.buildProgressDialog(Sousuo_MainActivity.this);//加载效果
        //过滤--网络没有打开不请求数据
        String ff=new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        // A null result from isOpenNetWork is taken as no connection, and no request is sent.
        if (ff!=null){
            Map<String,String> params=new HashMap<>();
            params.put("method","Config.getInfo");
            params.put("key","base.b2cKeyword");
            OkHttp okHttp=new OkHttp();
            // Asks for config entry "base.b2cKeyword" through method "Config.getInfo"; the reply
            // is handled in the callback below.
            okHttp.okgohttpObject(this,params,KeyConstants.str_common_url,"热搜数据");
            okHttp.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {
                    Log.e("dev", "CallBackObject: re=="+result );
                    try {
                        Log.e("dev", "CallBackObject: re=="+result );
                        JSONObject obj=new JSONObject(result);
                        String code=obj.getString("code");
                        Log.e("dev", "run: code="+code);
                        // Only code "0" counts as success; "data" is then read as a
                        // comma-separated keyword list, so "a,b,c" gives three hot tags. Other
                        // codes leave the tags as they were.
                        if ("0".equals(code)){//获取到对应的数据
                            Log.e("dev", "run: 获取");
                            init_sousuo(obj.getString("data"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    progressDialog_util.cancelProgressDialog();//关闭进度条的
                    return  result;
                }
            });
        }else {//说明无网络
            progressDialog_util.cancelProgressDialog();//关闭进度条的
            ToastUtil.show(getApplicationContext(),"无网络");
        }
    }
    //TODO 热搜条目
    private void init_sousuo(String s){
        // Splits on the ASCII comma; Java drops trailing empty strings, so "a,b," yields two tags.
        final String[] temp=s.split(",");
        String[] ss={"测试数据","不能删除","删除了","程序","就会死掉","白酒","不能删除","删除了","程序","就会死掉","不能删除","删除了","程序","就会死掉"};
        FlowTagView tagView = (FlowTagView) findViewById(R.id.sousuo_resou);
        // Builds this row on the R.id.sousuo_resou view, a different FlowTagView from the tagView
        // field that shows the history.
        tagView.datas(temp)//设置内容
                .textColor(Color.parseColor("#323232"),Color.parseColor("#323232"))//设置字体的颜色
                .textSize(sp2px(15))//设置字体大小
                .backgroundColor(Color.parseColor("#e1e1e1"),Color.parseColor("#e1e1e1"))//设置item背景颜色
                .itemHeight(dp2px(25))//设置item的高度
                .padding(dp2px(10),dp2px(10),dp2px(20))//设置padding
                .listener(new FlowTagView.OnTagSelectedListener() {//点击后事件处理
                    @Override
                    public void onTagSelected(FlowTagView view, int position) {//参数一view为当前的TagView对象，position为当前点击的item position
                        // Deduplicates the stored history first, so init_huoqu below reads the
                        // cleaned string; temp is captured from the enclosing call, so position
                        // indexes the keywords this row was built with.
                        init_sousuo_lishi();
                        sousuo_xinxi=temp[position];
                        aCache.put("lishi_sousuo",init_huoqu()+"，"+sousuo_xinxi);//存放历史
                        Log.e("dev", "onTagSelected:存放历史 "+aCache.getAsString("lishi_sousuo"));
                        aCache.put("sousuo_biaoti",sousuo_xinxi);
                        Intent intent=new Intent(Sousuo_MainActivity.this,Sousuo_listActivity.class);
                        startActivity(intent);
                    }
                }).commit();//提交
    }
    //获取sp对应的px值
    public  int sp2px(int sp) {
        // scaledDensity includes the user's font scale; adding 0.5 before the int cast rounds to
        // nearest, so 15sp at a scale of 1.5 (22.5) becomes 23 instead of 22.
        float scale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }
    //获取dp对应的px值
    public  int dp2px(int dp) {
        //获取屏幕的像素密度
        final float scale = getResources().getDisplayMetrics().density;
        // Same rounding with plain density: 25dp at density 1.5 is 37.5, plus 0.5 gives 38.
        return (int) (dp * scale + 0.5f);
    }
    //取出历史长-----历史就放到全局
    private String init_huoqu(){
        //获取以前存过数据
        String lishi=aCache.getAsString("lishi_sousuo")+"";

        // Never returns null: concatenating a null cached value with "" yields the text "null".
        return lishi;
    }
    //搜索历史
    private void init_sousuo_lishi(){
        String[] ss={"推荐","电影","电视剧","头条","电影","电视剧","头条","电影","电视剧","头条","电影","电视剧","头条"};
        // Rewrites the stored history first, so the string read on the next line is already free
        // of duplicates and empty or "null" pieces.
        init_quchong();//每次进页面都去掉重复字符串
        final String lishi=aCache.getAsString("lishi_sousuo")+"";
        Log.e("dev", "init_sousuo_lishi: 历史"+lishi );
        // lishi cannot be null here, since "" was appended when reading it; an empty string falls
        // through to the branches below, which hide the row.
        if (!"".equals(lishi)&&lishi!=null){
            sousuo_lishi_zi.setVisibility(View.VISIBLE);//搜索历史标题显示
            douduo_xiaochu.setVisibility(View.VISIBLE);//删除图标显示
            tagView.setVisibility(View.VISIBLE);
            // Splits on the full-width comma used when saving; the trailing separator left by
            // init_quchong adds no empty tag, since Java drops trailing empty strings.
            final String[] temp=lishi.split("，");
            tagView.datas(temp)//设置内容
                    .textColor(Color.parseColor("#323232"),Color.parseColor("#323232"))//设置字体的颜色
                    .textSize(sp2px(15))//设置字体大小
                    .backgroundColor(Color.parseColor("#e1e1e1"),Color.parseColor("#e1e1e1"))//设置item背景颜色
                    .itemHeight(dp2px(25))//设置item的高度
                    .padding(dp2px(10),dp2px(10),dp2px(15))//设置padding
                    .listener(new FlowTagView.OnTagSelectedListener() {//点击后事件处理
                                @Override
                                public void onTagSelected(FlowTagView view, int position) {//参数一view为当前的TagView对象，position为当前点击的item position
                                    sousuo_xinxi=temp[position];
                                    // Appends to lishi as captured when this row was built, not to
                                    // a fresh read of the cache; picking an existing tag adds a
                                    // duplicate that init_quchong removes on the next rebuild.
                                    aCache.put("lishi_sousuo",lishi+"，"+sousuo_xinxi);//存放历史
                                    Log.e("dev", "onTagSelected:存放历史 "+aCache.getAsString("lishi_sousuo"));
                                    aCache.put("sousuo_biaoti",sousuo_xinxi);
                                    Intent intent=new Intent(Sousuo_MainActivity.this,Sousuo_listActivity.class);
                                    startActivity(intent);
                                }
                            }).commit();//提交

        }else if (lishi!=null && !"null".equals(lishi)){//--如果没有历史记录的话就哦给隐藏
            sousuo_lishi_zi.setVisibility(View.GONE);//搜索历史标题隐藏
            douduo_xiaochu.setVisibility(View.GONE);//删除图标隐藏
            tagView.setVisibility(View.GONE);//如果没有搜索记录Taginfo标题也隐藏
        }else {
            sousuo_lishi_zi.setVisibility(View.GONE);//搜索历史标题隐藏
            douduo_xiaochu.setVisibility(View.GONE);//删除图标隐藏
            tagView.setVisibility(View.GONE);//如果没有搜索记录Taginfo标题也隐藏
        }


    }
    //列表去除重复的关键词
    private void init_quchong(){
        // Appending "" turns a missing value into "null", which the loop below filters out just
        // like an empty piece.
        String lishi=aCache.getAsString("lishi_sousuo")+"";
        if ("".equals(lishi)||lishi==null){//--如果没有历史记录的话就哦给隐藏
            sousuo_lishi_zi.setVisibility(View.GONE);//搜索历史标题隐藏
            douduo_xiaochu.setVisibility(View.GONE);//删除图标隐藏
            tagView.setVisibility(View.GONE);//如果没有搜索记录Taginfo标题也隐藏
        }else {
            sousuo_lishi_zi.setVisibility(View.VISIBLE);//搜索历史标题显示
            douduo_xiaochu.setVisibility(View.VISIBLE);//删除图标显示
            tagView.setVisibility(View.VISIBLE);
        }
        // Example: "null，a，b，a，" splits into "null", "a", "b", "a" and is stored back as "a，b，".
        String[] temp=lishi.split("，");
        List  list=new ArrayList();//一个集合
        String zuizhong="";//组合着关键词进行存储
        for (int i = 0; i < temp.length; i++) {
            // list.contains keeps only the first occurrence of each keyword, so the history keeps
            // its order while duplicates disappear.
            if(!list.contains(temp[i]) && !"null".equals(temp[i]) && !"".equals(temp[i])){
                list.add(temp[i]);
                zuizhong=zuizhong+temp[i]+"，";
            }
        }
        // Always writes back, even when nothing changed; with no valid pieces the stored value
        // becomes "".
        aCache.put("lishi_sousuo",zuizhong);//存放新的关键词
        System.out.println("去除重复后的list集合"+list+"--");
    }
}
