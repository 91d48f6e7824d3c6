package com.example.txjfc.NewUI.Gerenzhongxin.bean;

/**
 * The data object of the Base.saveImages reply (an uploaded image).
 */
public class zhuce_vo {

    /**
     * Server path of the image, sent back with the form that uses it.
     */
    private String path;
    /**
     * Full URL of the image.
     */
    private String url;

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }
}
