// Stand-in for UMeng Share's ContextUtil (com.umeng.socialize.utils.ContextUtil): facts about the running app.
package com.umeng.socialize.utils;

import android.app.Application;

public class ContextUtil {

    /** Package name of the running application. */
    public static String getPackageName() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app.getPackageName();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
