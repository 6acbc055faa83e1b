/*
 * Every Builder setter drops its argument and build answers an empty UdeskConfig, unlike Udesk's
 * builder, whose settings shape the chat screen. None of the colors, switches, listeners, user
 * info or commodity the app sets reaches anything here.
 */
package cn.udesk.config;

import java.util.Map;

import cn.udesk.model.UdeskCommodityItem;

/**
 * Stand-in for Udesk's UdeskConfig (the Udesk SDK isn't served): the look and options of the chat screen,
 * which the stand-in never shows, so the Builder only accepts the settings.
 */
public class UdeskConfig {

    /** Told of a click on a link in a product or text message. */
    public interface LinkClickListener {
        void onClick(String link);
    }

    private UdeskConfig() {
    }

    public static class Builder {

        public Builder setUdeskbackArrowIconResId(int resId) {
            return this;
        }

        public Builder setUdeskTitlebarBgResId(int resId) {
            return this;
        }

        public Builder setUdeskTitlebarMiddleTextResId(int resId) {
            return this;
        }

        public Builder setUdeskIMLeftTextColorResId(int resId) {
            return this;
        }

        public Builder setUdeskIMRightTextColorResId(int resId) {
            return this;
        }

        public Builder setUdeskIMTimeTextColorResId(int resId) {
            return this;
        }

        public Builder setUdeskCommityBgResId(int resId) {
            return this;
        }

        public Builder setUdeskCommityTitleColorResId(int resId) {
            return this;
        }

        public Builder setUdeskCommitysubtitleColorResId(int resId) {
            return this;
        }

        public Builder setUdeskCommityLinkColorResId(int resId) {
            return this;
        }

        public Builder setUdeskProductMaxLines(int maxLines) {
            return this;
        }

        public Builder setUserSDkPush(boolean use) {
            return this;
        }

        public Builder setOnlyUseRobot(boolean use) {
            return this;
        }

        public Builder setUseVoice(boolean use) {
            return this;
        }

        public Builder setUsephoto(boolean use) {
            return this;
        }

        public Builder setUsecamera(boolean use) {
            return this;
        }

        public Builder setUsefile(boolean use) {
            return this;
        }

        public Builder setUseEmotion(boolean use) {
            return this;
        }

        public Builder setUseMore(boolean use) {
            return this;
        }

        public Builder setUseNavigationSurvy(boolean use) {
            return this;
        }

        public Builder setUseSmallVideo(boolean use) {
            return this;
        }

        public Builder setScaleImg(boolean use) {
            return this;
        }

        public Builder setScaleMax(int maxKb) {
            return this;
        }

        public Builder setUserForm(boolean use) {
            return this;
        }

        public Builder setChannel(String channel) {
            return this;
        }

        public Builder setProductMessageClick(LinkClickListener listener) {
            return this;
        }

        public Builder setTxtMessageClick(LinkClickListener listener) {
            return this;
        }

        public Builder setDefaultUserInfo(Map<String, String> userInfo) {
            return this;
        }

        public Builder setCustomerUrl(String avatarUrl) {
            return this;
        }

        public Builder setCommodity(UdeskCommodityItem commodity) {
            return this;
        }

        public UdeskConfig build() {
            return new UdeskConfig();
        }
    }
}
