/*
 * Runs the keyword search entry screen. It shows saved search history and server-provided
 * recommended keywords as two tag lists, and opens AllResultSelectedGoodsActivity with the chosen
 * keyword. onCreate binds the views, creates the history helper and loads both lists, and onResume
 * loads them again. Typed and recommended keywords go through insideDate, which stores new ones
 * and redraws the history. The clear action empties storage and redraws. The history helper and
 * datas_reconmment are the state that the click handlers share with the loaders.
 */
package com.example.txjfc.Flagship_storeUI.ZXF;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.txjfc.Flagship_storeUI.ZXF.utils.FlowTagView;
import com.example.txjfc.Flagship_storeUI.ZXF.utils.hostory.RemmenberHoastoryUtils;
import com.example.txjfc.R;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.CcObject;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用：分类全局搜索页面
 */

public class AllSelectedGoodsActivity extends AppCompatActivity {


  /**
   * The binding class in the same package writes these fields directly, so they must stay
   * non-private. They are null before bind and after unbind.
   */
  @BindView(R.id.qjd_selected_all_reback)
  LinearLayout qjdSelectedAllReback;
  @BindView(R.id.ic_selected_button)
  ImageView icSelectedButton;
  @BindView(R.id.flow_tag_view_hostory_item)
  FlowTagView flowTagViewHostoryItem;
  @BindView(R.id.flow_tag_view_ecommend_item)
  FlowTagView flowTagViewEcommendItem;
  @BindView(R.id.tv_hostory_context)
  TextView tvHostoryContext;
  @BindView(R.id.qjd_all_editext_context1)
  EditText qjdAllEditextContext1;

  final String[] datas1 = {"测试数据", "不能删除", "删除了", "程序", "就会死掉", "白酒"};
  /**
   * History store shared by the history loader, insideDate and the clear action. It must be
   * created before any of them runs.
   */
  RemmenberHoastoryUtils remmenberHoastory;
  @BindView(R.id.tv_all_goods_qjd)
  TextView tvAllGoodsQjd;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_all_selected_goods);
    // bind must come before any access to the view fields below.
    ButterKnife.bind(this);
    // Puts the cursor after any text the layout preloads into the box.
    qjdAllEditextContext1.setSelection(qjdAllEditextContext1.length());
    remmenberHoastory = new RemmenberHoastoryUtils();
    remmenberHoastory.getInstance(this);
    recommendGoodsSelect();
    init_selected_hostory();
  }

  @OnClick({R.id.ic_selected_button, R.id.qjd_selected_all_reback, R.id.tv_hostory_context})
  public void onclick(View view) {
    switch (view.getId()) {
      //关闭
      case R.id.qjd_selected_all_reback:
        finish();
        break;
      //关键字搜索
      case R.id.ic_selected_button:
        // insideDate ignores a blank keyword, so recording before the emptiness check never stores
        // blanks.
        insideDate(qjdAllEditextContext1.getText().toString().trim());
        if (!TextUtils.isEmpty(qjdAllEditextContext1.getText().toString().trim())) {
          Intent intent = new Intent(AllSelectedGoodsActivity.this, AllResultSelectedGoodsActivity.class);
          intent.putExtra("keyword", qjdAllEditextContext1.getText().toString().trim());
          startActivity(intent);
        } else {
          ToastUtil.show(this, "请输入关键字");
        }
        break;
      //清除历史
      case R.id.tv_hostory_context:
        // After the delete, the reload finds an empty list and hides the history header and tags.
        remmenberHoastory.deleteData();
        init_selected_hostory();
        break;
    }
  }

  /*单位转化*/
  public int sp2px(int sp) {
    // Rounds to the nearest pixel by adding 0.5 before truncating. For example, 13 sp at a
    // scaledDensity of 2.0 gives 26.5, which becomes 26. scaledDensity also follows the user's
    // font size setting.
    float density = getResources().getDisplayMetrics().scaledDensity;
    return (int) (0.5F + (float) sp * density);
  }

  public int dp2px(int dp) {
    // Uses the same rounding with density, which ignores font scaling. For example, 15 dp at a
    // density of 3.0 gives 45.5, which becomes 45.
    float density = getResources().getDisplayMetrics().density;
    return (int) (0.5F + (float) dp * density);
  }

  /*历史搜索数据*/
  private void init_selected_hostory() {
    // An empty result hides both the header text and the tag view. Otherwise the list is copied
    // into an array for the tag view.
    List<String> list_hostory = remmenberHoastory.queryData("");
    if (list_hostory.size() == 0) {
      tvHostoryContext.setVisibility(View.GONE);
      flowTagViewHostoryItem.setVisibility(View.GONE);
    } else {
      tvHostoryContext.setVisibility(View.VISIBLE);
      flowTagViewHostoryItem.setVisibility(View.VISIBLE);
      // shuzu is final so the listener below can read it, and a tap at position i searches for
      // shuzu[i].
      final String[] shuzu = new String[list_hostory.size()];
      for (int i = 0; i < list_hostory.size(); i++) {
        shuzu[i] = list_hostory.get(i);
      }

      flowTagViewHostoryItem
          .datas(shuzu)
          .textColor(Color.parseColor("#222222"), Color.parseColor("#222222"))
          .textSize(sp2px(13))
          .backgroundColor(Color.parseColor("#eeeeee"), Color.parseColor("#eeeeee"))
          .itemHeight(dp2px(30))
          .padding(dp2px(15), dp2px(10), dp2px(10))
          .listener(new FlowTagView.OnTagSelectedListener() {
            @Override
            public void onTagSelected(FlowTagView view, int position) {
              // Sends the keyword with empty brand, price range and category extras, then finishes
              // this screen. The typed and recommended paths leave the screen open instead.
              Intent intent = new Intent(AllSelectedGoodsActivity.this, AllResultSelectedGoodsActivity.class);
              intent.putExtra("brand_click", "");//品牌
              intent.putExtra("min_click", "");//开始
              intent.putExtra("max_click", "");//结束
              intent.putExtra("keyword", shuzu[position]);//关键字
              intent.putExtra("cate_id", "");//品类id
              startActivity(intent);
              finish();
            }
          })
          .commit();
    }
  }

  /*推荐接口 */
  String[] datas_reconmment = {};

  /**
   * Requests the keyword setting named by method Config.getInfo and key base.flagshipKeyword from
   * the common URL. The raw response text reaches the callback below. datas_reconmment stays an
   * empty array until a successful response fills it.
   */
  public void recommendGoodsSelect() {
    Map<String, String> params = new HashMap<>();
    params.put("method", "Config.getInfo");
    params.put("key", "base.flagshipKeyword");
    /*请求接口*/
    OkHttp okgo = new OkHttp<>();
    okgo.okgohttpObject2(AllSelectedGoodsActivity.this, params, KeyConstants.str_common_url, "旗舰店全局搜索");
    okgo.callBackObject(new CcObject<String>() {
      @Override
      public String CallBackObject(String result) {
        Log.e("zxf", "CallBackObject: " + result);
        try {
          JSONObject obj = new JSONObject(result);
          int code = obj.getInt("code");
          Log.w("State", code + "/");
          // A code of 0 means success here. Any other code shows the server's msg as a toast and
          // leaves the tags unchanged.
          if (code == 0) {
            String data = obj.getString("data");
            Log.e("推荐data数据",data);
            // An empty data string hides the recommendation header and tags.
            if(TextUtils.isEmpty(data)){
              flowTagViewEcommendItem.setVisibility(View.GONE);
              tvAllGoodsQjd.setVisibility(View.GONE);
            }else{
              flowTagViewEcommendItem.setVisibility(View.VISIBLE);
              tvAllGoodsQjd.setVisibility(View.VISIBLE);
              // data is a comma-separated list, so "a,b,c" becomes three tags. datas_reconmment is
              // replaced first, so the tap listener indexes the same array the view shows.
              datas_reconmment = data.split(",");
              flowTagViewEcommendItem
                  .datas(datas_reconmment)
                  .textColor(Color.parseColor("#222222"), Color.parseColor("#222222"))
                  .textSize(sp2px(13))
                  .backgroundColor(Color.parseColor("#eeeeee"), Color.parseColor("#eeeeee"))
                  .itemHeight(dp2px(30))
                  .padding(dp2px(15), dp2px(10), dp2px(10))
                  .listener(new FlowTagView.OnTagSelectedListener() {
                    @Override
                    public void onTagSelected(FlowTagView view, int position) {
                      // A recommended tap is recorded in history first, so the keyword appears
                      // there when this screen shows again.
                      insideDate(datas_reconmment[position]);
                      Intent intent = new Intent(AllSelectedGoodsActivity.this, AllResultSelectedGoodsActivity.class);
                      intent.putExtra("keyword", datas_reconmment[position]);
                      startActivity(intent);
                    }
                  })
                  .commit();
            }

          } else {
            String msg = obj.getString("msg");
            ToastUtil.show(AllSelectedGoodsActivity.this.getApplicationContext(), msg);
          }

        } catch (JSONException e) {
          e.printStackTrace();

        }
        return result;
      }
    });
  }

  /*搜索页面输入插入数据本地*/
  public void insideDate(String str_inside_data) {
    // Blank input is ignored. Otherwise each stored entry is trimmed and compared with the
    // argument: stored "wine " and input "wine" count as a duplicate, so nothing is inserted. A
    // new keyword is inserted, and then the history view is rebuilt.
    if(!TextUtils.isEmpty(str_inside_data)){
      List<String> list_hostorysss = remmenberHoastory.queryData("");
      if (list_hostorysss.size() > 0) {
        boolean boo = false;
        for (int i = 0; i < list_hostorysss.size(); i++) {
          Log.e("本地数据库", list_hostorysss.get(i) + str_inside_data);
          if (list_hostorysss.get(i).trim().equals(str_inside_data)) {
            Log.e("是否有重复", "历史数据已有这相同的条数据");
            boo = true;
          }
        }
        if (!boo) {
          remmenberHoastory.insertData(str_inside_data);
        }
      } else {
        remmenberHoastory.insertData(str_inside_data);
      }
      init_selected_hostory();
    }

  }

  @Override
  protected void onResume() {
    // Also runs after onCreate, so both lists reload each time the screen comes to the front,
    // including after a return from the results screen.
    super.onResume();
    recommendGoodsSelect();
    init_selected_hostory();

  }
}
