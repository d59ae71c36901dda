/*
 * Serialized whole to JSON by FamilyGroupRepo. groupId doubles as the table's primary key, and
 * familyid is copied as decimal text into the family_id column used by findGroupByFamilyId.
 * fastjson derives property names from the getters, for example getHost_id becomes "host_id".
 * Renaming a getter makes already stored groups lose that field when parsed.
 */
package com.ixtetro.family.entity;

/**
 * A chat group the user belongs to: a family (type 1) or the friends group (type 2). Stored as
 * JSON by FamilyGroupRepo, under its group id and family id.
 */
public class ClientGroup {

    /**
     * Required for storage: FamilyGroupRepo.saveGroup drops a group whose id is null.
     */
    private String groupId;
    private String name;
    private int count;
    private long host_id;
    /**
     * Also written to its own column at save time. Changing it later does not move the row until
     * the group is saved again with replace set.
     */
    private long familyid;
    private String im_token;
    private String portrait;
    private int type;
    private long foundation_id;
    private String owner;
    private String ownerName;
    /**
     * 1 synced, 2 syncing.
     */
    private int state;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getHost_id() {
        return host_id;
    }

    public void setHost_id(long host_id) {
        this.host_id = host_id;
    }

    public long getFamilyid() {
        return familyid;
    }

    public void setFamilyid(long familyid) {
        this.familyid = familyid;
    }

    public String getIm_token() {
        return im_token;
    }

    public void setIm_token(String im_token) {
        this.im_token = im_token;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getFoundation_id() {
        return foundation_id;
    }

    public void setFoundation_id(long foundation_id) {
        this.foundation_id = foundation_id;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
