/*
 * Declares the persistence calls for UnivGoodsCate records: writes and key lookup, a sequence
 * value, paged listing with its total, listing by school, and goods for one category.
 */
package com.zenvafen.api.dao.UnivGoodsCate;

import com.zenvafen.api.entity.UnivGoodsCate;

import java.util.List;
import java.util.Map;

public interface UnivGoodsCateDao {
	public void add(UnivGoodsCate univGoodsCate)  throws Exception;	
	public void edit(UnivGoodsCate univGoodsCate)  throws Exception;	
	public UnivGoodsCate get(Integer id)  throws Exception;	
	public Integer getSeqId() throws Exception;
	
	public List<UnivGoodsCate> getUnivGoodsCates(Integer pageNum, Integer pageSize)  throws Exception;
	
	public Integer getUnivGoodsCatesCount()  throws Exception;
	
	public List<UnivGoodsCate> getUnivGoodsCatesBySchoolId(Long schoolId)  throws Exception;

	/**
	 * Unlike the other reads, rows come back as raw Map objects rather than UnivGoodsCate
	 * entities, so callers read them by column key.
	 */
	public List<Map> getGoodsByCateId(Integer id)  throws Exception;
	
}
