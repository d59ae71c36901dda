/*
 * Top-level result of a voice recognition request, built by VoiceResponseParser from JSON: a
 * result code, service and operation names, recognized text, and a Semantic carrying the Slots.
 * Every field is a reference, so any absent one reads back as null.
 */
package com.elnotra.voice.model;

import com.ixtetro.common.IJsonable;

public class VoiceResponse implements IJsonable {
	private Integer rc;
	private String service;
	private String operation;
	private String text;
	private Semantic semantic;

	public String getOperation() {
		return operation;
	}

	public Integer getRc() {
		return rc;
	}

	public Semantic getSemantic() {
		return semantic;
	}

	public String getService() {
		return service;
	}

	public String getText() {
		return text;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public void setRc(Integer rc) {
		this.rc = rc;
	}

	public void setSemantic(Semantic semantic) {
		this.semantic = semantic;
	}

	public void setService(String service) {
		this.service = service;
	}

	public void setText(String text) {
		this.text = text;
	}

}
