package com.elnotra;

/**
 * ThrottledClickListener under the name some screens use.
 */
public abstract class BaseClickListener extends ThrottledClickListener {
}
