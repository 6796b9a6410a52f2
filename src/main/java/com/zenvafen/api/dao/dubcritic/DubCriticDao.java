/*
 * Declares how a dub's critics are listed, how one critic is saved and how critics are counted,
 * using map parameters.
 */
package com.zenvafen.api.dao.dubcritic;

import com.zenvafen.api.entity.DubCritic;

import java.util.List;
import java.util.Map;

public interface DubCriticDao {
		
	public List<DubCritic> findTheCritics(Map<String,Object> map) throws Exception;
	
	public int doSaveCritic(DubCritic dubCritic);
	
	public int findCriticCountByDubId(Map<String,Object> map) throws Exception;
	
	
}
