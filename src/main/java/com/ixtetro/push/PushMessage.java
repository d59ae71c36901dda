/*
 * Holds one push payload as fastjson binds it from the JSON keys msg_id, type and data, and
 * defines the platform codes used when dispatching. The typed getData overloads turn the free-form
 * data into a concrete type on demand.
 */
package com.ixtetro.push;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

public class PushMessage implements IJsonable {
  public static final int PLATFORM_UMENG = 1;
  public static final int PLATFORM_HUAWEI = 2;
  public static final int PLATFORM_XIAOMI = 3;

  @JSONField(name = "data")
  private Object data;

  @JSONField(name = "msg_id")
  private String msg_id;

  @JSONField(name = "type")
  private int type;

  public Object getData() {
    return data;
  }

  /**
   * Re-parses data from its toString text, so a parsed JSON object is read back from its JSON
   * form; null data or a parse failure is printed and null is returned.
   */
  public <T> T getData(TypeReference<T> typeRef) {
    T o = null;
    try {
      o = JSON.parseObject(data.toString(), typeRef);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return o;
  }

  /**
   * Same as the TypeReference overload, for a plain class.
   */
  public <T> T getData(Class<T> clazz) {
    T o = null;
    try {
      o = JSON.parseObject(data.toString(), clazz);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return o;
  }

  public String getMsg_id() {
    return msg_id;
  }

  public int getType() {
    return type;
  }

  public void setData(Object data) {
    this.data = data;
  }

  public void setMsg_id(String msg_id) {
    this.msg_id = msg_id;
  }

  public void setType(int type) {
    this.type = type;
  }
}
