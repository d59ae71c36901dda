package com.ixtetro.plug.util;

import java.security.SecureRandom;

/**
 * Holds a single SecureRandom, created once and reused across calls.
 */
class RandomHolder {
    static final SecureRandom random = new SecureRandom();
}
