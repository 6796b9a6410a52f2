/*
 * Implements the exam-paper DAO by handing each call to a named MyBatis statement on the
 * SqlSession inherited from BaseDao. Arguments go in either directly or in a HashMap keyed by the
 * names the statements read. Paging is turned into a pageSize and an offset here, not in SQL.
 * Every method needs sqlSession to be set before it is called.
 */
package com.zenvafen.api.dao.UnivExamPaper;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivExamPaper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivExamPaperDaoImpl extends BaseDao implements UnivExamPaperDao {
    /**
     * constructor function
     * @throws Exception
     */
    public UnivExamPaperDaoImpl() throws Exception
    {}
    
    /**
     * Stores the caller's session in the inherited field, so all statements run on that session
     * and its transaction. The no-argument constructor leaves the field as BaseDao sets it.
     */
    public UnivExamPaperDaoImpl(SqlSession sqlSession) throws Exception {
        super();
        this.sqlSession = sqlSession;
    }
    
    /**
     * 新增一条对象
     * @param univExamPaper
     * @throws Exception
     */
    @Override
    public void add(UnivExamPaper univExamPaper) throws Exception
    {
        sqlSession.insert("insertUnivExamPaper", univExamPaper);
    }
    
    /**
     * 编辑一条对象
     * @param univExamPaper
     * @throws Exception
     */
    @Override
    public void edit(UnivExamPaper univExamPaper) throws Exception {
        sqlSession.update("updateUnivExamPaper", univExamPaper);
    }
    
    /**
     * 获取paper
     * @param examPaperId
     * @return
     * @throws Exception
     */
    @Override
    public UnivExamPaper get(Integer examPaperId) throws Exception
    {
        UnivExamPaper univExamPaper = sqlSession.selectOne("getUnivExamPaperByKey", examPaperId);
        return univExamPaper;
    }
    
    /**
     * 老师的试卷数量
     * @param teacherId
     * @return
     * @throws Exception
     */
    @Override
    public Integer getUnivExamPapersCountByTeacherId(Long teacherId) throws Exception {
        return sqlSession.selectOne("getUnivExamPapersCountByTeacherId", teacherId);
    }
    
    /**
     * 获取老师的试卷
     * @param teacherId
     * @param pageNum
     * @param pageSize
     * @return
     * @throws Exception
     */
    @Override
    public List<UnivExamPaper> getUnivExamPapersByTeacherId(Long teacherId, Integer pageNum, Integer pageSize) throws Exception
    {
        // Raw map, keyed by the parameter names the getUnivExamPapersByTeacherId statement reads.
        Map map = new HashMap();
        map.put("teacherId", teacherId);
        // Paging keys are added only when pageSize is given. A pageNum without a pageSize is
        // ignored, and with no pageSize the statement gets only teacherId.
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                // Pages start at 1: pageNum 3 with pageSize 20 gives offset (3-1)*20 = 40, so rows
                // 41 to 60 are asked for.
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        return sqlSession.selectList("getUnivExamPapersByTeacherId", map);
    }
    
    /**
     * 按试卷id批量更新
     * @param examPaperIds
     * @throws Exception
     */
    @Override
    public void univExamPaperBatchUpdateByExamPaperId(List<Integer> examPaperIds) throws Exception {
        // The whole id list is passed as one parameter object, so the statement itself must walk
        // the list.
        sqlSession.update("univExamPaperBatchUpdateByExamPaperId", examPaperIds);
    }
    
    @Override
    public Integer getSeqId() throws Exception {
        // Relies on the statement returning one row; MyBatis selectOne throws if it returns more
        // than one.
        Integer id = sqlSession.selectOne("getSeqUnivExamPaper");
        return id;
    }
}
