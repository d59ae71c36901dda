/*
 * Pairs one help request with the responses to it, bound to the JSON keys irhelp_info and
 * responses.
 */
package com.ixtetro.irhelp;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

import java.util.List;

public class IrHelpWithResponse implements IJsonable{

	@JSONField(name = "irhelp_info")
	private IrHelpInfo helpInfo;
	
	/**
	 * Not initialised, so it stays null until it is set or filled from JSON.
	 */
	@JSONField(name = "responses")
	private List<IrResponse> responses;

	public IrHelpInfo getHelpInfo() {
		return helpInfo;
	}

	public List<IrResponse> getResponses() {
		return responses;
	}

	public void setHelpInfo(IrHelpInfo helpInfo) {
		this.helpInfo = helpInfo;
	}

	public void setResponses(List<IrResponse> responses) {
		this.responses = responses;
	}
}
