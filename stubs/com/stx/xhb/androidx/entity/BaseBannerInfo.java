package com.stx.xhb.androidx.entity;

/**
 * Stand-in for XBanner's BaseBannerInfo (XBanner isn't served): a banner item, with its image and title.
 */
public interface BaseBannerInfo {

    Object getXBannerUrl();

    String getXBannerTitle();
}
