/*
 * Links a school to a race in one area.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Holds a single school-race pair. schoolId is a Long to match School.schoolId, while raceId is an
 * Integer.
 */
public class SchoolOwnRace implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Long schoolId;
    private Integer raceId;
    /**
     * The accessors getAreaid and setAreaid make the bean property "areaid", not "areaId" as in
     * School, so anything that binds by property name must use this spelling.
     */
    private Integer areaid;

    public Long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Long schoolId) {
        this.schoolId = schoolId;
    }

    public Integer getRaceId() {
        return raceId;
    }

    public void setRaceId(Integer raceId) {
        this.raceId = raceId;
    }

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }
}
