/*
 * Pairs a dub count with a list of ExplainDto entries in a serializable bean under the MyBatis
 * alias ResDubCount. The list is not initialised, so getExplainDtos returns null until it is set,
 * while dubCount reads 0.
 */
package com.zenvafen.api.entity;

import com.zenvafen.api.dto.ExplainDto;

import java.io.Serializable;
import java.util.List;

import org.apache.ibatis.type.Alias;

@Alias ("ResDubCount")
public class ResDubCount implements Serializable
{
	private static final long serialVersionUID = 6124361678745498837L;
	private List<ExplainDto> explainDtos;
	private int dubCount;
	public List<ExplainDto> getExplainDtos() {
		return explainDtos;
	}
	public void setExplainDtos(List<ExplainDto> explainDtos) {
		this.explainDtos = explainDtos;
	}
	public int getDubCount() {
		return dubCount;
	}
	public void setDubCount(int dubCount) {
		this.dubCount = dubCount;
	}
	
}
