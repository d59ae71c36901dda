/*
 * Carries a user id, login and push tokens, a platform, remarks, money, umoney and golds amounts,
 * an address id and a list of GoodsItem entries. Most fields get their fastjson names from
 * @JSONField. addr_id has no annotation, so its key comes from getAddr_id and setAddr_id. The
 * class only stores values and checks neither the tokens nor the amounts.
 */
package com.ixtetro.mall.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

import java.util.List;

public class OrderSubmit implements IJsonable {

    @JSONField(name = "golds")
    int golds;

    @JSONField(name = "login_token")
    String login_token;

    @JSONField(name = "money")
    double money;

    /**
     * platform and goods are private, while the other annotated fields have package access, so
     * only the latter can be set directly from the same package.
     */
    @JSONField(name = "platform")
    private int platform;

    @JSONField(name = "push_token")
    String push_token;

    @JSONField(name = "remarks")
    String remarks;

    @JSONField(name = "umoney")
    double umoney;

    @JSONField(name = "user_id")
    long user_id;

    /**
     * The list is kept by reference and is null until setGoods is called.
     */
    @JSONField(name = "goods")
    private List<GoodsItem> goods;
    private long addr_id;

    public long getAddr_id() {
        return addr_id;
    }

    public int getGolds() {
        return golds;
    }

    public List<GoodsItem> getGoods() {
        return goods;
    }

    public String getLogin_token() {
        return login_token;
    }

    public double getMoney() {
        return money;
    }

    public int getPlatform() {
        return platform;
    }

    public String getPush_token() {
        return push_token;
    }

    public String getRemarks() {
        return remarks;
    }

    public double getUmoney() {
        return umoney;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setAddr_id(long addr_id) {
        this.addr_id = addr_id;
    }

    public void setGolds(int golds) {
        this.golds = golds;
    }

    public void setGoods(List<GoodsItem> goods) {
        this.goods = goods;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setPush_token(String push_token) {
        this.push_token = push_token;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setUmoney(double umoney) {
        this.umoney = umoney;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

}
