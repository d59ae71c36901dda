/*
 * Stand-in for xUtils 2's com.lidroid.xutils.db.annotation.Table (not on Maven Central): the
 * table an entity is stored in; without it DbUtils uses the class name with '.' as '_'.
 */
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    /**
     * There is no execAfterTableCreated element here, unlike xUtils' Table, which also takes SQL
     * to run once the table is created.
     */
    String name() default "";
}
