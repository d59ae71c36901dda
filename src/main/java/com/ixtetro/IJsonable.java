package com.ixtetro;

/**
 * Empty marker interface of data beans, most of them read from or written to JSON (the same
 * marker as com.ixtetro.common.IJsonable): it declares no methods, so implementing it adds no
 * behaviour.
 */
public interface IJsonable {
}
