package com.elnotra.app;

/**
 * AppUtils' push tag calls under the name the shop page uses.
 */
public class TagHelper extends AppUtils {
}
