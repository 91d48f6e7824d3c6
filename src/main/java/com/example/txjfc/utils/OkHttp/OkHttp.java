/*
 * Sends POST requests through OkGo and turns the JSON reply into a result for the caller. Every
 * request method first measures how old the stored token is and starts a refresh when it is over
 * two minutes old. It then adds the token, device fields and a timestamp to the caller's map,
 * posts it, and branches on the reply's "code" field. The typed variants convert the whole body to
 * T with Gson and pass it to the listener set by callBack. The Object variants pass the raw body
 * to the listener set by callBackObject. The variants differ in whether a shared loading dialog is
 * shown and in which nonzero codes produce a toast, a login screen or an address dialog.
 */
package com.example.txjfc.utils.OkHttp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.UI.Shouye.dingwei.dingwei_dizhiActivity;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.GetTokenUtil;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.Timetransformationutils;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the bean type that Gson fills in the typed variants. One instance holds one listener of
 * each kind and one dialog, and the handlers read these fields when a reply arrives, so every
 * request made through the same instance shares them.
 */
public class OkHttp<T> {
    private ACache aCache;
    /**
     * Loading dialog shared by okgohttp, okgohttp2, okgohttp3 and okgohttpObject2. It is built
     * lazily from the context of the first such call and reused after that. Each of those methods
     * dismisses it in both onSuccess and onError.
     */
    ZLoadingDialog dialog22;
    /**
     * Assigned by callBack and read by the typed variants when a reply with code 0 arrives, so
     * callBack must have run before that reply comes back.
     */
    public Cc<T> ff;
    /**
     * Assigned by callBackObject and read by okgohttpObject, okgohttpObject2 and
     * okgohttpObjectNoCricle, which call it for every reply whose code field parses, whatever the
     * code's value.
     */
    public CcObject ffObject;

    /**
     * 请求的是Object类型
     * @param context 上下文
     * @param map 请求的参数
     * @param URL 请求的接口
     * @param dayin 打印标志
     */
    public void okgohttpObject(final Context context, Map<String, String> map, String URL, final String dayin){
        aCache = ACache.get(context);
        Timetransformationutils timetransformationutils=new Timetransformationutils();
        // Current time string, compared with the stored token_times value below to measure the
        // token's age.
        String str_time=timetransformationutils.getTime();
        String sp_time=HawkUtil.getInstance().getUserMessage("token_times");
        Log.e("HttpLog","postParameter: "+str_time+"=="+sp_time);

        // getTimeExpend returns end minus start in milliseconds, so 120000 is two minutes.
        // Example: a stored 10:00 and a current 10:03 on the same day give 180000, which starts a
        // refresh. If token_times was never stored, it parses as 0, the difference equals the
        // current epoch millis, and a refresh starts. If the current string fails to parse, the
        // difference is zero or negative and no refresh happens.
        if (120000<getTimeExpend(sp_time,str_time)){
            GetTokenUtil getTokenUtil=new GetTokenUtil();
            Log.e("HttpLog","postParameter: 重新获取token");
            // The token put into the map below is whatever Hawk holds right after this call
            // returns.
            getTokenUtil.getToken(context);
        }

        Log.e("HttpLog","token-时间"+HawkUtil.getInstance().getUserMessage("token_times")+"ID="+HawkUtil.getInstance().getUserMessage("ID"));
        // These four puts write into the caller's own map, so any caller value under the same keys
        // is overwritten and a reused map keeps these entries.
        map.put("access_token", HawkUtil.getInstance().getUserMessage("token"));
        map.put("deviceId", HawkUtil.getInstance().getUserMessage("ID"));
        map.put("deviceFrom", "android");
        // getTime is called a second time here, so the sent timestamp can differ from str_time
        // used in the age check.
        map.put("timestamp",timetransformationutils.getTime());

        // Tagging with this instance groups every request it sends under one OkGo tag, and OkGo
        // can cancel requests by tag.
        OkGo.post(URL)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        Log.e("HttpLog","ok="+dayin+result);
                        Log.e("HttpLog",dayin+result);
                        Log.e("HttpLog", "onSuccess:数据获取 " + result);
                        try {
                            // The body must be a JSON object with a code field. A non-object body
                            // or a missing code throws JSONException, which is caught below, and
                            // the listener is then never called.
                            JSONObject obj = new JSONObject(result);
                            String code = obj.getString("code");
                            int int_code=Integer.parseInt(code);
                            Log.w("State",code+"/");
                            // This runs before any check on the code, so the listener also
                            // receives error replies and has to read the code itself.
                            ffObject.CallBackObject(result);
                            if ("0".equals(code.trim())){
                                Log.e("HttpLog","ok=="+dayin+result);
                                String data = obj.getString("data");
                                if ("[]".equals(data)){
                                }
                            }else if (int_code>100000){
                                // Example with the strict test above: code 100201 toasts its msg,
                                // 100200 stays silent, and 100000 falls to the last branch, which
                                // shows nothing.
                                if (int_code!=100200){
                                    String msg = obj.getString("msg");
                                    ToastUtil.show(context, msg);
                                }
                            }else {
                                // If msg is absent this throws JSONException, which the handler
                                // catches. The listener has already received the body by this
                                // point.
                                obj.getString("msg");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network and HTTP failures reach only the log; ffObject is not called on
                        // this path.
                        super.onError(call, response, e);
                        Log.w("HttpLog", e+"--"+dayin+ "获取数据失败");
                    }
                });
    }
    /**
     * 请求的接口需要dialog动画
     * @param context 上下文
     * @param map 请求的参数
     * @param URL 请求的接口
     * @param mClass 返回类型
     * @param dayin 打印标志
     */
    public void okgohttp(final Context context, Map<String, String> map, String URL, final Class<T> mClass,final String dayin){

        // The dialog is created once per instance, so later calls reuse it even when they pass a
        // different context.
        if (dialog22 == null) {
            dialog22 = new ZLoadingDialog(context);
        }
        // The settings are reapplied on every call, and show() runs before the token check, so the
        // spinner is visible while the request is built and sent.
        dialog22.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.GRAY)//颜色
                .setHintText("加载中...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setCanceledOnTouchOutside(false).show();

        Timetransformationutils timetransformationutils=new Timetransformationutils();
        String str_time=timetransformationutils.getTime();
        String sp_time=HawkUtil.getInstance().getUserMessage("token_times");
        Log.e("HttpLog","postParameter: "+str_time+"=="+sp_time);

        if (120000<getTimeExpend(sp_time,str_time)){
            GetTokenUtil getTokenUtil=new GetTokenUtil();
            Log.e("HttpLog","postParameter: 重新获取token");
            getTokenUtil.getToken(context);
        }
        map.put("access_token", HawkUtil.getInstance().getUserMessage("token"));
        map.put("deviceId", HawkUtil.getInstance().getUserMessage("ID"));
        map.put("deviceFrom", "android");
        map.put("timestamp",timetransformationutils.getTime());

        OkGo.post(URL)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        // Dismissing first means the dialog closes even when the body below fails
                        // to parse.
                        dialog22.dismiss();
                        Log.e("HttpLog", "onSuccess:数据获取 " + dayin+result);
                        Log.w("HttpDebug",dayin+result);
                        try {
                            JSONObject obj = new JSONObject(result);
                            String code = obj.getString("code");
                            int int_code=Integer.parseInt(code);
                            Log.w("State",code+"/");
                            if ("0".equals(code.trim())){
                                // optString returns an empty string instead of throwing when data
                                // is missing, so a code of 0 always reaches the Gson step.
                                String data = obj.optString("data");
                                Gson gson=new Gson();
                                // Gson maps the whole body, not only data, so mClass has to
                                // describe the outer response object. Gson ignores body fields
                                // that mClass does not declare.
                                T javaBean= gson.fromJson(result, mClass);
                                // The bean reaches the listener only for code 0, so callBack must
                                // have been called on this instance before the reply arrives.
                                ff.CallBack(javaBean);
                                if ("[]".equals(data)){
                                }
                            }else if (int_code>100000){
                                String msg = obj.getString("msg");
                                ToastUtil.show(context, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // onError dismisses too, so the spinner closes on both the success and the
                        // failure path.
                        dialog22.dismiss();
                        Log.w("HttpLog", e+"--"+dayin+ "获取数据失败");
                        Log.w("HttpDebug", e+"--"+dayin+ "获取数据失败");
                    }
                });
    }

    /**
     * 无动画的获取方式
     * @param context 上下文
     * @param map 请求的参数
     * @param URL 请求的接口
     * @param mClass 返回类型
     * @param dayin 打印标志
     */
    public void okgohttp_(final Context context, Map<String, String> map, String URL, final Class<T> mClass,final String dayin){
        aCache = ACache.get(context);
        Timetransformationutils timetransformationutils=new Timetransformationutils();
        String str_time=timetransformationutils.getTime();
        String sp_time=HawkUtil.getInstance().getUserMessage("token_times");
        Log.e("HttpLog","postParameter: "+str_time+"=="+sp_time);

        if (120000<getTimeExpend(sp_time,str_time)){
            GetTokenUtil getTokenUtil=new GetTokenUtil();
            Log.e("HttpLog","postParameter: 重新获取token");
            getTokenUtil.getToken(context);
        }
        map.put("access_token", HawkUtil.getInstance().getUserMessage("token"));
        map.put("deviceId", HawkUtil.getInstance().getUserMessage("ID"));
        map.put("deviceFrom", "android");
        map.put("timestamp",timetransformationutils.getTime());

        OkGo.post(URL)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        // Same branching as okgohttp without a dialog: code 0 becomes a bean for
                        // the listener, codes above 100000 toast msg, and every other code is only
                        // logged.
                        Log.e("HttpLog", "onSuccess:数据获取 " + dayin+result);
                        Log.w("HttpDebug",dayin+result);
                        try {
                            JSONObject obj = new JSONObject(result);
                            String code = obj.getString("code");
                            int int_code=Integer.parseInt(code);
                            Log.w("State",code+"/");
                            if ("0".equals(code.trim())){
                                String data = obj.optString("data");
                                Gson gson=new Gson();
                                T javaBean= gson.fromJson(result, mClass);
                                ff.CallBack(javaBean);
                                if ("[]".equals(data)){
                                }
                            }else if (int_code>100000){
                                String msg = obj.getString("msg");
                                ToastUtil.show(context, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Failures are only logged; no listener is called and no toast is shown.
                        Log.w("HttpLog", e+"--"+dayin+ "获取数据失败");
                        Log.w("HttpDebug", e+"--"+dayin+ "获取数据失败");
                    }
                });
    }
    /**
     * 请求的是Object类型并且有动画
     * @param context 上下文
     * @param map 请求的参数
     * @param URL 请求的接口
     * @param dayin 打印标志
     */
    public void okgohttpObject2(final Context context, Map<String, String> map, String URL, final String dayin){
        // Because dialog22 is shared, overlapping dialog calls on one instance use the same
        // dialog, and the first reply to arrive closes it.
        if (dialog22 == null) {
            dialog22 = new ZLoadingDialog(context);
        }
        dialog22.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.GRAY)//颜色
                .setHintText("加载中...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setCanceledOnTouchOutside(false).show();
        Timetransformationutils timetransformationutils=new Timetransformationutils();
        String str_time=timetransformationutils.getTime();
        String sp_time=HawkUtil.getInstance().getUserMessage("token_times");
        Log.e("HttpLog","postParameter: "+str_time+"=="+sp_time);

        // Same two-minute age rule as the other variants, without the refresh log line.
        if (120000<getTimeExpend(sp_time,str_time)){
            GetTokenUtil getTokenUtil=new GetTokenUtil();
            getTokenUtil.getToken(context);
        }
        map.put("access_token", HawkUtil.getInstance().getUserMessage("token"));
        map.put("deviceId", HawkUtil.getInstance().getUserMessage("ID"));
        map.put("deviceFrom", "android");
        map.put("timestamp",timetransformationutils.getTime());

        OkGo.post(URL)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        Log.e("HttpDebug", dayin+"onSuccess:数据获取 " + result);
                        // Closed before parsing, so a malformed body still clears the spinner.
                        dialog22.dismiss();
                        try {
                            JSONObject obj = new JSONObject(result);
                            String code = obj.getString("code");
                            int int_code=Integer.parseInt(code);
                            Log.w("State",code+"/");
                            // As in okgohttpObject, the raw body goes to the listener for every
                            // parsed code before any branch runs.
                            ffObject.CallBackObject(result);
                            if ("0".equals(code.trim())){
                                Log.e("HttpLog","ok=="+dayin+result);
                                String data = obj.getString("data");
                                if ("[]".equals(data)){
                                }
                            }else if (int_code>100000){
                                String msg = obj.getString("msg");
                                // msg is trimmed before the comparison, so that one text is still
                                // suppressed when it has surrounding spaces. Any other msg with a
                                // code above 100000 is shown.
                                if (!"用户不存在".equals(msg.trim())){
                                    ToastUtil.show(context, msg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dialog22.dismiss();
                        Log.w("HttpDebug", e+"--"+dayin+ "获取数据失败");
                    }
                });
    }

    /**
     * 请求的接口需要dialog动画
     * @param context 上下文
     * @param map 请求的参数
     * @param URL 请求的接口
     * @param mClass 返回类型（Json->JavaBean）
     * @param dayin 打印标志
     */
    public void okgohttp2(final Context context, Map<String, String> map, String URL, final Class<T> mClass,final String dayin){

        if (dialog22 == null) {
            dialog22 = new ZLoadingDialog(context);
        }
        dialog22.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.GRAY)//颜色
                .setHintText("加载中...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setCanceledOnTouchOutside(false).show();

        Timetransformationutils timetransformationutils=new Timetransformationutils();
        String str_time=timetransformationutils.getTime();
        String sp_time=HawkUtil.getInstance().getUserMessage("token_times");
        Log.e("HttpLog","postParameter: "+str_time+"=="+sp_time);

        if (120000<getTimeExpend(sp_time,str_time)){
            GetTokenUtil getTokenUtil=new GetTokenUtil();
            Log.e("HttpLog","postParameter: 重新获取token");
            getTokenUtil.getToken(context);
        }
        map.put("access_token", HawkUtil.getInstance().getUserMessage("token"));
        map.put("deviceId", HawkUtil.getInstance().getUserMessage("ID"));
        map.put("deviceFrom", "android");
        map.put("timestamp",timetransformationutils.getTime());
        OkGo.post(URL)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        Log.w("HttpDebug",dayin+result);
                        dialog22.dismiss();
                        try {
                            JSONObject obj = new JSONObject(result);
                            String code = obj.getString("code");
                            int int_code=Integer.parseInt(code);
                            Log.w("State",code+"/");
                            // Code 0 yields the bean. Code -10006 opens the login screen instead
                            // of a toast. Every other code, including those up to 100000, toasts
                            // msg.
                            if ("0".equals(code.trim())){
                                Gson gson=new Gson();
                                T javaBean= gson.fromJson(result, mClass);
                                ff.CallBack(javaBean);
                            }else if (int_code==-10006){
                                Intent intent  = new Intent();
                                // setClass names LoginActivity directly, so the intent targets
                                // that activity inside this app without any action matching.
                                intent.setClass(context, LoginActivity.class);
                                context.startActivity(intent);
                            }else {
                                // A reply without msg throws JSONException here, and then nothing
                                // is shown.
                                String msg = obj.getString("msg");
                                ToastUtil.show(context, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.w("HttpDebug", e+"--"+dayin+ "获取数据失败");
                        dialog22.dismiss();
                    }
                });


    }
    /**
     *无动画的获取方式
     * @param context 上下文
     * @param map 请求的参数
     * @param URL 请求的接口
     * @param mClass 返回类型（Json->JavaBean）
     * @param dayin 打印标志
     */
    public void okgohttpNoCricle(final Context context, Map<String, String> map, String URL, final Class<T> mClass,final String dayin){
        aCache = ACache.get(context);
        Timetransformationutils timetransformationutils=new Timetransformationutils();
        String str_time=timetransformationutils.getTime();
        String sp_time=HawkUtil.getInstance().getUserMessage("token_times");
        Log.e("HttpLog","postParameter: "+str_time+"=="+sp_time);

        if (120000<getTimeExpend(sp_time,str_time)){
            GetTokenUtil getTokenUtil=new GetTokenUtil();
            Log.e("HttpLog","postParameter: 重新获取token");
            getTokenUtil.getToken(context);
        }
        map.put("access_token", HawkUtil.getInstance().getUserMessage("token"));
        map.put("deviceId", HawkUtil.getInstance().getUserMessage("ID"));
        map.put("deviceFrom", "android");
        map.put("timestamp",timetransformationutils.getTime());

        OkGo.post(URL)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        // No dialog and no login redirect: code 0 yields the bean and every other
                        // code toasts msg.
                        Log.w("HttpDebug",dayin+result);
                        try {
                            JSONObject obj = new JSONObject(result);
                            String code = obj.getString("code");
                            // The parsed value is discarded; the call still requires code to be
                            // numeric before the branches run.
                            Integer.parseInt(code);
                            Log.w("State",code+"/");
                            if ("0".equals(code.trim())){
                                Gson gson=new Gson();
                                T javaBean= gson.fromJson(result, mClass);
                                ff.CallBack(javaBean);
                            }else {
                                String msg = obj.getString("msg");
                                ToastUtil.show(context, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.w("HttpDebug", e+"--"+dayin+ "获取数据失败");
                    }
                });
    }

    /**
     * 无动画的获取方式（请求的是Object类型）
     * @param context 上下文
     * @param map 请求的参数
     * @param URL 请求的接口
     * @param dayin 打印标志
     */
    public void okgohttpObjectNoCricle(final Context context, Map<String, String> map, String URL, final String dayin){
        aCache = ACache.get(context);
        Timetransformationutils timetransformationutils=new Timetransformationutils();
        String str_time=timetransformationutils.getTime();
        String sp_time=HawkUtil.getInstance().getUserMessage("token_times");
        Log.e("HttpLog","postParameter: "+str_time+"=="+sp_time);

        // Same age rule as the other variants, without the refresh log line.
        if (120000<getTimeExpend(sp_time,str_time)){
            GetTokenUtil getTokenUtil=new GetTokenUtil();
            getTokenUtil.getToken(context);
        }
        map.put("access_token", HawkUtil.getInstance().getUserMessage("token"));
        map.put("deviceId", HawkUtil.getInstance().getUserMessage("ID"));
        map.put("deviceFrom", "android");
        map.put("timestamp",timetransformationutils.getTime());
        OkGo.post(URL)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        Log.e("HttpDebug", dayin+"onSuccess:数据获取 " + result);
                        try {
                            JSONObject obj = new JSONObject(result);
                            String code = obj.getString("code");
                            int int_code=Integer.parseInt(code);
                            Log.w("State",code+"/");
                            // The raw body goes to the listener for every parsed code, as in the
                            // other Object variants.
                            ffObject.CallBackObject(result);
                            if ("0".equals(code.trim())){
                                Log.e("HttpLog","ok=="+dayin+result);
                                String data = obj.getString("data");
                                if ("[]".equals(data)){
                                }
                            }else if (int_code>100000){
                                String msg = obj.getString("msg");
                                ToastUtil.show(context, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.w("HttpDebug", e+"--"+dayin+ "获取数据失败");
                    }
                });
    }

    /**
     * 回调Object
     * @param callback 自定义的回调类型（Object）
     */
    public void callBackObject(CcObject<String> callback){
        // The parameter is typed CcObject<String> because the Object handlers pass the body text,
        // while the field is declared without a type argument.
        this.ffObject=callback;
    }

    /**
     * 回调
     * @param callback 自定义的回调类型（JavaBean）
     */
    public void callBack(Cc<T> callback){
        // Replaces any earlier listener. Replies still pending on this instance go to the newest
        // one, because the handlers read the field when they run.
        this.ff = callback;
    }

    /**
     * 获取两个时间之间的差值
     * @param startTime
     * @param endTime
     * @return
     */
    private long getTimeExpend(String startTime, String endTime) {
        // An unparsable string counts as 0, so the result is negative when only the end time fails
        // to parse and very large when only the start time fails.
        long longStart = getTimeMillis(startTime);//获取开始时间毫秒数
        long longEnd = getTimeMillis(endTime);//获取结束时间毫秒数
        // Example: a stored 09:58 and a current 10:01 on the same day give 10:01 minus 09:58,
        // which is 180000 ms.
        long longExpend = longEnd - longStart;  //获取时间差
        return  longExpend;
    }
    /**
     * 将时间日志转化为毫秒
     * @param strTime 时间日志字符串
     * @return :返回毫秒数
     */
    private long getTimeMillis(String strTime) {
        Log.e("HttpLog", "getTimeMillis: 时间输出"+strTime);
        // parse would throw NullPointerException on null. Turning null into an empty string makes
        // it throw ParseException instead, which is caught, so the method returns 0.
        if (strTime == null) {
            strTime = "";
        }
        long returnMillis = 0l;
        // The pattern has minute precision and uses the device's default time zone. parse reads
        // the leading text that matches the pattern, so any seconds after HH:mm are ignored.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        try {
            // A new formatter is created on every call because SimpleDateFormat instances are not
            // thread-safe to share.
            returnMillis = sdf.parse(strTime).getTime();
        } catch (ParseException e) {
            // 无法解析时返回0
        }
        return returnMillis;
    }

    /**
     * 请求的接口需要dialog动画
     * @param context 上下文
     * @param map 请求的参数
     * @param URL 请求的接口
     * @param mClass 返回类型
     * @param dayin 打印标志
     */
    public void okgohttp3(final Context context, Map<String, String> map, String URL, final Class<T> mClass,final String dayin){

        if (dialog22 == null) {
            dialog22 = new ZLoadingDialog(context);
        }
        dialog22.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.GRAY)//颜色
                .setHintText("加载中...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setCanceledOnTouchOutside(false).show();

        Timetransformationutils timetransformationutils=new Timetransformationutils();
        String str_time=timetransformationutils.getTime();
        String sp_time=HawkUtil.getInstance().getUserMessage("token_times");
        Log.e("HttpLog","postParameter: "+str_time+"=="+sp_time);

        if (120000<getTimeExpend(sp_time,str_time)){
            GetTokenUtil getTokenUtil=new GetTokenUtil();
            Log.e("HttpLog","postParameter: 重新获取token");
            getTokenUtil.getToken(context);
        }
        map.put("access_token", HawkUtil.getInstance().getUserMessage("token"));
        map.put("deviceId", HawkUtil.getInstance().getUserMessage("ID"));
        map.put("deviceFrom", "android");
        map.put("timestamp",timetransformationutils.getTime());

        OkGo.post(URL)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        Log.w("HttpDebug",dayin+result);
                        // Closed before parsing, so the spinner clears whatever the body holds.
                        dialog22.dismiss();
                        try {
                            JSONObject obj = new JSONObject(result);
                            String code = obj.getString("code");
                            Integer.parseInt(code);
                            Log.w("State",code+"/");
                            // Only code 0 is handled. Every other code is only logged, and the
                            // user sees nothing except the dialog closing.
                            if ("0".equals(code.trim())){
                                    Gson gson=new Gson();
                                    T javaBean= gson.fromJson(result, mClass);
                                    ff.CallBack(javaBean);
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.w("HttpDebug", e+"--"+dayin+ "获取数据失败");
                        dialog22.dismiss();
                    }
                });
    }

    /**
     * 无动画的获取方式，code为-10006时跳转登录页
     * @param context 上下文
     * @param map 请求的参数
     * @param URL 请求的接口
     * @param mClass 返回类型
     * @param dayin 打印标志
     */
    public void okgohttpNoCricleOrder(final Context context, Map<String, String> map, String URL, final Class<T> mClass,final String dayin){

        aCache = ACache.get(context);
        Timetransformationutils timetransformationutils=new Timetransformationutils();
        String str_time=timetransformationutils.getTime();
        String sp_time=HawkUtil.getInstance().getUserMessage("token_times");
        Log.e("HttpLog","postParameter: "+str_time+"=="+sp_time);

        if (120000<getTimeExpend(sp_time,str_time)){
            GetTokenUtil getTokenUtil=new GetTokenUtil();
            Log.e("HttpLog","postParameter: 重新获取token");
            getTokenUtil.getToken(context);
        }
        map.put("access_token", HawkUtil.getInstance().getUserMessage("token"));
        map.put("deviceId", HawkUtil.getInstance().getUserMessage("ID"));
        map.put("deviceFrom", "android");
        map.put("timestamp",timetransformationutils.getTime());

        OkGo.post(URL)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        Log.w("HttpDebug",dayin+result);
                        try {
                            JSONObject obj = new JSONObject(result);
                            String code = obj.getString("code");
                            int int_code=Integer.parseInt(code);
                            Log.w("State",code+"/");
                            // Same branching as okgohttp2 but without a dialog: 0 yields the bean,
                            // -10006 opens the login screen, and anything else toasts msg.
                            if ("0".equals(code.trim())){
                                Gson gson=new Gson();
                                T javaBean= gson.fromJson(result, mClass);
                                ff.CallBack(javaBean);
                            }else if (int_code==-10006){
                                Intent intent  = new Intent();
                                intent.setClass(context, LoginActivity.class);
                                context.startActivity(intent);
                            }else {
                                String msg = obj.getString("msg");
                                ToastUtil.show(context, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failures are only logged; the listener is not called and no login screen
                        // opens.
                        super.onError(call, response, e);
                        Log.w("HttpDebug", e+"--"+dayin+ "获取数据失败");
                    }
                });
    }

    /**
     * 无动画的获取方式，code为-5且缺少lng时提示手动选择地址
     * @param context 上下文
     * @param map 请求的参数
     * @param URL 请求的接口
     * @param mClass 返回类型
     * @param dayin 打印标志
     */
    public void okgohttp_address(Context context, Map<String, String> map, String URL, Class<T> mClass,final String dayin){
        aCache = ACache.get(context);
        Timetransformationutils timetransformationutils=new Timetransformationutils();
        String str_time=timetransformationutils.getTime();
        String sp_time=HawkUtil.getInstance().getUserMessage("token_times");
        Log.e("HttpLog","postParameter: "+str_time+"=="+sp_time);

        if (120000<getTimeExpend(sp_time,str_time)){
            GetTokenUtil getTokenUtil=new GetTokenUtil();
            Log.e("HttpLog","postParameter: 重新获取token");
            getTokenUtil.getToken(context);
        }
        map.put("access_token", HawkUtil.getInstance().getUserMessage("token"));
        map.put("deviceId", HawkUtil.getInstance().getUserMessage("ID"));
        map.put("deviceFrom", "android");
        map.put("timestamp",timetransformationutils.getTime());

        OkGo.post(URL)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        Log.e("HttpLog", "onSuccess:数据获取 " + dayin+result);
                        Log.w("HttpDebug",dayin+result);
                        try {
                            JSONObject obj = new JSONObject(result);
                            String code = obj.getString("code");
                            int int_code=Integer.parseInt(code);
                            Log.w("State",code+"/");
                            // For -5, the dialog appears only when msg equals that exact text,
                            // compared without trimming. Any other -5 message does nothing.
                            if ("-5".equals(code.trim())){
                                    final String msg = obj.getString("msg");
                                    if ("lng不能为空".equals(msg)){
                                        // The dialog is built in the reply callback with the
                                        // caller's context, so that context must be an Activity
                                        // able to show a window.
                                        new AlertDialog.Builder(context)
                                                .setMessage("您已禁止应用访问定位，请手动选择地址")
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // The positive button opens the address-picking
                                                        // activity.
                                                        context.startActivity(new Intent(context, dingwei_dizhiActivity.class));
                                                    }
                                                })
                                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // The negative button calls MyApplication.exit
                                                        // rather than only closing the dialog.
                                                        MyApplication.exit();
                                                    }
                                                })
                                                .create().show();
                                }
                            }
                            // This is a separate if, not an else-if. A code of -5 can never equal
                            // 0 or exceed 100000, so the -5 case ends with the dialog alone.
                            if ("0".equals(code.trim())){
                                String data = obj.optString("data");
                                Gson gson=new Gson();
                                T javaBean= gson.fromJson(result, mClass);
                                ff.CallBack(javaBean);
                                if ("[]".equals(data)){
                                }
                            }else if (int_code>100000){
                                // Codes above 100000 toast msg. Other nonzero codes apart from -5
                                // leave the screen unchanged.
                                String msg = obj.getString("msg");
                                ToastUtil.show(context, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Failures are only logged; no dialog, toast or listener call follows.
                        Log.w("HttpLog", e+"--"+dayin+ "获取数据失败");
                        Log.w("HttpDebug", e+"--"+dayin+ "获取数据失败");
                    }
                });
    }
}
