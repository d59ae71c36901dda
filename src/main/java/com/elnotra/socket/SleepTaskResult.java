/*
 * JSON-mapped reply for sleep tasks, with field names bound by fastjson annotations: an error
 * code, an enabled flag and a list of timed IR patterns.
 */
package com.elnotra.socket;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;
import com.ixtetro.plug.bean.TimedIrPattern;

import java.util.ArrayList;
import java.util.List;

public class SleepTaskResult implements IJsonable
{
	@JSONField(name = "errCode")
	public int errCode;
	@JSONField(name = "enable")
	public boolean enable;
	@JSONField(name = "sleepBeans")
	public List<TimedIrPattern> sleepBeans;

	public SleepTaskResult()
	{
		super();
		// The list starts empty, so a reply without that key still has a non-null list.
		sleepBeans = new ArrayList<TimedIrPattern>();
	}
}
