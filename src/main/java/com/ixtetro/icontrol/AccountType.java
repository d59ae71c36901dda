/*
 * Lists three account kinds: email, phone and none, in that order.
 */
package com.ixtetro.icontrol;

public enum AccountType
{
    Email,
    Phone,
    None;
}
