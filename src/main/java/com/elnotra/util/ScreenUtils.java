package com.elnotra.util;

/**
 * ScreenUtil under the name the feature dialog uses.
 */
public class ScreenUtils extends ScreenUtil {
}
