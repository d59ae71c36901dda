/*
 * Receives the integer result code that WeightApi.deleteMember reports.
 */
package com.ixtetro.net.request;

public interface DeleteMemberCallback
{
	/**
	 * 删除家庭成员结果回调
	 */
	void onResult(int result);
}
