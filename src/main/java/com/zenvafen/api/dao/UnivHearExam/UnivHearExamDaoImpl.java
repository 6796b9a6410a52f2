/*
 * Implements the hearing-exam operations by handing each call to a MyBatis SqlSession under a
 * named mapped statement. The session comes from BaseDao or the second constructor. The count and
 * list queries pass a parameter map whose keys must match the names the statements read.
 */
package com.zenvafen.api.dao.UnivHearExam;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivHearExam;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivHearExamDaoImpl extends BaseDao implements UnivHearExamDao {

    public UnivHearExamDaoImpl() throws Exception {
    }

    /**
     * No method here commits or closes this session, so that stays with the caller.
     */
    public UnivHearExamDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(UnivHearExam hearExam) throws Exception {
        sqlSession.insert("insertUnivHearExam", hearExam);
    }

    @Override
    public void edit(UnivHearExam hearExam) throws Exception {
        sqlSession.update("updateUnivHearExam", hearExam);
    }

    @Override
    public UnivHearExam get(Integer id) throws Exception {
        UnivHearExam hearExam = sqlSession.selectOne("getUnivHearExamByKey", id);
        return hearExam;
    }

    @Override
    public Integer getSeqId() throws Exception {
        Integer id = sqlSession.selectOne("getSeqUnivHearExam");
        return id;
    }

    @Override
    public Integer getHearExamsCountByClassesId(Long classesId,  String examType, java.util.Date start, java.util.Date end) throws Exception
    {
        Map map = new HashMap();
        map.put("classesId", classesId);
        map.put("examType", examType);

        // A null start leaves startTime out of the map, so the statement gets no lower bound.
        // endTime is always put, even when it is null.
        if(start !=null)
        {
            map.put("startTime", start);
        }
        map.put("endTime", end);

        Integer result = sqlSession.selectOne("getUnivHearExamsCountByClassesId", map);

        return result;

    }

    @Override
    public List<UnivHearExam>  getHearExamsByClassesId(Long classesId,  String examType, java.util.Date start, java.util.Date end, Integer pageNum, Integer pageSize) throws Exception {
        Map map = new HashMap();
        map.put("classesId", classesId);
        map.put("examType", examType);

        if(start !=null)
        {
            map.put("startTime", start);
        }
        map.put("endTime", end);

        // Paging is added only when there is a pageSize. With a 1-based pageNum the offset skips
        // the earlier pages, e.g. pageNum 3 and pageSize 20 give offset 40. With no pageNum, only
        // pageSize is sent.
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);

            }
        }

        List<UnivHearExam> result = sqlSession.selectList("getUnivHearExamsByClassesId", map);

        return result;



    }
}
