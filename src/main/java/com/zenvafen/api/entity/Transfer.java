/*
 * One class transfer of a student: id, the source and target class with their dates, area and
 * status.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * No checks are made here. The source and target class may be equal and the two dates may be in
 * any order, because nothing compares them.
 */
public class Transfer implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Integer transferId;
    /**
     * All three ids are Long, matching Student.studentId and StudentOwnClass.classesId.
     */
    private Long studentId;
    private Long sourceClassId;
    /**
     * Both dates are kept by reference, so changing a Date after handing it to a setter changes
     * this record.
     */
    private Date sourceDate;
    private Long targetClassId;
    private Date targetDate;
    /**
     * The bean property is "areaid" with a lowercase i, as in StudentOwnClass.
     */
    private Integer areaid;
    private Integer status;

    public Integer getTransferId() {
        return transferId;
    }

    public void setTransferId(Integer transferId) {
        this.transferId = transferId;
    }

    public Long getStudentId() {
        return studentId;
    }

    public void setStudentId(Long studentId) {
        this.studentId = studentId;
    }

    public Long getSourceClassId() {
        return sourceClassId;
    }

    public void setSourceClassId(Long sourceClassId) {
        this.sourceClassId = sourceClassId;
    }

    public Date getSourceDate() {
        return sourceDate;
    }

    public void setSourceDate(Date sourceDate) {
        this.sourceDate = sourceDate;
    }

    public Long getTargetClassId() {
        return targetClassId;
    }

    public void setTargetClassId(Long targetClassId) {
        this.targetClassId = targetClassId;
    }

    public Date getTargetDate() {
        return targetDate;
    }

    public void setTargetDate(Date targetDate) {
        this.targetDate = targetDate;
    }

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
