/*
 * Runs CS lesson searches through named MyBatis statements on the inherited sqlSession. One
 * returns the matching CsLessonDTO rows and the other their count, both driven by the same
 * CsLessonVO so that the two agree.
 */
package com.zenvafen.api.dao.cslesson;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.audioclassroom.CsLessonDTO;
import com.zenvafen.api.vo.audioclassroom.CsLessonVO;

import java.util.List;

import org.apache.ibatis.session.SqlSession;

/**
 * CS课程Dao
 *
 */
public class CsLessonDaoImpl extends BaseDao implements
		CsLessonDao {
	public CsLessonDaoImpl() throws Exception {
        super();
    }
	
	public CsLessonDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}

	/**
	 * 查询ci课程
	 * @param csLessonVO
	 * @return
	 * @throws Exception
	 */
	public List<CsLessonDTO> getCsLessonForSearch(CsLessonVO csLessonVO) throws Exception{
		String statement = "getCsLessonForSearch";
        return sqlSession.selectList(statement, csLessonVO);
	}
	
	/**
	 * 查询ci课程条数
	 * @param csLessonVO
	 * @return
	 * @throws Exception
	 */
	public Integer getCsLessonCountForSearch(CsLessonVO csLessonVO) throws Exception {
		String statement = "getCsLessonCountForSearch";
		// selectOne returns null when no row comes back and throws if more than one does; res
		// passes a null on unchanged.
		Integer res = sqlSession.selectOne(statement, csLessonVO);
		return res;
    }
	
	
}
