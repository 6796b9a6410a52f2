/*
 * Implements DubVideoDao by passing each call to the MyBatis SqlSession held in the inherited
 * sqlSession field. Each method runs the mapped statement named like itself and forwards the map
 * or id unchanged. Nothing is cached or converted here, so results and exceptions come straight
 * from the mapper.
 */
package com.zenvafen.api.dao.dubvideo;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.DubVideo;
import com.zenvafen.api.entity.DubVideoStaticDecorater;
import com.zenvafen.api.entity.ResDubInfo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class DubVideoDaoImpl extends BaseDao implements DubVideoDao {
	/**
	 * The no-argument constructor does not assign sqlSession, so every query depends on BaseDao
	 * having set it; the other constructor injects the session directly.
	 */
	public DubVideoDaoImpl() throws Exception{};
	public DubVideoDaoImpl(SqlSession sqlSession) throws Exception{
		this.sqlSession = sqlSession;
	}

	@Override
	public List<DubVideo> findByKeyWord(Map<String, Object> map) throws Exception {
		return sqlSession.selectList("findByKeyWord",map);
	}

	@Override
	public Integer findByKeyWordCount(Map<String, Object> map) throws Exception {
		// selectOne returns null when the statement yields no row and throws when it yields more
		// than one, so these Integer counts can come back null.
		return sqlSession.selectOne("findByKeyWordCount",map);
	}

	@Override
	public DubVideoStaticDecorater findDubStaticByID(Long videoid) throws Exception {
		DubVideoStaticDecorater dubVideoStaticDecorater = sqlSession.selectOne("findDubStaticByID",videoid);
		return dubVideoStaticDecorater;
	}

	@Override
	public DubVideo findDubByID(Long videoid) throws Exception {
		return sqlSession.selectOne("findDubByID",videoid);
	}

	@Override
	public int doUpdateVideoDynamicById(Map<String, Object> map) throws Exception {
		// Returns the row count MyBatis reports, which depends on what the keys in the map match.
		return sqlSession.update("doUpdateVideoDynamicById", map);
	}

	@Override
	public List<ResDubInfo> findByKeyWord_EveryDay(Map<String, Object> map) throws Exception {
		return sqlSession.selectList("findByKeyWord_EveryDay",map);
	}

	@Override
	public Integer findByKeyWord_EveryDayCount(Map<String, Object> map) throws Exception {
		return sqlSession.selectOne("findByKeyWord_EveryDayCount",map);
	}

	@Override
	public List<ResDubInfo> findByKeyWord_Hot(Map<String, Object> map) throws Exception {
		return sqlSession.selectList("findByKeyWord_Hot",map);

	}

	@Override
	public Integer findByKeyWord_HotCount(Map<String, Object> map) throws Exception {
		return  sqlSession.selectOne("findByKeyWord_HotCount",map);

	}

}
