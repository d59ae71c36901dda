/*
 * Stand-in for xUtils 2's com.lidroid.xutils.db.sqlite.Selector (not on Maven Central): a
 * SELECT over one entity's table, with a WhereBuilder clause and an order; DbUtils runs it.
 */
package com.lidroid.xutils.db.sqlite;

public class Selector {

    private final Class<?> entityType;
    private WhereBuilder where;
    private String orderBy;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(WhereBuilder whereBuilder) {
        this.where = whereBuilder;
        return this;
    }

    public Selector and(WhereBuilder whereBuilder) {
        return join("AND", whereBuilder);
    }

    public Selector or(WhereBuilder whereBuilder) {
        return join("OR", whereBuilder);
    }

    public Selector orderBy(String columnName) {
        this.orderBy = columnName;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public WhereBuilder getWhere() {
        return where;
    }

    public String getOrderBy() {
        return orderBy;
    }

    private Selector join(String join, WhereBuilder other) {
        if (where == null) {
            where = WhereBuilder.b();
        }
        where.expr(join, other);
        return this;
    }

    @Override
    public String toString() {
        // Names the table by the class's full name, dots included, unlike xUtils' Selector, which
        // uses the @Table name or the class name with '.' as '_'.
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(entityType.getName());
        if (where != null && where.getWhereSql().length() > 0) {
            sql.append(" WHERE ").append(where.getWhereSql());
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        return sql.toString();
    }
}
