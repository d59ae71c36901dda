/*
 * Groups Family objects by foundation. Identity is only the foundation id, so sets and lists that
 * use equals treat two entries with the same id as one. This holds regardless of owner, time,
 * state or families. The family list starts empty and is handed out directly, so callers add to it
 * in place.
 */
package com.ixtetro.family.entity;

import com.ixtetro.family.model.Family;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The families of one foundation, shown as one row of the settings sync list under its owner's
 * name. Two entries are equal when their foundation ids are.
 */
public class EdaEntity {

    private long foundationId;
    private String ownerName;
    private Date add_time;
    /**
     * 0 none, -1 error, 1 done, 2 downloading, 3 waiting.
     */
    private int loadState;
    /**
     * Final reference, never replaced, so all holders of getFamilies see the same list.
     */
    private List<Family> families = new ArrayList<>();

    public EdaEntity(long foundationId) {
        this.foundationId = foundationId;
    }

    public String getEdaName() {
        // Returns ownerName. There is no separate stored name.
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public Date getAdd_time() {
        return add_time;
    }

    public void setAdd_time(Date add_time) {
        this.add_time = add_time;
    }

    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public List<Family> getFamilies() {
        return families;
    }

    @Override
    public boolean equals(Object o) {
        // Checks instanceof EdaEntity, so subclasses with the same foundation id also compare
        // equal.
        return o instanceof EdaEntity && ((EdaEntity) o).foundationId == foundationId;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones. For example id 5 gives 5, and ids differing
        // only above bit 31 can still collide, which equals then separates.
        return (int) (foundationId ^ (foundationId >>> 32));
    }
}
