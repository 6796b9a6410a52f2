/*
 * Implements SouthPaperDao on top of BaseDao; the one-argument constructor sets the inherited
 * sqlSession field.
 */
package com.zenvafen.api.dao.southpaperexam;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.south.SouthPaper;

import org.apache.ibatis.session.SqlSession;

public class SouthPaperDaoImpl  extends BaseDao implements SouthPaperDao{

	public SouthPaperDaoImpl() throws Exception {}
	
	public SouthPaperDaoImpl(SqlSession sqlSession) throws Exception {this.sqlSession = sqlSession;}

	@Override
	public SouthPaper getSouthPaperForAi(Integer examPaperId) {
		return null;
	}

}
