/*
 * Supplies the text a marquee shows for one item.
 */
package com.torbenia.module.order.view;

public interface IMarqueeItem {
    CharSequence marqueeMessage();
}
