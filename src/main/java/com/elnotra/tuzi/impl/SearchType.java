/*
 * Names the three fields a search can match; their order sets the numeric codes VideoApi sends for
 * sources other than YOUKU (VideoName 1, Actor 2, Director 3).
 */
package com.elnotra.tuzi.impl;

/**
 * What a search text is matched against; VideoApi.searchTypeCode gives each source's code.
 */
public enum SearchType {
	VideoName, Actor, Director
}
