/*
 * Shows the signed-in user's full order list, loaded page by page from the User.orderList
 * endpoint, and lets the user cancel, delete or confirm orders, pay, review, or open an order's
 * shop or detail screen. Each server order becomes one HashMap in the shared `data` list, which
 * AllOrdersAdapter renders and which the two page loaders and dingdan_shanchu rebuild, extend or
 * patch. onCreateView and onResume fetch page 1; pull-to-refresh and load-more go through
 * loadData's delayed thread and myHandler, which refetch. Row actions open popwindow, whose
 * confirm button calls dingdan_shanchu. Values that later screens need are put into ACache just
 * before those screens are started.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.txjfc.Flagship_storeUI.LHW.Flagship_store_homepageActivity;
import com.example.txjfc.Flagship_storeUI.LHW.pingtaiziying.PingtaiZiyingActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.OldAlcoholActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.qjdorder.QjdOrderDetialActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.qjdorder.QjdPingJiaActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.CaiYourLikeJB;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.OrderStatusChangeJB;
import com.example.txjfc.NewUI.Gerenzhongxin.order.adapter.HorizontalListViewAdapter;
import com.example.txjfc.NewUI.Gerenzhongxin.order.adapter.WaitingExamAdapter;
import com.example.txjfc.NewUI.Gerenzhongxin.order.adapter.order_heng_SecletedAdapter;
import com.example.txjfc.NewUI.Gerenzhongxin.order.detial.DetialConmmentActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.detial.DetialFinsihedActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.detial.DetialShouhuoActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.detial.DtialDaifuActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.dingdan_vo.dingdan_quanbu_list;
import com.example.txjfc.NewUI.Gerenzhongxin.order.utils.HorizontalListView;
import com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.utils.CustomListView;
import com.example.txjfc.R;
import com.example.txjfc.UI.Gouwuche.zhifu.zhifu_MainActivity;
import com.example.txjfc.UI.Shouye.miaosha.Miaosha_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.Dianpu_MainActivity;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment for the "全部" (all) orders tab. It owns the order rows, their adapter, the paging
 * counter and the confirmation popup, and every network reply is applied back on these fields.
 */
public class quanbuFragment extends Fragment {
    /**
     * Order list with pull-to-refresh and load-more callbacks. Network callbacks and the handler
     * test it for null and return early, so a reply that arrives after onDestroyView has unbound
     * the views changes nothing.
     */
    @BindView(R.id.list_quanbu_view)
    CustomListView listQuanbuView;
    /**
     * Binding handle from ButterKnife.bind in onCreateView, released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.noorder_muy)
    ImageView noorderMuy;
    @BindView(R.id.tv_no_order_tishi)
    TextView tvNoOrderTishi;
    /**
     * Empty-state container. It is shown, and the list hidden, only when a page-1 request returns
     * zero orders; a non-empty page 1 reverses that.
     */
    @BindView(R.id.pull_refresh_scrollview_quanbu)
    RelativeLayout pullRefreshScrollviewQuanbu;
    /**
     * Key/value store used to pass shop ids, the payment URL and detail-screen flags to the
     * screens this fragment starts.
     */
    private ACache aCache;
    /**
     * data holds one map per order, built by the loaders with the keys ID, dingdan_qubie_wenzi,
     * dingdan_ming, dingdan_heji, dingdan_fenli, isZtOrder, pay_url, shop_id,
     * dingdan_qubie_wenzi_qjd, model, IsSelf, ziying_old_alchol, dingdan_shu and dingdan_tu (a
     * String[] of goods thumbnail URLs). The adapter reads only this list.
     */
    private ArrayList<HashMap<String,Object>> data, data2;
    /**
     * Confirmation popup currently on screen. popwindow replaces it with a new instance on each
     * call, and its two buttons dismiss it.
     */
    PopupWindow getmPopupWindowDetial;
    /**
     * mposition is the index of the row whose control was tapped last. dingdan_shanchu sets it to
     * the changed order's row when its reply arrives, then updates or removes that row.
     */
    private int mposition,scrolledX, scrolledY;
    /**
     * Context captured in onCreateView and used by the row click handlers to start activities.
     */
    private Context myContext;
    @BindView(R.id.tv_tvtvtv)
    TextView tvTvtvtv;
    @BindView(R.id.rv_cai_i_like_you_daiqu)
    RecyclerView rvCaiILikeYouDaiqu;
    WaitingExamAdapter waitingExamAdapter;
    /**
     * Set to false in onCreateView and true in onResume. The boo parameters of dingdan_shanchu and
     * popwindow shadow this field inside those methods.
     */
    private Boolean boo=false;

    /**
     * Inflates the layout, binds views, registers the host activity with MyApplication and creates
     * fresh lists. It then requests page 1 with 15 rows, but only if the stored login flag is the
     * exact string "true". Because onResume runs right after this and also requests page 1, two
     * page-1 requests are in flight on first show; each reply clears and rebuilds `data`, so the
     * later reply replaces the earlier one instead of doubling the rows.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_quanbu_fragment, container, false);
        // Binding must come before the first request, because the reply callback touches the bound
        // list and empty-state views.
        unbinder = ButterKnife.bind(this, v);
        boo=false;
        MyApplication.addActivity(getActivity());
        myContext = getContext();
        // init replaces `data`; the adapter reads the field on every call, so it follows the new
        // list without being recreated.
        init();
        ye=1;
       if ("true".equals(HawkUtil.getInstance().getUserMessageLoginBoo())){
           dingdan_daifu(1, "15");
       }
        return v;
    }

    /**
     * Creates the ACache handle and new, empty row lists. It runs on every onCreateView, so rows
     * from an earlier view are dropped until page 1 is loaded again.
     */
    private void init() {
        Log.e("lhw", "init: -----全部");
        aCache = ACache.get(getActivity());
        data = new ArrayList<HashMap<String, Object>>();
        data2 = new ArrayList<HashMap<String, Object>>();

    }

    /**
     * Single adapter instance shared by both loaders, the handler and dingdan_shanchu. Each page-1
     * load sets it on the list again rather than creating a new one.
     */
    private AllOrdersAdapter adapter = new AllOrdersAdapter();


    /**
     * ListView adapter over `data`. getView turns one order map into a row: shop label, status
     * text, total, item count, thumbnails, and exactly one action bar chosen by model and
     * dingdan_fenli, plus click handlers that all act on the row's index in `data`.
     */
    class AllOrdersAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return data.size();
        }
        @Override
        public Object getItem(int position) {
            return data.get(position);
        }
        @Override
        public long getItemId(int position) {
            // The row index doubles as the item id, so ids shift when dingdan_shanchu removes a
            // row.
            return position;
        }

        /**
         * Reuses convertView when the list offers one. Since a recycled view keeps the visibility
         * and listeners of the order it showed before, every action bar is hidden first and every
         * listener is set again for the current position on each call.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflating with a null parent means the root's layout_* attributes from the row
                // layout are not applied.
                convertView = getLayoutInflater().inflate(R.layout.adapter_dingdai_all_list, null);
            }

            RelativeLayout list_yi = (RelativeLayout) convertView.findViewById(R.id.list_yi);

            RelativeLayout rl_gb = (RelativeLayout) convertView.findViewById(R.id.list_wu_jioayi_shut_up);
            RelativeLayout rl_jioayi_success = (RelativeLayout) convertView.findViewById(R.id.list_wu_jioayichenggong);
            RelativeLayout rl_daifu = (RelativeLayout) convertView.findViewById(R.id.list_wu_daifu_111);
            RelativeLayout rl_daishou = (RelativeLayout) convertView.findViewById(R.id.list_wu_daishou_2);
            RelativeLayout rl_daiping = (RelativeLayout) convertView.findViewById(R.id.list_wu_pingjia);
            RelativeLayout rl_jiedan = (RelativeLayout) convertView.findViewById(R.id.wu_jiedanlist_rv);
            // Controls of the bar for orders waiting to be accepted: a cancel button and a "one
            // more" button that leads to the shop.
            TextView jiedan_order_cancle= (TextView) convertView.findViewById(R.id.jiedan_cancle_tv_one);
            TextView jiedna_one_more= (TextView) convertView.findViewById(R.id.jiedan_one_more_tv_order);
            TextView tishi = (TextView) convertView.findViewById(R.id.dingdan_gonggong_youshangjiao);
            TextView tv_jiaoyi_success_cancle_order = (TextView) convertView.findViewById(R.id.jiaoyi_success_cancle_order);
            TextView tv_jiaoy_shut_up_cancle_order = (TextView) convertView.findViewById(R.id.jiaoy_shut_up_cancle_order);
            TextView tv_pinjia = (TextView) convertView.findViewById(R.id.daiping_qupingjioa);
            // tv_queren and daishou_queren look up the same id, so they are one view: the text set
            // on daishou_queren below is the label of the button whose listener is set through
            // tv_queren.
            TextView tv_queren = (TextView) convertView.findViewById(R.id.daishou_queren);
            TextView tv_qufukuan = (TextView) convertView.findViewById(R.id.daifu_fukuan_1111);
            TextView tv_qufukuan_cancale_order = (TextView) convertView.findViewById(R.id.daifu_shanchu);
            TextView daishou_queren = (TextView) convertView.findViewById(R.id.daishou_queren);
            TextView jioayi_sucess_tv_one_more_order = (TextView) convertView.findViewById(R.id.jioayi_sucess_tv_one_more_order);
            ImageView bottom_is_qjd_img = (ImageView) convertView.findViewById(R.id.bottom_is_qjd_img);
            Log.w("order_type",position+"---"+data.get(position).get("dingdan_fenli"));

            // Hide all six bars before choosing one. In each branch below at most one bar is made
            // visible, so a recycled row never shows two bars or the bar of the order it showed
            // earlier.
            rl_gb.setVisibility(View.GONE);
            rl_jioayi_success.setVisibility(View.GONE);
            rl_daifu.setVisibility(View.GONE);
            rl_daishou.setVisibility(View.GONE);
            rl_daiping.setVisibility(View.GONE);
            rl_jiedan.setVisibility(View.GONE);
            Log.e("月饼渣渣",data.get(position).get("dingdan_qubie_wenzi_qjd")+"空空空");
                // Rows whose model is "flagship" use the status codes 10, 20, 30, 40, 50 and -10
                // and the text in dingdan_qubie_wenzi_qjd. All other rows use 1, 2, 3, 4, -10,
                // 100, 20 and 30 with dingdan_qubie_wenzi. The same code can mean different bars:
                // "30" shows the receive bar for a flagship row but the accepted-order bar,
                // without cancel, for any other row.
                if ("flagship".equals(data.get(position).get("model"))) {
                        Log.e("ziying_old_alchol",data.get(position).get("ziying_old_alchol").toString());
                        String str=data.get(position).get("IsSelf").toString();
                        Log.e("IsSelf",str);
                        // IsSelf "0" shows the bottom image; "1" and "2" hide it. Any other value
                        // leaves the image as the recycled view had it.
                        if ("0".equals(str)) {
                            bottom_is_qjd_img.setVisibility(View.VISIBLE);
                        } else if ("1".equals(str)) {
                            bottom_is_qjd_img.setVisibility(View.GONE);
                        } else if ("2".equals(str)) {
                            bottom_is_qjd_img.setVisibility(View.GONE);
                        }
                    tishi.setText(data.get(position).get("dingdan_qubie_wenzi_qjd").toString());
                    if ("10".equals(data.get(position).get("dingdan_fenli"))) {//待付款
                        rl_daifu.setVisibility(View.VISIBLE);
                    } else if ("30".equals(data.get(position).get("dingdan_fenli"))) {//待收货
                        Log.w("自取",data.get(position).get("isZtOrder")+"");
                        rl_daishou.setVisibility(View.VISIBLE);
                        daishou_queren.setVisibility(View.VISIBLE);
                        daishou_queren.setText("确认收货");
                    } else if ("40".equals(data.get(position).get("dingdan_fenli"))) {//待评价
                        rl_daiping.setVisibility(View.VISIBLE);
                    } else if ("20".equals(data.get(position).get("dingdan_fenli"))) {


                    } else if ("-10".equals(data.get(position).get("dingdan_fenli"))) {//交易关闭
                        rl_gb.setVisibility(View.VISIBLE);
                    } else if ("50".equals(data.get(position).get("dingdan_fenli"))) {//已完成
                        Log.w("50","已完成");
                        rl_jioayi_success.setVisibility(View.VISIBLE);
                    }
                } else {
                    bottom_is_qjd_img.setVisibility(View.GONE);
                    tishi.setText(data.get(position).get("dingdan_qubie_wenzi").toString());
                    if ("1".equals(data.get(position).get("dingdan_fenli"))) {//待付款
                        rl_daifu.setVisibility(View.VISIBLE);
                    } else if ("2".equals(data.get(position).get("dingdan_fenli"))) {//待收货
                        Log.w("自取",data.get(position).get("isZtOrder")+"");
                        // isZtOrder goes through String.valueOf, so it matches whether the bean
                        // holds it as text or as a number. "1" labels the button "确认取货" and "0"
                        // labels it "确认收货"; any other value leaves the receive bar hidden.
                        if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {//自取
                            rl_daishou.setVisibility(View.VISIBLE);
                            daishou_queren.setVisibility(View.VISIBLE);
                            daishou_queren.setText("确认取货");
                        } else if ("0".equals(String.valueOf(data.get(position).get("isZtOrder")))) {//不是自取
                            rl_daishou.setVisibility(View.VISIBLE);
                            daishou_queren.setVisibility(View.VISIBLE);
                            daishou_queren.setText("确认收货");
                        }
                    } else if ("3".equals(data.get(position).get("dingdan_fenli"))) {//待评价
                        rl_daiping.setVisibility(View.VISIBLE);
                    } else if ("4".equals(data.get(position).get("dingdan_fenli"))) {//已完成
                        rl_jioayi_success.setVisibility(View.VISIBLE);
                    } else if ("-10".equals(data.get(position).get("dingdan_fenli"))) {//交易关闭
                        rl_gb.setVisibility(View.VISIBLE);
                    }else if ("100".equals(data.get(position).get("dingdan_fenli"))) {//已完成
                        Log.w("100","已完成");
                        rl_jioayi_success.setVisibility(View.VISIBLE);
                    } else if ("20".equals(data.get(position).get("dingdan_fenli"))) {//待接单
                        Log.w("20","待接单");
                        rl_jiedan.setVisibility(View.VISIBLE);
                        jiedan_order_cancle.setVisibility(View.VISIBLE);
                    }else if ("30".equals(data.get(position).get("dingdan_fenli"))){
                        Log.w("30","已接单");
                        rl_jiedan.setVisibility(View.VISIBLE);
                        jiedan_order_cancle.setVisibility(View.GONE);
                    }

                }

            TextView jiege = (TextView) convertView.findViewById(R.id.list_dingdan_heji_zhi);
            TextView jian = (TextView) convertView.findViewById(R.id.xianshi_jian);
            final TextView ming = (TextView) convertView.findViewById(R.id.list_dingdan_gongsiming);
            // Total and item count are shown as the server sent them, with no formatting, prefixed
            // by "合计：¥" and wrapped in "共…件".
            jiege.setText("合计：¥" + data.get(position).get("dingdan_heji").toString());
            jian.setText("共" + data.get(position).get("dingdan_shu").toString() + "件");
            Log.e("ziying_old_alchol",data.get(position).get("ziying_old_alchol").toString());
            // IsSelf picks the shop label: "0" shows dingdan_ming, while "1" and "2" show the
            // ziying_old_alchol text. It is trimmed before comparing, unlike the flagship checks
            // above.
            final String str_shop_name= (String) data.get(position).get("IsSelf");
            // An empty shop_id marks a 平台秒杀 row: it gets that fixed label, loses the bottom image
            // and, in the click handlers, leads to Miaosha_MainActivity. The value is joined with
            // "" first, so a null shop_id becomes the text "null" and is treated as a shop order.
            if (TextUtils.isEmpty(data.get(position).get("shop_id")+"")){//平台秒杀
                ming.setText("平台秒杀");
                bottom_is_qjd_img.setVisibility(View.GONE);
            }else {
                if("0".equals(str_shop_name.trim())){//全家店
                    ming.setText( data.get(position).get("dingdan_ming").toString());
                }else if ("1".equals(str_shop_name.trim())){//老酒
                    ming.setText( data.get(position).get("ziying_old_alchol").toString());
                }else if ("2".equals(str_shop_name.trim())){//平台自营
                    ming.setText( data.get(position).get("ziying_old_alchol").toString());
                }
            }

            // Cancel from the pay-pending bar. Flagship rows go to the flagship endpoint with type
            // "1", which dingdan_shanchu answers by removing the row. Other rows send type "qx",
            // which keeps the row and rewrites its status. The last argument is true only for rows
            // with an empty shop_id.
            tv_qufukuan_cancale_order.setOnClickListener(new View.OnClickListener() {//取消订单
                @Override
                public void onClick(View v) {
                   // Records the tapped row before the popup opens; dingdan_shanchu later looks
                   // the row up again by order id.
                   mposition = position;
                    if ("flagship".equals(data.get(position).get("model"))) {
                        popwindow(true, "确定要取消该订单吗", data.get(position).get("ID").toString(), "1",false);
                    } else {
                        if (TextUtils.isEmpty(data.get(position).get("shop_id") + "")){
                            popwindow(false, "确定要取消该订单吗", data.get(position).get("ID").toString(), "qx",true);
                        }else {
                            popwindow(false, "确定要取消该订单吗", data.get(position).get("ID").toString(), "qx",false);
                        }
                    }

                }
            });
            // Delete from the completed bar. Flagship rows send "-1" and other rows send
            // "userDel"; in dingdan_shanchu neither matches a status-update branch, so on success
            // the row is removed from `data`.
            tv_jiaoyi_success_cancle_order.setOnClickListener(new View.OnClickListener() {//   删除订单
                @Override
                public void onClick(View v) {
                   mposition = position;
                    if ("flagship".equals(data.get(position).get("model"))) {
                        popwindow(true, "确定要删除该订单吗", data.get(position).get("ID").toString(), "-1",false);
                    } else {
                        if (TextUtils.isEmpty(data.get(position).get("shop_id") + "")){
                            popwindow(false, "确定要删除该订单吗", data.get(position).get("ID").toString(), "userDel",true);
                        }else {
                            popwindow(false, "确定要删除该订单吗", data.get(position).get("ID").toString(), "userDel",false);
                        }

                    }
                }
            });
            // Delete from the closed bar, with the same types and result as the completed-bar
            // delete.
            tv_jiaoy_shut_up_cancle_order.setOnClickListener(new View.OnClickListener() {//交易关闭删除订单
                @Override
                public void onClick(View v) {
                  mposition = position;
                    if ("flagship".equals(data.get(position).get("model"))) {
                        popwindow(true, "确定要删除该订单吗", data.get(position).get("ID").toString(), "-1",false);
                    } else {
                        if (TextUtils.isEmpty(data.get(position).get("shop_id") + "")){
                            popwindow(false, "确定要删除该订单吗", data.get(position).get("ID").toString(), "userDel",true);
                        }else {
                            popwindow(false, "确定要删除该订单吗", data.get(position).get("ID").toString(), "userDel",false);
                        }

                    }
                }
            });
            // Confirm receipt or pickup. Only the prompt text depends on isZtOrder; the request is
            // the same. Flagship rows send type "2", which updates the row in place. Other rows
            // send "sh", which updates the row and, unless the row has an empty shop_id, also
            // opens JiaoyiSuccessActivity for the order.
            tv_queren.setOnClickListener(new View.OnClickListener() {//确认取货
                @Override
                public void onClick(View v) {
                    mposition = position;
                    if ("flagship".equals(data.get(position).get("model"))) {
                        if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {//自取
                            popwindow(true, "确认取货吗", data.get(position).get("ID").toString(), "2",false);
                        } else {
                            popwindow(true, "确认收货吗", data.get(position).get("ID").toString(), "2",false);
                        }
                    } else {
                        if (TextUtils.isEmpty(data.get(position).get("shop_id") + "")) {//平台秒杀
                            if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {//自取
                                popwindow(false, "确认取货吗", data.get(position).get("ID").toString(), "sh",true);
                            } else {
                                popwindow(false, "确认收货吗", data.get(position).get("ID").toString(), "sh",true);
                            }
                        } else {
                            if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {//自取
                                popwindow(false, "确认取货吗", data.get(position).get("ID").toString(), "sh",false);
                            } else {
                                popwindow(false, "确认收货吗", data.get(position).get("ID").toString(), "sh",false);
                            }
                        }
                    }
                }
            });
            // Cancel from the waiting-for-acceptance bar; it sends the same requests as the
            // pay-pending cancel.
            jiedan_order_cancle.setOnClickListener(new View.OnClickListener() {//待接单订单取消
                @Override
                public void onClick(View v) {
                    mposition = position;
                    if ("flagship".equals(data.get(position).get("model"))) {
                        popwindow(true, "确定要取消该订单吗", data.get(position).get("ID").toString(), "1",false);
                    } else {
                        if (TextUtils.isEmpty(data.get(position).get("shop_id") + "")){
                            popwindow(false, "确定要取消该订单吗", data.get(position).get("ID").toString(), "qx",true);
                        }else {
                            popwindow(false, "确定要取消该订单吗", data.get(position).get("ID").toString(), "qx",false);
                        }
                    }

                }
            });
            // Tapping the row header opens the order's shop. For flagship rows, IsSelf "0" stores
            // shop_id under "qjd_shop_id" and opens Flagship_store_homepageActivity, "1" opens
            // OldAlcoholActivity, "2" opens PingtaiZiyingActivity, and any other value does
            // nothing. For other rows, an empty shop_id opens Miaosha_MainActivity; otherwise
            // shop_id is stored under "dianpu_id" before Dianpu_MainActivity starts.
            list_yi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  mposition = position;
                    if ("flagship".equals(data.get(position).get("model"))) {
                    String str= data.get(position).get("IsSelf").toString();
                        if("0".equals(str)){
                            aCache.put("qjd_shop_id", String.valueOf(data.get(position).get("shop_id")));
                            Intent intent=new Intent(getActivity(), Flagship_store_homepageActivity.class);
                            getActivity().startActivity(intent);

                        }else if ("1".equals(str)){
                            startActivity(new Intent(myContext, OldAlcoholActivity.class));
                        }else if ("2".equals(str)){
                            startActivity(new Intent(myContext,PingtaiZiyingActivity.class));
                        }

                    } else  {
                        if (TextUtils.isEmpty(data.get(position).get("shop_id")+"")){
                            startActivity(new Intent(getContext(), Miaosha_MainActivity.class));
                        }else {
                            aCache.put("dianpu_id", String.valueOf(data.get(position).get("shop_id")));
                            Intent intent = new Intent(getActivity(), Dianpu_MainActivity.class);
                            startActivity(intent);
                        }

                    }
                }
            });
            // Opens the review screen with the order id as the "order_id" extra:
            // QjdPingJiaActivity for flagship rows, PingJiaActivity for all others.
            tv_pinjia.setOnClickListener(new View.OnClickListener() {//去评价
                @Override
                public void onClick(View v) {
                    mposition = position;
                    if ("flagship".equals(data.get(position).get("model"))) {
                        Intent intent = new Intent(getActivity(), QjdPingJiaActivity.class);
                        intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                        getActivity().startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                        intent.setClass(myContext, PingJiaActivity.class);
                        myContext.startActivity(intent);
                    }
                }
            });
            // Payment: the order's pay_url is stored under "zhifujiemian_url" and
            // zhifu_MainActivity is started.
            tv_qufukuan.setOnClickListener(new View.OnClickListener() {//取付款
                @Override
                public void onClick(View v) {
                   mposition = position;
                    // A null or empty pay_url shows the toast.
                    if (data.get(position).get("pay_url") == null || TextUtils.isEmpty(String.valueOf(data.get(position).get("pay_url")))) {
                        ToastUtil.show(getContext(), "支付地址为空");
                    } else {
                        // Only flagship rows write "zhifujiemian_qubie"; other rows leave whatever
                        // value an earlier payment stored under that key.
                        if ("flagship".equals(data.get(position).get("model"))) {
                            aCache.put("zhifujiemian_qubie", "1");
                        }
                        aCache.put("zhifujiemian_url", String.valueOf(data.get(position).get("pay_url")));
                        Intent intent = new Intent(getContext(), zhifu_MainActivity.class);
                        startActivity(intent);
                    }
                }
            });

            // Tapping the row body opens a detail screen. Flagship rows always open
            // QjdOrderDetialActivity. Other rows choose by status: "1" opens DtialDaifuActivity;
            // "2" and "30" open DetialShouhuoActivity after storing the status under "daishou" and
            // "yes" or "no" under "is_zt"; "3" opens DetialConmmentActivity; "4", "-10", "100" and
            // "20" open DetialFinsihedActivity with "finish", "gb", "gb" or "dai_jiedan" stored
            // under "finish_gb". Any other status does nothing.
            RelativeLayout list_tiao = (RelativeLayout) convertView.findViewById(R.id.list_er);
            list_tiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   mposition = position;
                    if ("flagship".equals(data.get(position).get("model"))) {
                        Intent intent = new Intent(getActivity(), QjdOrderDetialActivity.class);
                        intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                        startActivity(intent);
                    } else {
                        Log.e("zxf", "onClick: 状态" + data.get(position).get("dingdan_fenli").toString());
                        if ("1".equals(data.get(position).get("dingdan_fenli").toString())) {//待付款
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(myContext, DtialDaifuActivity.class);
                            myContext.startActivity(intent);
                        } else if ("2".equals(data.get(position).get("dingdan_fenli").toString())) {//待收货
                            // "daishou" is written only when isZtOrder is "1" or "0"; any other
                            // value starts the detail screen with the ACache values left by an
                            // earlier tap.
                            if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {//自取
                                aCache.put("daishou", "2");
                                aCache.put("is_zt", "yes");
                            } else if ("0".equals(String.valueOf(data.get(position).get("isZtOrder")))) {//不是自取
                                aCache.put("daishou", "2");
                                aCache.put("is_zt", "no");
                            }

                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(myContext, DetialShouhuoActivity.class);
                            myContext.startActivity(intent);
                        } else if ("3".equals(data.get(position).get("dingdan_fenli").toString())) {//待评价
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(myContext, DetialConmmentActivity.class);
                            myContext.startActivity(intent);
                        } else if ("4".equals(data.get(position).get("dingdan_fenli").toString())) {//已完成
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb", "finish");
                            intent.setClass(myContext, DetialFinsihedActivity.class);
                            myContext.startActivity(intent);
                        } else if ("-10".equals(data.get(position).get("dingdan_fenli").toString())) {//关闭
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb", "gb");
                            intent.setClass(myContext, DetialFinsihedActivity.class);
                            myContext.startActivity(intent);
                        } else if ("100".equals(data.get(position).get("dingdan_fenli").toString())) {//关闭
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb", "gb");
                            intent.setClass(myContext, DetialFinsihedActivity.class);
                            myContext.startActivity(intent);
                        }else if ("20".equals(data.get(position).get("dingdan_fenli"))) {//待接单
                            Log.w("20","待接单");
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb", "dai_jiedan");
                            intent.setClass(myContext, DetialFinsihedActivity.class);
                            myContext.startActivity(intent);
                        } else if ("30".equals(data.get(position).get("dingdan_fenli"))) {
                            if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {//自取
                                aCache.put("daishou", "30");
                                aCache.put("is_zt", "yes");
                            } else if ("0".equals(String.valueOf(data.get(position).get("isZtOrder")))) {//不是自取
                                aCache.put("daishou", "30");
                                aCache.put("is_zt", "no");
                            }
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(myContext, DetialShouhuoActivity.class);
                            myContext.startActivity(intent);
                            Log.w("30","已接单");
                        }
                    }
                }
            });
            // "One more" on the completed bar leads to the shop, with the same routing and ACache
            // keys as the header tap.
            jioayi_sucess_tv_one_more_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    if ("flagship".equals(data.get(position).get("model"))) {
                        String str= data.get(position).get("IsSelf").toString();
                        if("0".equals(str)){
                            aCache.put("qjd_shop_id", String.valueOf(data.get(position).get("shop_id")));
                            Intent intent=new Intent(getActivity(), Flagship_store_homepageActivity.class);
                            getActivity().startActivity(intent);

                        }else if ("1".equals(str)){
                            startActivity(new Intent(myContext, OldAlcoholActivity.class));
                        }else if ("2".equals(str)){
                            startActivity(new Intent(myContext,PingtaiZiyingActivity.class));
                        }

                    } else {
                        if (TextUtils.isEmpty(data.get(position).get("shop_id")+"")){
                            startActivity(new Intent(getContext(), Miaosha_MainActivity.class));
                        }else {
                            aCache.put("dianpu_id", "" + data.get(position).get("shop_id"));
                            Intent intent = new Intent(getActivity(), Dianpu_MainActivity.class);
                            myContext.startActivity(intent);
                        }
                    }
                }
            });
            // "One more" on the accept bar, with the same shop routing as the header tap.
            jiedna_one_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    if ("flagship".equals(data.get(position).get("model"))) {
                        String str= data.get(position).get("IsSelf").toString();
                        if("0".equals(str)){
                            aCache.put("qjd_shop_id", String.valueOf(data.get(position).get("shop_id")));
                            Intent intent=new Intent(getActivity(), Flagship_store_homepageActivity.class);
                            getActivity().startActivity(intent);

                        }else if ("1".equals(str)){
                            startActivity(new Intent(myContext, OldAlcoholActivity.class));
                        }else if ("2".equals(str)){
                            startActivity(new Intent(myContext,PingtaiZiyingActivity.class));
                        }

                    } else {
                        if (TextUtils.isEmpty(data.get(position).get("shop_id")+"")){
                            startActivity(new Intent(getContext(), Miaosha_MainActivity.class));
                        }else {
                            Log.e("position",""+position);
                            aCache.put("dianpu_id", ""+data.get(position).get("shop_id"));
                            Intent intent = new Intent(getActivity(), Dianpu_MainActivity.class);
                            myContext.startActivity(intent);
                        }
                    }
                }
            });

            // Goods thumbnails for the row. A new adapter is built from dingdan_tu on every
            // getView call, so the strip always matches the current order.
            HorizontalListView hListView = (HorizontalListView) convertView.findViewById(R.id.list_dingdan_daifu_hengxiang);
            HorizontalListViewAdapter hListViewAdapter = new HorizontalListViewAdapter(myContext, (String[]) data.get(position).get("dingdan_tu"));
            hListView.setAdapter(hListViewAdapter);

            //横向滑动RecyclerView
            RecyclerView rv_goods_heng = (RecyclerView) convertView.findViewById(R.id.rv_goods_heng);
            // Fixed-size list view of the dingdan_tu array for the horizontal RecyclerView. This
            // local variable shadows the tu_add_list field that the loaders append to.
            List tu_add_list = Arrays.asList((String[]) data.get(position).get("dingdan_tu"));
            order_heng_SecletedAdapter insideShopSecletedAdapter = new order_heng_SecletedAdapter(getContext(), tu_add_list);
            rv_goods_heng.setAdapter(insideShopSecletedAdapter);
            // One span with HORIZONTAL orientation lays the thumbnails out as a single scrolling
            // row.
            rv_goods_heng.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
            // Tapping any thumbnail routes exactly like a tap on the row body, whichever thumbnail
            // was hit, but it does not update mposition.
            insideShopSecletedAdapter.setOnItemClickLitener(new order_heng_SecletedAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ImageView v,int child_position) {
                    if ("flagship".equals(data.get(position).get("model"))) {
                        Intent intent = new Intent(getActivity(), QjdOrderDetialActivity.class);
                        intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                        startActivity(intent);
                    } else {
                        Log.e("zxf", "onClick: 状态" + data.get(position).get("dingdan_fenli").toString());
                        if ("1".equals(data.get(position).get("dingdan_fenli").toString())) {//待付款
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(myContext, DtialDaifuActivity.class);
                            myContext.startActivity(intent);
                        } else if ("2".equals(data.get(position).get("dingdan_fenli").toString())) {//待收货
                            if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {//自取
                                aCache.put("daishou", "2");
                                aCache.put("is_zt", "yes");
                            } else if ("0".equals(String.valueOf(data.get(position).get("isZtOrder")))) {//不是自取
                                aCache.put("daishou", "2");
                                aCache.put("is_zt", "no");
                            }

                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(myContext, DetialShouhuoActivity.class);
                            myContext.startActivity(intent);
                        } else if ("3".equals(data.get(position).get("dingdan_fenli").toString())) {//待评价
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(myContext, DetialConmmentActivity.class);
                            myContext.startActivity(intent);
                        } else if ("4".equals(data.get(position).get("dingdan_fenli").toString())) {//已完成
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb", "finish");
                            intent.setClass(myContext, DetialFinsihedActivity.class);
                            myContext.startActivity(intent);
                        } else if ("-10".equals(data.get(position).get("dingdan_fenli").toString())) {//关闭
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb", "gb");
                            intent.setClass(myContext, DetialFinsihedActivity.class);
                            myContext.startActivity(intent);
                        } else if ("100".equals(data.get(position).get("dingdan_fenli").toString())) {//关闭
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb", "gb");
                            intent.setClass(myContext, DetialFinsihedActivity.class);
                            myContext.startActivity(intent);
                        }else if ("20".equals(data.get(position).get("dingdan_fenli"))) {//待接单
                            Log.w("20","待接单");
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb", "dai_jiedan");
                            intent.setClass(myContext, DetialFinsihedActivity.class);
                            myContext.startActivity(intent);
                        } else if ("30".equals(data.get(position).get("dingdan_fenli"))) {
                            if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {//自取
                                aCache.put("daishou", "30");
                                aCache.put("is_zt", "yes");
                            } else if ("0".equals(String.valueOf(data.get(position).get("isZtOrder")))) {//不是自取
                                aCache.put("daishou", "30");
                                aCache.put("is_zt", "no");
                            }
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(myContext, DetialShouhuoActivity.class);
                            myContext.startActivity(intent);
                            Log.w("30","已接单");
                        }

                    }
                }

            });

            return convertView;
        }

    }
    /**
     * Page last requested. The refresh handler and onResume reset it to 1, and load-more adds 1
     * before each request.
     */
    private int ye = 0;
    /**
     * Item list for the guess-you-like section; noDateHttp replaces it with the server's list when
     * the reply code is "0".
     */
    private List<CaiYourLikeJB.DataBean> mData = new ArrayList<>();
    /**
     * Requests one page of orders (method User.orderList with session, page size "number" and page
     * "ye") and applies the reply to `data`. If the login flag is not "true", it starts
     * LoginActivity and sends nothing. A page-1 reply replaces the rows; a later page is appended;
     * an empty later page changes nothing. The ye parameter shadows the field of the same name, so
     * the callback uses the page this request was made for.
     */
    public void dingdan_daifu(final int ye, final String number) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "User.orderList");
        if ("true".equals(HawkUtil.getInstance().getUserMessageLoginBoo())) {
            params.put("session", "" + HawkUtil.getInstance().getUserMessage().getSession());
            params.put("number", number);
            params.put("page", ye + "");
            OkHttp okgo = new OkHttp();
            okgo.okgohttpNoCricleOrder(getContext(), params, KeyConstants.str_common_url, dingdan_quanbu_list.class,"订单全部列表");
            okgo.callBack(new Cc<dingdan_quanbu_list>() {
                @Override
                public void CallBack(dingdan_quanbu_list tClass) {
                    // The reply can arrive after onDestroyView; the views are unbound then, so the
                    // reply is dropped.
                    if (listQuanbuView == null) {
                        return;
                    }
                    // Example: a refresh sets the field to 1 and the reply replaces the rows with
                    // up to 15 orders; a following load-more requests page 2, whose up to 15
                    // orders are appended after them, giving up to 30 rows.
                    if (ye == 1) {
                        HashMap<String,Object> map;
                        Log.e("zxf", tClass.getData().size() + "....");
                        // An empty page 1 only swaps in the empty state; `data` keeps its previous
                        // rows, and the adapter is not notified.
                        if (tClass.getData().size() == 0) {

                            pullRefreshScrollviewQuanbu.setVisibility(View.VISIBLE);
                            listQuanbuView.setVisibility(View.GONE);
                        } else {
                            listQuanbuView.setVisibility(View.VISIBLE);
                            pullRefreshScrollviewQuanbu.setVisibility(View.GONE);
                            // Clearing first means repeated page-1 replies, such as the ones from
                            // onCreateView and onResume, replace the rows instead of adding them
                            // twice.
                            data.clear();
                            for (int i = 0; i < tClass.getData().size(); i++) {
                                map = new HashMap<String, Object>();
                                map.put("ID", tClass.getData().get(i).getId());
                                map.put("dingdan_qubie_wenzi", tClass.getData().get(i).getOrderStatusTxt());//订单显示文字
                                map.put("dingdan_ming", tClass.getData().get(i).getShopName());
                                map.put("dingdan_heji", tClass.getData().get(i).getAmount());
                                map.put("dingdan_fenli", tClass.getData().get(i).getShowStatus().getShowStatus());
                                map.put("isZtOrder", tClass.getData().get(i).getIsZtOrder());
                                map.put("pay_url", tClass.getData().get(i).getPayUrl());
                                map.put("shop_id", tClass.getData().get(i).getShopId());
                                map.put("dingdan_qubie_wenzi_qjd", tClass.getData().get(i).getShowStatus().getShowStatusText());
                                map.put("model", tClass.getData().get(i).getModel());
                                Log.e("tClassmodel", tClass.getData().get(i).getModel());
                                map.put("IsSelf",tClass.getData().get(i).getIsSelf());
                                map.put("ziying_old_alchol",tClass.getData().get(i).getIsSelfText());
                                // The thumbnail array has one slot per goods item, filled in
                                // order, so an order with 3 goods gets a 3-element array; an order
                                // with no goods gets an empty array and an empty strip.
                                String[] tu = new String[tClass.getData().get(i).getOrderGoods().size()];
                                for (int f = 0; f < tClass.getData().get(i).getOrderGoods().size(); f++) {
                                    tu[f] = (tClass.getData().get(i).getOrderGoods().get(f).getThumb());
                                }
                                map.put("dingdan_shu", tClass.getData().get(i).getGoodsNumber());
                                map.put("dingdan_tu", tu);
                                data.add(map);
                                Log.e("老酒空1",data.get(i).get("IsSelf").toString());

                            }
                            // Registers the refresh and load-more listeners and sets the adapter
                            // again on each non-empty page-1 reply; setting the adapter makes the
                            // list rebuild from the new rows.
                            WZjianT();
                            listQuanbuView.setAdapter(adapter);
                            listQuanbuView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                }
                            });
                        }

                    } else if (tClass.getData().size() != 0) {
                            HashMap<String,Object> map;
                            for (int i = 0; i < tClass.getData().size(); i++) {
                                map = new HashMap<String, Object>();
                                map.put("ID", tClass.getData().get(i).getId());
                                map.put("dingdan_qubie_wenzi", tClass.getData().get(i).getOrderStatusTxt());
                                map.put("dingdan_ming", tClass.getData().get(i).getShopName());
                                map.put("dingdan_heji", tClass.getData().get(i).getAmount());
                                map.put("dingdan_fenli", tClass.getData().get(i).getShowStatus().getShowStatus());
                                map.put("isZtOrder", tClass.getData().get(i).getIsZtOrder());
                                map.put("pay_url", tClass.getData().get(i).getPayUrl());
                                map.put("shop_id", tClass.getData().get(i).getShopId());
                                map.put("dingdan_qubie_wenzi_qjd", tClass.getData().get(i).getShowStatus().getShowStatusText());
                                map.put("model", tClass.getData().get(i).getModel());
                                Log.e("tClassmodel",tClass.getData().get(i).getModel());
                                String[] tu_add = new String[tClass.getData().get(i).getOrderGoods().size()];
                                for (int f = 0; f < tClass.getData().get(i).getOrderGoods().size(); f++) {
                                    tu_add[f] = (tClass.getData().get(i).getOrderGoods().get(f).getThumb());
                                    // Each thumbnail URL of an appended page is also added to the
                                    // tu_add_list field, which grows with every later page loaded.
                                    tu_add_list.add(tClass.getData().get(i).getOrderGoods().get(f).getThumb());
                                }
                                map.put("dingdan_shu", tClass.getData().get(i).getGoodsNumber());
                                map.put("dingdan_tu", tu_add);
                                map.put("IsSelf",tClass.getData().get(i).getIsSelf());
                                map.put("ziying_old_alchol",tClass.getData().get(i).getIsSelfText());
                                data.add(map);
                                Log.e("lhw", "CallBack:前 " + data.get(i).get("dingdan_fenli").toString());
                            }
                            adapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            // Without a login the fragment sends the user to LoginActivity instead of requesting
            // orders.
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    /**
     * Field list of thumbnail URLs from appended pages. getView uses its own local list of the
     * same name rather than this one.
     */
    List tu_add_list= new ArrayList<>();

    private boolean is_scroll = true;

    /**
     * Hooks the list's gestures into loadData: pull-to-refresh passes 0 and load-more passes 1,
     * and each ends in myHandler, which fetches the matching page.
     */
    private void WZjianT() {
        listQuanbuView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 异步的去加载后台的数据
                loadData(0);
            }
        });
        listQuanbuView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 异步的去加载后台的数据
                loadData(1);
            }
        });

    }

    /**
     * Message codes posted by loadData's background thread and handled by myHandler.
     */
    private static final int REFRESH_DATA_FINISH = 11;
    private static final int LOAD_DATA_FINISH = 10;
    /**
     * Handler built without an explicit Looper, so it runs on the Looper of the thread that
     * constructs the fragment. It stops the list's refresh or load-more indicator and then
     * requests a page. The indicator is stopped before the request is sent, so it disappears
     * before the new rows arrive.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages can arrive up to 2 seconds after the gesture, possibly after the view is
            // gone; the handler then does nothing.
            if (listQuanbuView == null) {
                return;
            }
            switch (msg.what) {
                // 刷新数据完成
                case REFRESH_DATA_FINISH:
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    listQuanbuView.onRefreshComplete();
                    // A refresh always restarts from page 1, whose reply replaces the rows.
                    ye = 1;
                    dingdan_daifu(ye, "15");
                    break;
                // 加载更多数据完成
                case LOAD_DATA_FINISH:
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    listQuanbuView.onLoadMoreComplete();
                    // Load-more moves the shared counter one page forward before requesting it.
                    // Example: after page 1, ye goes to 2; after page 2, to 3. An empty reply
                    // leaves the counter advanced, so the next load-more asks for the page after
                    // it.
                    ye = ye + 1;
                    dingdan_daifu(ye, "15");
                    break;
            }
        }
    };

    // 异步的去加载数据
    public void loadData(int type) {
        // 模拟异步操作, 去加载新的数据
        new Thread() {
            // Waits 2000 ms on a new thread and then posts REFRESH_DATA_FINISH for type 0 or
            // LOAD_DATA_FINISH for type 1. Any other type posts nothing. The switch has only a
            // default case, so the wait always happens. An interrupt only prints a stack trace,
            // and the message is still posted.
            public void run() {
                switch (type) {
                    default:
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (type == 0) {
                            // 刷新数据完成
                            myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);
                        } else if (type == 1) {
                            // 加载更多数据完成
                            myHandler.sendEmptyMessage(LOAD_DATA_FINISH);
                        }
                        break;
                }
            }

            ;
        }.start();
    }

    /**
     * Sends a status change for one order and updates the matching row on success. boo picks the
     * endpoint: FlagshipOrder.statusSetting when true, User.orderStatusSetting when false. type
     * names the change ("qx", "sh", "userDel", or "1", "2", "-1" for flagship). boo_xiaosha true
     * skips opening JiaoyiSuccessActivity. The session is read without checking the login flag.
     * Replies with a non-zero code change nothing.
     */
    public void dingdan_shanchu( final Boolean boo, final String order_id, final String type, final Boolean boo_xiaosha) {
        Map<String, String> params = new HashMap<>();
        if (!boo) {
            params.put("method", "User.orderStatusSetting");
        } else {
            params.put("method", "FlagshipOrder.statusSetting");
        }

        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("orderId", order_id);
        params.put("type", type);
        OkHttp okgo = new OkHttp();
        okgo.okgohttp2(getContext(), params, KeyConstants.str_common_url, OrderStatusChangeJB.class,"删除订单");
        okgo.callBack(new Cc<OrderStatusChangeJB>() {
            @Override
            public void CallBack(OrderStatusChangeJB tClass) {
                if (tClass.getCode() == 0) {
                    // The row is looked up again by order id rather than taken from the tap,
                    // because a page-1 reload between the tap and the reply can rebuild `data` and
                    // move the order to another index; a negative result means the order is no
                    // longer in the list.
                    mposition = daifuFragment.indexOfOrder(data, order_id);
                    if (mposition < 0) {
                        // With the order gone from the list, nothing is updated, the list is not
                        // scrolled and no toast is shown.
                        mposition = 0;
                        return;
                    }
                    if (!boo) {
                        // "sh" copies the new status code and text from the reply into the row, so
                        // getView shows the next bar. The success screen is opened only for rows
                        // with a shop_id.
                        if ("sh".equals(type)) {
                            data.get(mposition).put("dingdan_fenli", tClass.getData().getOrderInfo().getShowStatus());
                            data.get(mposition).put("dingdan_qubie_wenzi", tClass.getData().getOrderInfo().getShowStatusText());
                            if (!boo_xiaosha) {//非平台秒杀订单
                                Intent intent = new Intent();
                                intent.putExtra("order_id", order_id);
                                intent.setClass(myContext, JiaoyiSuccessActivity.class);
                                myContext.startActivity(intent);
                            }
                        } else if ("qx".equals(type)) {
                            data.get(mposition).put("dingdan_fenli", tClass.getData().getOrderInfo().getShowStatus());
                            data.get(mposition).put("dingdan_qubie_wenzi", tClass.getData().getOrderInfo().getShowStatusText());
                        } else {
                            data.remove(mposition);
                        }
                    } else {
                        // Flagship "2" writes the text to dingdan_qubie_wenzi_qjd, the key
                        // flagship rows display; flagship "1" and "-1" remove the row.
                        if ("2".equals(type)) {
                            data.get(mposition).put("dingdan_fenli", tClass.getData().getOrderInfo().getShowStatus());
                            data.get(mposition).put("dingdan_qubie_wenzi_qjd", tClass.getData().getOrderInfo().getShowStatusText());
                        } else {
                            data.remove(mposition);
                        }
                    }
                    // mposition is the changed order's index. After a removal it points at the row
                    // that followed.
                    if (listQuanbuView != null) {
                        // Scrolls the list to the changed row, or to the row that moved into its
                        // place after a removal.
                        listQuanbuView.setSelection(mposition);
                    }
                    adapter.notifyDataSetChanged();
                    ToastUtil.show(getContext(), "操作成功");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        boo=true;
        if ("true".equals(HawkUtil.getInstance().getUserMessageLoginBoo())){
               ye = 1;
               dingdan_daifu222(1, "15");
        }
    }
    /**
     * Requests the guess-you-like items (method Goods.getLoveList with session and
     * KeyConstants.cityId). On a reply whose code equals "0", it replaces mData and notifies
     * waitingExamAdapter; other codes change nothing.
     */
    public void noDateHttp(){
        Map<String, String> params = new HashMap<>();
        params.put("method", "Goods.getLoveList");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("cityId", KeyConstants.cityId);
        OkHttp okgo = new OkHttp();
        okgo.okgohttp2(getContext(), params, KeyConstants.str_common_url, CaiYourLikeJB.class, "猜你喜欢");
        okgo.callBack(new Cc<CaiYourLikeJB>() {
            @Override
            public void CallBack(CaiYourLikeJB tClass) {
                if ("0".equals(tClass.getCode())) {
                    mData = tClass.getData();
                    waitingExamAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * 订单全部列表
     * @param ye
     * @param number
     */
    public void dingdan_daifu222(final int ye, final String number) {
        // Same request and reply handling as dingdan_daifu, with the same map keys, but sent
        // through okgohttpNoCricle instead of okgohttpNoCricleOrder and without the debug logs.
        // onResume uses this one.
        Map<String, String> params = new HashMap<>();
        params.put("method", "User.orderList");
        if ("true".equals(HawkUtil.getInstance().getUserMessageLoginBoo())) {
            params.put("session", "" + HawkUtil.getInstance().getUserMessage().getSession());
            params.put("number", number);
            params.put("page", ye + "");
            OkHttp okgo = new OkHttp();
            okgo.okgohttpNoCricle(getContext(), params, KeyConstants.str_common_url, dingdan_quanbu_list.class,"订单全部列表");
            okgo.callBack(new Cc<dingdan_quanbu_list>() {
                @Override
                public void CallBack(dingdan_quanbu_list tClass) {
                    // A reply after onDestroyView finds the views unbound and is ignored.
                    if (listQuanbuView == null) {
                        return;
                    }
                    if (ye == 1) {
                        HashMap<String,Object> map;
                        // As in dingdan_daifu, an empty page 1 shows the empty state but leaves
                        // the old rows in `data`.
                        if (tClass.getData().size() == 0) {
                            pullRefreshScrollviewQuanbu.setVisibility(View.VISIBLE);
                            listQuanbuView.setVisibility(View.GONE);
                        } else {
                            listQuanbuView.setVisibility(View.VISIBLE);
                            pullRefreshScrollviewQuanbu.setVisibility(View.GONE);
                            // Clearing before rebuilding lets this reply replace the rows from an
                            // earlier page-1 reply.
                            data.clear();
                            for (int i = 0; i < tClass.getData().size(); i++) {
                                 map= new HashMap<String,Object>();
                                map.put("ID", tClass.getData().get(i).getId());
                                map.put("dingdan_qubie_wenzi", tClass.getData().get(i).getOrderStatusTxt());//订单显示文字
                                map.put("dingdan_ming", tClass.getData().get(i).getShopName());
                                map.put("dingdan_heji", tClass.getData().get(i).getAmount());
                                map.put("dingdan_fenli", tClass.getData().get(i).getShowStatus().getShowStatus());
                                map.put("isZtOrder", tClass.getData().get(i).getIsZtOrder());
                                map.put("pay_url", tClass.getData().get(i).getPayUrl());
                                map.put("shop_id", tClass.getData().get(i).getShopId());
                                map.put("model", tClass.getData().get(i).getModel());
                                map.put("dingdan_qubie_wenzi_qjd", tClass.getData().get(i).getShowStatus().getShowStatusText());
                                String[] tu = new String[tClass.getData().get(i).getOrderGoods().size()];
                                for (int f = 0; f < tClass.getData().get(i).getOrderGoods().size(); f++) {
                                    tu[f] = (tClass.getData().get(i).getOrderGoods().get(f).getThumb());
                                }
                                map.put("dingdan_shu", tClass.getData().get(i).getGoodsNumber());
                                map.put("dingdan_tu", tu);
                                map.put("IsSelf",tClass.getData().get(i).getIsSelf());
                                map.put("ziying_old_alchol",tClass.getData().get(i).getIsSelfText());
                                data.add(map);
                            }
                            // Re-registers the refresh and load-more listeners and resets the
                            // adapter on every non-empty page-1 reply.
                            WZjianT();
                            listQuanbuView.setAdapter(adapter);
                            listQuanbuView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                }
                            });
                        }

                    } else if (tClass.getData().size() != 0) {
                            HashMap<String,Object> map;
                            for (int i = 0; i < tClass.getData().size(); i++) {
                                map= new HashMap<String,Object>();
                                map.put("ID", tClass.getData().get(i).getId());
                                map.put("dingdan_qubie_wenzi", tClass.getData().get(i).getOrderStatusTxt());
                                map.put("dingdan_ming", tClass.getData().get(i).getShopName());
                                map.put("dingdan_heji", tClass.getData().get(i).getAmount());
                                map.put("dingdan_fenli", tClass.getData().get(i).getShowStatus().getShowStatus());
                                map.put("isZtOrder", tClass.getData().get(i).getIsZtOrder());
                                map.put("pay_url", tClass.getData().get(i).getPayUrl());
                                map.put("shop_id", tClass.getData().get(i).getShopId());
                                map.put("model", tClass.getData().get(i).getModel());
                                map.put("dingdan_qubie_wenzi_qjd", tClass.getData().get(i).getShowStatus().getShowStatusText());
                                String[] tu_add = new String[tClass.getData().get(i).getOrderGoods().size()];
                                for (int f = 0; f < tClass.getData().get(i).getOrderGoods().size(); f++) {
                                    tu_add[f] = (tClass.getData().get(i).getOrderGoods().get(f).getThumb());
                                    // Thumbnail URLs of appended pages also go into the
                                    // tu_add_list field.
                                    tu_add_list.add(tClass.getData().get(i).getOrderGoods().get(f).getThumb());
                                }
                                map.put("dingdan_shu", tClass.getData().get(i).getGoodsNumber());
                                map.put("dingdan_tu", tu_add);
                                map.put("IsSelf",tClass.getData().get(i).getIsSelf());
                                map.put("ziying_old_alchol",tClass.getData().get(i).getIsSelfText());
                                data.add(map);
                                Log.e("lhw", "CallBack:前 " + data.get(i).get("dingdan_fenli").toString());
                            }
                            adapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            // Without a login, the user is sent to LoginActivity and no request is made.
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }
    //公用一个pop
    public void popwindow( final boolean boo,String content, final String id, final String type, final Boolean boo_xiaosha) {
        // Shows a bottom confirmation popup with the given prompt. Cancel only closes it. Confirm
        // closes it and then calls dingdan_shanchu with the same endpoint flag, order id, type and
        // flash-sale flag. The window is dimmed to half alpha while the popup is open and restored
        // when it closes.
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_refund_cancle, null);
        TextView tv_cancle = (TextView) popupView.findViewById(R.id.tuichu_quxiao_refund_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing fires popupDismissListener, which restores full window alpha.
                getmPopupWindowDetial.dismiss();
            }
        });
        TextView tv_sure = (TextView) popupView.findViewById(R.id.tuichu_queding_refund_sure);
        TextView tv_content_str= (TextView) popupView.findViewById(R.id.tv_order_tishi);
        tv_content_str.setText(content);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the request starts, so the window is already undimmed
                // when the reply toast appears.
                getmPopupWindowDetial.dismiss();
                dingdan_shanchu(boo, id, type,boo_xiaosha);
            }
        });
        // Full-width, content-height popup created focusable (the last argument), so it receives
        // key events while shown.
        getmPopupWindowDetial = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getmPopupWindowDetial.setTouchable(true);
        // Touches outside the popup do not close it; only its two buttons do.
        getmPopupWindowDetial.setOutsideTouchable(false);
        getmPopupWindowDetial.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Dims the host window to half alpha before the popup appears; popupDismissListener sets
        // it back to 1.
        backgroundAlpha(0.5f);
        getmPopupWindowDetial.setAnimationStyle(R.style.touxiang_PopupAnimation);
        getmPopupWindowDetial.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The dismiss listener is attached right after showing and still fires when either button
        // dismisses the popup later.
        getmPopupWindowDetial.setOnDismissListener(new popupDismissListener());
    }
    /**
     * Sets the alpha of the host activity's whole window, dimming it behind the popup. The
     * fragment must be attached, since getActivity() supplies the window.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }
    /**
     * Restores full window alpha whenever the confirmation popup closes, undoing the dimming
     * applied in popwindow.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
}
