/*
 * Holds fixed placeholder texts shown when a personal-center list or field has nothing to display,
 * one public static constant per case, plus a dash placeholder for the service phone number.
 * Xiaoxi_lisr_Activity writes the same notice and news texts as literals instead of reading these
 * constants.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi;

/**
 * 个人中心的类
 * */
public class Thetooltip {
   public static final String XIAOXI_GONGGAO="暂时没有公告信息";    //消息公告
   public static final String XIAOXI_XINWEN="暂时没有新闻信息";    //消息新闻
   public static final String JIFEN_XIANSHI="暂时没有获取积分";    //积分
   public static final String GUANZHU_DIANPU="暂时没有关注店铺";   //关注店铺
   public static final String SHOUZANG_SHANGPIN="暂时没有收藏商品";//收藏商品
   public static final String DINGDAN_QUANBU="暂时没有订单";       //订单全部
   public static final String DINGDAN_FUKUAN="暂时没有待付款商品";  //订单-待付款
   public static final String DINGDAN_FAHUO="暂时没有待发货商品";   //订单-待发货
   public static final String DINGDAN_SHOUHUO="暂时没有待收货商品"; //订单-待收货
   public static final String DINGDAN_PINGJIA="暂时没有待评价商品"; //订单-待评价
   public static final String SHOUHUO_DIZHI="暂时没有收货地址";     //收货地址
   public static final String DIZHI_WUSHUJU="尚未开通，敬请期待";   //如果你没有数据加载的时候
   public static final String KEFU_DIANHUA="--";                 //客服电话
   public Thetooltip() {
   }
}
