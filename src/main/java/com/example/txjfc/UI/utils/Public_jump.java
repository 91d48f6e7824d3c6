/*
 * Routes a link type and id to the matching screen. init_tiao checks the type string in a fixed
 * order, stores the id and a refresh flag under ACache keys that the target screens read, then
 * starts the activity with the given context. init_qbt picks a flagship store, OldAlcoholActivity
 * or the self-operated page by isSelf. The cache handle is a static field filled by init_aCache,
 * which both entry points call first.
 */
package com.example.txjfc.UI.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.txjfc.Activity_UI.Activity_ui;
import com.example.txjfc.Flagship_storeUI.LHW.Flagship_store_homepageActivity;
import com.example.txjfc.Flagship_storeUI.LHW.Goods_detailsActivity;
import com.example.txjfc.Flagship_storeUI.LHW.pingtaiziying.PingtaiZiyingActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.AllResultSelectedGoodsActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.MainQJDActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.OldAlcoholActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.SeaPaperActivity;
import com.example.txjfc.Spell_groupUI.GroupMainActivity;
import com.example.txjfc.UI.Shouye.miaosha.Miaosha_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.Dianpu_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.Shangpin_xiangqing_MainActivity;
import com.example.txjfc.UI.guanggao.Guanggao_MainActivity;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;

public class Public_jump {
    /**
     * Shared by all the methods; init_qjd writes to it without refreshing it, so init_aCache must
     * have run before a direct call.
     */
    public static ACache aCache;
    /**
     * panduan selects the route, ID carries the target id or URL, and title the keyword or page
     * header; context is used to start the activity.
     */
    public static void init_tiao(String panduan, String ID, String title, Context context){//全部跳转
        init_aCache(context);
        Log.e("lhw","公共--广告模块判断：判断-type="+panduan+"--跳转id=="+ID+"--title=="+title);
        // These first five types need no id and are matched before the id check, so they work even
        // when ID is null or empty.
        if ("skillIndex".equals(panduan)){//限时抢
            Intent intent=new Intent();
            intent.setClass(context, Miaosha_MainActivity.class);
            context.startActivity(intent);
        }else if ("flagshipIndex".equals(panduan)){//亲间店
            Intent intent=new Intent();
            intent.setClass(context, MainQJDActivity.class);
            context.startActivity(intent);
        }else if ("christmas".equals(panduan)){//圣诞狂欢
            Intent intent=new Intent();
            intent.setClass(context, Activity_ui.class);//圣诞狂欢
            context.startActivity(intent);
        }else if ("1".equals(panduan)){//注册有礼
            Intent intent=new Intent();
            intent.setClass(context, SeaPaperActivity.class);
            context.startActivity(intent);
        }else if ("0".equals(panduan)){//登陆有礼
            Intent intent=new Intent();
            intent.setClass(context, LoginActivity.class);
            context.startActivity(intent);
        }else if ("".equals(ID)||ID==null){
            Log.e("lhw","没有ID你叫我去哪？？？");
        }else if ("skill".equals(panduan)){//秒杀简化
            // skill and goods open the same details screen and differ only in shangpin_qubie, "2"
            // here and "1" for goods.
            aCache.put("shangpin_qubie","2");
            aCache.put("shangpin_ID",ID);
            // shouye_shouye_shuaxin is set to "1" on every id-bearing route except groupIndex.
            aCache.put("shouye_shouye_shuaxin","1");
            Intent intent=new Intent();
            intent.setClass(context,Shangpin_xiangqing_MainActivity.class);
            context.startActivity(intent);
        }else if ("goods".equals(panduan)){////商品简化
            aCache.put("shangpin_qubie","1");
            aCache.put("shangpin_ID",ID);
            aCache.put("shouye_shouye_shuaxin","1");
            Intent intent=new Intent();
            intent.setClass(context,Shangpin_xiangqing_MainActivity.class);
            context.startActivity(intent);
        }else if ("flagGoods".equals(panduan)){//亲间店简化
            aCache.put("qjd_shangpinid",ID);
            aCache.put("shouye_shouye_shuaxin","1");
            Intent intent=new Intent();
            intent.setClass(context, Goods_detailsActivity.class);
            context.startActivity(intent);
        }else if ("shop".equals(panduan)){//店铺
            aCache.put("dianpu_id",ID);
            aCache.put("shouye_shouye_shuaxin","1");
            Intent intent=new Intent();
            intent.setClass(context, Dianpu_MainActivity.class);
            context.startActivity(intent);
        }else if ("flagship".equals(panduan)){//亲间店
            // Uses the same qjd_shop_id key as init_qjd, so both paths open the store screen the
            // same way.
            aCache.put("qjd_shop_id",ID);
            aCache.put("shouye_shouye_shuaxin","1");
            Intent intent = new Intent(context, Flagship_store_homepageActivity.class);
            context.startActivity(intent);
        }else if ("brand".equals(panduan)){//品牌
            // The title becomes the search keyword through a static field, while the intent's own
            // keyword extra stays empty and ID filters by brand.
            KeyConstants.keyword = title;
            Intent intent=new Intent();
            aCache.put("shouye_shouye_shuaxin","1");
            intent.putExtra("brand_click",ID);
            intent.putExtra("min_click","");
            intent.putExtra("max_click","");
            intent.putExtra("keyword","");
            intent.putExtra("cate_id", "");
            intent.setClass(context, AllResultSelectedGoodsActivity.class);
            context.startActivity(intent);
        }else if ("web".equals(panduan)){//链接
            aCache.put("shouye_shouye_shuaxin","1");
            // Guanggao_MainActivity reads its URL and header from these two keys, so here ID is a
            // web address rather than a record id.
            aCache.put("guanggao_url",ID);
            aCache.put("guanggao_biaoti", title);
            Intent intent = new Intent();
            intent.setClass(context, Guanggao_MainActivity.class);
            context.startActivity(intent);
        }else if ("groupIndex".equals(panduan)) {
            aCache.put("pintuan_shouye","首页");
            Intent intent = new Intent();
            intent.setClass(context, GroupMainActivity.class);
            context.startActivity(intent);
        }else {
            Log.e("lhw","程序员查看输出--你不给我type叫我做什么跳转！！！");
        }
    }

    /**
     * isSelf "0" opens the flagship store for shop_id, "1" the OldAlcoholActivity screen and "2"
     * the self-operated page; any other value starts nothing.
     */
    public static void init_qbt(String isSelf, Context context,String shop_id) {
        init_aCache(context);
        Log.e("lhw","isSelf=="+isSelf+"--shopid=="+shop_id);
        if ("0".equals(isSelf)){
            init_qjd(context,shop_id);
        }else if ("1".equals(isSelf)){
            init_lj(context);
        }else if ("2".equals(isSelf)){
            init_zy(context);
        }
    }
    /**
     * Expects aCache to be set already, as init_qbt does before calling it.
     */
    public static void init_qjd(Context context,String shop_id) {
        aCache.put("qjd_shop_id",shop_id);
        Intent intent = new Intent();
        intent.setClass(context, Flagship_store_homepageActivity.class);
        context.startActivity(intent);
    }
    public static void init_zy(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PingtaiZiyingActivity.class);
        context.startActivity(intent);
    }
    public static void init_lj(Context context) {
        Intent intent=new Intent();
        intent.setClass(context, OldAlcoholActivity.class);
        context.startActivity(intent);
    }
    /**
     * Reassigns the static field from the given context on every call.
     */
    public static void init_aCache(Context context){
        aCache = ACache.get(context);
    }
}
