/*
 * Stand-in for xUtils 2's com.lidroid.xutils.db.annotation.Id (not on Maven Central): the
 * primary key field; without it DbUtils takes the field named "id" or "_id". An int or long key
 * is filled in by SQLite unless the field is also @NoAutoIncrement.
 */
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {
    String column() default "";
}
