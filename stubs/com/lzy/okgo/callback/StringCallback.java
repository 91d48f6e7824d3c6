// Stand-in for OkGo's StringCallback (com.lzy.okgo.callback.StringCallback): receives the reply body as text.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {
    /** Called on the main thread with the body of a 2xx reply. */
    public abstract void onSuccess(String s, Call call, Response response);

    /** Called on the main thread when the request fails or the reply is not 2xx; response is null when none came. */
    public void onError(Call call, Response response, Exception e) {
    }
}
