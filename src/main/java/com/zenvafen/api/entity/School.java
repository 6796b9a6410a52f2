/*
 * One school: id, name, area, address and contact details, order, service fee and status.
 * Cached in memcached, so it stays Serializable.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Every setter stores its argument as given and every getter returns the field unchanged. Nothing
 * here validates input, so null, empty strings and any number, negative or very large, pass
 * straight through.
 */
public class School implements Serializable {
    /**
     * Java serialization compares this value with the one written into a stored copy. Changing it
     * makes earlier serialized School objects fail to read back with InvalidClassException. Every
     * entity in this package uses the same value.
     */
    private static final long serialVersionUID = 70554L;
    /**
     * This is a Long, the same type as SchoolOwnRace.schoolId, SchoolUser.schoolId and
     * Teacher.schoolId, so these ids move between the entities without conversion.
     */
    private Long schoolId;
    private String schoolName;
    /**
     * areaId, orderId, serviceFee and status are boxed Integer and stay null until set. Unboxing
     * one into an int, or comparing it with == to an int, throws NullPointerException while it is
     * null.
     */
    private Integer areaId;
    private String address;
    private String contactor;
    private String telephone;
    private String cellphone;
    private String url;
    private String description;
    private Integer orderId;
    private Integer serviceFee;
    private Integer status;

    public Long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Long schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContactor() {
        return contactor;
    }

    public void setContactor(String contactor) {
        this.contactor = contactor;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public Integer getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(Integer serviceFee) {
        this.serviceFee = serviceFee;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
