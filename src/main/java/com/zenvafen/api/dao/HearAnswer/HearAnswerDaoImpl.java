/*
 * Implements HearAnswerDao over the MyBatis SqlSession inherited from BaseDao, mapping each
 * interface method to one named mapped statement. Arguments are packed into a HashMap whose keys
 * are the parameter names the statements read, so a mismatched key is not caught at compile time.
 * The list methods share one paging block, which turns a 1-based page number and a page size into
 * pageSize and offset entries. Each count method takes the same filters as its list partner and
 * returns the single value selected, so the two must change together.
 */
package com.zenvafen.api.dao.HearAnswer;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.ExamAchive;
import com.zenvafen.api.entity.HearAnswer;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class HearAnswerDaoImpl extends BaseDao implements HearAnswerDao {
    public HearAnswerDaoImpl() throws Exception {
    }

    /**
     * All queries run on this session, and committing or closing it is left to whoever passed it
     * in.
     */
    public HearAnswerDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(HearAnswer hearAnswer) throws Exception {
        sqlSession.insert("insertHearAnswer", hearAnswer);
    }

    @Override
    public void edit(HearAnswer hearAnswer) throws Exception {
        sqlSession.update("updateHearAnswer", hearAnswer);
    }

    @Override
    public HearAnswer get(Integer examAnswerId) throws Exception {
        // The id object itself is the statement parameter, with no map, and a missing row gives
        // null.
        HearAnswer hearAnswer = sqlSession.selectOne("getHearAnswerByKey", examAnswerId);
        return hearAnswer;
    }

    @Override
    public Integer getHearAnswersCountByUserId(Long userId) throws Exception {
        // Passes userId directly as the parameter and returns the single value the statement
        // selects, or null if it returns no row.
        return sqlSession.selectOne("getHearAnswersCountByUserId", userId);
    }

    @Override
    public List<HearAnswer> getHearAnswersByUserId(Long userId, Integer pageNum, Integer pageSize) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        // Paging is optional. With pageSize null, neither pageSize nor offset is set; with only
        // pageNum null, the limit is sent with no offset. The nested checks also keep the
        // arithmetic below from unboxing a null Integer.
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                // The offset counts rows to skip before the page: pageNum 3 with pageSize 20 gives
                // (3 - 1) * 20 = 40, and pageNum 1 gives 0.
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        return sqlSession.selectList("getHearAnswersByUserId", map);
    }

    @Override
    public Long getSeqId() throws Exception {
        // Calls the no-parameter form of selectOne, so the mapped statement alone decides the
        // returned value.
        return sqlSession.selectOne("getSeqHearAnswer");
    }

    @Override
    public List<ExamAchive> getMaxExamAchivesByClassesId(Long classesId, Integer examId, Integer pageNum, Integer pageSize,Integer areaid) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("classesId", classesId);
        map.put("examId", examId);
        // The key is spelled areaid in the class and user queries, and the statements read that
        // exact, case-sensitive name.
        map.put("areaid", areaid);
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        // Takes the same filters and paging as getExamAchivesByClassesId and differs only in the
        // statement it runs.
        return sqlSession.selectList("getMaxHearAnswersByClassesId", map);
    }

    @Override
    public List<ExamAchive> getExamAchivesByClassesId(Long classesId, Integer examId, Integer pageNum, Integer pageSize, Integer areaid) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("classesId", classesId);
        map.put("examId", examId);
        map.put("areaid", areaid);
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        return sqlSession.selectList("getHearAnswersByClassesId", map);
    }

    @Override
    public Integer getMaxExamAchivesCountByClassesId(Long classesId, Integer examId,Integer areaid) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("classesId", classesId);
        map.put("examId", examId);
        map.put("areaid", areaid);
        // Must receive the same classesId, examId and areaid as the matching list call, or page
        // totals will not agree with the rows returned.
        return sqlSession.selectOne("getMaxHearAnswersCountByClassesId", map);
    }

    @Override
    public Integer getExamAchivesCountByClassesId(Long classesId, Integer examId,Integer areaid) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("classesId", classesId);
        map.put("examId", examId);
        map.put("areaid", areaid);
        return sqlSession.selectOne("getHearAnswersCountByClassesId", map);
    }

    @Override
    public Integer getMaxExamAchivesCountByUserId(Long userId,Integer areaid, Date startTime, Date endTime) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("areaid", areaid);
        // startTime and endTime are put in even when null, so the statement sees both keys present
        // with null values.
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        return sqlSession.selectOne("getMaxHearAchivesCountByUserId", map);
    }

    @Override
    public Integer getExamAchivesCountByUserId(Long userId,Integer areaid,Date startTime,Date endTime) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("areaid", areaid);
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        return sqlSession.selectOne("getHearAchivesCountByUserId", map);
    }

    @Override
    public List<ExamAchive> getMaxExamAchivesByUserId(Long userId, Integer pageNum, Integer pageSize,Integer areaid, Date startTime, Date endTime) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("areaid", areaid);
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                // Uses the same offset rule as the other list methods: page 2 of size 10 skips 10
                // rows.
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        return sqlSession.selectList("getMaxHearAchivesByUserId", map);
    }

    @Override
    public List<ExamAchive> getExamAchivesByUserId(Long userId, Integer pageNum, Integer pageSize,Integer areaid,Date startTime,Date endTime) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("areaid", areaid);
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        return sqlSession.selectList("getHearAchivesByUserId", map);
    }

    @Override
    public Integer getExamCountByExamIdByUserId(Long userId, Integer areaId, Integer examId) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("userId",userId);
        map.put("examId",examId);
        // Unlike the other methods, this one uses the key areaId with a capital I, so its
        // statement must read that spelling.
        map.put("areaId",areaId);
        return sqlSession.selectOne("getHearCountByExamIdByUserId", map);
    }

    @Override
    public Integer getMaxExamAchivesCountByClassesIdFilter(Long classesId, Integer examId, Integer areaid, Integer lowerScore, Integer upperScore) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("classesId", classesId);
        map.put("examId", examId);
        map.put("areaid", areaid);
        // The score bounds are put in unchanged, null included, and the statement decides how each
        // bound is compared.
        map.put("lowerScore", lowerScore);
        map.put("upperScore", upperScore);
        return sqlSession.selectOne("getMaxHearAnswersCountByClassesIdFilter", map);
    }

    @Override
    public List<ExamAchive> getMaxExamAchivesByClassesIdFilter(Long classesId, Integer examId, Integer pageNum, Integer pageSize, Integer areaid, Integer lowerScore, Integer upperScore) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("classesId", classesId);
        map.put("examId", examId);
        map.put("areaid", areaid);
        map.put("lowerScore", lowerScore);
        map.put("upperScore", upperScore);
        // Paging works as in the unfiltered variant, and the filtered count method gives the total
        // for these pages.
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        return sqlSession.selectList("getMaxHearAnswersByClassesIdFilter", map);
    }
}
