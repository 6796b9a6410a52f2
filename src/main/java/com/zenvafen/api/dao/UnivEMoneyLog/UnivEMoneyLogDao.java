/*
 * Declares storage operations for e-money log records: insert, update, load by id, get a new
 * sequence id, and count or page one uid's records, with the count and list taking the same uid so
 * a total can be paired with a page.
 */
package com.zenvafen.api.dao.UnivEMoneyLog;

import com.zenvafen.api.entity.UnivEMoneyLog;

import java.util.List;

public interface UnivEMoneyLogDao {

	/**
	 * 新增一条e币Log记录
	 * @param univEMoneyLog
	 * @throws Exception
	 */
	void add(UnivEMoneyLog univEMoneyLog)throws Exception;

	/**
	 * 修改e币Log信息
	 * @param univEMoneyLog
	 * @throws Exception
	 */
	void edit(UnivEMoneyLog univEMoneyLog)throws Exception;

	/**
	 * 获取e币Log信息
	 * @param eMoneyLogId
	 * @return
	 * @throws Exception
	 */
	UnivEMoneyLog get(Integer eMoneyLogId)throws Exception;
	
	/**
	 * Returns the next id that the store hands out for a new log record.
	 */
	Integer getSeqId()throws Exception;
	/**
	 * 获取指定老师e币Log总数
	 * @param uid
	 * @return
	 * @throws Exception
	 */
	public Integer getUnivEMoneyLogsCountByUid(Long uid)throws Exception;
	
	/**
	 * 获取指定老师e币Log记录
	 * @param uid
	 * @return
	 * @throws Exception
	 */
	public List<UnivEMoneyLog> getUnivEMoneyLogsByUid(Long uid,Integer pageNum,Integer pageSize)throws Exception;
}
