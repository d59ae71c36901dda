/*
 * Holds one user's gold and silver coin counts, user id and a list of remote incomes as a bean
 * that fastjson maps to and from JSON using the key given on each field.
 */
package com.ixtetro.icontrol.wallet;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

import java.util.List;

public class UserCoins implements IJsonable {

    /**
     * A key missing from the parsed JSON leaves its count at 0, so a zero balance and an absent
     * one look the same.
     */
    @JSONField(name = "gold_coins")
    int gold_coins;
    @JSONField(name = "silver_coins")
    int silver_coins;
    @JSONField(name = "user_id")
    String user_id;
    /**
     * Elements are untyped, so callers must check or cast each item themselves.
     */
    @JSONField(name = "remoteIncomes")
    List<Object> remoteIncomes;

    public int getGold_coins() {
        return gold_coins;
    }

    public List<Object> getRemoteIncomes() {
        return remoteIncomes;
    }

    public int getSilver_coins() {
        return silver_coins;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setGold_coins(int gold_coins) {
        this.gold_coins = gold_coins;
    }

    public void setRemoteIncomes(List<Object> remoteIncomes) {
        this.remoteIncomes = remoteIncomes;
    }

    public void setSilver_coins(int silver_coins) {
        this.silver_coins = silver_coins;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
