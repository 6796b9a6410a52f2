/*
 * An admin as the connect reply shows it: the Admin fields copied from the entity, plus the name
 * of the admin's area.
 */
package com.zenvafen.api.dto;

import com.zenvafen.api.entity.Admin;

public class AdminVO extends Admin {
	private static final long serialVersionUID = -1755306646666266827L;
	// 地区名称
	private String areaName;

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
}
