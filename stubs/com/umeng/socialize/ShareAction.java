// Stand-in for UMeng Share's ShareAction (com.umeng.socialize.ShareAction): no share service is reached; a share reports onCancel unless a test says it completes.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.EnumSet;

/**
 * The listener hears onStart and then onCancel, later on the main thread, as after a user backs
 * out; for a platform a test has named with setTestShared, onResult instead, as after a share.
 */
public class ShareAction {
    private static final EnumSet<SHARE_MEDIA> testShared = EnumSet.noneOf(SHARE_MEDIA.class);
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    /** For tests only: whether a share to platform completes (onResult) instead of being cancelled. */
    public static void setTestShared(SHARE_MEDIA platform, boolean shared) {
        if (shared) {
            testShared.add(platform);
        } else {
            testShared.remove(platform);
        }
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withMedia(UMMin min) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shares to the platform set with setPlatform. */
    public void share() {
        report(platform);
    }

    /** Opens the share board over the display list; the first platform is the one reported. */
    public void open() {
        report(displayList.length > 0 ? displayList[0] : platform);
    }

    private void report(final SHARE_MEDIA media) {
        if (listener == null) {
            return;
        }
        final UMShareListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onStart(media);
                if (media != null && testShared.contains(media)) {
                    l.onResult(media);
                } else {
                    l.onCancel(media);
                }
            }
        });
    }
}
