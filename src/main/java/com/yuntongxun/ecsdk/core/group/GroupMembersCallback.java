/*
 * Receives a status code and the member list from a group member query.
 */
package com.yuntongxun.ecsdk.core.group;

import com.yuntongxun.ecsdk.im.ECGroupMember;

import java.util.List;

public abstract interface GroupMembersCallback extends RequestCallback
{
  public abstract void onGroupMembers(int status, List<ECGroupMember> members);
}
