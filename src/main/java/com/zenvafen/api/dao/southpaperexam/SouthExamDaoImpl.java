/*
 * Binds each exam operation to a same-named MyBatis statement on the inherited session; writes
 * return affected-row counts and single-row reads go through selectOne.
 */
package com.zenvafen.api.dao.southpaperexam;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.south.ClassOwnSouthDto;
import com.zenvafen.api.dto.south.SouthExamDto;
import com.zenvafen.api.entity.south.SouthExam;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class SouthExamDaoImpl extends BaseDao implements SouthExamDao{

    public SouthExamDaoImpl() throws Exception {
        super();
    }

    public SouthExamDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    /**
     * Reads one value with no parameter; the result is null if the statement returns no row, and
     * selectOne throws if it returns several.
     */
    public Integer getSouthExamSeq() {
        return this.sqlSession.selectOne("getSouthExamSeq");
    }

    /**
     * Returns the affected-row count, not a generated key.
     */
    public Integer insertSouthExam(SouthExam southExam){
        return this.sqlSession.insert("insertSouthExam",southExam);
    }

    public List<SouthExam> getSouthExamByClassesId(ClassOwnSouthDto classOwnSouthDto){
        return this.sqlSession.selectList("getSouthExamByClassesId",classOwnSouthDto);
    }

    public List<SouthExamDto> getSouthExamAndSouthLessonByClassesId(ClassOwnSouthDto classOwnSouthDto){
        return this.sqlSession.selectList("getSouthExamAndSouthLessonByClassesId",classOwnSouthDto);

    }

    public Integer updateParamsByExamId(SouthExamDto southExamDto){

        return this.sqlSession.update("updateParamsByExamId",southExamDto);
    }

    public List<SouthExamDto> getUserOwnSouthExamAndAchievement(Map<String,Object> map){
        return this.sqlSession.selectList("getUserOwnSouthExamAndAchievement",map);
    }
    /**
     * Looks up by the fields of the DTO; the result is null when nothing matches and an exception
     * is thrown when more than one row does.
     */
    public SouthExam getExamByExamId(SouthExamDto southExamDto){
        return this.sqlSession.selectOne("getExamByExamId",southExamDto);
    }
}
