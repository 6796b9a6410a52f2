/*
 * A company payment batch: account and batch code, remitter, method and date of remittance, the
 * proxyer, user and amount totals and total fees, the importer, finance and check records, status,
 * description, memo and creation time.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds a payment batch's values with no logic; every field starts null and setters accept any
 * value, so the totals, dates and status are only as consistent as the code that fills them.
 */
public class CompPayInfo implements Serializable {
    private static final long serialVersionUID = -5706920565501001270L;
    /**
     * compPayInfoId is an Integer, the same type CompPayDetail.compPayInfoId holds, so equals
     * between them works.
     */
    private Integer compPayInfoId;
    private String account;
    private String batchCode;
    private String remitter;
    private String remitMethod;
    private Date remitDate;
    /**
     * proxyer is a Long, not a name, unlike importer, finance and checker, which are Strings.
     */
    private Long proxyer;
    /**
     * totalUser, totalAmount and totalfees are stored values, not computed from CompPayDetail
     * rows; changing details does not update them.
     */
    private Integer totalUser;
    private Integer totalAmount;
    /**
     * totalfees is a Double, so adding many Double fees can leave small binary rounding
     * differences against a decimal total.
     */
    private Double totalfees;
    /**
     * importer, finance and checker are plain strings, so no id ties them to an account here.
     */
    private String importer;
    private String finance;
    /**
     * finanDate, checkDate, remitDate and created are Date objects kept by reference: the setters
     * don't copy and the getters return the stored instance, so a caller's setTime changes the
     * batch.
     */
    private Date finanDate;
    private String checker;
    /**
     * checkDesc is set on its own; nothing requires checker or checkDate to be set with it.
     */
    private String checkDesc;
    private Date checkDate;
    /**
     * status is boxed and starts null; unboxing it before it is set throws NullPointerException.
     */
    private Integer status;
    private String description;
    /**
     * memo and description are two separate free-text fields with no checks.
     */
    private String memo;
    private Date created;

    public Integer getCompPayInfoId() {
        return compPayInfoId;
    }

    public void setCompPayInfoId(Integer compPayInfoId) {
        this.compPayInfoId = compPayInfoId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getRemitter() {
        return remitter;
    }

    public void setRemitter(String remitter) {
        this.remitter = remitter;
    }

    public String getRemitMethod() {
        return remitMethod;
    }

    public void setRemitMethod(String remitMethod) {
        this.remitMethod = remitMethod;
    }

    public Date getRemitDate() {
        return remitDate;
    }

    public void setRemitDate(Date remitDate) {
        this.remitDate = remitDate;
    }

    public Long getProxyer() {
        return proxyer;
    }

    public void setProxyer(Long proxyer) {
        this.proxyer = proxyer;
    }

    public Integer getTotalUser() {
        return totalUser;
    }

    public void setTotalUser(Integer totalUser) {
        this.totalUser = totalUser;
    }

    public Integer getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Integer totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Double getTotalfees() {
        return totalfees;
    }

    public void setTotalfees(Double totalfees) {
        this.totalfees = totalfees;
    }

    public String getImporter() {
        return importer;
    }

    public void setImporter(String importer) {
        this.importer = importer;
    }

    public String getFinance() {
        return finance;
    }

    public void setFinance(String finance) {
        this.finance = finance;
    }

    public Date getFinanDate() {
        return finanDate;
    }

    public void setFinanDate(Date finanDate) {
        this.finanDate = finanDate;
    }

    public String getChecker() {
        return checker;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    public String getCheckDesc() {
        return checkDesc;
    }

    public void setCheckDesc(String checkDesc) {
        this.checkDesc = checkDesc;
    }

    public Date getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(Date checkDate) {
        this.checkDate = checkDate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }
}
