/*
 * Captures the List<AdTip> type at runtime, so the parse in onCreate yields AdTip objects and not
 * generic JSON objects.
 */
package com.elnotra.view.fragment;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.ad.entity.AdTip;

import java.util.List;

class PersonalAdFragment$1
  extends TypeReference<List<AdTip>>
{
  
  final PersonalAdFragment fragment;
  
  PersonalAdFragment$1(PersonalAdFragment fragment)
  {
    this.fragment = fragment;
  }
}
