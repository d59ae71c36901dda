/*
 * Serialized whole to JSON by FamilyMemberRepo. belong and voipAccount are also copied into the
 * table's key columns, so they decide which row a save replaces. fastjson takes property names
 * from the getters, so the stored JSON has one property per getter.
 */
package com.ixtetro.family.entity;

/**
 * A member of a chat group (belong is the group id). Stored as JSON by FamilyMemberRepo, under
 * its group and VoIP account.
 */
public class ClientGroupMember {

    /**
     * Together with voipAccount, forms the stored row's key. Members of different groups may share
     * an account.
     */
    private String belong;
    private String voipAccount;
    private String displayName;
    private String email;
    private long familyid;
    private String groupName;
    private String imAccount;
    private long memberid;
    private String portraitUrl;
    private String remark;
    private String familyAlias;

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public String getVoipAccount() {
        return voipAccount;
    }

    public void setVoipAccount(String voipAccount) {
        this.voipAccount = voipAccount;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getFamilyid() {
        return familyid;
    }

    public void setFamilyid(long familyid) {
        this.familyid = familyid;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    /**
     * The IM token is the member's IM account.
     */
    public String getImToken() {
        // Because this is a second getter over the same field, serialized JSON carries the value
        // under both imAccount and imToken. Parsing either name writes imAccount.
        return imAccount;
    }

    public void setImToken(String imToken) {
        this.imAccount = imToken;
    }

    public long getMemberid() {
        return memberid;
    }

    public void setMemberid(long memberid) {
        this.memberid = memberid;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFamilyAlias() {
        return familyAlias;
    }

    public void setFamilyAlias(String familyAlias) {
        this.familyAlias = familyAlias;
    }
}
