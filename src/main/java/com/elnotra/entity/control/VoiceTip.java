/*
 * Holds one voice tip row as fastjson reads it; each JSONField name equals its field name, so the
 * JSON keys stay id, content and machineType even if a field is renamed.
 */
package com.elnotra.entity.control;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

/**
 * A voice tip (tb_voice_tip): an example of what to say to a remote of the machine type.
 */
public class VoiceTip implements IJsonable {
	@JSONField(name = "id")
	int id;

	@JSONField(name = "content")
	String content;

	@JSONField(name = "machineType")
	int machineType;


	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getMachineType() {
		return machineType;
	}

	public void setMachineType(int machineType) {
		this.machineType = machineType;
	}
}
