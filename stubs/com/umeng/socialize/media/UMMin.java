// Stand-in for UMeng Share's UMMin (com.umeng.socialize.media.UMMin): a WeChat mini program page to share.
package com.umeng.socialize.media;

public class UMMin {
    private final String webUrl;
    private UMImage thumb;
    private String title;
    private String description;
    private String path;
    private String userName;

    /** webUrl is the page shown where the mini program cannot be opened. */
    public UMMin(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
