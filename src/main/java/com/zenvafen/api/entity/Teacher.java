/*
 * One teacher account: id, login number, recognize code and password, names, contact details,
 * avatar, signature, school, area, super-teacher flag, source, status and last sign-in time.
 * Cached in memcached, so it stays Serializable.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * No field has a default: every field, status included, starts as null until a setter runs.
 * Student, by contrast, starts its status at 1.
 */
public class Teacher implements Serializable {
    private static final long serialVersionUID = 70554L;
    /**
     * This is a Long, matching TeacherOwnExam.teacherId and UnivAssignComm.teacherId, so these ids
     * can be compared without conversion.
     */
    private Long teacherId;
    /**
     * loginNo and recognizeCode are independent strings: setting one leaves the other unchanged,
     * and either may be null.
     */
    private String loginNo;
    private String recognizeCode;
    /**
     * Stored exactly as passed to setPassword and returned as is. This class does no hashing or
     * comparing of its own.
     */
    private String password;
    private String truename;
    private String nickname;
    private Integer gender;
    private String avatar;
    private String signature;
    private String email;
    private String cellphone;
    private String telephone;
    private String address;
    /**
     * schoolId is a Long to match School.schoolId, while areaId is an Integer like School.areaId.
     * This class does not check that areaId equals the area of the referenced school.
     */
    private Long schoolId;
    private Integer areaId;
    /**
     * issuper is a boxed Integer flag, null until set. Code that tests it has to handle null
     * before unboxing, or it throws NullPointerException.
     */
    private Integer issuper;
    private Integer source;
    private Integer status;
    private String jdToken;
    /**
     * Stored and returned as the same Date object, so any later change made to that Date shows
     * through this teacher.
     */
    private Date lastSignIn;

    public Long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Long teacherId) {
        this.teacherId = teacherId;
    }

    public String getLoginNo() {
        return loginNo;
    }

    public void setLoginNo(String loginNo) {
        this.loginNo = loginNo;
    }

    public String getRecognizeCode() {
        return recognizeCode;
    }

    public void setRecognizeCode(String recognizeCode) {
        this.recognizeCode = recognizeCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public Integer getIssuper() {
        return issuper;
    }

    public void setIssuper(Integer issuper) {
        this.issuper = issuper;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getJdToken() {
        return jdToken;
    }

    public void setJdToken(String jdToken) {
        this.jdToken = jdToken;
    }

    public Date getLastSignIn() {
        return lastSignIn;
    }

    public void setLastSignIn(Date lastSignIn) {
        this.lastSignIn = lastSignIn;
    }
}
