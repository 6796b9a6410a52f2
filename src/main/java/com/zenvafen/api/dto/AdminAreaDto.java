/*
 * One area row of an admin's own areas, as the listing statements return it: the area's id, name and
 * parent, and the type of the admin's hold on it.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class AdminAreaDto implements Serializable {
	private static final long serialVersionUID = 2458758984446990778L;
	// 管理员id
	private Long adminId;
	// 地区id
	private Integer areaId;
	// 地区名称
	private String areaName;
	// 上级地区id
	private Integer parentId;
	// 管理类型
	private Integer type;

	public Long getAdminId() {
		return adminId;
	}

	public void setAdminId(Long adminId) {
		this.adminId = adminId;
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

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
