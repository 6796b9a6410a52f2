/*
 * Defines the storage contract for word achievements. It offers two insert paths, one aimed at a
 * MySQL database, plus an update and a lookup by id. It also draws the next key from a sequence,
 * lists one user's achievements within an area, and lists yesterday's achievements. Errors surface
 * as checked Exceptions.
 */
package com.zenvafen.api.dao.WordAchive;

import com.zenvafen.api.entity.WordAchive;

import java.util.List;

public interface WordAchiveDao {
	/**
	 * 新增成就
	 * @param wordAchive
	 * @throws Exception
	 */
	public void add(WordAchive wordAchive) throws Exception;

	/**
	 * 新增成就(mysql数据库)
	 * @param wordAchive
	 * @throws Exception
	 */
	public void addForMysql(WordAchive wordAchive) throws Exception;

	/**
	 * 更新成就
	 * @param wordAchive
	 * @throws Exception
	 */
	public void edit(WordAchive wordAchive) throws Exception;

	/**
	 * 查询指定成就
	 * @param wordAchiveId
	 * @return
	 * @throws Exception
	 */
	public WordAchive get(Long wordAchiveId) throws Exception;

	/**
	 * 得到成就自增主键
	 * @return
	 * @throws Exception
	 */
	public Long getSeqId() throws Exception;

	/**
	 * 通过uid和areaid查出某个用户的单词获得的成就
	 * @param uid
	 * @param areaid
	 * @return
	 * @throws Exception
	 */
	List<WordAchive> getWordAchivesByUid(Long uid,Integer areaid) throws Exception;

	/**
	 * 得到昨天的单词成就
	 * @return
	 * @throws Exception
	 */
	List<WordAchive> getWordAchivesByYesterday() throws Exception;
}
