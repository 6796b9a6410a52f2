/*
 * Declares how hearing-paper permission records are stored, one at a time or in a batch, and
 * looked up by object, paper and type.
 */
package com.zenvafen.api.dao.UnivHearPaperAuth;

import com.zenvafen.api.entity.UnivHearPaperAuth;

import java.util.List;

public interface UnivHearPaperAuthDao {
    void add(UnivHearPaperAuth paper) throws Exception;

    void adds(List<UnivHearPaperAuth> papers) throws Exception;

    UnivHearPaperAuth get(Long objectId, Integer HearPaperId, Integer examType) throws Exception;
}
