/*
 * Groups the mall home page payload: a list of MallBanner, a list of AppTask and a umoney balance,
 * each stored and returned by reference through plain getters and setters; the lists are null
 * until set.
 */
package com.ixtetro.mall.model;

import com.ixtetro.common.IJsonable;

import java.util.List;

public class MallHomeData implements IJsonable {
    private List<MallBanner> banners;
    private List<AppTask> tasks;
    private double umoney;

    public List<MallBanner> getBanners() {
        return banners;
    }

    public List<AppTask> getTasks() {
        return tasks;
    }

    public double getUmoney() {
        return umoney;
    }

    public void setBanners(List<MallBanner> banners) {
        this.banners = banners;
    }

    public void setTasks(List<AppTask> tasks) {
        this.tasks = tasks;
    }

    public void setUmoney(double umoney) {
        this.umoney = umoney;
    }
}
