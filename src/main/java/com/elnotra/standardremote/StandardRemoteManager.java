/*
 * Keeps a persisted list of standard names and a boolean status per name in app preferences, both
 * stored as fastjson strings. getInstance creates the single instance and loads the name list
 * once. addStandard and removeStandard rewrite the list and broadcast the
 * "intent_action_update_bt" action. Statuses are reread from preferences on each call, so
 * statusList in memory is only a working copy.
 */
package com.elnotra.standardremote;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elnotra.util.AppPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StandardRemoteManager {

	private static StandardRemoteManager instance = null;

	private List<String> names = new ArrayList<String>();
	private Context context = null;
	private List<StandardStatus> statusList = new ArrayList<StandardStatus>();

	private StandardRemoteManager(Context context) {
		super();
		this.context = context.getApplicationContext();
	}

	/**
	 * Only the first call's context is kept, and later contexts are ignored. Names are restored
	 * from "vaiable_standard_list" when it holds a non-empty string.
	 */
	public static StandardRemoteManager getInstance(Context context) {
		if (instance == null) {
			synchronized (StandardRemoteManager.class)
			{
				instance = new StandardRemoteManager(context);
				String json = AppPreferences.getInstance().getPreferences().getString("vaiable_standard_list",
						"");
				if (json.length() > 0) {
					instance.names = JSON.parseObject(json, List.class);
				}			
			}
		}
		return instance;
	}
	
	/**
	 * Reads the stored array and sets the status on every entry with this name, or appends a new
	 * entry when none matched. It then writes the whole array back. For example, saving ("A",
	 * false) over [{A,true}] stores [{A,false}]. With nothing stored, the new entry is added to
	 * whatever statusList already holds in memory.
	 */
	public void saveStatus(String name, boolean status) {
		AppPreferences ap = AppPreferences.getInstance();
		String json = ap.getPreferences().getString("vaiable_standard_status", "");
		boolean flag = false;
		if (json.length() > 0) {
			statusList = JSON.parseArray(json, StandardStatus.class);
			Iterator<StandardStatus> it = statusList.iterator();
			while (it.hasNext()) {
				StandardStatus s = it.next();
				if (s.getName().equals(name)) {
					flag = true;
					s.setStatus(status);
				}
			}
		}

		if (!flag) {
			StandardStatus s = new StandardStatus();
			s.setStatus(status);
			s.setName(name);
			// Creates a list when statusList is null, so the new entry can still be added.
			if (statusList == null) {
				statusList = new ArrayList<StandardStatus>();
			}
			statusList.add(s);
		}

		String newJson = JSON.toJSONString(statusList);
		ap.getPreferences().edit().putString("vaiable_standard_status", newJson).apply();
	}

	/**
	 * A duplicate name is not added twice. The list is still saved, the name is recorded as the
	 * last standard, the broadcast is sent, and the method returns true.
	 */
	public boolean addStandard(String name) {
		if (!names.contains(name)) {
			names.add(name);
		}
		String json = JSON.toJSONString(names);
		AppPreferences ap = AppPreferences.getInstance();
		ap.getPreferences().edit().putString("vaiable_standard_list", json).apply();
		ap.getPreferences().edit().putString("vaiable_last_standard", name).apply();

		Intent stdIntent = new Intent("intent_action_update_bt");
		context.sendBroadcast(stdIntent);

		return true;
	}

	/**
	 * Removes the first equal name if it is present. It always saves, broadcasts and returns true,
	 * even when the name was absent.
	 */
	public boolean removeStandard(String name) {
		names.remove(name);
		String json = JSON.toJSONString(names);
		AppPreferences ap = AppPreferences.getInstance();
		ap.getPreferences().edit().putString("vaiable_standard_list", json).apply();

		Intent stdIntent = new Intent("intent_action_update_bt");
		context.sendBroadcast(stdIntent);

		return true;
	}

	/**
	 * Defaults to true when nothing is stored or the name has no entry. The first matching entry
	 * wins.
	 */
	public boolean getStatus(String name) {
		AppPreferences ap = AppPreferences.getInstance();
		String json = ap.getPreferences().getString("vaiable_standard_status", "");
		if (json.length() > 0) {
			statusList = JSON.parseArray(json, StandardStatus.class);
			Iterator<StandardStatus> it = statusList.iterator();
			while (it.hasNext()) {
				StandardStatus s = it.next();
				if (s.getName().equals(name)) {
					return s.getStatus();
				}
			}

		}
		return true;
	}

	/**
	 * Returns the live list, so a caller's changes alter what the next add or remove saves.
	 */
	public List<String> getNames() {
		return names;
	}
	
	/**
	 * Returns an empty string until a standard has been added.
	 */
	public String getLastStandard()
	{
		AppPreferences ap = AppPreferences.getInstance();
		return ap.getPreferences().getString("vaiable_last_standard", "");
	}

}
