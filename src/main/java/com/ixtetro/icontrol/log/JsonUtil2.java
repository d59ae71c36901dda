package com.ixtetro.icontrol.log;

/**
 * BaseResponse under the name the location code logs through: toJSONString writes JSON in
 * debug mode only.
 */
public class JsonUtil2 extends BaseResponse {
}
