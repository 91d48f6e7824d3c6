/*
 * Shows the signed-in user's orders in a pull-to-refresh list, four per page, and lets the user
 * act on each order. onCreateView and onResume request page 1 through dingdan_daifu when the login
 * flag reads "true". Its callback turns each order into a HashMap row in data: page 1 replaces the
 * rows or shows the empty-state layout, and later pages append. AllOrdersAdapter reads those rows
 * to choose a button bar per status and to route clicks to other screens, some of which get their
 * input through ACache keys. Confirm buttons open popwindow, which calls dingdan_shanchu to post a
 * status change and then edits or removes the matching row. Refresh and load-more gestures go
 * through loadData's delayed worker thread and myHandler, which issue the next request on the main
 * thread.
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

public class quanbuFragmentOrder extends Fragment {

    /**
     * Message codes that loadData's worker thread sends to myHandler. Only their difference
     * matters: REFRESH_DATA_FINISH restarts at page 1 and LOAD_DATA_FINISH moves to the next page.
     */
    private static final int LOAD_DATA_FINISH = 10;
    private static final int REFRESH_DATA_FINISH = 11;
    /**
     * Bound by ButterKnife in onCreateView; ButterKnife's unbind sets it back to null in
     * onDestroyView, which is what the null checks in myHandler and in the request callbacks test
     * for.
     */
    @BindView(R.id.list_quanbu_view)
    CustomListView listQuanbuView;
    /**
     * Kept from the bind call in onCreateView so onDestroyView can release the same bindings.
     */
    Unbinder unbinder;
    @BindView(R.id.noorder_muy)
    ImageView noorderMuy;
    @BindView(R.id.tv_no_order_tishi)
    TextView tvNoOrderTishi;
    /**
     * Empty-state container; the page 1 callback shows it and hides the list when the response
     * holds no orders, and does the reverse when it holds some.
     */
    @BindView(R.id.pull_refresh_scrollview_quanbu)
    RelativeLayout pullRefreshScrollviewQuanbu;
    @BindView(R.id.rv_cai_i_like_you_daiqu)
    RecyclerView rvCaiILikeYouDaiqu;
    @BindView(R.id.tv_tvtvtv)
    TextView tvTvtvtv;
    /**
     * Created with the fragment and reading data directly, so data must be non-null whenever the
     * list asks for a count; init creates data before any request is sent, and the adapter is only
     * set on the list inside the page 1 callback.
     */
    private AllOrdersAdapter adapter = new AllOrdersAdapter();
    private ACache aCache;
    /**
     * One HashMap per order row. Keys include "ID", "dingdan_fenli" (status code), "model",
     * "shop_id", "IsSelf" and "dingdan_tu" (a String[] of thumbnail URLs). Values go in exactly as
     * the response getters return them, which is why getView reads them through toString and
     * String.valueOf.
     */
    private ArrayList<HashMap<String, Object>> data;
    private ArrayList<HashMap<String, Object>> data2;
    /**
     * The page number last requested by the paging handler; set to 1 in onCreateView, onResume
     * and on refresh.
     */
    private int ye = 0;
    private List<CaiYourLikeJB.DataBean> mData = new ArrayList<>();
    /**
     * 订单操作确认弹窗
     */
    PopupWindow getmPopupWindowDetial;
    /**
     * Collects every thumbnail URL from pages after the first, across loads; a refresh back to
     * page 1 does not clear it.
     */
    List tu_add_list = new ArrayList();
    /**
     * Captured in onCreateView and used by the row click handlers to start activities. It is the
     * context of the host at creation time.
     */
    private Context myContext;
    /**
     * Index in data of the row last acted on; dingdan_shanchu sets it to the changed order's row.
     */
    private int mposition = 0;
    /**
     * A Handler built without an explicit Looper uses the Looper of the constructing thread, here
     * the main thread, so the worker thread in loadData can post to it and the list and adapter
     * calls below run on the UI thread.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message can arrive after the view was destroyed, since loadData sleeps two
            // seconds first; once the bindings are released nothing here may touch the list.
            if (listQuanbuView == null) {
                return;
            }

            switch (msg.what) {

                // Load-more: it redraws the current rows and ends the footer state, then advances
                // the page counter and requests that page. For example, with ye at 1 the request
                // is for page 2, and the callback takes its append branch because the page is not
                // 1.
                case LOAD_DATA_FINISH://加载数据完成

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    listQuanbuView.onLoadMoreComplete();
                    ye = ye + 1;
                    dingdan_daifu(ye, "4");
                    break;
                // Refresh: the page counter goes back to 1 before the request, so the callback
                // takes the branch that clears data and rebuilds it from the first page.
                case REFRESH_DATA_FINISH://刷新数据完成

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    /**
                     * 刷新完成
                     */
                    listQuanbuView.onRefreshComplete();
                    ye = 1;
                    dingdan_daifu(ye, "4");
                    listQuanbuView.onRefreshComplete();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen before init and before any request, because the response callback
        // reads and toggles the bound views.
        View v = inflater.inflate(R.layout.activity_quanbu_fragment, container, false);
        unbinder = ButterKnife.bind(this, v);

        listQuanbuView.setVisibility(View.VISIBLE);
        MyApplication.addActivity(getActivity());
        myContext = getContext();
        init();
        // Page 1 is only requested here when the login flag is the string "true". onResume runs
        // after onCreateView in the fragment lifecycle and requests page 1 again under the same
        // check.
        ye = 1;
        if ("true".equals(HawkUtil.getInstance().getUserMessageLoginBoo())) {
            dingdan_daifu(ye, "4");
        }

        return v;
    }


    /**
     * Sets up the shared ACache used to hand shop ids, pay URLs and detail-screen flags to other
     * screens, and creates the row lists that the adapter and the callbacks read.
     */
    private void init() {
        Log.e("lhw", "init: -----全部");
        aCache = ACache.get(getActivity());
        data = new ArrayList<>();
        data2 = new ArrayList<>();
    }

    /**
     * Requests one page of orders. number is sent as the page size and is "4" in this class; page
     * starts at 1.
     */
    public void dingdan_daifu(final int ye, String number) {
        // When the login flag is anything other than "true", no request is sent and the login
        // screen is opened instead (see the else branch at the end).
        if ("true".equals(HawkUtil.getInstance().getUserMessageLoginBoo())) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "User.orderList");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("number", number);
            // The page goes out as a decimal string, for example page 3 becomes "3"; number is the
            // page size.
            params.put("page", ye + "");
            //使用我们自己封装的类
            OkHttp okgo = new OkHttp();
            // Posts the parameters to the common endpoint and parses the reply into
            // dingdan_quanbu_list. The parsed result reaches the Cc callback registered on the
            // same OkHttp instance just below.
            okgo.okgohttpNoCricle(
                    getContext(),
                    params,
                    KeyConstants.str_common_url,
                    dingdan_quanbu_list.class,
                    "订单全部列表"
            );
            //获取回调
            okgo.callBack(new Cc<dingdan_quanbu_list>() {
                @Override
                public void CallBack(dingdan_quanbu_list result) {
                    // The response can arrive after onDestroyView has unbound the views, so the
                    // callback stops before touching them.
                    if (listQuanbuView == null) {
                        return;
                    }

                    // This ye is the final parameter, which shadows the field. The branch
                    // therefore follows the page that was requested, even if the field has changed
                    // since then.
                    if (ye == 1) {
                        Log.e("zxf", "CallBack: 111111111111111111111111111111");
                        // An empty first page only swaps the visible layouts. data is left as it
                        // was, so the rows from a previous load stay in memory behind the hidden
                        // list.
                        if (result.getData().size() == 0) {
                            pullRefreshScrollviewQuanbu.setVisibility(View.VISIBLE);
                            listQuanbuView.setVisibility(View.GONE);
                        } else {

                            listQuanbuView.setVisibility(View.VISIBLE);
                            pullRefreshScrollviewQuanbu.setVisibility(View.GONE);

                            // A non-empty first page discards all previous rows before rebuilding.
                            // For example, 8 rows already loaded plus a 4-order reply leaves
                            // exactly 4 rows.
                            data.clear();
                            for (int i = 0; i < result.getData().size(); i++) {
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("ID", result.getData().get(i).getId());
                                map.put("dingdan_qubie_wenzi", result.getData().get(i).getOrderStatusTxt());
                                map.put("dingdan_ming", result.getData().get(i).getShopName());
                                map.put("dingdan_heji", result.getData().get(i).getAmount());
                                // The status code stored here is what getView compares against
                                // string literals to pick a button bar and what the detail routing
                                // uses. The _qjd text below is the label shown for flagship-model
                                // rows.
                                map.put("dingdan_fenli", result.getData().get(i).getShowStatus().getShowStatus());
                                map.put("isZtOrder", result.getData().get(i).getIsZtOrder());
                                //付款地址
                                map.put("pay_url", result.getData().get(i).getPayUrl());
                                map.put("shop_id", result.getData().get(i).getShopId());
                                map.put("model", result.getData().get(i).getModel());
                                map.put("dingdan_qubie_wenzi_qjd", result.getData().get(i).getShowStatus().getShowStatusText());
                                // IsSelf is turned into a String by concatenation so that getView
                                // can trim it and compare it with "0", "1" and "2" however the
                                // getter types it.
                                map.put("IsSelf", "" + result.getData().get(i).getIsSelf());
                                map.put("ziying_old_alchol", result.getData().get(i).getIsSelfText());
                                Log.e("老酒空", "" + result.getData().get(i).getIsSelf());
                                // One slot per ordered item, holding its thumbnail URL. getView
                                // casts this value back to String[] for both thumbnail strips, so
                                // it must stay an array of Strings.
                                String[] tu = new String[result.getData().get(i).getOrderGoods().size()];
                                for (int f = 0; f < result.getData().get(i).getOrderGoods().size(); f++) {
                                    tu[f] = result.getData().get(i).getOrderGoods().get(f).getThumb();
                                }
                                map.put("dingdan_shu", result.getData().get(i).getGoodsNumber());
                                map.put("dingdan_tu", tu);
                                data.add(map);

                            }
                            // Refresh and load-more listeners are attached only once a non-empty
                            // first page arrives, so paging gestures do nothing until then.
                            // setAdapter rebinds the list to the freshly rebuilt rows.
                            WZjianT();
                            listQuanbuView.setAdapter(adapter);
                            // Whole-row clicks are ignored; navigation comes from the listeners
                            // that getView sets on the views inside each row.
                            listQuanbuView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                }
                            });
                        }

                    } else {
                        if (result.getData().size() == 0) {


                        } else {
                            // Later pages are appended after the existing rows. For example, 4
                            // rows plus a 4-order page gives 8 rows at indexes 0 to 7.
                            for (int i = 0; i < result.getData().size(); i++) {
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("ID", result.getData().get(i).getId());
                                map.put("dingdan_qubie_wenzi", result.getData().get(i).getOrderStatusTxt());
                                map.put("dingdan_ming", result.getData().get(i).getShopName());
                                map.put("dingdan_heji", result.getData().get(i).getAmount());
                                map.put("dingdan_fenli", result.getData().get(i).getShowStatus().getShowStatus());
                                map.put("isZtOrder", result.getData().get(i).getIsZtOrder());
                                //付款地址
                                map.put("pay_url", result.getData().get(i).getPayUrl());
                                map.put("shop_id", result.getData().get(i).getShopId());
                                map.put("model", result.getData().get(i).getModel());
                                map.put("dingdan_qubie_wenzi_qjd", result.getData().get(i).getShowStatus().getShowStatusText());
                                map.put("IsSelf", "" + result.getData().get(i).getIsSelf());
                                map.put("ziying_old_alchol", result.getData().get(i).getIsSelfText());
                                Log.e("老酒空", "" + result.getData().get(i).getIsSelf());
                                String[] tu_add = new String[result.getData().get(i).getOrderGoods().size()];
                                for (int f = 0; f < result.getData().get(i).getOrderGoods().size(); f++) {
                                    tu_add[f] = result.getData().get(i).getOrderGoods().get(f).getThumb();
                                    tu_add_list.add(result.getData().get(i).getOrderGoods().get(f).getThumb());

                                }
                                map.put("dingdan_shu", result.getData().get(i).getGoodsNumber());
                                map.put("dingdan_tu", tu_add);
                                data.add(map);
                                Log.e("lhw", "CallBack:前 " + data.get(i).get("dingdan_fenli").toString());
                            }

                            // A single notify after the whole loop redraws the list with every
                            // appended row.
                            adapter.notifyDataSetChanged();
                        }
                    }

                }

            });
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));

        }


    }

    /**
     * Pull-to-refresh maps to loadData(0) and load-more to loadData(1); each of these ends in a
     * myHandler message that issues the real request.
     */
    private void WZjianT() {

        listQuanbuView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(0);
            }
        });

        //自定义加载下一页的监听
        listQuanbuView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {

                loadData(1);
            }
        });
    }

    /**
     * 模拟加载数据
     *
     * @param type
     */
    public void loadData(final int type) {
        // Each gesture starts a new thread. The switch does no work for either type; the thread
        // only waits and then posts a message, and the network request runs later on the main
        // thread inside myHandler.
        new Thread() {
            public void run() {
                switch (type) {

                    case 0:

                        break;

                    default:
                        break;
                }
                try {
                    // Fixed two-second wait; an interrupt is printed and the message is still
                    // sent.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Only types 0 and 1 post a message; any other type ends the thread silently.
                if (type == 0) {
                    myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);
                } else if (type == 1) {
                    myHandler.sendEmptyMessage(LOAD_DATA_FINISH);
                }

            }
        }.start();

    }

    /**
     * 修改订单状态（删除、取消、确认收货）
     *
     * @param type sh/qx/userDel，旗舰店订单为 1/-1/2
     */
    public void dingdan_shanchu(Boolean boo, final String order_id, final String type, final Boolean boo_xiaosha) {
        // boo selects the endpoint. false is for regular orders, where the types sh, qx and
        // userDel come from the click handlers; true is for flagship-model orders, where they send
        // 1, -1 and 2.
        Map<String, String> params = new HashMap<>();
        if (!boo) {
            params.put("method", "User.orderStatusSetting");
        } else {
            params.put("method", "FlagshipOrder.statusSetting");
        }
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("orderId", order_id);
        params.put("type", type);
        //使用我们自己封装的类
        OkHttp okgo = new OkHttp();
        // Posts the change and parses the reply into OrderStatusChangeJB, delivered through the
        // callback registered below on the same instance.
        okgo.okgohttp2(
                getContext(),
                params,
                KeyConstants.str_common_url,
                OrderStatusChangeJB.class,
                "删除订单"
        );
        //获取回调
        okgo.callBack(new Cc<OrderStatusChangeJB>() {
            @Override
            public void CallBack(OrderStatusChangeJB result) {
                // Only code 0 changes the rows. Any other code leaves data untouched and shows no
                // toast.
                if (result.getCode() == 0) {
                    // Every update below edits the row at mposition, which is looked up here by
                    // order id, so the rows may be reordered or reloaded after the click.
                    mposition = daifuFragment.indexOfOrder(data, order_id);
                    // When no row holds this order id, the row index is reset to 0 and the
                    // callback ends without editing rows or showing a toast.
                    if (mposition < 0) {
                        mposition = 0;
                        return;
                    }
                    // Regular orders: sh and qx copy the new status code and text from the reply
                    // into the row, and any other type removes the row. After sh,
                    // JiaoyiSuccessActivity opens only when boo_xiaosha is false; the click
                    // handlers pass true only for rows whose shop_id is empty.
                    if (!boo) {
                        if ("sh".equals(type)) {
                            data.get(mposition).put("dingdan_fenli", result.getData().getOrderInfo().getShowStatus());
                            data.get(mposition).put("dingdan_qubie_wenzi", result.getData().getOrderInfo().getShowStatusText());
                            if (!boo_xiaosha) {
                                Intent intent = new Intent();
                                intent.putExtra("order_id", order_id);
                                intent.setClass(myContext, JiaoyiSuccessActivity.class);
                                myContext.startActivity(intent);
                            }

                        } else if ("qx".equals(type)) {
                            data.get(mposition).put("dingdan_fenli", result.getData().getOrderInfo().getShowStatus());
                            data.get(mposition).put("dingdan_qubie_wenzi", result.getData().getOrderInfo().getShowStatusText());
                        } else {

                            data.remove(mposition);
                        }
                    } else {
                        // Flagship orders: type "2" updates the status code and the _qjd label in
                        // place. Both "1" and "-1" remove the row, so a cancelled flagship order
                        // drops out of this list until the next reload.
                        if ("2".equals(type)) {
                            data.get(mposition).put("dingdan_fenli", result.getData().getOrderInfo().getShowStatus());
                            data.get(mposition).put("dingdan_qubie_wenzi_qjd", result.getData().getOrderInfo().getShowStatusText());
                        } else {
                            data.remove(mposition);
                        }
                    }

                    if (listQuanbuView != null) {
                        // Scrolls to the edited index. After a removal that index holds the row
                        // that followed the removed one, or nothing if the last row was removed.
                        listQuanbuView.setSelection(mposition);
                    }
                    // The redraw makes getView pick the button bar from the updated status code,
                    // so a confirmed receipt switches the row's bar without a reload.
                    adapter.notifyDataSetChanged();
                    ToastUtil.show(getContext(), "操作成功");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings. From then on the bound fields are null, which is what
        // the pending callbacks and handler messages check for.
        unbinder.unbind();
    }

    /**
     * Reloads page 1 with number "4" on every resume. A non-empty result replaces all rows.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("position", "" + mposition);
        if ("true".equals(HawkUtil.getInstance().getUserMessageLoginBoo())) {
            ye = 1;
            dingdan_daifu(ye, "4");

        }
    }


    /**
     * Builds a confirmation popup each time it is called. Cancel only dismisses it. Confirm
     * dismisses it and passes boo, id, type and boo_miaosha unchanged to dingdan_shanchu, so the
     * click handler decides the endpoint and the action type.
     */
    public void popwindow(boolean boo, String content, String id, String type, Boolean boo_miaosha) {
        // 初始化推出弹窗
        View popupView = LayoutInflater.from(getActivity()).inflate(
                R.layout.popwindow_refund_cancle, null);

        TextView tv_cancle = (TextView) popupView.findViewById(R.id.tuichu_quxiao_refund_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmPopupWindowDetial.dismiss();
            }
        });

        TextView tv_sure = (TextView) popupView.findViewById(R.id.tuichu_queding_refund_sure);

        TextView tv_content_str = (TextView) popupView.findViewById(R.id.tv_order_tishi);
        tv_content_str.setText(content);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmPopupWindowDetial.dismiss();
                Log.e("type_type", type);
                dingdan_shanchu(boo, id, type, boo_miaosha);
            }
        });
        // 创建PopupWindow实例,
        getmPopupWindowDetial = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getmPopupWindowDetial.setTouchable(true);
        getmPopupWindowDetial.setOutsideTouchable(false);
        getmPopupWindowDetial.setBackgroundDrawable(new BitmapDrawable(getResources(),
                (Bitmap) null));
        //popwindow弹起之后背景改变
        backgroundAlpha(0.5f);
        getmPopupWindowDetial.setAnimationStyle(R.style.touxiang_PopupAnimation);

        // Anchored to the bottom of the window and centred horizontally, with no offset.
        getmPopupWindowDetial.showAtLocation(popupView,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //设置popwindow消失监听事件（监听背景状态）
        getmPopupWindowDetial.setOnDismissListener(new popupDismissListener());
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the host activity's window attributes, so it needs the fragment to be attached;
        // getActivity is used without a null check.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    /**
     * Adapts data for the order list, one row per map, with the position serving as the item id.
     * Each bind decides the status bar, the labels, the click routes and two thumbnail strips from
     * that row's map.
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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Row views are recycled, so every button bar is hidden before the one for this status
            // is shown; otherwise a reused view would keep the bar of the row it showed before.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.adapter_dingdai_all_list, null);
            }
            RelativeLayout list_yi = (RelativeLayout) convertView.findViewById(R.id.list_yi);
            RelativeLayout rl_gb = (RelativeLayout) convertView.findViewById(R.id.list_wu_jioayi_shut_up);
            RelativeLayout rl_jioayi_success = (RelativeLayout) convertView.findViewById(R.id.list_wu_jioayichenggong);
            RelativeLayout rl_daifu = (RelativeLayout) convertView.findViewById(R.id.list_wu_daifu_111);
            RelativeLayout rl_daishou = (RelativeLayout) convertView.findViewById(R.id.list_wu_daishou_2);
            RelativeLayout rl_daiping = (RelativeLayout) convertView.findViewById(R.id.list_wu_pingjia);
            RelativeLayout rl_jiedan = (RelativeLayout) convertView.findViewById(R.id.wu_jiedanlist_rv);
            TextView jiedan_order_cancle = (TextView) convertView.findViewById(R.id.jiedan_cancle_tv_one);
            TextView jiedna_one_more = (TextView) convertView.findViewById(R.id.jiedan_one_more_tv_order);
            TextView tishi = (TextView) convertView.findViewById(R.id.dingdan_gonggong_youshangjiao);
            TextView tv_jiaoyi_success_cancle_order = (TextView) convertView.findViewById(R.id.jiaoyi_success_cancle_order);
            TextView tv_jiaoy_shut_up_cancle_order = (TextView) convertView.findViewById(R.id.jiaoy_shut_up_cancle_order);
            TextView tv_pinjia = (TextView) convertView.findViewById(R.id.daiping_qupingjioa);
            TextView tv_queren = (TextView) convertView.findViewById(R.id.daishou_queren);
            TextView tv_qufukuan = (TextView) convertView.findViewById(R.id.daifu_fukuan_1111);
            TextView tv_qufukuan_cancale_order = (TextView) convertView.findViewById(R.id.daifu_shanchu);
            TextView daishou_queren = (TextView) convertView.findViewById(R.id.daishou_queren);
            TextView jioayi_sucess_tv_one_more_order = (TextView) convertView.findViewById(R.id.jioayi_sucess_tv_one_more_order);
            ImageView bottom_is_qjd_img = (ImageView) convertView.findViewById(R.id.bottom_is_qjd_img);
            Log.w("order_type", position + "---" + data.get(position).get("dingdan_fenli"));

            rl_gb.setVisibility(View.GONE);
            rl_jioayi_success.setVisibility(View.GONE);
            rl_daifu.setVisibility(View.GONE);
            rl_daishou.setVisibility(View.GONE);
            rl_daiping.setVisibility(View.GONE);
            rl_jiedan.setVisibility(View.GONE);

            // Flagship-model rows use status codes 10, 30, 40, 20, -10 and 50, and all other rows
            // use 1, 2, 3, 4, -10, 100, 20 and 30. For example, a flagship row with "30" shows the
            // receive bar with a fixed label, while a regular row with "2" picks its label from
            // isZtOrder.
            if ("flagship".equals(data.get(position).get("model"))) {

                String str = (String) data.get(position).get("IsSelf");
                // IsSelf is trimmed before comparison; only "0" shows the bottom image for
                // flagship rows.
                if ("0".equals(str.trim())) {//旗舰店
                    bottom_is_qjd_img.setVisibility(View.VISIBLE);
                } else if ("1".equals(str.trim())) {//老酒空
                    bottom_is_qjd_img.setVisibility(View.GONE);
                } else if ("2".equals(str.trim())) {//平台自营
                    bottom_is_qjd_img.setVisibility(View.GONE);
                }
                tishi.setText(data.get(position).get("dingdan_qubie_wenzi_qjd").toString());
                // Flagship status "20" matches a branch that shows nothing, so that row keeps
                // every bar hidden.
                if ("10".equals(data.get(position).get("dingdan_fenli"))) {
                    rl_daifu.setVisibility(View.VISIBLE);
                } else if ("30".equals(data.get(position).get("dingdan_fenli"))) {
                    Log.w("自取", data.get(position).get("isZtOrder") + "");
                    rl_daishou.setVisibility(View.VISIBLE);
                    daishou_queren.setVisibility(View.VISIBLE);
                    daishou_queren.setText("确认收货");
                } else if ("40".equals(data.get(position).get("dingdan_fenli"))) {
                    rl_daiping.setVisibility(View.VISIBLE);

                } else if ("20".equals(data.get(position).get("dingdan_fenli"))) {

                } else if ("-10".equals(data.get(position).get("dingdan_fenli"))) {
                    rl_gb.setVisibility(View.VISIBLE);
                } else if ("50".equals(data.get(position).get("dingdan_fenli"))) {
                    Log.w("50", "已完成");
                    rl_jioayi_success.setVisibility(View.VISIBLE);
                }
            } else {
                bottom_is_qjd_img.setVisibility(View.GONE);
                tishi.setText(data.get(position).get("dingdan_qubie_wenzi").toString());
                if ("1".equals(data.get(position).get("dingdan_fenli"))) {
                    rl_daifu.setVisibility(View.VISIBLE);
                } else if ("2".equals(data.get(position).get("dingdan_fenli"))) {
                    Log.w("自取", data.get(position).get("isZtOrder") + "");
                    // isZtOrder goes through String.valueOf because the map keeps whatever type
                    // the response getter returned; both "1" and "0" show the same bar and differ
                    // only in the button text.
                    if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                        rl_daishou.setVisibility(View.VISIBLE);
                        daishou_queren.setVisibility(View.VISIBLE);
                        daishou_queren.setText("确认取货");
                    } else if ("0".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                        rl_daishou.setVisibility(View.VISIBLE);
                        daishou_queren.setVisibility(View.VISIBLE);
                        daishou_queren.setText("确认收货");
                    }

                } else if ("3".equals(data.get(position).get("dingdan_fenli"))) {
                    rl_daiping.setVisibility(View.VISIBLE);

                } else if ("4".equals(data.get(position).get("dingdan_fenli"))) {
                    rl_jioayi_success.setVisibility(View.VISIBLE);
                } else if ("-10".equals(data.get(position).get("dingdan_fenli"))) {
                    rl_gb.setVisibility(View.VISIBLE);
                } else if ("100".equals(data.get(position).get("dingdan_fenli"))) {
                    Log.w("100", "已完成");
                    rl_jioayi_success.setVisibility(View.VISIBLE);
                } else if ("20".equals(data.get(position).get("dingdan_fenli"))) {
                    Log.w("20", "待接单");
                    // Regular "20" shows the bar with its cancel button; "30" uses the same bar
                    // with the cancel button hidden.
                    rl_jiedan.setVisibility(View.VISIBLE);
                    jiedan_order_cancle.setVisibility(View.VISIBLE);
                } else if ("30".equals(data.get(position).get("dingdan_fenli"))) {
                    Log.w("30", "已接单");
                    rl_jiedan.setVisibility(View.VISIBLE);
                    jiedan_order_cancle.setVisibility(View.GONE);
                }
            }

            TextView jiege = (TextView) convertView.findViewById(R.id.list_dingdan_heji_zhi);
            TextView jian = (TextView) convertView.findViewById(R.id.xianshi_jian);
            TextView ming = (TextView) convertView.findViewById(R.id.list_dingdan_gongsiming);
            // Total and item count come from the map's toString, so both keys must be non-null
            // here.
            jiege.setText("合计：¥" + data.get(position).get("dingdan_heji").toString());
            jian.setText("共" + data.get(position).get("dingdan_shu").toString() + "件");
            String str_shop_name = data.get(position).get("IsSelf").toString();
            // Concatenating with "" turns a null shop_id into the text "null", which is not empty,
            // so only an empty-string shop_id takes this branch. Such rows get a fixed name and no
            // bottom image; otherwise IsSelf "0" shows the shop name and "1" or "2" shows the
            // IsSelf text.
            if (TextUtils.isEmpty("" + data.get(position).get("shop_id"))) {
                ming.setText("平台秒杀");
                bottom_is_qjd_img.setVisibility(View.GONE);
            } else if ("0".equals(str_shop_name)) {
                ming.setText(data.get(position).get("dingdan_ming").toString());
            } else if ("1".equals(str_shop_name)) {
                ming.setText(data.get(position).get("ziying_old_alchol").toString());
            } else if ("2".equals(str_shop_name)) {
                ming.setText(data.get(position).get("ziying_old_alchol").toString());
            }


            // Handlers are attached again on every bind and capture this position. Each one stores
            // the position in mposition before acting.
            tv_qufukuan_cancale_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;

                    if ("flagship".equals(data.get(position).get("model"))) {
                        popwindow(true, "确定要取消该订单吗", data.get(position).get("ID").toString(), "1", false);
                    } else {

                        if (TextUtils.isEmpty("" + data.get(position).get("shop_id"))) {
                            popwindow(false, "确定要取消该订单吗", data.get(position).get("ID").toString(), "qx", true);
                        } else {
                            popwindow(false, "确定要取消该订单吗", data.get(position).get("ID").toString(), "qx", false);
                        }
                    }
                }
            });
            // Delete for a finished order: flagship rows send "-1" and regular rows send
            // "userDel". On success dingdan_shanchu removes the row.
            tv_jiaoyi_success_cancle_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    if ("flagship".equals(data.get(position).get("model"))) {
                        popwindow(true, "确定要删除该订单吗", data.get(position).get("ID").toString(), "-1", false);
                    } else {
                        if (TextUtils.isEmpty("" + data.get(position).get("shop_id"))) {
                            popwindow(false, "确定要删除该订单吗", data.get(position).get("ID").toString(), "userDel", true);
                        } else {
                            popwindow(false, "确定要删除该订单吗", data.get(position).get("ID").toString(), "userDel", false);
                        }
                    }
                }
            });
            // Delete for a closed order uses the same types as the finished-order button, so both
            // end with the row removed.
            tv_jiaoy_shut_up_cancle_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;

                    if ("flagship".equals(data.get(position).get("model"))) {
                        popwindow(true, "确定要删除该订单吗", data.get(position).get("ID").toString(), "-1", false);
                    } else {
                        if (TextUtils.isEmpty("" + data.get(position).get("shop_id"))) {
                            popwindow(false, "确定要删除该订单吗", data.get(position).get("ID").toString(), "userDel", true);
                        } else {
                            popwindow(false, "确定要删除该订单吗", data.get(position).get("ID").toString(), "userDel", false);

                        }
                    }
                }
            });
            // Confirm receipt: flagship rows always send "2", and isZtOrder only changes the
            // prompt text. Regular rows send "sh", and an empty shop_id sets boo_miaosha to true.
            tv_queren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;


                    if ("flagship".equals(data.get(position).get("model"))) {
                        if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                            //自取、确认取货
                            popwindow(true, "确认取货吗",
                                    data.get(position).get("ID").toString(), "2", false);

                        } else {
                            popwindow(true, "确认收货吗",
                                    data.get(position).get("ID").toString(), "2", false);
                        }
                    } else {

                        if (TextUtils.isEmpty("" + data.get(position).get("shop_id"))) {
                            if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                                popwindow(false, "确认取货吗",
                                        data.get(position).get("ID").toString(), "sh", true);
                            } else {
                                popwindow(false, "确认收货吗",
                                        data.get(position).get("ID").toString(), "sh", true);
                            }
                        } else {
                            if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                                popwindow(false, "确认取货吗",
                                        data.get(position).get("ID").toString(), "sh", false);
                            } else {
                                popwindow(false, "确认收货吗",
                                        data.get(position).get("ID").toString(), "sh", false);
                            }
                        }
                    }


                }
            });
            // Cancel from the order-taking bar uses the same mapping as the unpaid-cancel button:
            // "1" for flagship rows and "qx" for the rest.
            jiedan_order_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    if ("flagship".equals(data.get(position).get("model"))) {
                        popwindow(true, "确定要取消该订单吗", data.get(position).get("ID").toString(), "1", false);
                    } else {

                        if (TextUtils.isEmpty("" + data.get(position).get("shop_id"))) {
                            popwindow(false, "确定要取消该订单吗", data.get(position).get("ID").toString(), "qx", true);
                        } else {
                            popwindow(false, "确定要取消该订单吗", data.get(position).get("ID").toString(), "qx", false);
                        }
                    }
                }
            });
            // Header tap opens the seller's page. Flagship rows branch on IsSelf, with "0" caching
            // the shop id under qjd_shop_id. Regular rows open the Miaosha screen when shop_id is
            // empty, otherwise they cache it under dianpu_id. The id travels through ACache rather
            // than intent extras.
            list_yi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;

                    if ("flagship".equals(data.get(position).get("model"))) {

                        String str = data.get(position).get("IsSelf").toString();
                        if ("0".equals(str)) {
                            aCache.put("qjd_shop_id", String.valueOf(data.get(position).get("shop_id")));
                            Intent intent = new Intent(getActivity(), Flagship_store_homepageActivity.class);
                            getActivity().startActivity(intent);
                        } else if ("1".equals(str)) {

                            startActivity(new Intent(myContext, OldAlcoholActivity.class));
                        } else if ("2".equals(str)) {

                            startActivity(new Intent(myContext, PingtaiZiyingActivity.class));
                        }

                    } else {
                        if (TextUtils.isEmpty("" + data.get(position).get("shop_id"))) {
                            startActivity(new Intent(getContext(), Miaosha_MainActivity.class));
                        } else {
                            aCache.put("dianpu_id", String.valueOf(data.get(position).get("shop_id")));
                            Intent intent = new Intent(getActivity(), Dianpu_MainActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            });
            // Review: both branches pass the order id as the order_id extra; only the target
            // activity differs by model.
            tv_pinjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    //评价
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

            tv_qufukuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;


                    // The null test comes first because String.valueOf(null) yields "null", which
                    // is not empty. A usable URL is cached under zhifujiemian_url before the
                    // payment screen starts.
                    if (data.get(position).get("pay_url") == null || TextUtils.isEmpty(String.valueOf(data.get(position).get("pay_url")))) {
                        ToastUtil.show(getContext(), "支付地址为空");
                    } else {
                        aCache.put("zhifujiemian_url", String.valueOf(data.get(position).get("pay_url")));
                        Intent intent = new Intent(getContext(), zhifu_MainActivity.class);
                        startActivity(intent);
                    }
                }
            });
            // Row body tap opens the order detail. Flagship rows always go to one screen. Regular
            // rows choose the screen from the status code, and for some codes write daishou, is_zt
            // or finish_gb into ACache just before starting it; codes outside the listed ones do
            // nothing.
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
                            if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                                // For status "2", daishou is cached as "2" and is_zt as yes or no
                                // from isZtOrder. An isZtOrder value other than 1 or 0 leaves both
                                // keys as they were and still opens the screen.
                                aCache.put("daishou", "2");
                                aCache.put("is_zt", "yes");
                            } else if ("0".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                                aCache.put("daishou", "2");
                                aCache.put("is_zt", "no");
                            }
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(myContext, DetialShouhuoActivity.class);
                            myContext.startActivity(intent);
                        } else if ("3".equals(data.get(position).get("dingdan_fenli").toString())) {//待评论

                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(myContext, DetialConmmentActivity.class);
                            myContext.startActivity(intent);

                        } else if ("4".equals(data.get(position).get("dingdan_fenli").toString())) {//交易完成
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            // Finished ("4") caches finish_gb as finish; closed ("-10") and "100"
                            // cache gb; "20" caches dai_jiedan. All of them open the same detail
                            // screen.
                            aCache.put("finish_gb", "finish");
                            intent.setClass(myContext, DetialFinsihedActivity.class);
                            myContext.startActivity(intent);

                        } else if ("-10".equals(data.get(position).get("dingdan_fenli").toString())) {//交易关闭
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb", "gb");
                            intent.setClass(myContext, DetialFinsihedActivity.class);
                            myContext.startActivity(intent);
                        } else if ("100".equals(data.get(position).get("dingdan_fenli").toString())) {//交易完成

                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb", "gb");
                            intent.setClass(myContext, DetialFinsihedActivity.class);
                            myContext.startActivity(intent);
                        } else if ("20".equals(data.get(position).get("dingdan_fenli"))) {
                            Log.w("20", "待接单");

                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb", "dai_jiedan");
                            intent.setClass(myContext, DetialFinsihedActivity.class);
                            myContext.startActivity(intent);
                        } else if ("30".equals(data.get(position).get("dingdan_fenli"))) {
                            if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                                aCache.put("daishou", "30");
                                aCache.put("is_zt", "yes");
                            } else if ("0".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                                aCache.put("daishou", "30");
                                aCache.put("is_zt", "no");
                            }
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(myContext, DetialShouhuoActivity.class);
                            myContext.startActivity(intent);
                            Log.w("30", "已接单");
                        }
                    }

                }
            });
            // Buy-again routes exactly like the header tap, flagship rows by IsSelf and regular
            // rows by whether shop_id is empty.
            jioayi_sucess_tv_one_more_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;


                    if ("flagship".equals(data.get(position).get("model"))) {

                        String str = data.get(position).get("IsSelf").toString();
                        if ("0".equals(str)) {
                            aCache.put("qjd_shop_id", String.valueOf(data.get(position).get("shop_id")));
                            Intent intent = new Intent(getActivity(), Flagship_store_homepageActivity.class);
                            getActivity().startActivity(intent);
                        } else if ("1".equals(str)) {

                            startActivity(new Intent(myContext, OldAlcoholActivity.class));
                        } else if ("2".equals(str)) {

                            startActivity(new Intent(myContext, PingtaiZiyingActivity.class));
                        }

                    } else {
                        if (TextUtils.isEmpty("" + data.get(position).get("shop_id"))) {
                            startActivity(new Intent(getContext(), Miaosha_MainActivity.class));
                        } else {
                            aCache.put("dianpu_id", "" + data.get(position).get("shop_id"));
                            Intent intent = new Intent(getActivity(), Dianpu_MainActivity.class);
                            myContext.startActivity(intent);
                        }
                    }
                }
            });
            // Buy-again in the order-taking bar uses the same routing as the two store-opening
            // handlers above.
            jiedna_one_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;


                    if ("flagship".equals(data.get(position).get("model"))) {

                        String str = data.get(position).get("IsSelf").toString();
                        if ("0".equals(str)) {
                            aCache.put("qjd_shop_id", String.valueOf(data.get(position).get("shop_id")));
                            Intent intent = new Intent(getActivity(), Flagship_store_homepageActivity.class);
                            getActivity().startActivity(intent);
                        } else if ("1".equals(str)) {

                            startActivity(new Intent(myContext, OldAlcoholActivity.class));
                        } else if ("2".equals(str)) {

                            startActivity(new Intent(myContext, PingtaiZiyingActivity.class));
                        }

                    }else {
                        if (TextUtils.isEmpty(""+data.get(position).get("shop_id"))) {
                            //平台秒杀
                            startActivity(new Intent(getContext(), Miaosha_MainActivity.class));
                        } else {
                            Log.e("position",""+position);
                            aCache.put("dianpu_id", "" + data.get(position).get("shop_id"));
                            Intent intent = new Intent(getActivity(), Dianpu_MainActivity.class);
                            myContext.startActivity(intent);
                        }

                    }
                }
            });
            // Two thumbnail strips are filled from the same String[] on every bind, each with a
            // new adapter, so a recycled view never shows the previous row's images.
            HorizontalListView hListView = (HorizontalListView) convertView.findViewById(R.id.list_dingdan_daifu_hengxiang);
            HorizontalListViewAdapter hListViewAdapter = new HorizontalListViewAdapter(myContext, (String[]) data.get(position).get("dingdan_tu"));
            hListView.setAdapter(hListViewAdapter);

            RecyclerView rv_goods_heng = (RecyclerView) convertView.findViewById(R.id.rv_goods_heng);
            // Arrays.asList gives a fixed-size list view over the array rather than a copy.
            List list = Arrays.asList(((String[]) data.get(position).get("dingdan_tu")));
            order_heng_SecletedAdapter insideShopSecletedAdapter = new order_heng_SecletedAdapter(getContext(), list);
            rv_goods_heng.setAdapter(insideShopSecletedAdapter);
            // A staggered grid with span 1 in horizontal orientation lays the thumbnails out as
            // one scrolling row.
            rv_goods_heng.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
            // A thumbnail tap ignores which image was tapped and routes to the same detail
            // screens, with the same cache writes, as a tap on the row body.
            insideShopSecletedAdapter.setOnItemClickLitener(new order_heng_SecletedAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ImageView v, int child_position) {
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
                            if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                                aCache.put("daishou", "2");
                                aCache.put("is_zt", "yes");
                            } else if ("0".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                                aCache.put("daishou", "2");
                                aCache.put("is_zt", "no");
                            }
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(myContext, DetialShouhuoActivity.class);
                            myContext.startActivity(intent);
                        } else if ("3".equals(data.get(position).get("dingdan_fenli").toString())) {//待评论

                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(myContext, DetialConmmentActivity.class);
                            myContext.startActivity(intent);

                        } else if ("4".equals(data.get(position).get("dingdan_fenli").toString())) {//交易完成
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb", "finish");
                            intent.setClass(myContext, DetialFinsihedActivity.class);
                            myContext.startActivity(intent);

                        } else if ("-10".equals(data.get(position).get("dingdan_fenli").toString())) {//交易关闭
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb", "gb");
                            intent.setClass(myContext, DetialFinsihedActivity.class);
                            myContext.startActivity(intent);
                        } else if ("100".equals(data.get(position).get("dingdan_fenli").toString())) {//交易完成

                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb", "gb");
                            intent.setClass(myContext, DetialFinsihedActivity.class);
                            myContext.startActivity(intent);
                        } else if ("20".equals(data.get(position).get("dingdan_fenli"))) {
                            Log.w("20", "待接单");

                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb", "dai_jiedan");
                            intent.setClass(myContext, DetialFinsihedActivity.class);
                            myContext.startActivity(intent);
                        } else if ("30".equals(data.get(position).get("dingdan_fenli"))) {
                            if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                                aCache.put("daishou", "30");
                                aCache.put("is_zt", "yes");
                            } else if ("0".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                                aCache.put("daishou", "30");
                                aCache.put("is_zt", "no");
                            }
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(myContext, DetialShouhuoActivity.class);
                            myContext.startActivity(intent);
                            Log.w("30", "已接单");
                        }
                    }

                }
            });


            return convertView;
        }


    }
}
