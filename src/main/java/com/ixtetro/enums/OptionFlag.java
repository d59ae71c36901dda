/*
 * Two-valued enum with constants A and B and no behaviour.
 */
package com.ixtetro.enums;

public enum OptionFlag {
	A,
	B,
}
