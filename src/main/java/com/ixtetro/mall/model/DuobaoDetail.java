/*
 * Carries a count_down value, a list of DuobaoItem entries, a list of UserActivity entries, a rule
 * text and an umoney amount. Each is read and written only through plain getters and setters, with
 * no checks or derived values.
 */
package com.ixtetro.mall.model;

import com.ixtetro.common.IJsonable;

import java.util.List;

public class DuobaoDetail implements IJsonable {

    /**
     * Starts at 0 and stays 0 unless setCount_down is called, so a zero cannot tell an unset value
     * from a real one.
     */
    private long count_down;
    private List<DuobaoItem> duobao;
    private List<UserActivity> dynamics;
    private String rule;

    private double umoney;


    public long getCount_down() {
        return count_down;
    }

    public List<DuobaoItem> getDuobao() {
        return duobao;
    }

    public List<UserActivity> getDynamics() {
        return dynamics;
    }

    public String getRule() {
        return rule;
    }

    public double getUmoney() {
        return umoney;
    }

    public void setCount_down(long count_down) {
        this.count_down = count_down;
    }

    public void setDuobao(List<DuobaoItem> duobao) {
        this.duobao = duobao;
    }

    public void setDynamics(List<UserActivity> dynamics) {
        this.dynamics = dynamics;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setUmoney(double umoney) {
        this.umoney = umoney;
    }

}
