package com.elnotra.util;

/**
 * AppUtils' string measures under the name the key pages use.
 */
public class StringUtils extends AppUtils {
}
