package com.ixtetro.client;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.model.Province;

import java.util.List;

/**
 * Carries the generic type List<Province> for typed reading of the response data.
 */
class SceneTypeRef extends TypeReference<List<Province>> {

    final SceneCallback owner;

    SceneTypeRef(SceneCallback paramSceneCallback) {
        this.owner = paramSceneCallback;
    }

}
