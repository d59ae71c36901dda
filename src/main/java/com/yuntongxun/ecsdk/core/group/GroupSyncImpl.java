/*
 * Runs paged queries for either the user's own groups (type 26) or the members of one group (type
 * 27), each kept in its own QueryCache. queryCommand stores the callback, group id and target,
 * then postQueryPage either sends a 50-item page request and keeps its PageResult, or delivers the
 * cached results with status 200 when the cache needs no sync. syncOwnGroups and syncGroupMembers
 * feed each page reply into the cache and then fetch the next page or deliver what was collected.
 * Delivery calls the stored callback, tells the SyncCallback listener and clears that type's
 * cache. The fields hold only the latest query's values, so a second queryCommand replaces the
 * earlier group id and callback.
 */
package com.yuntongxun.ecsdk.core.group;

import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.GroupRequestSender;
import com.yuntongxun.ecsdk.core.PageResult;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMember;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

import java.util.List;

public class GroupSyncImpl
  implements ECGroupManager.OnQueryGroupMembersListener, ECGroupManager.OnQueryOwnGroupsListener, GroupSync
{
  public static final String TAG = Logger.getTag(GroupSyncImpl.class);
  /**
   * Holds the PageResult of the last page request sent, and isCurrentSerial matches incoming
   * serial numbers against it.
   */
  protected PageResult response = null;
  private GroupRequestSender connection;
  private ECHandlerHelper handler;
  private SyncCallback listener;
  private QueryCache groupsCache;
  private GroupsCallback groupsCallback;
  private QueryCache membersCache;
  private GroupMembersCallback membersCallback;
  protected ECGroupManager.Target target;
  protected String groupId;
  
  public GroupSyncImpl(GroupRequestSender sender, ECHandlerHelper handler, SyncCallback listener)
  {
    this.connection = sender;
    this.handler = handler;
    this.listener = listener;
  }
  
  @Override
  public final void reset()
  {
    if (this.groupsCache != null)
    {
      this.groupsCache.release();
      this.groupsCache = null;
    }
    if (this.membersCache != null)
    {
      this.membersCache.release();
      this.membersCache = null;
    }
    this.groupsCallback = null;
    this.membersCallback = null;
  }
  
  @Override
  public final void queryCommand(int type, String groupid, ECGroupManager.Target target, RequestCallback callback)
  {
	  // The group id and target are stored first because postQueryPage reads them from these
	  // fields rather than from parameters.
	  groupId = groupid;
    this.target = target;
    if (type == 26)
    {
      // A callback that does not implement GroupsCallback throws ClassCastException here, before
      // any request is sent.
      this.groupsCallback = ((GroupsCallback)callback);
      postQueryPage(type);
    }
    else if (type == 27)
    {
      this.membersCallback = ((GroupMembersCallback)callback);
      postQueryPage(type);
    }
    else
    {
      // Any other type sends nothing and calls no callback.
      Logger.e(TAG, "[queryCommand] handle request error , requestType :" + type);
    }
  }
  
  @Override
  public final void queryGroupMembers(String groupId, RequestCallback callback)
  {
    // The target is null here, and the type 27 request path never reads it.
    queryCommand(27, groupId, null, callback);
  }
  
  @Override
  public final boolean isCurrentSerial(int serNumber)
  {
    // If no page has been sent yet, it waits once for 200 ms and then compares; a response that is
    // still null gives false.
    if (response == null) {
      try
      {
        Thread.sleep(200L);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
    Logger.d(TAG, "src serNumber %d , cur serNumber %d ", new Object[] {Integer.valueOf(serNumber), Integer.valueOf(response != null ? response.getSerialNumber() : -1) });
    return (response != null) && (response.getSerialNumber() == serNumber);
  }
  
  @Override
  public final boolean syncOwnGroups(int status, String requestId)
  {
    QueryCache queryCache = getCache(26);
    boolean b = queryCache.onPageResult(requestId);
    // A page the cache rejects, or a non-200 status, ends the sync, and whatever was cached so far
    // is delivered with that status.
    if ((!b) || (status != 200)) {
      notifyCached(26, status);
    } else {
      // postQueryPage delivers cached results with 200 itself when it sends nothing.
      postQueryPage(26);
    }
    return b;
  }
  
  @Override
  public final boolean syncGroupMembers(int status, String groupId, String requestId)
  {
    QueryCache queryCache = getCache(27);
    // Unlike the groups cache, the members cache is also given the group id when it checks the
    // page.
    boolean b = queryCache.onPageResult(groupId, requestId);
    if ((!b) || (status != 200)) {
      notifyCached(27, status);
    } else {
      postQueryPage(27);
    }
    return b;
  }
  
  private void notifyCached(int type, int status)
  {
    QueryCache cache = getCache(type);
    List results = cache.getResults();
    // Type 26 results go in the groups argument, and every other type goes in the members
    // argument.
    if (type == 26) {
      notifyResult(type, status, results, null);
    } else {
      notifyResult(type, status, null, results);
    }
  }
  
  private void notifyResult(int type, int status, List<ECGroup> groups, List<ECGroupMember> members)
  {
    Logger.d(TAG, "[notifyGetResult] notify result , error: " + status + " ,requestType:" + type);
    // The callback is called only when one is stored for the matching type, but the cache is
    // cleared either way, so results are dropped when no callback is set.
    if ((this.groupsCallback != null) && (type == 26))
    {
      this.groupsCallback.onGroups(status, groups);
      notifyListener();
    }
    else if ((this.membersCallback != null) && (type == 27))
    {
      this.membersCallback.onGroupMembers(status, members);
      notifyListener();
    }
    try
    {
      QueryCache cache = getCache(type);
      cache.clear();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  private void notifyListener()
  {
    if (this.listener != null) {
      this.listener.onSyncDone(this);
    }
  }
  
  /**
   * Every type other than 26 is served by the members cache.
   */
  private void ensureCache(int type)
  {
    if (type == 26)
    {
      if (this.groupsCache == null) {
        this.groupsCache = new GroupsQueryCache();
      }
    }
    else if (this.membersCache == null) {
      this.membersCache = new MembersQueryCache();
    }
  }
  
  private QueryCache getCache(int type)
  {
    ensureCache(type);
    return type == 26 ? this.groupsCache : this.membersCache;
  }
  
  private boolean postQueryPage(int requestType)
  {
    boolean postPage = false;
    String lastRequestId = null;
    QueryCache cacheRequestTime = getCache(requestType);
    if (cacheRequestTime != null) {
      lastRequestId = cacheRequestTime.getLastRequestId();
    }
    Logger.d(TAG, "[queryLastGroupId] local last requestId :" + lastRequestId);
    if (this.connection != null)
    {
      ensureCache(requestType);
      // The cache decides whether another page must be fetched; when it says no, the code falls
      // through to delivering the cached results.
      if (getCache(requestType).needsSync())
      {
        if (requestType == 26)
        {
          // The last request id from the cache serves as the paging cursor, with a page size of 50
          // and the stored target.
          this.response = PageResult.from(this.connection.queryOwnGroups(lastRequestId, 50, this.target));
          postPage = true;
          Logger.d(TAG, "[postQueryPageRequest] sync groups by last groupid: %s ", new Object[] { lastRequestId });
        } else if (requestType == 27) {
          this.response = PageResult.from(this.connection.queryGroupMembers(this.groupId, lastRequestId, 50));
          postPage = true;
        	  Logger.d(TAG, "[postQueryPageRequest] sync group member by last groupid: %s  , request id %s", new Object[] { this.groupId, lastRequestId });
        } else {
          Logger.e(TAG, "[postQueryPageRequest] request error , requestType: %d , requestId: %s" + requestType, new Object[] { lastRequestId });
          Logger.d(TAG, "[postQueryPageRequest] don't sync groups !");
        }
      }
      else
      {
        Logger.d(TAG, "[postQueryPageRequest] don't sync groups !");
      }
    }
    else {
      Logger.d(TAG, "[postQueryPageRequest] don't sync groups !");
    }
    // Returns true when a page request went out, and false when the cached results were delivered
    // at once with status 200.
    boolean flag = true;
    if (postPage) {
      flag = true;
    } else {
      Logger.d(TAG, "[queryCommandInner] get result from cache.");
      notifyCached(requestType, 200);
      flag = false;
    }
    return flag;
  }
  
  @Override
  public void onQueryGroupMembersComplete(ECError e, List<ECGroupMember> groupInfoList)
  {
    // The error code becomes the status, and the list given here is delivered directly instead of
    // the cached results, after which the members cache is cleared.
    notifyResult(27, e.errorCode, null, groupInfoList);
  }
  
  @Override
  public void onQueryOwnGroupsComplete(ECError e, List<ECGroup> groupInfoList)
  {
    notifyResult(26, e.errorCode, groupInfoList, null);
  }
}
