/*
 * Adds nothing to EdaEntity. Its equals makes a FamilyGroup equal to any EdaEntity with the same
 * foundation id.
 */
package com.ixtetro.family.entity;

/**
 * The settings sync screen's name for an EdaEntity while it groups families by foundation.
 */
public class FamilyGroup extends EdaEntity {

    public FamilyGroup(long foundationId) {
        super(foundationId);
    }
}
