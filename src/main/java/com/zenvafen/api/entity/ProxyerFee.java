/*
 * Stores one settlement record for a proxyer over a startTime to endTime period. It holds net-flow
 * and cash amounts with their commissions, optional rebate and first-deposit bonuses, and two
 * approval stages, finance and checker, each with an approver id, a description and a date. The
 * bean only holds values: it doesn't total the fees or check that endTime follows startTime.
 * setStatus accepts any code, so callers enforce the new, submitted, approved order noted on
 * status.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 针对代理商每阶段结算记录
 */
public class ProxyerFee implements Serializable{
    
    private static final long serialVersionUID = 70554L;

    //主键
    private Integer proxyerFeeId;
    //代理商
    private Long proxyer;
    //起始时间
    private Date startTime;
    //终止时间
    private Date endTime;
    //净流水的金额
    private Double netAmount = 0d;
    //净流水抽成
    private Double netFee = 0d;
    //落地现金数
    private Double cashAmount = 0d;
    //落地现金抽成
    private Double cashFee = 0d;

    //返点或者其他补助
    private Double otherFee;
    //第一次进币奖励
    private Double firstFee;
    
    //备注信息
    private String memo;
    
    private Long importer;
    
    private Date created;
    
    //财务人员审批
    private Long finance;
    
    /**
     * finanDesc and finanDate, like checkDesc and checkDate below, are set independently of the
     * approver id, and nothing forces all three fields of a stage to be filled together.
     */
    private String finanDesc;
    
    private Date finanDate;
    
    //审核人员审批
    private Long checker;
    
    private String checkDesc;
    
    private Date checkDate;

    //审核状态：1，新建 2，提交 3，审核通过;其中总部人员具有新建和权限 代理商财务具有提交权限
    private Integer status;
    
    /**
     * Unlike ProxyerBill.status, the status above has no default and is null until set, so
     * unboxing getStatus() on a fresh record throws NullPointerException.
     */
    private String annex;
    
    public void setProxyerFeeId(Integer proxyerFeeId){
        this.proxyerFeeId=proxyerFeeId;
    }
    public Integer getProxyerFeeId(){
        return proxyerFeeId;
    }
    public void setProxyer(Long proxyer){
        this.proxyer=proxyer;
    }
    public Long getProxyer(){
        return proxyer;
    }
    public void setStartTime(Date startTime){
        this.startTime=startTime;
    }
    public Date getStartTime(){
        return startTime;
    }
    public void setEndTime(Date endTime){
        this.endTime=endTime;
    }
    public Date getEndTime(){
        return endTime;
    }
    public void setNetAmount(Double netAmount){
        this.netAmount=netAmount;
    }
    public Double getNetAmount(){
        return netAmount;
    }
    public void setNetFee(Double netFee){
        this.netFee=netFee;
    }
    public Double getNetFee(){
        return netFee;
    }
    public void setCashAmount(Double cashAmount){
        this.cashAmount=cashAmount;
    }
    public Double getCashAmount(){
        return cashAmount;
    }
    public void setCashFee(Double cashFee){
        this.cashFee=cashFee;
    }
    public Double getCashFee(){
        return cashFee;
    }
    public void setOtherFee(Double otherFee){
        this.otherFee=otherFee;
    }
    public Double getOtherFee(){
        return otherFee;
    }
    public void setFirstFee(Double firstFee){
        this.firstFee=firstFee;
    }
    public Double getFirstFee(){
        return firstFee;
    }
    public void setMemo(String memo){
        this.memo=memo;
    }
    public String getMemo(){
        return memo;
    }
    public void setImporter(Long importer){
        this.importer=importer;
    }
    public Long getImporter(){
        return importer;
    }
    public void setCreated(Date created){
        this.created=created;
    }
    public Date getCreated(){
        return created;
    }
    public void setFinance(Long finance){
        this.finance=finance;
    }
    public Long getFinance(){
        return finance;
    }
    public void setFinanDesc(String finanDesc){
        this.finanDesc=finanDesc;
    }
    public String getFinanDesc(){
        return finanDesc;
    }
    public void setFinanDate(Date finanDate){
        this.finanDate=finanDate;
    }
    public Date getFinanDate(){
        return finanDate;
    }
    public void setChecker(Long checker){
        this.checker=checker;
    }
    public Long getChecker(){
        return checker;
    }
    public void setCheckDesc(String checkDesc){
        this.checkDesc=checkDesc;
    }
    public String getCheckDesc(){
        return checkDesc;
    }
    public void setCheckDate(Date checkDate){
        this.checkDate=checkDate;
    }
    public Date getCheckDate(){
        return checkDate;
    }
    public void setStatus(Integer status){
        this.status=status;
    }
    public Integer getStatus(){
        return status;
    }
    public void setAnnex(String annex){
        this.annex=annex;
    }
    public String getAnnex(){
        return annex;
    }
}
