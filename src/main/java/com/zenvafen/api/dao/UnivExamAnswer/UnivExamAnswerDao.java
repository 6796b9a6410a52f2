/*
 * Declares data-access operations for UnivExamAnswer records and ExamAchive summaries. Most
 * queries come in pairs: an Integer count method, and a List method taking the same filters plus
 * page and pageSize, so a caller can size a paged view before fetching one page. Every method
 * declares throws Exception, so callers must handle or pass it on.
 */
package com.zenvafen.api.dao.UnivExamAnswer;

import com.zenvafen.api.dto.ExamAchive;
import com.zenvafen.api.entity.UnivExamAnswer;

import java.util.Date;
import java.util.List;

public interface UnivExamAnswerDao {

    /**
     * Both add and edit take the whole entity rather than separate fields.
     */
    void add(UnivExamAnswer univExamAnswer) throws Exception;

    void edit(UnivExamAnswer univExamAnswer) throws Exception;

    UnivExamAnswer get(Integer examAnswerId) throws Exception;

    Integer getUnivExamAnswersCountByUserId(Long uid) throws Exception;

    List<UnivExamAnswer> getUnivExamAnswersByUserId(Long uid, Integer page, Integer pageSize) throws Exception;

    Integer getSeqId() throws Exception;

    /**
     * Pairs with the list method below; both take uid, phase, bt, et and model, so pass identical
     * values to keep the count and the pages consistent.
     */
    Integer getUnivMaxExamAchivesCountByUserId(Long uid, Integer phase, Date bt, Date et, Integer model) throws Exception;

    List<ExamAchive> getUnivMaxExamAchivesByUserId(Long uid, Integer phase, Integer page, Integer pageSize, Date bt, Date et, Integer model) throws Exception;

    Integer getUnivExamAchivesCountByUserId(Long uid, Integer phase, Date bt, Date et, Integer model) throws Exception;

    List<ExamAchive> getUnivExamAchivesByUserId(Long uid, Integer phase, Integer page, Integer pageSize, Date bt, Date et, Integer model) throws Exception;

    /**
     * Unlike the user-keyed queries, the school-keyed ones take no bt and et date range.
     */
    Integer getUnivMaxExamAchivesCountBySchoolId(Long schoolId, Integer phase, Integer model) throws Exception;

    List<ExamAchive> getUnivMaxExamAchivesBySchoolId(Long schoolId, Integer phase, Integer page, Integer pageSize, Integer model) throws Exception;

    Integer getUnivExamAchivesCountBySchoolId(Long schoolId, Integer phase, Integer model) throws Exception;

    List<ExamAchive> getUnivExamAchivesBySchoolId(Long schoolId, Integer phase, Integer page, Integer pageSize, Integer model) throws Exception;

    /**
     * Narrows a count to one user and one eid.
     */
    Integer getUnivExamCountByExamIdByUserId(Long uid, Integer eid) throws Exception;

    /**
     * Keyed by classesId, these mirror the school-keyed methods' parameters.
     */
    Integer getMaxExamAchivesCountByClassesId(Long classesId, Integer phase, Integer model) throws Exception;

    List<ExamAchive> getMaxExamAchivesByClassesId(Long classesId, Integer phase, Integer page, Integer pageSize, Integer model) throws Exception;

    Integer getExamAchivesCountByClassesId(Long classesId, Integer phase, Integer model) throws Exception;

    List<ExamAchive> getExamAchivesByClassesId(Long classesId, Integer phase, Integer page, Integer pageSize, Integer model) throws Exception;

    /**
     * The Hear variants take the user's date range but no model parameter.
     */
    Integer getMaxExamAchivesOfHearCountByUserId(Long uid, Integer phase, Date bt, Date et) throws Exception;

    List<ExamAchive> getMaxExamAchivesOfHearByUserId(Long uid, Integer phase, Integer page, Integer pageSize, Date bt, Date et) throws Exception;

    Integer getExamAchivesOfHearCountByUserId(Long uid, Integer phase, Date bt, Date et) throws Exception;

    List<ExamAchive> getExamAchivesOfHearByUserId(Long uid, Integer phase, Integer page, Integer pageSize, Date bt, Date et) throws Exception;
}
