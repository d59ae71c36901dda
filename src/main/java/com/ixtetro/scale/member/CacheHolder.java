/*
 * Holds the one FamilyMemberCache, built when this class is first initialized.
 */
package com.ixtetro.scale.member;

class CacheHolder {
    final static FamilyMemberCache instance = new FamilyMemberCache();
}
