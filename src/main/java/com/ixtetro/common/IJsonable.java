package com.ixtetro.common;

/**
 * IJsonable
 * <p>
 * 标记接口: the beans the app writes to and reads from JSON.
 */
public interface IJsonable {
}
