package com.yuntongxun.ecsdk.core.group;

import com.yuntongxun.ecsdk.ECGroupManager;

public abstract interface GroupSync
{
	
	/**
	 * clean all query cache.
	 */
  public abstract void reset();
  
  /**
   * sync own groups or group members.
   * 
   * @param type
   *            request type, 26 for own groups, 27 for group members
   * @param target group id.
   * @param callback receives the result
   */
  public abstract void queryCommand(int type, String target, ECGroupManager.Target roomType, RequestCallback callback);
  
  /**
   * Same as queryCommand with type 27 and no room type.
   */
  public abstract void queryGroupMembers(String groupId, RequestCallback callback);
  
  /**
   * @param serialNumber serial number of the request.
   */
  public abstract boolean isCurrentSerial(int serialNumber);
  
  /**
   * Handles one page of own groups; returns whether the page's request id was accepted.
   */
  public abstract boolean syncOwnGroups(int status, String requestId);

  /**
   * Handles one page of members for a group; returns whether the page was accepted.
   */
  public abstract boolean syncGroupMembers(int status, String groupId, String token);
}
