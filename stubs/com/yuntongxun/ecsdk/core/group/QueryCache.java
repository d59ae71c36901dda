/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core.group;

import com.yuntongxun.ecsdk.core.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of one query: the last page's request id, and the results. A page whose request id is
 * empty or the last one again ends the query.
 */
public class QueryCache {

    private final List<Object> results = new ArrayList<Object>();
    private String lastRequestId;
    private boolean done;

    public boolean onPageResult(String requestId) {
        if (TextUtil.isNullOrEmpty(requestId) || requestId.equals(lastRequestId)) {
            done = true;
            return false;
        }
        lastRequestId = requestId;
        return true;
    }

    public boolean onPageResult(String groupId, String requestId) {
        return onPageResult(requestId);
    }

    public boolean needsSync() {
        return !done;
    }

    public String getLastRequestId() {
        return lastRequestId;
    }

    public List getResults() {
        return results;
    }

    public void clear() {
        results.clear();
        lastRequestId = null;
        done = false;
    }

    public void release() {
        clear();
    }
}
