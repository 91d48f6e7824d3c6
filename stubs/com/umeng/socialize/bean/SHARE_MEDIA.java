// Stand-in for UMeng Share's SHARE_MEDIA (com.umeng.socialize.bean.SHARE_MEDIA): the share / sign-in platforms.
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

public enum SHARE_MEDIA {
    QQ, SINA, WEIXIN, WEIXIN_CIRCLE, FACEBOOK, TWITTER, LINKEDIN, DOUBAN, RENREN, KAKAO, VKONTAKTE, DROPBOX, GENERIC;

    public SnsPlatform toSnsPlatform() {
        return new SnsPlatform(this);
    }
}
