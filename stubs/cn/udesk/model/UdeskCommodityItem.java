package cn.udesk.model;

/**
 * Stand-in for Udesk's UdeskCommodityItem (the Udesk SDK isn't served): the product shown in a chat.
 */
public class UdeskCommodityItem {

    private String title;
    private String subTitle;
    private String commodityUrl;
    private String thumbHttpUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getCommodityUrl() {
        return commodityUrl;
    }

    public void setCommodityUrl(String commodityUrl) {
        this.commodityUrl = commodityUrl;
    }

    public String getThumbHttpUrl() {
        return thumbHttpUrl;
    }

    public void setThumbHttpUrl(String thumbHttpUrl) {
        this.thumbHttpUrl = thumbHttpUrl;
    }
}
