/*
 * Persistence contract for HearPaperDetail rows: insert, update, fetch by id, and read a sequence
 * id.
 */
package com.zenvafen.api.dao.HearPaperDetail;

import com.zenvafen.api.entity.HearPaperDetail;

public interface HearPaperDetailDao {

    void add(HearPaperDetail hearPaperDetail) throws Exception;

    void edit(HearPaperDetail hearPaperDetail) throws Exception;

    HearPaperDetail get(Integer paperDetailId) throws Exception;

    Integer getSeqId() throws Exception;
}
