/*
 * Sends Base.getServiceTel twice through one OkHttp instance to the server replacement. The first
 * reply must reach the CcObject callback on the main looper's thread with code "0". Once HawkUtil
 * holds a token, the second call must carry that token, the stored device ID and
 * deviceFrom=android.
 */
package com.example.txjfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.CcObject;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A request through utils/OkHttp/OkHttp.java: token, device and reply on the main thread. */
public class OkHttpRequestTest extends ServerTestBase {

    @Test
    public void requestCarriesTheStoredTokenAndReplyReachesTheCallbackOnTheMainThread() throws Exception {
        // Single-element arrays let the anonymous callback hand values back, since captured locals
        // must be effectively final.
        final String[] reply = new String[1];
        final boolean[] onMain = new boolean[1];
        Map<String, String> params = new HashMap<>();
        params.put("method", "Base.getServiceTel");
        OkHttp okHttp = new OkHttp();
        okHttp.okgohttpObject(RuntimeEnvironment.getApplication(), params, KeyConstants.str_common_url, "test");
        okHttp.callBackObject(new CcObject<String>() {
            @Override
            public String CallBackObject(String result) {
                onMain[0] = Looper.myLooper() == Looper.getMainLooper();
                reply[0] = result;
                return result;
            }
        });
        waitFor(() -> reply[0] != null);
        assertTrue(onMain[0]);
        // This is a text check: it matches code "0" only as a quoted string, so a reply holding a
        // numeric 0 would fail it.
        assertTrue(reply[0].contains("\"code\":\"0\""));

        // the first request fetched a token (its reply may come after the request's own); the
        // next one carries it with the device id
        waitFor(() -> HawkUtil.getInstance().getUserMessage("token") != null);
        String token = HawkUtil.getInstance().getUserMessage("token");
        // Cleared so that the next waitFor waits for the second reply rather than passing at once
        // on the first.
        reply[0] = null;
        okHttp.okgohttpObject(RuntimeEnvironment.getApplication(), params, KeyConstants.str_common_url, "test");
        waitFor(() -> reply[0] != null);
        // The last recorded request is taken to be the second call's; each record maps a sent
        // parameter name to its value.
        Map<String, String> last = server.requests().get(server.requests().size() - 1);
        assertEquals(token, last.get("access_token"));
        assertEquals(HawkUtil.getInstance().getUserMessage("ID"), last.get("deviceId"));
        assertEquals("android", last.get("deviceFrom"));
    }
}
