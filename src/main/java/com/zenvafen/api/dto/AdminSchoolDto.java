/*
 * One school row of an admin's own schools, as the listing statements return it: the school's id and
 * name and the area it is in.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class AdminSchoolDto implements Serializable {
	private static final long serialVersionUID = -1320794559087048356L;
	// 管理员id
	private Long adminId;
	// 学校id
	private Long schoolId;
	// 学校名称
	private String schoolName;
	// 地区id
	private Integer areaId;
	// 地区名称
	private String areaName;

	public Long getAdminId() {
		return adminId;
	}

	public void setAdminId(Long adminId) {
		this.adminId = adminId;
	}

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

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
}
