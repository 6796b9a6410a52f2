/*
 * Carries a generic value row: a string, an int and a long parameter, three status-like integers
 * and a creation time. It is built either all at once through the seven-argument constructor, or
 * empty and filled through setters.
 */
package com.zenvafen.api.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

public class UnivRaceUserDTO {

	private String valueStr;
	private Integer paraInt;
	private Long paraLong;
	/**
	 * Jackson writes and reads created as text in the year-month-day hour:minute:second pattern in
	 * the GMT+8 zone, not as epoch milliseconds.
	 */
	@JsonFormat(pattern="yyyy-MM-dd HH:mm:ss", timezone="GMT+8")
	private Date created;
	private Integer status;
	private Integer educationStatus;
	private Integer paramType;
	
	
	/**
	 * Arguments are stored in declaration order. status, educationStatus and paramType share one
	 * type and sit next to each other, so swapping them still compiles without error.
	 */
	public UnivRaceUserDTO(String valueStr, Integer paraInt, Long paraLong, Date created, Integer status,
			Integer educationStatus, Integer paramType) {
		super();
		this.valueStr = valueStr;
		this.paraInt = paraInt;
		this.paraLong = paraLong;
		this.created = created;
		this.status = status;
		this.educationStatus = educationStatus;
		this.paramType = paramType;
	}
	/**
	 * Jackson and similar mappers need this no-argument constructor to create an instance before
	 * calling the setters.
	 */
	public UnivRaceUserDTO() {
		super();
	}
	public String getValueStr() {
		return valueStr;
	}
	public void setValueStr(String valueStr) {
		this.valueStr = valueStr;
	}
	public Integer getParaInt() {
		return paraInt;
	}
	public void setParaInt(Integer paraInt) {
		this.paraInt = paraInt;
	}
	public Long getParaLong() {
		return paraLong;
	}
	public void setParaLong(Long paraLong) {
		this.paraLong = paraLong;
	}
	public Date getCreated() {
		return created;
	}
	public void setCreated(Date created) {
		this.created = created;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public Integer getEducationStatus() {
		return educationStatus;
	}
	public void setEducationStatus(Integer educationStatus) {
		this.educationStatus = educationStatus;
	}
	public Integer getParamType() {
		return paramType;
	}
	public void setParamType(Integer paramType) {
		this.paramType = paramType;
	}
	
	
}
