/*
 * Holds one server answer as an error code, a message and a raw payload, and turns the payload
 * into a typed object on demand. fastjson fills the three fields by their JSON names, and the
 * getData overloads re-parse the raw payload into the caller's type. A payload that is missing,
 * empty or fails to parse comes back as null in every case. The error code is therefore the way to
 * tell a failed request from an empty one.
 */
package com.ixtetro.icontrol.log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.ixtetro.common.IJsonable;

/**
 * Serialized field order is fixed to errcode then data; msg falls after them.
 */
@JSONType(orders = {"errcode", "data"})
public class ApiResponse implements IJsonable {
    // Stays 0 when the answer carries no errcode, since an int field cannot be null.
    @JSONField(name = "errcode")
    int errcode;
    @JSONField(name = "msg")
    String msg;
    @JSONField(name = "data")
    Object data;


    public Object getData() {
        return data;
    }


    // Needed for generic targets such as new TypeReference<List<X>>(){}, where a Class argument
    // cannot carry the element type.
    public <T> T getData(TypeReference<T> type) {
        T t = null;
        // A null or empty-string payload yields null without attempting to parse.
        if (data != null && !data.equals("")) {
            try {
                // The payload is re-parsed from its string form, so a map or array already decoded
                // by fastjson is serialized back through toString() first.
                t = JSON.parseObject(data.toString(), type);
            } catch (Exception e) {
                // Parse failures are logged and swallowed; callers see null, the same as for an
                // absent payload.
                Logger.printException(e);
                t = null;
            }
        }
        return t;
    }

    // Suits non-generic target types; for a generic target use the TypeReference overload.
    public <T> T getData(Class<T> clazz) {
        T t = null;
        // Same null and empty-string guard as the TypeReference overload.
        if (data != null && !data.equals("")) {
            try {
                t = JSON.parseObject(data.toString(), clazz);
            } catch (Exception e) {
                Logger.printException(e);
                t = null;
            }
        }
        return t;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getMsg() {
        return msg;
    }


    public void setData(Object data) {
        this.data = data;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


}
