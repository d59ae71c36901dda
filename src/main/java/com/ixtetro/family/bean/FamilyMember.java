/*
 * Read-only view of a family member: display name, family alias, IM token and the time they were
 * added.
 */
package com.ixtetro.family.bean;

import java.util.Date;

/**
 * A family's member as the settings sync screen reads it; FamilyMemberInfo holds it.
 */
public interface FamilyMember {

	String getName();

	String getFamily_alias();

	String getIm_token();

	Date getAdd_time();
}
