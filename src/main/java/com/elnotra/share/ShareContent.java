/*
 * Immutable value read field by field by ShareDialog in the same package. Its fields are
 * package-private and set once in the constructor.
 */
package com.elnotra.share;

/**
 * What is shared: a title, a text, a link, an image url and the kind of share.
 */
public class ShareContent {

    final String title;
    final String content;
    final String linkUrl;
    final String imgUrl;
    final int type;

    public ShareContent(String title, String content, String linkUrl, String imgUrl, int type) {
        this.title = title;
        this.content = content;
        this.linkUrl = linkUrl;
        this.imgUrl = imgUrl;
        this.type = type;
    }
}
