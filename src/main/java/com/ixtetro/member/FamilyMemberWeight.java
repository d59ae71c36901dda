/*
 * Pairs one family member with a list of weight records, implementing IJsonable without any checks
 * of its own.
 */
package com.ixtetro.member;

import com.ixtetro.IJsonable;

import java.util.List;

public class FamilyMemberWeight implements IJsonable {
	private FamilyMember familyMember;
	private List<WeightRecord> weightRecords;

	public FamilyMember getFamilyMember() {
		return familyMember;
	}

	public List<WeightRecord> getWeightRecords() {
		return weightRecords;
	}

	public void setFamilyMember(FamilyMember familyMember) {
		this.familyMember = familyMember;
	}

	/**
	 * The list reference itself is kept, so callers share it, and nothing checks that the records
	 * belong to this member.
	 */
	public void setWeightRecords(List<WeightRecord> weightRecords) {
		this.weightRecords = weightRecords;
	}
}
