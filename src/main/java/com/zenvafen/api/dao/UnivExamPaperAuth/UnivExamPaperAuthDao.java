/*
 * Declares access to paper authorisations, each tied to an object id, an object type and a paper
 * id. It offers single and batch insert, a lookup by that triple, and a filtered count and paged
 * list of authorised papers.
 */
package com.zenvafen.api.dao.UnivExamPaperAuth;

import com.zenvafen.api.entity.UnivExamPaperAuth;

import java.util.List;
import java.util.Map;

public interface UnivExamPaperAuthDao {

    void add(UnivExamPaperAuth examPaper) throws Exception;

    void adds(List<UnivExamPaperAuth> examPaperAuths) throws Exception;

    UnivExamPaperAuth get(Long objectId, Integer examPaperId, Integer objectType) throws Exception;

    int getUnivAuthExamPapersCount(long objectId, int objectType, int isOral, String title) throws Exception;

    /**
     * Uses the same four filters as the count, so the count gives the total for these pages.
     */
    List<Map<String, Object>> getUnivAuthExamPapers(long objectId, int objectType, int isOral, String title, Integer pageNum, Integer pageSize) throws Exception;
}
