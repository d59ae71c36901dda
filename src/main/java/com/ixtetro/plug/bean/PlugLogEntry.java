/*
 * Compact log record read with the one-letter JSON keys v, m, l, c and t, which map onto version,
 * module, line, code and time.
 */
package com.ixtetro.plug.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

public class PlugLogEntry implements IJsonable {
	
	@JSONField(name = "v")
	private int version;
	
	@JSONField(name = "m")
	private int module;
	
	@JSONField(name = "l")
	private int line;
	
	@JSONField(name = "c")
	private int code;
	
	/**
	 * Stored as an int, and equals compares it exactly.
	 */
	@JSONField(name = "t")
	private int time;
	
	/**
	 * Entries are equal only when all five ints match. The same code from the same line at a
	 * different time counts as a separate entry.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof PlugLogEntry) {
			PlugLogEntry other = (PlugLogEntry) obj;
			return this.version == other.version && this.module == other.module && this.line == other.line && this.code == other.code && this.time == other.time;
		}
		return false;
	}
	
	public int getCode() {
		return code;
	}
	public int getLine() {
		return line;
	}
	public int getModule() {
		return module;
	}
	public int getTime() {
		return time;
	}
	public int getVersion() {
		return version;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setLine(int line) {
		this.line = line;
	}
	public void setModule(int module) {
		this.module = module;
	}
	public void setTime(int time) {
		this.time = time;
	}
	public void setVersion(int version) {
		this.version = version;
	}
}
