/*
 * Describes a timed plug task as a token, a sequence id and a minute count, and gives it value
 * equality on token plus id so that instances can be matched in lists and hash collections. A
 * period whose token or id is missing falls back to identity.
 */
package com.elnotra.entity;

import com.ixtetro.IJsonable;

public class PlugTaskPeriod implements IJsonable {

	String token;
	int id_seq;
	int minutes;
	
	
	
	public PlugTaskPeriod(String token, int id_seq, int minutes) {
		super();
		this.token = token;
		this.id_seq = id_seq;
		this.minutes = minutes;
	}

	public PlugTaskPeriod() {
		super();
	}
	
	
	/**
	 * Two periods are equal when the token is non-null, id_seq is non-zero and both fields match;
	 * otherwise only identity counts. hashCode follows the same rule.
	 */
	@Override
	public boolean equals(Object otherObj) {
		if(otherObj == null) return false;
		
		if(otherObj instanceof PlugTaskPeriod) {
			PlugTaskPeriod other = (PlugTaskPeriod) otherObj;
			// Only the other object's token and id are checked for presence; if it has a token and
			// a non-zero id and both equal this object's, the two are equal, whatever the minutes.
			if(other.getToken() != null && other.getId_seq() != 0 
							&& other.getToken().equals(token)
							&& other.getId_seq() == id_seq)
				return true;
		}
		
		return super.equals(otherObj);
	}

	@Override
	public int hashCode() {
		// Example: token "a" with id_seq 5 hashes to 31 * "a".hashCode() + 5, and minutes plays no
		// part; a null token or a zero id uses the identity hash instead.
		if(token != null && id_seq != 0)
			return 31 * token.hashCode() + id_seq;
		return super.hashCode();
	}

	public int getId_seq() {
		return id_seq;
	}

	public int getMinutes() {
		return minutes;
	}

	public String getToken() {
		return token;
	}

	public void setId_seq(int id_seq) {
		this.id_seq = id_seq;
	}

	public void setMinutes(int minutes) {
		this.minutes = minutes;
	}

	public void setToken(String token) {
		this.token = token;
	}

	

}
