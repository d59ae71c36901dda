/*
 * Bean with an id, a method number, an error code and an untyped value. Fastjson annotations keep
 * each JSON key equal to its field name.
 */
package com.ixtetro.plug.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

public class PlugResponse implements IJsonable {

    @JSONField(name = "id")
    int id;
    /**
     * Every new instance starts with DeviceTypes.TYPE_USTICK and keeps it unless setMethod or
     * deserialization replaces it.
     */
    @JSONField(name = "method")
    int method = DeviceTypes.TYPE_USTICK;

    @JSONField(name = "errorcode")
    int errorcode;

    @JSONField(name = "value")
    Object value;

    public int getErrorcode() {
        return errorcode;
    }

    public int getId() {
        return id;
    }

    public int getMethod() {
        return method;
    }

    public Object getValue() {
        return value;
    }

    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
