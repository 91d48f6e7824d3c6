package com.example.txjfc.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: builds the Hawk store, sets up Universal Image Loader, sets the home page's
 * start-up flags and keeps the activities registered with addActivity, until they are destroyed,
 * so that exit()/exit_er() can close them.
 */
public class MyApplication extends Application {
    /** Messages received before MainActivity shows them (MainActivity reads it on create). */
    public static StringBuilder cacheMsg = new StringBuilder();
    /** Set by MainActivity to be told about new messages. */
    public static MsgDisplayListener msgDisplayListener = null;
    private static final List<Activity> activities = new ArrayList<>();

    public interface MsgDisplayListener {
        void handle(String msg);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
        // The flagship screens show images with Universal Image Loader, which must be set up first.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ACache aCache = ACache.get(this);
        // The home tab locates and loads only while this is "0"; screens set "1" to skip one
        // reload on return, which the home tab turns back into "0". Each start begins loading.
        aCache.put("shouye_shouye_shuaxin", "0");
        // The home pop-up ad shows while this is "0" and the home tab then sets "1": once per
        // install (until the cache is cleared), not on every start.
        if (aCache.getAsString("shouye_tangku") == null) {
            aCache.put("shouye_tangku", "0");
        }
        // A destroyed activity leaves the list, which would otherwise keep it and its views.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /** Finishes every registered activity and ends the process. */
    public static void exit() {
        exit_er();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /** Finishes every registered activity (callers then start MainActivity again). */
    public static void exit_er() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
