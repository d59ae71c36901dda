/*
 * Stand-in for xUtils 2's com.lidroid.xutils.db.sqlite.WhereBuilder (not on Maven Central): a
 * WHERE clause built from "column op value" terms. Values go to SQLite as bound arguments
 * (booleans as 1/0, dates as milliseconds); "in" and "not in" take a collection or an array;
 * a null value with "=" or "!=" becomes IS NULL / IS NOT NULL.
 */
package com.lidroid.xutils.db.sqlite;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class WhereBuilder {

    private final StringBuilder sql = new StringBuilder();
    private final List<Object> args = new ArrayList<Object>();

    private WhereBuilder() {
    }

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().append(null, columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        return append("AND", columnName, op, value);
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        return append("OR", columnName, op, value);
    }

    /** Adds a clause written as SQL, joined with AND to what is there. */
    public WhereBuilder expr(String expr) {
        if (sql.length() > 0) {
            sql.append(" AND ");
        }
        sql.append(expr);
        return this;
    }

    /** Joins another clause, in brackets, with AND or OR; used by Selector. */
    WhereBuilder expr(String join, WhereBuilder other) {
        if (other == null || other.sql.length() == 0) {
            return this;
        }
        if (sql.length() > 0) {
            sql.append(' ').append(join).append(' ');
        }
        sql.append('(').append(other.sql).append(')');
        args.addAll(other.args);
        return this;
    }

    public String getWhereSql() {
        return sql.toString();
    }

    public Object[] getArgs() {
        return args.toArray();
    }

    private WhereBuilder append(String join, String columnName, String op, Object value) {
        if (sql.length() > 0) {
            sql.append(' ').append(join).append(' ');
        }
        sql.append('"').append(columnName).append('"');
        String o = op.trim();
        if (value == null && ("=".equals(o) || "==".equals(o) || "is".equalsIgnoreCase(o))) {
            sql.append(" IS NULL");
        } else if (value == null && ("!=".equals(o) || "<>".equals(o) || "is not".equalsIgnoreCase(o))) {
            sql.append(" IS NOT NULL");
        } else if ("in".equalsIgnoreCase(o) || "not in".equalsIgnoreCase(o)) {
            List<Object> items = new ArrayList<Object>();
            if (value instanceof Collection) {
                items.addAll((Collection<?>) value);
            } else if (value != null && value.getClass().isArray()) {
                for (int i = 0; i < Array.getLength(value); i++) {
                    items.add(Array.get(value, i));
                }
            } else {
                items.addAll(Collections.singletonList(value));
            }
            sql.append(' ').append(o.toUpperCase()).append(" (");
            for (int i = 0; i < items.size(); i++) {
                sql.append(i == 0 ? "?" : ",?");
                args.add(toSqlValue(items.get(i)));
            }
            sql.append(')');
        } else {
            // Writes a ? and keeps the value as a bound argument, unlike xUtils' WhereBuilder,
            // which writes the value itself into the SQL text.
            sql.append(' ').append(o).append(" ?");
            args.add(toSqlValue(value));
        }
        return this;
    }

    /** The value SQLite stores for a Java value: booleans as 1/0, dates as milliseconds. */
    public static Object toSqlValue(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof Character) {
            return String.valueOf(value);
        }
        return value;
    }

    @Override
    public String toString() {
        return sql.toString();
    }
}
