/*
 * Holds the title, text, image link and share link that Advertisement.loadShareData parses out of
 * a shareData string, one field per @JSONField key; a key missing from that JSON leaves its field
 * null.
 */
package com.ixtetro.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

public class ShareContent implements IJsonable {
    @JSONField(name = "title")
    private String title;

    @JSONField(name = "content")
    private String content;

    /**
     * The keys imgLink and shareLink are camelCase, unlike Advertisement's snake_case keys, so the
     * shareData JSON must use this exact spelling.
     */
    @JSONField(name = "imgLink")
    private String imgLink;

    @JSONField(name = "shareLink")
    private String shareLink;

    public String getContent() {
        return content;
    }

    public String getImgLink() {
        return imgLink;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgLink(String imgLink) {
        this.imgLink = imgLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
