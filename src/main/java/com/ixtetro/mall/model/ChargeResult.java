package com.ixtetro.mall.model;

import com.ixtetro.common.IJsonable;

/**
 * The prepay parameters the server hands back with an order ("prePayParams"). The payment apps
 * that would read them are not here: PayManager's stand-in only checks that they came.
 */
public class ChargeResult implements IJsonable {
}
