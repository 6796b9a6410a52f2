/*
 * Contract for e-money log records: add, edit, fetch by id, draw a new sequence id, and list or
 * total one user's entries within an area.
 */
package com.zenvafen.api.dao.EMoneyLog;

import com.zenvafen.api.entity.EMoneyLog;

import java.util.List;

public interface EMoneyLogDao {

	void add(EMoneyLog eMoneyLog)throws Exception;
	
	void edit(EMoneyLog eMoneyLog)throws Exception;
	
	EMoneyLog get(Integer eMoneyLogId)throws Exception;
	
	Long getSeqId()throws Exception;
	
	List<EMoneyLog> getEMoneyLogsByUid(Long uId,Integer areaId)throws Exception;
	
	Integer getTotalEmoneyByUid(Long uId,Integer areaId)throws Exception;
}
