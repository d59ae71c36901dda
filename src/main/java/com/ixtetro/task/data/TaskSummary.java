/*
 * Groups a gold total with a list of GoodsInfo and a list of TaskItem entries, so they travel as
 * one JSON object under the keys gold, goods and tasks. Both lists are stored by reference and
 * stay null until set.
 */
package com.ixtetro.task.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;
import com.ixtetro.mall.model.GoodsInfo;

import java.util.List;

public class TaskSummary implements IJsonable
{
    @JSONField(name = "gold")
    int gold;

    @JSONField(name = "goods")
    List<GoodsInfo> goods;

    @JSONField(name = "tasks")
    List<TaskItem> tasks;

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public List<GoodsInfo> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsInfo> goods) {
        this.goods = goods;
    }

    public List<TaskItem> getTasks() {
        return tasks;
    }

    public void setTasks(List<TaskItem> tasks) {
        this.tasks = tasks;
    }
}
