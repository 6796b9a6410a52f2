/*
 * One logged administrator operation: the log id, the operation type, a free-text description, the
 * acting admin, an optional order number and the creation time.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Each field is written and read as given; the class neither fills created nor assigns logId.
 */
public class AdminOperLog implements Serializable {
    /**
     * Fixed so serialized entries keep deserializing after compatible changes.
     */
    private static final long serialVersionUID = 5814290071780678612L;
    /**
     * Integer while adminId is Long, so log ids stay within the 32-bit range.
     */
    private Integer logId;
    private Integer type;
    private String description;
    private Long adminId;
    /**
     * Kept as text, so an order number is stored exactly as written, leading zeros included.
     */
    private String orderno;
    /**
     * getCreated hands back this Date itself, so changes made to it alter the log entry.
     */
    private Date created;

    public Integer getLogId() {
        return logId;
    }

    public void setLogId(Integer logId) {
        this.logId = logId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getAdminId() {
        return adminId;
    }

    public void setAdminId(Long adminId) {
        this.adminId = adminId;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }
}
