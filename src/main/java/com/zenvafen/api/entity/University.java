/*
 * One university: id, name, area, address and contact details, its server and port, and
 * status.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * A plain bean: every field starts as null, no setter validates, and no field is derived from
 * another. All field types are Serializable, which Java serialization requires.
 */
public class University implements Serializable {
    private static final long serialVersionUID = 70554L;
    /**
     * A Long, the same type as the schoolId held by UnivStudent and UnivTeacher. Values can be
     * passed between these classes without conversion, but they still need equals rather than ==
     * to compare.
     */
    private Long schoolId;
    private String schoolName;
    private Integer areaId;
    private String address;
    private String contactor;
    private String telephone;
    private String cellphone;
    private String url;
    private String description;
    /**
     * Stored separately from port. Nothing here combines them or checks that both are set.
     */
    private String server;
    /**
     * A nullable Integer with no range check, so it may hold null, zero, negative or values above
     * 65535. Code that builds a connection from server and port must handle these cases itself.
     */
    private Integer port;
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

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
