/*
 * Plain bean for one lottery round's detail: goods data, pricing and raised totals, the current
 * user's numbers, the lucky number, a previous winner and a participant list. Each field is read
 * and written directly by its getter and setter with no validation. The lists and the Date are
 * stored and returned by reference, so a caller that changes the list returned by getParticipants
 * or getMy_nos changes this object's state too. Object fields are null until set.
 */
package com.ixtetro.mall.model;

import com.ixtetro.common.IJsonable;

import java.util.Date;
import java.util.List;

public class DuobaoLottery implements IJsonable {
//    name	String	iphone6s	商品名
//    man_time	int	2147482647	本期货币时间边界
//    pics	String[]		商品小图列表
//    price	double	10000	单价
//    raised_money	double	0	已囤资金
//    number	String	test	当前期号
//    start_time	Date	1471313196	开始时间
    private String brief;
    private GoodsInfo goods;
    private long goods_id;
    private int lastParticipantCounts;
    /**
     * Uses the same LotteryWinner type as the participants list, so a single class describes both
     * the previous winner and each participant.
     */
    private LotteryWinner lastWinner;
    private String lucky_no;
    private int man_time;
    /**
     * Null until setMy_nos is called; code iterating it must guard against null as well as an
     * empty list.
     */
    private List<String> my_nos;
    private String name;
    private String number;
    private List<LotteryWinner> participants;
    private List<String> pics;
    private double price;
    private double raised_money;
    /**
     * java.util.Date is mutable and the setter keeps the caller's instance, so altering that Date
     * afterwards alters this round's start time.
     */
    private Date start_time;
    private int status;
    private int tip_buy_percent;

    public String getBrief() {
        return brief;
    }

    public GoodsInfo getGoods() {
        return goods;
    }

    public long getGoods_id() {
        return goods_id;
    }

    public int getLastParticipantCounts() {
        return lastParticipantCounts;
    }

    public LotteryWinner getLastWinner() {
        return lastWinner;
    }

    public String getLucky_no() {
        return lucky_no;
    }

    public int getMan_time() {
        return man_time;
    }

    public List<String> getMy_nos() {
        return my_nos;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public List<LotteryWinner> getParticipants() {
        return participants;
    }

    public List<String> getPics() {
        return pics;
    }

    public double getPrice() {
        return price;
    }

    public double getRaised_money() {
        return raised_money;
    }

    public Date getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public int getTip_buy_percent() {
        return tip_buy_percent;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setGoods(GoodsInfo goods) {
        this.goods = goods;
    }

    public void setGoods_id(long goods_id) {
        this.goods_id = goods_id;
    }

    public void setLastParticipantCounts(int lastParticipantCounts) {
        this.lastParticipantCounts = lastParticipantCounts;
    }

    public void setLastWinner(LotteryWinner lastWinner) {
        this.lastWinner = lastWinner;
    }

    public void setLucky_no(String lucky_no) {
        this.lucky_no = lucky_no;
    }

    public void setMan_time(int man_time) {
        this.man_time = man_time;
    }

    public void setMy_nos(List<String> my_nos) {
        this.my_nos = my_nos;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setParticipants(List<LotteryWinner> participants) {
        this.participants = participants;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRaised_money(double raised_money) {
        this.raised_money = raised_money;
    }

    public void setStart_time(Date start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTip_buy_percent(int tip_buy_percent) {
        this.tip_buy_percent = tip_buy_percent;
    }
}
