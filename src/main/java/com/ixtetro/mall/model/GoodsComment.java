/*
 * Holds one goods comment mapped from JSON through fastjson, with each field bound to an explicit
 * key by @JSONField. Every getter returns the stored value except getPics, which turns the raw
 * JSON-array string in pics into a List<String> on each call. The setter for pics takes that raw
 * string, so its getter and setter have different types.
 */
package com.ixtetro.mall.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

import java.util.Date;
import java.util.List;

public class GoodsComment implements IJsonable {

    @JSONField(name = "comment")
    String comment;             //评论
    @JSONField(name = "goods_name")
    String goods_name;          //商品名称
    @JSONField(name = "goods_type")
    long goods_type;            //商品类型
    @JSONField(name = "id")
    long id;                    //id
    @JSONField(name = "pics")
    String pics;                //评论图片JSON数组
    @JSONField(name = "rank")
    int rank;                   //rank
    @JSONField(name = "tag")
    String tag;                 //标签
    @JSONField(name = "time")
    Date time;                  //评论时间
    @JSONField(name = "user_name")
    String user_name;           //用户名

    public String getComment() {
        return comment;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public long getGoods_type() {
        return goods_type;
    }

    public long getId() {
        return id;
    }

    public List<String> getPics() {
        // Parses afresh on each call, so every call builds a new list; for example the stored text
        // ["a.jpg","b.jpg"] yields a two-element list. If parseArray throws, for instance on
        // malformed text, the exception is caught and the method returns the initial null.
        List<String> pics = null;
        try {
            pics = JSON.parseArray(this.pics, String.class);
        } catch (Exception e) {
        }
        return pics;
    }

    public int getRank() {
        return rank;
    }

    public String getTag() {
        return tag;
    }

    public Date getTime() {
        return time;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_type(long goods_type) {
        this.goods_type = goods_type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
