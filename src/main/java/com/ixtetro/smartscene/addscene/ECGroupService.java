/*
 * Public interface that declares no methods or constants.
 */
package com.ixtetro.smartscene.addscene;

public interface ECGroupService
{

}
