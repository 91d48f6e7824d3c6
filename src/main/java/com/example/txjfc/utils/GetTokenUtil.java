package com.example.txjfc.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Fetches an access token (Base.getToken) and stores it through HawkUtil as "token", with the
 * device id "ID" and the fetch time "token_times" that OkHttp reads. It posts with OkGo directly:
 * going through OkHttp would ask for a token again.
 */
public class GetTokenUtil {

    public void getToken(Context context) {
        HawkUtil hawkUtil = HawkUtil.getInstance();
        String deviceId = hawkUtil.getUserMessage("ID");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
            }
            hawkUtil.setUserMessage("ID", deviceId);
        }
        // Written before the request goes out, so the requests made meanwhile don't fetch again.
        hawkUtil.setUserMessage("token_times", new Timetransformationutils().getTime());

        Map<String, String> params = new HashMap<>();
        params.put("method", "Base.getToken");
        params.put("deviceId", deviceId);
        OkGo.post(KeyConstants.str_common_url)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            if ("0".equals(obj.getString("code"))) {
                                HawkUtil.getInstance().setUserMessage("token", obj.getJSONObject("data").getString("token"));
                            } else {
                                Log.w("HttpLog", "getToken: " + result);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.w("HttpLog", e + "--获取token失败");
                    }
                });
    }
}
