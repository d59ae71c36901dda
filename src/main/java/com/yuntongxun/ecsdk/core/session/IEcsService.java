/*
 * Binder-facing contract of the session service. It covers sign-in through login or authenticate,
 * logout, connection and state queries, settings and preferences, notification and audio options,
 * account callbacks, and access to the VoIP, call, meeting and cooperation sub-services. Methods
 * that cross the process boundary declare RemoteException; the sub-service getters do not.
 */
package com.yuntongxun.ecsdk.core.session;

import android.os.IInterface;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.ECNotifyOptions;
import com.yuntongxun.ecsdk.PersonInfo;
import com.yuntongxun.ecsdk.core.ipc.CallState;
import com.yuntongxun.ecsdk.core.ipc.JsonUtils;
import com.yuntongxun.ecsdk.core.ipc.UploadCallback;
import com.yuntongxun.ecsdk.core.service.ICallService;
import com.yuntongxun.ecsdk.core.service.ICooperateService;
import com.yuntongxun.ecsdk.core.service.IMeetingService;
import com.yuntongxun.ecsdk.core.service.IVoIPService;
import com.yuntongxun.ecsdk.core.service.IVoIPSetupService;
import com.yuntongxun.ecsdk.core.setup.YuntxAuthParameters;

public interface IEcsService extends IInterface{


	public abstract void logout() throws RemoteException;

	/**
	 * Sub-service getters like this one declare no RemoteException, so callers need no
	 * checked-exception handling for them.
	 */
	public abstract IVoIPService getVoIPService();

	public abstract IVoIPSetupService getVoIPSetupService();

	public abstract String joinStrings(String[] params) throws RemoteException;

	public abstract String encodePersonInfo(PersonInfo info) throws RemoteException;

	public abstract boolean isConnected() throws RemoteException;

	/**
	 * Pairs with unregisterAccountCallback, which takes the same callback type.
	 */
	public abstract void registerAccountCallback(IAccountCallback cb)throws RemoteException;

	public abstract String getPreference(String key) throws RemoteException;

	public abstract boolean isOnline()throws RemoteException;

	public abstract boolean isRegistered()throws RemoteException;

	public abstract UploadCallback getAccountInfo() throws RemoteException;

	public abstract void setNotifyOptions(ECNotifyOptions notifyOptions) throws RemoteException;

	public abstract boolean deleteAccount(String account) throws RemoteException;

	public abstract boolean isRunning()throws RemoteException;
	
	public abstract boolean isLogin() throws RemoteException;
	
	public abstract boolean isBackground() throws RemoteException;


	public abstract void setAutoReconnect(boolean autoReconnect) throws RemoteException;

	public abstract String getAccountName() throws RemoteException;

	public abstract ICallService getCallService();

	public abstract String getSetting(String key) throws RemoteException;

	/**
	 * Returns a boolean outcome, unlike login, which returns nothing.
	 */
	public abstract boolean authenticate(YuntxAuthParameters params) throws RemoteException;

	public abstract CallState getCallState() throws RemoteException;

	public abstract void setSpeakerOn(boolean speakerOn) throws RemoteException;
	
	public abstract void setAccount(String account) throws RemoteException;
	
	public abstract IMeetingService getMeetingService();

	public abstract ICooperateService getCooperateService();

	public abstract String getDeviceId() throws RemoteException;

	public abstract int getState(boolean detail) throws RemoteException;

	public abstract String getToken() throws RemoteException;

    public abstract String getAccount() throws RemoteException;

	public abstract void unregisterAccountCallback(IAccountCallback cb) throws RemoteException;

	public abstract JsonUtils getConfig() throws RemoteException;

	/**
	 * Declared without public abstract, which makes no difference because interface methods are
	 * implicitly both. It takes the account and token as plain strings, unlike authenticate, which
	 * takes a parameters object.
	 */
	void login(String account, String token) throws RemoteException;
}
