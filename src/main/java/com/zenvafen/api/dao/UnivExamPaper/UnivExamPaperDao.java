/*
 * Declares the exam-paper persistence operations: single-record add, edit and lookup by id, a
 * per-teacher count paired with a paged per-teacher listing, a batch update over a list of paper
 * ids, and a sequence read. The count and listing take the same teacher id, so a caller can show a
 * total alongside one page.
 */
package com.zenvafen.api.dao.UnivExamPaper;

import com.zenvafen.api.entity.UnivExamPaper;

import java.util.List;

public interface UnivExamPaperDao {

    /**
     * 新增一条对象
     * @param univExamPaper
     * @throws Exception
     */
    void add(UnivExamPaper univExamPaper) throws Exception;
    
    /**
     * 编辑一条对象
     * @param univExamPaper
     * @throws Exception
     */
    void edit(UnivExamPaper univExamPaper) throws Exception;
   
    /**
     * 获取试卷
     * @param examPaperId
     * @return
     * @throws Exception
     */
    UnivExamPaper get(Integer examPaperId) throws Exception;
    
    /**
     * 获取用户创建的试卷数量
     * @param teacherId
     * @return
     * @throws Exception
     */
    Integer getUnivExamPapersCountByTeacherId(Long teacherId) throws Exception;
    
    /**
     * 获取用户创建的试卷
     * @param teacherId
     * @param pageNum
     * @param pageSize
     * @return
     * @throws Exception
     */
    List<UnivExamPaper> getUnivExamPapersByTeacherId(Long teacherId, Integer pageNum, Integer pageSize) throws Exception;
    
    /**
     * 按试卷id批量更新
     * @param examPaperIds
     * @throws Exception
     */
    void univExamPaperBatchUpdateByExamPaperId(List<Integer> examPaperIds) throws Exception;
    
    /**
     * Returns one Integer from the paper sequence query, with no arguments.
     */
    Integer getSeqId() throws Exception;
}
