package com.yuntongxun.ecsdk.core.group;

/**
 * group sync request.
 *
 */
public abstract interface RequestCallback
{
}
