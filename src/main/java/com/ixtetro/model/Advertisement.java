/*
 * Holds one advertisement record that fastjson reads from and writes to JSON, binding each
 * annotated field to the key named in its @JSONField. Almost every member is a plain getter or
 * setter over these fields. Two methods derive values. getLocalizedLink picks one of the stored
 * link fields from the system default language and JsonUtil.isAppInstalled results, falling back
 * to link or link_en. loadShareData parses the shareData string into a ShareContent on every call.
 * Nothing is cached between calls, so a setter's change shows on the next read.
 */
package com.ixtetro.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.ixtetro.common.IJsonable;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.log.JsonUtil;

import java.util.Date;

/**
 * Fixes the order in which fastjson writes the nine listed keys when serializing; the other
 * annotated keys, such as detail or group, are not placed by this list.
 */
@JSONType(orders = {"id", "name", "name_en", "type", "level", "begin", "end", "img_url", "img_url_en"})
public class Advertisement implements IJsonable {
    @JSONField(name = "id")
    String id;

    @JSONField(name = "name")
    String name;

    @JSONField(name = "name_en")
    String name_en;

    @JSONField(name = "detail")
    String detail;

    @JSONField(name = "detail_en")
    String detail_en;

    @JSONField(name = "type")
    int type;

    @JSONField(name = "level")
    int level;

    @JSONField(name = "group")
    int group;

    // begin and end are stored as given; nothing in this class compares them with the current time
    // or with each other.
    @JSONField(name = "begin")
    Date begin;

    @JSONField(name = "end")
    Date end;

    @JSONField(name = "img_url")
    String img_url;

    @JSONField(name = "img_url_en")
    String img_url_en;

    @JSONField(name = "lang")
    String lang;

    @JSONField(name = "ad_link")
    String ad_link;

    // link and link_en are the fallbacks that getLocalizedLink returns when the chosen store link
    // is null or empty.
    @JSONField(name = "link")
    String link;

    @JSONField(name = "link_en")
    String link_en;

    @JSONField(name = "link_taobao")
    String link_taobao;

    @JSONField(name = "link_tianmao")
    String link_tianmao;

    @JSONField(name = "link_jd")
    String link_jd;


    @JSONField(name = "link_amazon")
    String link_amazon;


    @JSONField(name = "link_ebay")
    String link_ebay;


    @JSONField(name = "link_aliexpress")
    String link_aliexpress;



    @JSONField(name = "share")
    String share;

    // Holds JSON text rather than an object; loadShareData turns it into a ShareContent when
    // called.
    @JSONField(name = "shareData")
    String shareData;

    @JSONField(name = "wifi_only")
    private boolean wifiOnly;    //仅只Wifi下弹出广告

    @JSONField(name = "clicked")
    private boolean clicked;

    // deleted, clicked and virtual_click are plain flags that this class sets and returns without
    // acting on them.
    @JSONField(name = "deleted")
    boolean deleted;

    @JSONField(name = "virtual_click")
    private boolean virtual_click;


    @JSONField(name = "remarks")
    String remarks;

    // page_params, app_page and user_tags carry no @JSONField, so fastjson takes their keys from
    // the getters and setters by its default naming.
    String page_params;

    String app_page;

    String user_tags;

    @JSONField(name = "pkg_names")
    String pkg_names;

    public String getAd_link() {
        return ad_link;
    }


    public String getApp_page() {
        return app_page;
    }

    public Date getBegin() {
        return begin;
    }

    public String getDetail() {
        return detail;
    }

    public String getDetail_en() {
        return detail_en;
    }

    public Date getEnd() {
        return end;
    }

    public int getGroup() {
        return group;
    }


    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getImg_url_en() {
        return img_url_en;
    }

    public String getLang() {
        return lang;
    }

    public int getLevel() {
        return level;
    }

    public String getLink() {
        return link;
    }

    public String getLink_aliexpress() {
        return link_aliexpress;
    }

    public String getLink_amazon() {
        return link_amazon;
    }

    public String getLink_ebay() {
        return link_ebay;
    }

    public String getLink_en() {
        return link_en;
    }

    public String getLink_jd() {
        return link_jd;
    }

    public String getLink_taobao() {
        return link_taobao;
    }

    public String getLink_tianmao() {
        return link_tianmao;
    }

    // Chinese locales prefer Tmall/JD/Taobao links, others eBay/AliExpress; falls back to link or link_en
    public String getLocalizedLink(Context context) {
        // Every branch assigns this, but the result can still be null or empty when the final
        // fallback, link or link_en, is itself null or empty.
        String link_to_jump = null;
        // Only the system default language drives the choice; this record's lang field is not
        // consulted.
        Language language = Language.getSystemDefault();
        if (language == Language.SIMPLIFIED_CHINESE || language == Language.TRADITIONAL_CHINESE) {
            boolean installed_taobao = JsonUtil.isAppInstalled(context, "com.taobao.taobao");
            boolean installed_tianmao = JsonUtil.isAppInstalled(context, "com.tmall.wireless");
            // Store links are tried in the order link_tianmao, link_jd, link_taobao, and the first
            // two count only when non-null and non-empty; for example, link_tianmao "" with
            // link_jd "x" yields "x".
            if (getLink_tianmao() != null && !getLink_tianmao().equals("")) {
                link_to_jump = getLink_tianmao();
            } else if (getLink_jd() != null && !getLink_jd().equals("")) {
                link_to_jump = getLink_jd();
            } else {
                // link_taobao is taken even if it is null or empty, and the check below then
                // replaces it with link.
                link_to_jump = getLink_taobao();
            }
            // The empty then-branch keeps a usable choice; only a null or empty choice is swapped
            // for link.
            if (link_to_jump != null && !link_to_jump.equals("")) {

            } else {
                link_to_jump = link;
            }

        } else {

            // Outside the two Chinese languages, the package checks pick the field: link_ebay when
            // the first check is true, otherwise link_aliexpress.
            boolean installed_ebay = JsonUtil.isAppInstalled(context, "com.ebay.mobile");
            boolean installed_aliexpress = JsonUtil.isAppInstalled(context, "com.alibaba.aliexpresshd");
            if (installed_ebay) {
                link_to_jump = getLink_ebay();
            } else if (installed_aliexpress) {
                link_to_jump = getLink_aliexpress();
            } else {
                link_to_jump = getLink_aliexpress();
            }

            // Store links do not chain here. With the first check true, link_ebay null and
            // link_aliexpress "a", the result is link_en, not "a".
            if (link_to_jump != null && !link_to_jump.equals("")) {

            } else {
                link_to_jump = link_en;
            }
        }
        return link_to_jump;
    }

    public String getName() {
        return name;
    }

    public String getName_en() {
        return name_en;
    }

    public String getPage_params() {
        return page_params;
    }

    public String getPkg_names() {
        return pkg_names;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getShare() {
        return share;
    }

    public String getShareData() {
        return shareData;
    }

    public int getType() {
        return type;
    }

    public String getUser_tags() {
        return user_tags;
    }

    public boolean isClicked() {
        return clicked;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isVirtual_click() {
        return virtual_click;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }

    // Returns null when shareData is null or when fastjson throws while parsing, so callers must
    // handle null; a successful parse builds a new object on each call.
    public ShareContent loadShareData() {
        if (shareData == null) {
            return null;
        }

        try {
            return JSON.parseObject(shareData, ShareContent.class);
        } catch (Exception e) {
            return null;
        }

    }

    public void setAd_link(String ad_link) {
        this.ad_link = ad_link;
    }

    public void setApp_page(String app_page) {
        this.app_page = app_page;
    }

    public void setBegin(Date begin) {
        this.begin = begin;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDetail_en(String detail_en) {
        this.detail_en = detail_en;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setImg_url_en(String img_url_en) {
        this.img_url_en = img_url_en;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }


    public void setLevel(int level) {
        this.level = level;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLink_aliexpress(String link_aliexpress) {
        this.link_aliexpress = link_aliexpress;
    }

    public void setLink_amazon(String link_amazon) {
        this.link_amazon = link_amazon;
    }

    public void setLink_ebay(String link_ebay) {
        this.link_ebay = link_ebay;
    }

    public void setLink_en(String link_en) {
        this.link_en = link_en;
    }

    public void setLink_jd(String link_jd) {
        this.link_jd = link_jd;
    }

    public void setLink_taobao(String link_taobao) {
        this.link_taobao = link_taobao;
    }

    public void setLink_tianmao(String link_tianmao) {
        this.link_tianmao = link_tianmao;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public void setPage_params(String page_params) {
        this.page_params = page_params;
    }

    public void setPkg_names(String pkg_names) {
        this.pkg_names = pkg_names;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setShare(String share) {
        this.share = share;
    }

    // Replacing this string changes what the next loadShareData call parses and returns.
    public void setShareData(String shareData) {
        this.shareData = shareData;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_tags(String user_tags) {
        this.user_tags = user_tags;
    }


    public void setVirtual_click(boolean virtual_click) {
        this.virtual_click = virtual_click;
    }

    public void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }


}
