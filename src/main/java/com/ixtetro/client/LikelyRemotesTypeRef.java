/*
 * Carries the generic type List<Remote> as a fastjson TypeReference, letting LikelyRemotesCallback
 * read reply data into Remote elements.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.remote.entity.Remote;

import java.util.List;

class LikelyRemotesTypeRef extends TypeReference<List<Remote>>
{
  final LikelyRemotesCallback callback;

  LikelyRemotesTypeRef(LikelyRemotesCallback callback)
  {
    super();
    this.callback = callback;
  }
}
