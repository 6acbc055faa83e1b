package com.umeng.socialize.media;

/**
 * Stand-in for Umeng U-Share's UMWeb (U-Share isn't served): a web page to share.
 */
public class UMWeb {

    private String title;
    private String description;

    public UMWeb(String url) {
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
}
