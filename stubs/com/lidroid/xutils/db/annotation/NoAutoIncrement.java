/*
 * Stand-in for xUtils 2's com.lidroid.xutils.db.annotation.NoAutoIncrement (not on Maven
 * Central): the @Id field's value is the caller's, not one SQLite assigns.
 */
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NoAutoIncrement {
}
