/*
 * A plain enum whose constants carry no fields or behavior, so callers compare by identity or by
 * name.
 */
package com.elnotra.entity;

/**
 * The edition the app is built or installed as: its own, or one made for a phone maker.
 * IControlApplication picks it at start.
 */
public enum AppEdition {
	IXTETRO,
	ABOV,
	OPPO,
	FITPRO,
	ZTE,
	ZTE_STARONE,
	ZTE_STARPLUS,
	LENOVO,
	TYD,
	TCL,
	CW,
	REMOTE_ASSISTANT
}
