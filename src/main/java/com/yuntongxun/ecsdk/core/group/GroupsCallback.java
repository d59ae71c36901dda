package com.yuntongxun.ecsdk.core.group;

import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.List;

/**
 * callback for sync own group request
 *
 */
public abstract interface GroupsCallback extends RequestCallback
{
	
	/**
	 * @param status error code
	 * @param groups queried groups
	 */
  public abstract void onGroups(int status, List<ECGroup> groups);
}
