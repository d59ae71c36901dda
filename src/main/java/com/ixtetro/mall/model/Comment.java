/*
 * Plain bean that the xUtils database layer maps to tb_comments; its getters and setters let the
 * JSON and database mappers fill it.
 */
package com.ixtetro.mall.model;

import com.ixtetro.common.IJsonable;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * A canned goods comment of a category, kept in tb_comments.
 */
@Table(name = "tb_comments")
public class Comment implements IJsonable {

    @Id
    int id;
    /**
     * The category this canned text belongs to.
     */
    long category;
    String comment;

    public int getId() {
        return id;
    }

    public long getCategory() {
        return category;
    }

    public String getComment() {
        return comment;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCategory(long category) {
        this.category = category;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
