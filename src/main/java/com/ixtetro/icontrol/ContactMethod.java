/*
 * Declared order fixes the ordinals: Email is 0, Phone is 1.
 */
package com.ixtetro.icontrol;

/**
 * How a user signs in: by e-mail address or by phone number.
 */
public enum ContactMethod {
    Email,
    Phone
}
