/*
 * One material a user owns, as the display listings return it; the lists are sorted and made
 * unique by materialId.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class UserOwnMaterial implements Serializable {
	private static final long serialVersionUID = -57612846469941348L;
	// 物品id
	private Integer materialId;

	public Integer getMaterialId() {
		return materialId;
	}

	public void setMaterialId(Integer materialId) {
		this.materialId = materialId;
	}
}
