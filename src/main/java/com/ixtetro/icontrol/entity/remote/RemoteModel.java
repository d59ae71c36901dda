/*
 * Describes one remote model. It can be sent as JSON, serialized with Java serialization, and
 * cloned. Its fields hold names in three languages, layout data, a Theme and a
 * ControllerModelType. toString gives the object's JSON form.
 */
package com.ixtetro.icontrol.entity.remote;

import com.ixtetro.common.IJsonable;
import com.ixtetro.icontrol.log.DebugJson;

import java.io.Serializable;

/**
 * 描述：遥控器型号类
 */
public class RemoteModel implements IJsonable, Serializable, Cloneable {

    /**
     * Java serialization compares this number when reading an object back, so changing it makes
     * any previously serialized RemoteModel unreadable.
     */
    private static final long serialVersionUID = 254133719445184188L;

    private String id;
    private String name;    //遥控器型号名称（本地化对应语言）
    private boolean isMultiModel;    //此type的remote_models是否需要有多种
    private boolean deleted;    //遥控器型号是否已被删除
    private int default_show;    //是否为默认遥控器型号
    private String backgroundImg_path;    //默认的遥控器背景图片
    private Theme style;
    private String model_layout;
    private Integer machineType;    // 此项遥控器适合的裸机类型
    private com.ixtetro.icontrol.entity.remote.ControllerModelType ctrModelType;    //遥控器版型（1：可视、2：自由、-1：短型号、0：默认）
    private String enName;  // 英文名称
    private String twName;  // 繁体名称

    /**
     * Object.clone makes a field-by-field copy. Every field is a primitive, a String, an Integer
     * or an enum, so none of the copy's fields share mutable state with the original. The class is
     * Cloneable, so the declared exception is not thrown here.
     */
    @Override
    public RemoteModel clone() throws CloneNotSupportedException {
        return (RemoteModel) super.clone();
    }

    public String getBackgroundImg_path() {
        return backgroundImg_path;
    }

    public com.ixtetro.icontrol.entity.remote.ControllerModelType getCtrModelType() {
        return ctrModelType;
    }

    public int getDefault_show() {
        return default_show;
    }

    public String getEnName() {
        return enName;
    }

    public String getId() {
        return id;
    }

    public Integer getMachineType() {
        return machineType;
    }

    public String getModel_layout() {
        return model_layout;
    }

    public String getName() {
        return name;
    }

    public Theme getStyle() {
        return style;
    }

    public String getTwName() {
        return twName;
    }

    public boolean isDeleted() {
        return deleted;
    }

    /**
     * The field is named isMultiModel, but this getter and setMultiModel follow bean naming for a
     * property called multiModel.
     */
    public boolean isMultiModel() {
        return isMultiModel;
    }

    public void setBackgroundImg_path(String backgroundImg_path) {
        this.backgroundImg_path = backgroundImg_path;
    }

    public void setCtrModelType(com.ixtetro.icontrol.entity.remote.ControllerModelType ctrModelType) {
        this.ctrModelType = ctrModelType;
    }

    public void setDefault_show(int default_show) {
        this.default_show = default_show;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMachineType(Integer machineType) {
        this.machineType = machineType;
    }

    public void setModel_layout(String model_layout) {
        this.model_layout = model_layout;
    }

    public void setMultiModel(boolean multiModel) {
        isMultiModel = multiModel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStyle(Theme style) {
        this.style = style;
    }

    public void setTwName(String twName) {
        this.twName = twName;
    }

    /**
     * 获取对象的Json格式字符串
     * @return 字符串
     */
    @Override
    public String toString() {
        // toString yields the JSON form of the object, so log output and equality based on strings
        // depend on DebugJson serialization.
        return DebugJson.toJSONString(this);
    }
}
