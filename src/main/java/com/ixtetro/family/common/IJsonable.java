package com.ixtetro.family.common;

/**
 * IJsonable
 * <p>
 * 标记接口
 */
public interface IJsonable {
}
