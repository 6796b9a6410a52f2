/*
 * A book of a lesson assignment with its units; services deep-copy it per student, so it and what
 * it holds are Serializable.
 */
package com.zenvafen.api.dto.Lesson;

import java.io.Serializable;
import java.util.List;

public class BookDTO implements Serializable {
	private static final long serialVersionUID = -1529979871488283040L;
	// 单元
	private List<UnitDTO> units;

	public List<UnitDTO> getUnits() {
		return units;
	}

	public void setUnits(List<UnitDTO> units) {
		this.units = units;
	}
}
