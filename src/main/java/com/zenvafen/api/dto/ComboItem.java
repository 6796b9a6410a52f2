/*
 * One choice of a combo list: a label and its value.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class ComboItem implements Serializable {
	private static final long serialVersionUID = 491873902928470430L;
	// 显示名
	private String label;
	// 值
	private Long value;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Long getValue() {
		return value;
	}

	public void setValue(Long value) {
		this.value = value;
	}
}
