/*
 * Declares the data operations for medals: single-record add, edit and lookup, lookup of a user's
 * medals, a sequence value, and the medals unlocked yesterday.
 */
package com.zenvafen.api.dao.UnivWordAchive;

import com.zenvafen.api.entity.UnivWordAchive;

import java.util.List;

public interface UnivWordAchiveDao {
    /**添加 **/
    void add(UnivWordAchive univWordAchive) throws Exception;
    
    /**编辑 **/
    void edit(UnivWordAchive univWordAchive) throws Exception;
    
    /**获取实体 **/
    UnivWordAchive get(Integer wordAchiveId) throws Exception;
    
    /**获取用户勋章 **/
    List<UnivWordAchive> getUnivWordAchivesByUid(Long uid) throws Exception;
    
    
    /**SEQ **/
    Integer getSeqId() throws Exception;
    
    //昨天解锁的勋章
    List<UnivWordAchive> getUnivWordAchivesByYesterday() throws Exception;
}
