/*
 * Carries one application parameter record: a type code, raw and applied numeric values in int and
 * long form, an optional string value, timing, status, free text and a list of linked ids. Like
 * the other entities it only stores and returns values through accessors, with no validation or
 * conversion between the int, long and string forms. Numeric fields start at 0 and status at 1, so
 * they read as non-null until a caller sets them to null.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 应用参数设置，在app中应用
 */
public class Parameter implements Serializable {
    
    /**
     * Fixed stream version used when instances are serialized; altering it stops objects written
     * under the old value from being read.
     */
    private static final long serialVersionUID = 70554L;

    private Integer paraId;
    
    //参数类型
    private Integer paraType = 0;
    
    //int类型参数值
    private Integer paraInt = 0;
    
    //long类型参数值
    private Long paraLong = 0l;
    
    //应用的int类型参数值
    private Integer valueInt = 0;
    
    //应用的long类型参数值
    private Long valueLong = 0l;
    
    //字符串参数
    private String valueStr;
    
    //开始使用时间
    private Date startTime;
    
    //创建时间
    private Date created;
    
    private Integer status= 1;
    
    //参数信息
    private String description;
    
    private String memo;
    
    /**
     * Null until set; the setter keeps the caller's list and the getter hands back that same list,
     * so a change made through either reference shows up in this object.
     */
    private List<Integer> linkDataIds;
    
    public List<Integer> getLinkDataIds() {
        return linkDataIds;
    }

    public void setLinkDataIds(List<Integer> linkDataIds) {
        this.linkDataIds = linkDataIds;
    }

    public void setParaId(Integer paraId){
        this.paraId=paraId;
    }
    public Integer getParaId(){
        return paraId;
    }
    public void setParaType(Integer paraType){
        this.paraType=paraType;
    }
    public Integer getParaType(){
        return paraType;
    }
    public void setParaInt(Integer paraInt){
        this.paraInt=paraInt;
    }
    public Integer getParaInt(){
        return paraInt;
    }
    public void setParaLong(Long paraLong){
        this.paraLong=paraLong;
    }
    public Long getParaLong(){
        return paraLong;
    }
    public void setValueInt(Integer valueInt){
        this.valueInt=valueInt;
    }
    public Integer getValueInt(){
        return valueInt;
    }
    public void setValueLong(Long valueLong){
        this.valueLong=valueLong;
    }
    public Long getValueLong(){
        return valueLong;
    }
    public void setValueStr(String valueStr){
        this.valueStr=valueStr;
    }
    public String getValueStr(){
        return valueStr;
    }
    public void setStartTime(Date startTime){
        this.startTime=startTime;
    }
    public Date getStartTime(){
        return startTime;
    }
    public void setCreated(Date created){
        this.created=created;
    }
    public Date getCreated(){
        return created;
    }
    public void setStatus(Integer status){
        this.status=status;
    }
    public Integer getStatus(){
        return status;
    }
    public void setDescription(String description){
        this.description=description;
    }
    public String getDescription(){
        return description;
    }
    public void setMemo(String memo){
        this.memo=memo;
    }
    public String getMemo(){
        return memo;
    }
}
