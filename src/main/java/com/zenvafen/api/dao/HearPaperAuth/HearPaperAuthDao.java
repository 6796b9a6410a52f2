/*
 * Persistence contract for HearPaperAuth records: insert one, insert a batch, or fetch one by
 * object id, paper id and type.
 */
package com.zenvafen.api.dao.HearPaperAuth;

import com.zenvafen.api.entity.HearPaperAuth;

import java.util.List;

public interface HearPaperAuthDao {

    void add(HearPaperAuth hearPaperAuth) throws Exception;

    void adds(List<HearPaperAuth> hearPaperAuths) throws Exception;

    HearPaperAuth get(Long objectId, Integer hearPaperId, Integer objectType) throws Exception;

}
