package com.ixtetro;

/**
 * Empty marker interface: it declares no methods, so implementing it adds no behaviour.
 */
public interface IJsonable2 {
}
