/*
 * Holds a server reply as an integer error code plus a loosely typed data payload, which callers
 * convert to a concrete type on demand by re-parsing the payload's string form with fastjson.
 */
package com.ixtetro.net.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.ixtetro.IJsonable;

@JSONType(orders = {"errcode", "data"})
public class ApiResponse implements IJsonable {

    @JSONField(name = "errcode")
    int errcode;

    @JSONField(name = "data")
    Object data;

    public Object getData() {
        return data;
    }

    // Serialises data with toString and parses that text into the generic target type; null or
    // empty-string data, or any parse exception, gives null after the stack trace is printed.
    public <T> T getData(TypeReference<T> type) {
        T t=null;
        if (data!=null&&!data.equals("")){
            try {
                t = JSON.parseObject(data.toString(), type);
            }catch (Exception  e){
                e.printStackTrace();
            }
        }
        return t;
    }
    // Same conversion and null rules as above, for a plain class target.
    public <T> T getData(Class<T> type) {
        T t=null;
        if (data!=null&&!data.equals("")){
            try {
                t = JSON.parseObject(data.toString(), type);
            }catch (Exception  e){
                e.printStackTrace();
            }
        }
        return t;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }
}
