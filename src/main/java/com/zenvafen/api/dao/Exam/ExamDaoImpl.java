/*
 * Implements ExamDao on a MyBatis SqlSession held in the inherited sqlSession field. Each method
 * packs its arguments into a map, or passes a single value, and runs the mapped statement named by
 * the string id, so the map keys must match the names the mapper's SQL reads. Counts and single
 * records go through selectOne, lists through selectList. Paged methods turn a 1-based page number
 * and size into an offset. Nothing here commits or closes the session; that is left to whoever
 * supplied it.
 */
package com.zenvafen.api.dao.Exam;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.ExamDto;
import com.zenvafen.api.entity.Exam;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * Statement ids and map keys are plain strings, so a typo or rename on either side breaks the
 * binding with no compile-time error.
 */
public class ExamDaoImpl extends BaseDao implements ExamDao {

    /**
     * Assigns nothing, so sqlSession keeps whatever BaseDao gives it, and it must be set before
     * any method runs.
     */
    public ExamDaoImpl() throws Exception {
    }

    /**
     * Uses the caller's session, and the caller keeps ownership, since no method here closes it.
     */
    public ExamDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(Exam exam) throws Exception {
        // The affected-row count that insert returns is discarded, so callers learn nothing about
        // how many rows were written.
        sqlSession.insert("insertExam", exam);
    }

    @Override
    public void edit(Exam exam) throws Exception {
        sqlSession.update("updateExam", exam);
    }

    @Override
    public Exam get(Integer examId) throws Exception {
        // selectOne returns null when no row matches and throws when more than one does, so
        // callers must allow for a null Exam.
        Exam exam = sqlSession.selectOne("getExamByKey", examId);
        return exam;
    }

    @Override
    public Integer getSeqId() throws Exception {
        // Sends no parameter; the value comes wholly from the getSeqExam statement.
        Integer id = sqlSession.selectOne("getSeqExam");
        return id;
    }

    @Override
    public List<Exam> getExamByTeacherId(Long teacherId) throws Exception {
        // Sends only teacherId, with no paging or time keys, so every matching row comes back in
        // one list.
        Map<String, Object> map = new HashMap<>();
        map.put("teacherId", teacherId);
        return sqlSession.selectList("getExamByTeacherId", map);
    }

    @Override
    public Integer getExamsCountByClassesId(Long classesId, String examType, Date startTime, Date endTime, Integer isOral, Integer type) throws Exception {
        // Same filter keys as getExamsByClassesId but no paging keys, so the count spans all pages
        // of that list.
        Map map = new HashMap();
        map.put("classesId", classesId);
        map.put("examType", examType);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("isOral", isOral);
        map.put("type", type);
        return sqlSession.selectOne("getExamsCountByClassesId", map);
    }

    @Override
    public List<Exam> getExamsByClassesId(Long classesId, String examType, Date startTime, Date endTime, Integer pageNum, Integer pageSize, Integer isOral, Integer type) throws Exception {
        Map map = new HashMap();
        map.put("classesId", classesId);
        map.put("examType", examType);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("type", type);
        //分页
        if (pageSize != null) {
            // With no pageSize neither paging key is sent; with pageSize but no pageNum only the
            // size is sent, and the mapper decides what an absent offset means.
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                // pageNum is 1-based: pageNum 3 with pageSize 20 gives offset 40, skipping the
                // first two pages.
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        map.put("isOral", isOral);
        return sqlSession.selectList("getExamsByClassesId", map);
    }

    @Override
    public List<ExamDto> getPreviousExamsByTeacherId(Long teacherId, Integer areaId, Integer pageNum, Integer pageSize) throws Exception {
        Map map = new HashMap();
        map.put("teacherId", teacherId);
        //分页
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        // Only this list query sends areaId; its count counterpart takes teacherId alone, so the
        // two can differ when areaId narrows the rows.
        map.put("areaId", areaId);
        return sqlSession.selectList("getPreviousExamsByTeacherId", map);
    }

    @Override
    public Integer getPreviousExamsCountByTeacherId(Long teacherId) throws Exception {
        // The bare teacherId is the parameter object here rather than a map, so the statement
        // reads it as a single value.
        return sqlSession.selectOne("getPreviousExamsCountByTeacherId", teacherId);
    }

    @Override
    public Integer getNewHearExamsCountByClassesId(Long classesId, Integer type) throws Exception {
        // Same keys as getNewHearExamsByClassesId minus paging, so this total matches that list's
        // full length.
        HashMap<String, Object> params = new HashMap<>();
        params.put("classesId", classesId);
        params.put("type", type);
        return sqlSession.selectOne("getNewHearExamsCountByClassesId", params);
    }

    @Override
    public List<Exam> getNewHearExamsByClassesId(Long classesId, Integer type, Integer pageNum, Integer pageSize) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("classesId", classesId);
        map.put("type", type);
        //分页
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                // Same 1-based paging rule: pageNum 1 gives offset 0, the first page.
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        return sqlSession.selectList("getNewHearExamsByClassesId", map);
    }

    @Override
    public List<ExamDto> getNewPreviousExamsByTeacherId(Long teacherId, Integer areaId, Integer pageNum, Integer pageSize) throws Exception {
        Map map = new HashMap();
        map.put("teacherId", teacherId);
        // Unlike getPreviousExamsByTeacherId, areaId is put before the paging keys; order has no
        // effect in a HashMap.
        map.put("areaId", areaId);
        //分页
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        return sqlSession.selectList("getNewPreviousExamsByTeacherId", map);
    }

    @Override
    public List<Exam> getExamsByTeacherId(Long teacherId, Date nowTime, String examType, Integer pageNum, Integer pageSize) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("teacherId", teacherId);
        // nowTime is the caller's Date, compared inside the SQL; pass the same value to
        // getExamsByTeacherIdCount or the total and the page can disagree.
        map.put("nowTime", nowTime);
        map.put("examType", examType);

        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        return sqlSession.selectList("getExamsByTeacherId", map);
    }

    @Override
    public Integer getExamsByTeacherIdCount(Long teacherId, Date nowTime, String examType) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("teacherId", teacherId);
        map.put("nowTime", nowTime);
        map.put("examType", examType);
        // Shares teacherId, nowTime and examType with getExamsByTeacherId but sends no paging
        // keys.
        return sqlSession.selectOne("getExamsByTeacherIdCount", map);
    }

    @Override
    public List<Exam> getAllExamsByStudentId(Long studentId, Date nowTime, String examType, Integer pageNum, Integer pageSize) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", studentId);
        map.put("nowTime", nowTime);
        map.put("examType", examType);
        if (pageSize != null){
            map.put("pageSize", pageSize);
            if(pageNum != null){
                // pageNum 2 with pageSize 10 gives offset 10, the second page.
                int offset = (pageNum -1) * pageSize;
                map.put("offset", offset);
            }
        }
        return sqlSession.selectList("getAllExamsByStudentId",map);
    }

    @Override
    public Integer getAllExamsByStudentIdCount(Long studentId, Date nowTime, String examType) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", studentId);
        map.put("nowTime", nowTime);
        map.put("examType", examType);
        // Same three keys as getAllExamsByStudentId without paging, so it counts every row that
        // list could page through.
        return sqlSession.selectOne("getAllExamsByStudentIdCount",map);
    }

    @Override
    public List<Map<String, Object>> getExamPaperNameByExamPaperIds(List<Integer> paperIds) throws Exception {
        // The id list itself is the parameter object, and each result row comes back as a
        // column-to-value map rather than an entity.
        return sqlSession.selectList("getExamPaperNameByExamPaperIds", paperIds);
    }

    @Override
    public List<Map<String, Object>> getHearPaperNameByHearPaperIds(List<Integer> paperIds) throws Exception {
        // Same shape as getExamPaperNameByExamPaperIds but run against a different statement.
        return sqlSession.selectList("getHearPaperNameByHearPaperIds", paperIds);
    }

    @Override
    public Integer findExamNumByTeacherId(Long teacherId, String startTime, String endTime, Long classesId) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("teacherId", teacherId);
        // Both string bounds go through TimeTool.getDateByFormatStr before the query, and its
        // result, not the raw string, is what gets bound.
        params.put("startTime", TimeTool.getDateByFormatStr(startTime));
        params.put("endTime", TimeTool.getDateByFormatStr(endTime));
        params.put("classesId", classesId);
        return sqlSession.selectOne("findExamNumByTeacherId", params);
    }

    @Override
    public Integer findClassStudentExamNum(Long teacherId, String startTime, String endTime, Long classesId, Integer areaId) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("teacherId", teacherId);
        // Same conversion as findExamNumByTeacherId, with areaId added as one more filter key.
        params.put("startTime", TimeTool.getDateByFormatStr(startTime));
        params.put("endTime", TimeTool.getDateByFormatStr(endTime));
        params.put("classesId", classesId);
        params.put("areaId", areaId);
        return sqlSession.selectOne("findClassStudentExamNum", params);
    }

}
