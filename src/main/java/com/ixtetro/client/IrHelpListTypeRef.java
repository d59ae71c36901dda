/*
 * Captures List<IrHelpInfo> as a fastjson TypeReference so IrHelpListCallback can read the reply
 * data with its element type.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.irhelp.IrHelpInfo;

import java.util.List;

class IrHelpListTypeRef extends TypeReference<List<IrHelpInfo>>
{
  final IrHelpListCallback callback;

  IrHelpListTypeRef(IrHelpListCallback callback)
  {
    super();
    this.callback = callback;
  }
}
