/*
 * An administrator account: identity, names, contact data, password, role type, status, source,
 * the area it belongs to, an optional school and a start and end time.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds account values without logic: each setter stores what it gets, with no check on status,
 * roleType or the time window, and fields left unset stay null.
 */
public class Admin implements Serializable {
    /**
     * Fixed so serialized accounts keep reading back after compatible field changes.
     */
    private static final long serialVersionUID = 1362578095701079175L;
    private Long adminId;
    private String truename;
    private String nickname;
    private Integer areaId;
    private String recognizeCode;
    /**
     * Cellphone and telephone are separate strings, and neither is formatted or validated here.
     */
    private String cellphone;
    private String telephone;
    private String email;
    /**
     * Stored and returned exactly as set; this class does not transform it.
     */
    private String password;
    /**
     * roleType, status and source are Integer codes whose meaning is fixed by the code that reads
     * them, not by this class.
     */
    private Integer roleType;
    private Integer status;
    private Integer source;
    /**
     * Long and nullable, so an account without a school keeps null here; code that unboxes it must
     * check first.
     */
    private Long schoolId;
    /**
     * The window is two independent Dates. Nothing here keeps startTime before endTime, and the
     * getters hand out the stored objects, so edits through them change the account.
     */
    private Date startTime;
    private Date endTime;

    public Long getAdminId() {
        return adminId;
    }

    public void setAdminId(Long adminId) {
        this.adminId = adminId;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public String getRecognizeCode() {
        return recognizeCode;
    }

    public void setRecognizeCode(String recognizeCode) {
        this.recognizeCode = recognizeCode;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getRoleType() {
        return roleType;
    }

    public void setRoleType(Integer roleType) {
        this.roleType = roleType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public Long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Long schoolId) {
        this.schoolId = schoolId;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
}
