/*
 * Reads and writes a teacher's own exam records through MyBatis mapped statements on the inherited
 * sqlSession: add and edit pass the entity straight through, and get looks up one record by
 * teacher and exam.
 */
package com.zenvafen.api.dao.UnivTeacherOwnExam;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivTeacherOwnExam;

import java.util.HashMap;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * 教师自有考题 数据访问层
 */
public class UnivTeacherOwnExamDaoImpl extends BaseDao implements UnivTeacherOwnExamDao{
    public UnivTeacherOwnExamDaoImpl() throws Exception {
        super();
    }
    
    /**
     * Assigning after super() lets a caller-supplied session replace whatever the base constructor
     * set.
     */
    public UnivTeacherOwnExamDaoImpl(SqlSession sqlSession) throws Exception {
        super();
        this.sqlSession = sqlSession;
    }
    
    /**添加 **/
    public void add(UnivTeacherOwnExam teacherOwnExam) throws Exception{
        sqlSession.insert("insertUnivTeacherOwnExam", teacherOwnExam);
    }
    
    /**编辑 **/
    public void edit(UnivTeacherOwnExam teacherOwnExam) throws Exception{
        sqlSession.update("updateUnivTeacherOwnExam", teacherOwnExam);
    }
    
    /**获取教师考题信息 **/
    public UnivTeacherOwnExam get(Long teacherId,Integer examId) throws Exception{
        // The map keys must match the parameter names used by getUnivTeacherOwnExamByKey;
        // selectOne yields null when no row matches.
        Map map = new HashMap();
        map.put("teacherId", teacherId);
        map.put("examId", examId);
        UnivTeacherOwnExam teacherOwnExam = (UnivTeacherOwnExam) sqlSession.selectOne("getUnivTeacherOwnExamByKey", map);
        return teacherOwnExam;
    }
}
