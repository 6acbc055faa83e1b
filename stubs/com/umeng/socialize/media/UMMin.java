/*
 * Keeps mini-program fields but drops the constructor URL and thumbnail, which U-Share keeps.
 */
package com.umeng.socialize.media;

/**
 * Stand-in for Umeng U-Share's UMMin (U-Share isn't served): a WeChat mini-program page to share.
 */
public class UMMin {

    private String title;
    private String description;
    private String path;
    private String userName;

    public UMMin(String url) {
    }

    public void setThumb(UMImage thumb) {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
