/*
 * Pairs one FamilyMember with that member's list of BpRecord entries; both are held as given and
 * stay null until set.
 */
package com.ixtetro.health.model;

import com.ixtetro.IJsonable;
import com.ixtetro.member.FamilyMember;

import java.util.List;

public class FamilyBpData implements IJsonable {
	FamilyMember familyMember;
	List<BpRecord> softBpRecords;

	public FamilyMember getFamilyMember() {
		return familyMember;
	}

	public List<BpRecord> getSoftBpRecords() {
		return softBpRecords;
	}

	public void setFamilyMember(FamilyMember familyMember) {
		this.familyMember = familyMember;
	}

	public void setSoftBpRecords(List<BpRecord> softBpRecords) {
		this.softBpRecords = softBpRecords;
	}

}
