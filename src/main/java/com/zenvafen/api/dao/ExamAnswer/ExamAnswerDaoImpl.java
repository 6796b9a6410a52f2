/*
 * Implements the ExamAnswer data access by turning each call into a MyBatis mapped statement run
 * on the inherited sqlSession. Each query method copies its arguments into a parameter map under
 * fixed key names, then calls selectOne for counts, single records and statistics, or selectList
 * for pages. Every list method shares one paging rule: a non-null pageSize adds pageSize, and a
 * non-null pageNum then adds a row offset taken from it. Statement ids do not always match method
 * names, so find the mapped SQL by the string passed to sqlSession, not by the method name.
 */
package com.zenvafen.api.dao.ExamAnswer;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.ExamAchive;
import com.zenvafen.api.entity.ExamAnswer;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class ExamAnswerDaoImpl extends BaseDao implements ExamAnswerDao {

    /**
     * Only runs BaseDao's constructor, so the session these methods use is whatever that
     * constructor leaves in sqlSession.
     */
    public ExamAnswerDaoImpl() throws Exception {
        super();
    }

    /**
     * Puts the given session into the inherited field, so every call on this instance runs on that
     * session and is part of its transaction.
     */
    public ExamAnswerDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(ExamAnswer examAnswer) throws Exception {
        // The "insertExamAnswer" statement gets the entity itself as its parameter, so it reads
        // the entity's properties directly rather than map keys.
        sqlSession.insert("insertExamAnswer", examAnswer);
    }

    @Override
    public void edit(ExamAnswer examAnswer) throws Exception {
        sqlSession.update("updateExamAnswer", examAnswer);
    }

    @Override
    public ExamAnswer get(Long examAnswerId) throws Exception {
        // MyBatis selectOne returns null when no row matches and throws when more than one row
        // does, so a missing key gives null here.
        ExamAnswer examAnswer = sqlSession.selectOne("getExamAnswerByKey", examAnswerId);
        return examAnswer;
    }

    @Override
    public Long getSeqId() throws Exception {
        Long id = sqlSession.selectOne("getSeqExamAnswer");
        return id;
    }

    @Override
    public List<ExamAchive> getMaxExamAchivesByClassesId(Long classesId, Integer examId, Integer pageNum,
                                                         Integer pageSize, Integer areaid, Integer examPaperId) throws Exception {
        // Null arguments are still stored under their keys, because HashMap accepts null values;
        // the mapped SQL sees the key holding null, not a missing key.
        Map map = new HashMap();
        map.put("classesId", classesId);
        map.put("examId", examId);
        map.put("areaid", areaid);
        // With pageSize null neither paging key is set; with pageSize set and pageNum null only
        // pageSize is set, and no offset is added.
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                // pageNum counts from 1: pageNum 3 with pageSize 20 gives offset (3 - 1) * 20 =
                // 40, so rows 41 to 60 make up the page, and pageNum 1 gives offset 0.
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        // examPaperId is added after the paging keys; order does not matter in the map, but
        // getMaxExamAchivesCountByClassesId must get the same value so its total matches this
        // list.
        map.put("examPaperId", examPaperId);
        // The statement id uses ExamAnswers where the method name uses Achives, as do all the
        // class-based queries below.
        return sqlSession.selectList("getMaxExamAnswersByClassesId", map);
    }

    @Override
    public List<ExamAchive> getExamAchivesByClassesId(Long classesId, Integer examId, Integer pageNum,
                                                      Integer pageSize, Integer areaid) throws Exception {
        Map map = new HashMap();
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
        return sqlSession.selectList("getExamAnswersByClassesId", map);
    }

    @Override
    public Integer getMaxExamAchivesCountByClassesId(Long classesId, Integer examId, Integer areaid,
            Integer examPaperId) throws Exception {
        Map map = new HashMap();
        map.put("classesId", classesId);
        map.put("examId", examId);
        map.put("areaid", areaid);
        map.put("examPaperId", examPaperId);
        // Counts come back through selectOne, so if the statement finds no row the result is null,
        // not zero, and callers that unbox it must allow for that.
        return sqlSession.selectOne("getMaxExamAnswersCountByClassesId", map);
    }

    @Override
    public Integer getExamAchivesCountByClassesId(Long classesId, Integer examId, Integer areaid)
            throws Exception {
        Map map = new HashMap();
        map.put("classesId", classesId);
        map.put("examId", examId);
        map.put("areaid", areaid);
        // Takes only class, exam and area, matching getExamAchivesByClassesId, which also has no
        // examPaperId.
        return sqlSession.selectOne("getExamAnswersCountByClassesId", map);
    }

    @Override
    public Integer getMaxExamAchivesCountByUserId(Long userId, Integer areaid, Date startTime, Date endTime,
                                                  Integer isOral, Integer type) throws Exception {
        // The user-based count carries the same six keys as getMaxExamAchivesByUserId, which keeps
        // the count and the page built from the same filters.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", userId);
        map.put("areaid", areaid);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("isOral", isOral);
        map.put("type", type);
        // Here the statement id matches the method name, unlike the class-based and Hear queries.
        return sqlSession.selectOne("getMaxExamAchivesCountByUserId", map);
    }

    @Override
    public Integer getExamAchivesCountByUserId(Long userId, Integer areaid, Date startTime, Date endTime,
                                               Integer isOral, Integer type) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", userId);
        map.put("areaid", areaid);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("isOral", isOral);
        map.put("type", type);
        return sqlSession.selectOne("getExamAchivesCountByUserId", map);
    }

    @Override
    public List<ExamAchive> getMaxExamAchivesByUserId(Long userId, Integer pageNum, Integer pageSize, Integer areaid,
                                                      Date startTime, Date endTime, Integer isOral, Integer type) throws Exception {
        // The map keeps startTime and endTime as Date objects, and how the range is compared is
        // left to the mapped statement.
        Map map = new HashMap<String, Object>();
        map.put("userId", userId);
        map.put("areaid", areaid);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("isOral", isOral);
        map.put("type", type);
        // Uses the same paging rule as the class queries: pageNum 2 with pageSize 10 sets offset
        // 10.
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        // Runs the Max user statement; the plain version below takes the same keys but a different
        // statement id.
        return sqlSession.selectList("getMaxExamAchivesByUserId", map);
    }

    @Override
    public List<ExamAchive> getExamAchivesByUserId(Long userId, Integer pageNum, Integer pageSize, Integer areaid,
                                                   Date startTime, Date endTime, Integer isOral, Integer type) throws Exception {
        Map map = new HashMap<String, Object>();
        map.put("userId", userId);
        map.put("areaid", areaid);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("isOral", isOral);
        map.put("type", type);
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        // Keys are the same as getExamAchivesCountByUserId without paging, so that count gives
        // this list's total.
        return sqlSession.selectList("getExamAchivesByUserId", map);
    }

    @Override
    public Integer getExamCountByExamIdByUserId(Long userId, Integer areaId, Integer examId) throws Exception {
        Map map = new HashMap<String, Object>();
        map.put("userId", userId);
        map.put("examId", examId);
        // The area goes in under "areaId" with a capital I, unlike the "areaid" key used
        // everywhere else, so the mapped statement must read that spelling.
        map.put("areaId", areaId);
        return sqlSession.selectOne("getExamCountByExamIdByUserId", map);
    }

    @Override
    public Integer getMaxExamAchivesOfHearCountByUserId(Long userId, Integer areaid, Date startTime, Date endTime,
                                                        Integer type) throws Exception {
        // Hear queries carry no isOral key; only userId, areaid, startTime, endTime and type reach
        // the statement.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", userId);
        map.put("areaid", areaid);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("type", type);
        // The statement id starts with getNew and uses Hear rather than the method's
        // ExamAchivesOfHear naming, so search for this string to find the SQL.
        return sqlSession.selectOne("getNewMaxHearAchivesCountByUserId", map);
    }

    @Override
    public List<ExamAchive> getMaxExamAchivesOfHearByUserId(Long userId, Integer pageNum, Integer pageSize,
                                                            Integer areaid, Date startTime, Date endTime, Integer type) throws Exception {
        Map map = new HashMap<String, Object>();
        map.put("userId", userId);
        map.put("areaid", areaid);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("type", type);
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        // Pairs with getMaxExamAchivesOfHearCountByUserId; both take the same five filter keys.
        return sqlSession.selectList("getNewMaxHearAchivesByUserId", map);
    }

    @Override
    public Integer getExamAchivesOfHearCountByUserId(Long userId, Integer areaid, Date startTime, Date endTime,
                                                     Integer type) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", userId);
        map.put("areaid", areaid);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("type", type);
        // Plain Hear count with the same keys as its Max partner but a different statement.
        return sqlSession.selectOne("getNewHearAchivesCountByUserId", map);
    }

    @Override
    public List<ExamAchive> getExamAchivesOfHearByUserId(Long userId, Integer pageNum, Integer pageSize, Integer areaid,
                                                         Date startTime, Date endTime, Integer type) throws Exception {
        Map map = new HashMap<String, Object>();
        map.put("userId", userId);
        map.put("areaid", areaid);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("type", type);
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        // Pages through the same filters getExamAchivesOfHearCountByUserId counts.
        return sqlSession.selectList("getNewHearAchivesByUserId", map);
    }

    @Override
    public Integer getMaxExamAchivesCountByClassesIdFilter(Long classesId, Integer examId, Integer areaid, Integer lowerScore, Integer upperScore) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("classesId", classesId);
        map.put("examId", examId);
        map.put("areaid", areaid);
        // Score bounds go in as given, including null, and the statement decides whether a null
        // bound filters anything.
        map.put("lowerScore", lowerScore);
        map.put("upperScore", upperScore);
        return sqlSession.selectOne("getMaxExamAnswersCountByClassesIdFilter", map);
    }

    @Override
    public List<ExamAchive> getMaxExamAchivesByClassesIdFilter(Long classesId, Integer examId, Integer pageNum, Integer pageSize, Integer areaid, Integer lowerScore, Integer upperScore) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("classesId", classesId);
        map.put("examId", examId);
        map.put("areaid", areaid);
        map.put("lowerScore", lowerScore);
        map.put("upperScore", upperScore);
        // Paging here follows the same rule as the other lists, layered over the score filter:
        // pageNum 4 with pageSize 25 gives offset 75.
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        return sqlSession.selectList("getMaxExamAnswersByClassesIdFilter", map);
    }

    @Override
    public Map<String, Object> getExamAnswerStatisticsByClassesId(Long classesId, Integer examId, Integer areaid) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("classesId", classesId);
        map.put("examId", examId);
        map.put("areaid", areaid);
        // selectOne here returns a single row as a Map, so the keys the caller reads are the
        // statement's column names.
        return sqlSession.selectOne("getExamAnswerStatisticsByClassesId", map);
    }

    @Override
    public Map<String, Object> getHearAnswerStatisticsByClassesId(Long classesId, Integer examId, Integer areaid) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("classesId", classesId);
        map.put("examId", examId);
        map.put("areaid", areaid);
        // Same three keys as the exam statistics, sent to a separate Hear statement whose columns
        // may differ.
        return sqlSession.selectOne("getHearAnswerStatisticsByClassesId", map);
    }
}
