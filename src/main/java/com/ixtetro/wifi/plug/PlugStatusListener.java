package com.ixtetro.wifi.plug;

/**
 * Only brings in the date formats and tag from PlugDateFormats.
 */
public interface PlugStatusListener extends PlugDateFormats {
}
