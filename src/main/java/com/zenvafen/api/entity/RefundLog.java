/*
 * Holds one refund record as a plain serializable bean with no logic: every field is private and
 * reached only through its getter and setter, so whatever code builds or reads the record must
 * fill it itself. The fields fall into two parts. The first covers the paid item: payer name, pay
 * type, amount, expiry, payment codes, order number and years. The second is a who/note/when group
 * for each handling stage (import, finance, check and finish), plus status and two picture
 * strings. Nothing here orders those stages, checks them against status, or sets any timestamp.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

public class RefundLog implements Serializable {
    /**
     * Fixed version number for Java serialization; changing it makes earlier serialized instances
     * fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 70554L;

    /**
     * Boxed Integer, so it stays null until assigned, which lets callers tell a record without an
     * id yet from one that has one.
     */
    private Integer RefundLogId;

    private String truename;// 用户名

    private Integer payType;// 支付类型 0. 微信支付1. 支付宝支付2. ios支付3. 学费扣除 4，一道4元课

    /**
     * No unit or range is applied here; any Integer, including null or a negative value, is stored
     * as given.
     */
    private Integer amount;// 金额

    private Date endTime;// 到期时间

    /**
     * Its meaning depends on payType according to the note beside it, but the setter stores any
     * string whatever the pay type.
     */
    private String recognizeCode;// 在线支付为流水号 非6:流水号 6 支付卡号

    private String orderNo;

    private Integer years;

    private String payWayDesc;

    private String description;// 退款说明

    private String importer;// 导入人

    private Long importerId;// 导入人id

    private Date created;// 导入时间

    private String finance;// 财务

    private String finanDesc;// 财务说明

    private Date finanDate;// 财务处理时间

    private String checker;// 审核人

    private String checkDesc;// 审核说明

    private Date checkDate;// 审核时间

    /**
     * The valid status codes are not defined here; any Integer is accepted and setting it changes
     * none of the stage fields.
     */
    private Integer status;// 状态

    private String finisher;// 完结人

    private Date finishDate;// 完结时间

    private String memo;// 备注
    
    /**
     * Both picture fields are plain strings stored without any format or length check.
     */
    private String finanPic;
    
    private String finishPic;

    public String getFinanPic() {
		return finanPic;
	}

	public void setFinanPic(String finanPic) {
		this.finanPic = finanPic;
	}

	public String getFinishPic() {
		return finishPic;
	}

	public void setFinishPic(String finishPic) {
		this.finishPic = finishPic;
	}

	/**
	 * The parameter shares the field's name, so the this qualifier is what makes the assignment
	 * reach the field rather than the parameter.
	 */
	public void setRefundLogId(Integer RefundLogId) {
        this.RefundLogId = RefundLogId;
    }

    public Integer getRefundLogId() {
        return RefundLogId;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getTruename() {
        return truename;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setRecognizeCode(String recognizeCode) {
        this.recognizeCode = recognizeCode;
    }

    public String getRecognizeCode() {
        return recognizeCode;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setYears(Integer years) {
        this.years = years;
    }

    public Integer getYears() {
        return years;
    }

    public void setPayWayDesc(String payWayDesc) {
        this.payWayDesc = payWayDesc;
    }

    public String getPayWayDesc() {
        return payWayDesc;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setImporter(String importer) {
        this.importer = importer;
    }

    public String getImporter() {
        return importer;
    }

    public void setImporterId(Long importerId) {
        this.importerId = importerId;
    }

    public Long getImporterId() {
        return importerId;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Date getCreated() {
        return created;
    }

    public void setFinance(String finance) {
        this.finance = finance;
    }

    public String getFinance() {
        return finance;
    }

    public void setFinanDesc(String finanDesc) {
        this.finanDesc = finanDesc;
    }

    public String getFinanDesc() {
        return finanDesc;
    }

    public void setFinanDate(Date finanDate) {
        this.finanDate = finanDate;
    }

    public Date getFinanDate() {
        return finanDate;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    public String getChecker() {
        return checker;
    }

    public void setCheckDesc(String checkDesc) {
        this.checkDesc = checkDesc;
    }

    public String getCheckDesc() {
        return checkDesc;
    }

    public void setCheckDate(Date checkDate) {
        this.checkDate = checkDate;
    }

    public Date getCheckDate() {
        return checkDate;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return status;
    }

    public void setFinisher(String finisher) {
        this.finisher = finisher;
    }

    public String getFinisher() {
        return finisher;
    }

    public void setFinishDate(Date finishDate) {
        this.finishDate = finishDate;
    }

    public Date getFinishDate() {
        return finishDate;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMemo() {
        return memo;
    }
}
