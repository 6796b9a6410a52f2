/*
 * Represents one payment made to a proxyer, covering the amount, time, method, proof image and a
 * review record of checker, description and date. It is a plain serializable bean whose accessors
 * store and return values unchanged, so callers keep the order of the review steps. Only status
 * has a default, 2; every other field is null until set.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 代理商付款
 */
public class ProxyerBill implements Serializable {
    
    private static final long serialVersionUID = 70554L;

    //主键
    private Integer proxyerBillId;
    //付款给的代理商
    private Long proxyer;
    //付款创建时间
    private Date created;
    //已付费用
    private Double payedFee;
    //付款时间
    private Date payedTime;
    //财务付款方式
    private String payedMethod;
    //备注说明
    private String memo;
    //支付凭证
    private String finanPic;
    
    /**
     * New bills start with status 2 rather than null or 0; this class defines no meaning for the
     * codes, and setStatus accepts any value, including null.
     */
    private Integer status = 2;
    
    //审核描述
    private String checkDesc;
    //审核时间
    private Date checkDate;
    //审核人
    private Long checker;
    
    public void setProxyerBillId(Integer proxyerBillId){
        this.proxyerBillId=proxyerBillId;
    }
    public Integer getProxyerBillId(){
        return proxyerBillId;
    }
    public void setProxyer(Long proxyer){
        this.proxyer=proxyer;
    }
    public Long getProxyer(){
        return proxyer;
    }
    public String getFinanPic() {
        return finanPic;
    }
    public void setFinanPic(String finanPic) {
        this.finanPic = finanPic;
    }
    public void setCreated(Date created){
        this.created=created;
    }
    public Date getCreated(){
        return created;
    }
    public void setPayedFee(Double payedFee){
        this.payedFee=payedFee;
    }
    /**
     * Returns the stored Double as is, so it is null for a bill whose fee was never set, and
     * callers summing fees must handle that.
     */
    public Double getPayedFee(){
        return payedFee;
    }
    public void setPayedTime(Date payedTime){
        this.payedTime=payedTime;
    }
    public Date getPayedTime(){
        return payedTime;
    }
    public void setPayedMethod(String payedMethod){
        this.payedMethod=payedMethod;
    }
    public String getPayedMethod(){
        return payedMethod;
    }
    public void setMemo(String memo){
        this.memo=memo;
    }
    public String getMemo(){
        return memo;
    }
    public Integer getStatus() {
        return status;
    }
    public void setStatus(Integer status) {
        this.status = status;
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
    public Long getChecker() {
        return checker;
    }
    public void setChecker(Long checker) {
        this.checker = checker;
    }

}
