/*
 * Holds the one FamilyMemberManager, built when this class is first initialized.
 */
package com.ixtetro.scale.member;

class ManagerHolder {
    final static FamilyMemberManager instance = new FamilyMemberManager();
}
