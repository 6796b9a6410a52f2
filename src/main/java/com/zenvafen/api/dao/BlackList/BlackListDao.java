/*
 * Declares storage operations for block list entries, each linking a user id to a blocked person
 * id.
 */
package com.zenvafen.api.dao.BlackList;

import com.zenvafen.api.entity.BlackList;

import java.util.List;

public interface BlackListDao {

	public void add(BlackList blackList) throws Exception;

	public void edit(BlackList blackList) throws Exception;

	public BlackList get(Long uid, Long toPerson) throws Exception;

	public List<BlackList> getBlackListByUid(Long uid) throws Exception;

}
