/*
 * Reads and updates HearExam records by running named MyBatis statements on the inherited
 * sqlSession. Every method uses that session directly, so it must be set before the first call.
 * Filters go in as map entries that the mapped SQL reads, and the list query turns a 1-based page
 * number into a row offset.
 */
package com.zenvafen.api.dao.HearExam;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.entity.HearExam;
import com.zenvafen.api.exception.MyException;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 *
 * HearExamDao实现类
 *
 */
public class HearExamDaoImpl extends BaseDao implements HearExamDao {

    public HearExamDaoImpl() throws  Exception {}

    /**
     * Every call runs on this caller-owned session, and the class never commits or closes it.
     */
    public HearExamDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    /**
     * 插入HearExam
     *
     */
    @Override
    public void add(HearExam hearExam) throws Exception {
        if (sqlSession.insert("insertHearExam", hearExam) == 0) {
            throw new MyException(ErrorCode.HearExam_ERROR);
        }
    }

    /**
     * 更新HearExam
     *
     */
    @Override
    public void edit(HearExam hearExam) throws Exception {
        sqlSession.update("updateHearExam", hearExam);
    }

    /**
     * 通过 Id 获得HearExam
     *
     */
    @Override
    public HearExam get(Integer examId) throws Exception {
        // selectOne returns null when no exam has this id, and it throws if the statement yields
        // more than one row.
        HearExam hearExam = sqlSession.selectOne("getHearExamByKey", examId);
        return hearExam;
    }

    /**
     * 获得HearExam的序列Id
     *
     */
    @Override
    public Integer getSeqId() throws Exception {
        Integer id = sqlSession.selectOne("getSeqHearExam");
        return id;
    }

    /**
     * 通过 ClassesId 和 时间，获得HearExam的总条数
     *
     */
    @Override
    public Integer getHearExamsCountByClassesId(Long classesId, String examType, Date startTime, Date endTime) throws Exception {
        Map map = new HashMap();
        map.put("classesId", classesId);
        map.put("examType", examType);

        // A null startTime leaves its key out of the map, while endTime is always put, even when
        // null; the list query builds the same map, so its pages line up with this count.
        if (startTime != null) {
            map.put("startTime", startTime);
        }

        map.put("endTime", endTime);

        return sqlSession.selectOne("getHearExamsCountByClassesId", map);
    }

    /**
     * 获得 HearExam 列表
     *
     */
    @Override
    public List<HearExam> getHearExamsByClassesId(Long classesId, String examType, Date startTime, Date endTime, Integer pageNum, Integer pageSize) throws Exception {
        Map map = new HashMap();
        map.put("classesId", classesId);
        map.put("examType", examType);

        if (startTime != null) {
            map.put("startTime", startTime);
        }

        map.put("endTime", endTime);

        // Paging keys are set only when pageSize is given. For example, pageNum 3 with pageSize 20
        // gives offset 40, so the first 40 rows are skipped.
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }

        return sqlSession.selectList("getHearExamsByClassesId", map);
    }
}
