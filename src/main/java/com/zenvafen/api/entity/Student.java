/*
 * One student account: id, login codes and password, names, contact details, avatar, signature,
 * area, source, status and last sign-in time. Cached in memcached, so it stays Serializable.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * The setters store values unchanged. password therefore keeps exactly the string the caller
 * passes, and lastSignIn holds the caller's own Date object.
 */
public class Student implements Serializable {
    private static final long serialVersionUID = 70554L;
    /**
     * This is a Long, matching StudentOwnClass.studentId and Transfer.studentId, so ids copy
     * across without conversion.
     */
    private Long studentId;
    /**
     * recognizeCode and code are separate strings with no link enforced here: setting one leaves
     * the other as it was, and either may be null.
     */
    private String recognizeCode;
    private String code;
    private String password;
    private String truename;
    private String nickname;
    /**
     * gender, areaId and source are boxed Integer and start as null, so unboxing them before they
     * are set throws NullPointerException. status is the only field in this class that starts
     * non-null.
     */
    private Integer gender;
    private String avatar;
    private String signature;
    private String email;
    private String cellphone;
    private String telephone;
    private String address;
    private Integer areaId;
    private Integer source;
    // A new student is active (Constant.USERSTATUS_TRUE) until a caller sets otherwise.
    private Integer status = 1;
    private String jdToken;
    /**
     * Stored and returned as the same Date instance. Mutating that Date after setLastSignIn, or
     * after getLastSignIn, changes this student's value too.
     */
    private Date lastSignIn;

    public Long getStudentId() {
        return studentId;
    }

    public void setStudentId(Long studentId) {
        this.studentId = studentId;
    }

    public String getRecognizeCode() {
        return recognizeCode;
    }

    public void setRecognizeCode(String recognizeCode) {
        this.recognizeCode = recognizeCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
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
