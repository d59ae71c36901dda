/*
 * Extends the remote-control model with an integer transfer state, using the constants below, and
 * can copy every field of another Remote onto itself. cloneFromRemote returns this so the copy can
 * be chained right after construction.
 */
package com.elnotra.entity.control;

import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.ArrayList;

public class UploadRemote extends Remote {

	/**
	 * -1 marks a failed transfer; 0 is the neutral state that a new instance holds, since an int
	 * field starts at 0.
	 */
	public static final int STATE_UPLOAD_DOWNLOAD_ERROR = -1;
	public static final int STATE_UPLOAD_DOWNLOAD = 0;
	public static final int STATE_UPLOAD_DOWNLOAD_OK = 1;
	public static final int STATE_UPLOAD_DOWNLOAD_ING = 2;
	public static final int STATE_UPLOAD_DOWNLOAD_WAIT = 3;
	public int state;
	
	/**
	 * Overwrites this object's fields from the given remote; a null remote throws
	 * NullPointerException at its first read.
	 */
	public UploadRemote cloneFromRemote(Remote remote){
		// Brand and author are copied only when present, so a null on the source keeps this
		// object's existing value instead of clearing it.
		if(remote.getBrand() != null)
			this.setBrand(remote.getBrand());

		if(remote.getAuthor() != null)
			this.setAuthor(remote.getAuthor());

		this.setAuthor_id(remote.getAuthor_id());
		this.setBrand_id(remote.getBrand_id());
		this.setId(remote.getId());
		// Each key goes through its own clone() into a new list, so the source's list object is
		// not shared; with null or empty keys, this object's keys stay as they were.
		if(remote.getKeys()!=null && remote.getKeys().size()>0){
			ArrayList<RemoteKey> clonekeys = new ArrayList<RemoteKey>();
			for(RemoteKey key : remote.getKeys()){
				clonekeys.add(key.clone());
			}
			this.setKeys(clonekeys);
		}
		this.setModel(remote.getModel());
		this.setName(remote.getName());
		this.setType(remote.getType());
		this.setSub_type(remote.getSub_type());
		this.setDiy_device(remote.getDiy_device());
		this.setDeleted(remote.isDeleted());
		this.setDown_count(remote.getDown_count());
		this.setUp_count(remote.getUp_count());
		this.setDownload_count(remote.getDownload_count());
		this.setUploaded(remote.isUploaded());
		this.setDpi(remote.getDpi());
		this.setLang(remote.getLang());
		this.setLayout_id(remote.getLayout_id());
		this.setModified_time(remote.getModified_time());
		this.setCreate_time(remote.getCreate_time());
		this.setModifier_id(remote.getModifier_id());
		this.setVisibility(remote.isVisibility());
		this.setRemarks(remote.getRemarks());
		// Writes back this object's own state; the source has no state to copy, so a previously
		// set transfer state survives the copy.
		this.setState(state);
		return this;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

}
