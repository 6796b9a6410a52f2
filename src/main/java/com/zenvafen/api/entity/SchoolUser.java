/*
 * One school (device) account: id, school, area, name and code, type, status, and the device and
 * pad activation data with their times.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * The setters store values unchanged and the getters return them unchanged, with no checks. Both
 * Date fields are therefore shared by reference: changing a Date after passing it in, or after
 * reading it out, changes this account.
 */
public class SchoolUser implements Serializable {
    private static final long serialVersionUID = 70554L;
    /**
     * schoolUserId and schoolId are both Long. schoolId has the same type as School.schoolId and
     * can be matched against it directly.
     */
    private Long schoolUserId;
    private Long schoolId;
    private Integer areaId;
    private String name;
    private String code;
    private Integer type;
    private Integer status;
    private String deviceCode;
    private String cpuNo;
    /**
     * ifActivity and padActivity are boxed Integer flags, each stored next to its own time
     * (activityTime and padActivtime). Nothing here keeps a flag and its time in step, so a caller
     * that changes one has to set the other itself.
     */
    private Integer ifActivity;
    private Date activityTime;
    private String padCode;
    private Integer padActivity;
    /**
     * The bean property takes the spelling "padActivtime" from getPadActivtime, unlike
     * "activityTime", and any name-based binding has to use that spelling.
     */
    private Date padActivtime;

    public Long getSchoolUserId() {
        return schoolUserId;
    }

    public void setSchoolUserId(Long schoolUserId) {
        this.schoolUserId = schoolUserId;
    }

    public Long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Long schoolId) {
        this.schoolId = schoolId;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getCpuNo() {
        return cpuNo;
    }

    public void setCpuNo(String cpuNo) {
        this.cpuNo = cpuNo;
    }

    public Integer getIfActivity() {
        return ifActivity;
    }

    public void setIfActivity(Integer ifActivity) {
        this.ifActivity = ifActivity;
    }

    public Date getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(Date activityTime) {
        this.activityTime = activityTime;
    }

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public Integer getPadActivity() {
        return padActivity;
    }

    public void setPadActivity(Integer padActivity) {
        this.padActivity = padActivity;
    }

    public Date getPadActivtime() {
        return padActivtime;
    }

    public void setPadActivtime(Date padActivtime) {
        this.padActivtime = padActivtime;
    }
}
