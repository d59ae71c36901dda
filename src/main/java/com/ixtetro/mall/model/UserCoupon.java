/*
 * Plain bean for one user coupon: amount, owning user, linked goods and task ids, deadline, and
 * overdue and used flags, each passed straight through its getter and setter.
 */
package com.ixtetro.mall.model;

import com.ixtetro.common.IJsonable;

import java.util.Date;

public class UserCoupon implements IJsonable {

    private Date deadline;          //优惠券过期时间
    private long goods_id;          //商品Id
    private long id;                //优惠券ID
    /**
     * overdue is a stored flag, not computed from deadline, so the two can disagree if only one is
     * set.
     */
    private boolean overdue;        //是否已过期
    private double price;           //优惠券金额
    private long task_id;           //优惠券所关联的任务ID
    /**
     * Both flags default to false, so a coupon whose flags were never set reads as not overdue and
     * unused.
     */
    private boolean used;           //优惠券是否已使用
    private long user_id;           //用户ID

    public Date getDeadline() {
        return deadline;
    }

    public long getGoods_id() {
        return goods_id;
    }

    public long getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public long getTask_id() {
        return task_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public boolean isOverdue() {
        return overdue;
    }

    public boolean isUsed() {
        return used;
    }

    public void setDeadline(Date deadline) {
        this.deadline = deadline;
    }

    public void setGoods_id(long goods_id) {
        this.goods_id = goods_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOverdue(boolean overdue) {
        this.overdue = overdue;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setTask_id(long task_id) {
        this.task_id = task_id;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
