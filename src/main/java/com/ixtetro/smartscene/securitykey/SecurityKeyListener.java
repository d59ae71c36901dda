/*
 * Declares an interface with no methods; implementing it adds nothing.
 */
package com.ixtetro.smartscene.securitykey;

public interface SecurityKeyListener {
}
