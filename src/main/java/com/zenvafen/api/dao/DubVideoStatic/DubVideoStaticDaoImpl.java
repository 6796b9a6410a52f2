/*
 * Implements every DubVideoStatic and voice query as one MyBatis call on the inherited sqlSession.
 * Each call names a mapped statement by its id and passes a single value, the caller's own map, or
 * a map built here. Single-row and count lookups use selectOne, which gives null when nothing
 * matches and throws when several rows return. The searches use selectList, which gives an empty
 * list when no rows match. Only gets and the two voice flag lookups build their parameter maps
 * themselves.
 */
package com.zenvafen.api.dao.DubVideoStatic;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.DubUserVoice;
import com.zenvafen.api.entity.DubVideoStatic;
import com.zenvafen.api.entity.dub.ResDubInfoAssign;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class DubVideoStaticDaoImpl extends BaseDao implements DubVideoStaticDao {

	public DubVideoStaticDaoImpl() throws Exception {
		super();
	}

	/**
	 * Every method below runs on the session passed in here, and this class never opens or closes
	 * it.
	 */
	public DubVideoStaticDaoImpl(SqlSession sqlSession) throws Exception {
		super();
		this.sqlSession = sqlSession;
	}

	@Override
	public void add(DubVideoStatic dubVideoStatic) throws Exception {
		sqlSession.insert("addDubVideoStatic", dubVideoStatic);
	}

	@Override
	public void edit(DubVideoStatic dubVideoStatic) throws Exception {
		sqlSession.update("editDubVideoStatic", dubVideoStatic);
	}

	@Override
	public DubVideoStatic get(Long videoID) throws Exception {
		DubVideoStatic dubVideoStatic = sqlSession.selectOne("getDubVideoStatic", videoID);
		return dubVideoStatic;
	}

	@Override
	public Long getSeqId() throws Exception {
		// The statement takes no parameter, so the id comes entirely from the mapped SQL.
		Long id = sqlSession.selectOne("getSeqDubVideoStatic");
		return id;
	}

	@Override
	public Integer getCount(Integer status) throws Exception {
		return sqlSession.selectOne("getDubVideoStaticsCount", status);

	}

	@Override
	public List<ResDubInfoAssign> getSearchDubVideoStatic() throws Exception {
		List<ResDubInfoAssign> ResDubInfoAssigns = sqlSession.selectList("getSearchDubVideoStatic");
		return ResDubInfoAssigns;
	}
	@Override
	public List<ResDubInfoAssign> getSearchDubVideoStaticForStudent(Map map) throws Exception {
		List<ResDubInfoAssign> ResDubInfoAssigns = sqlSession.selectList("getSearchDubVideoStaticForStudent", map);
		return ResDubInfoAssigns;
	}

	@Override
	public Integer getSearchDubVideoStaticForStudentCount(Map map) throws Exception {
		Integer res = sqlSession.selectOne("getSearchDubVideoStaticForStudentCount",map);
		return res;
	}

	@Override
	public List<ResDubInfoAssign> getSearchDubVideoStaticForEveryDay(Map param) throws Exception {
		List<ResDubInfoAssign> ResDubInfoAssigns = sqlSession.selectList("getSearchDubVideoStaticForEveryDay", param);
		return ResDubInfoAssigns;

	}

	@Override
	public Integer getSearchDubVideoStaticForEveryDayCount(Map param) throws Exception {
		Integer res = sqlSession.selectOne("getSearchDubVideoStaticForEveryDayCount",param);
		return res;
	}

	@Override
	public List<ResDubInfoAssign> getSearchDubVideoStaticForHot(Map param) throws Exception {
		List<ResDubInfoAssign> ResDubInfoAssigns = sqlSession.selectList("getSearchDubVideoStaticForHot", param);
		return ResDubInfoAssigns;
	}

	@Override
	public Integer getSearchDubVideoStaticForHotCount(Map map) throws Exception {
		Integer res = sqlSession.selectOne("getSearchDubVideoStaticForHotCount", map);
		return res;
	}

	@Override
	public List<DubVideoStatic> gets(Integer pageNum, Integer pageSize, Integer status, String keyWord) throws Exception {
		// The raw map holds Integer and String values under fixed keys.
		Map map = new HashMap<>();
		// Without pageSize no paging keys are set at all, so a given pageNum is ignored.
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if (pageNum != null) {
				// Converts the 1-based page number to a row offset. For example, pageNum 3 with
				// pageSize 20 gives (3 - 1) * 20 = 40, which skips the first two pages.
				int offset = (pageNum - 1) * pageSize;
				map.put("offset", offset);
			}
		}
		// status and keyWord are always put, so each key is present even when its value is null.
		map.put("status", status);
		map.put("keyWord", keyWord);

		return sqlSession.selectList("getDubVideoStatics", map);
	}

	@Override
	public DubUserVoice getDubUserVoiceByVoiceId(Long voiceId) throws Exception {
		return sqlSession.selectOne("getDubUserVoiceByVoiceId", voiceId);
	}

	@Override
	public Integer getIsLikeByVoiceId(Long voiceId, Long uid) throws Exception {
		// Both ids go into one map because selectOne accepts a single parameter object.
		Map<String, Object> map = new HashMap<>();
		map.put("voiceId", voiceId);
		map.put("uid", uid);
		// Returns null when no row matches this voice and user pair.
		return sqlSession.selectOne("getIsLikeByVoiceId", map);
	}

	@Override
	public Integer getIsFavoriteByVoiceId(Long voiceId, Long uid) throws Exception {
		Map<String, Object> map = new HashMap<>();
		map.put("voiceId", voiceId);
		map.put("uid", uid);
		return sqlSession.selectOne("getIsFavoriteByVoiceId", map);
	}

	@Override
	public Integer getCommentCountByVoiceId(Long voiceId) throws Exception {
		return sqlSession.selectOne("getCommentCountByVoiceId", voiceId);
	}
}
