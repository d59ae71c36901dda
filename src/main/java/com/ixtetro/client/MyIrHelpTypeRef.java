/*
 * Holds List<IrHelpWithResponse> as a fastjson TypeReference so MyIrHelpCallback can read reply
 * data with that element type.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.irhelp.IrHelpWithResponse;

import java.util.List;

class MyIrHelpTypeRef extends TypeReference<List<IrHelpWithResponse>>
{
  final MyIrHelpCallback callback;

  MyIrHelpTypeRef(MyIrHelpCallback callback)
  {
    super();
    this.callback = callback;
  }
}
