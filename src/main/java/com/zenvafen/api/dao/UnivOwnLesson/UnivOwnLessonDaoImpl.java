/*
 * Implements the univ_own_lesson operations by passing entities or parameter maps to named MyBatis
 * statements through the inherited sqlSession. Lookups by school and goods id, by category or by
 * user build a HashMap whose keys must match the statement's parameter names. The two paged
 * queries add paging keys only when they are given: a page size alone limits the rows, and a page
 * number as well adds a 1-based offset. Batch insert is one statement call, while batch edit sends
 * one update per element in list order.
 */
package com.zenvafen.api.dao.UnivOwnLesson;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.UserOwnLessonDto;
import com.zenvafen.api.entity.UnivOwnLesson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * @desc univ_own_lesson 类实体子接口实现类
 *
 */
public class UnivOwnLessonDaoImpl extends BaseDao implements UnivOwnLessonDao
{
	public UnivOwnLessonDaoImpl() throws Exception
	{
		super();
	}

	public UnivOwnLessonDaoImpl(SqlSession sqlSession) throws Exception
	{
		this.sqlSession = sqlSession;
	}

	@Override
	public void add(UnivOwnLesson univOwnLesson) throws Exception
	{
		sqlSession.insert("insertUnivOwnLesson", univOwnLesson);

	}

	@Override
	public void edit(UnivOwnLesson univOwnLesson) throws Exception
	{
		sqlSession.update("updateUnivOwnLesson", univOwnLesson);

	}

	@Override
	public UnivOwnLesson get(Long schoolId, Integer goodsId) throws Exception
	{
		Map map = new HashMap();
		map.put("schoolId", schoolId);
		map.put("goodsId", goodsId);
		UnivOwnLesson univOwnLesson = sqlSession.selectOne("getUnivOwnLessonByKey", map);
		return univOwnLesson;
	}

	@Override
	public void adds(List<UnivOwnLesson> univOwnLessons) throws Exception {
		// An empty list skips the call, so no insert with an empty list reaches the session. A
		// null list throws NullPointerException here.
		if(univOwnLessons.size()>0) {
			sqlSession.insert("insertUnivOwnLessonBatch", univOwnLessons);
		}
	}

	@Override
	public List<UserOwnLessonDto> getsBySchoolId(Long schoolId, Integer pageNum, Integer pageSize) throws Exception {
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("schoolId", schoolId);
		// When pageSize is null, no paging keys are set and the school's whole list comes back.
		// pageNum 2 with pageSize 10 gives offset 10.
		if(pageSize!=null) {
			params.put("pageSize", pageSize);
			if(pageNum!=null){
				int offset=(pageNum-1)*pageSize;
				params.put("offset", offset);
			}
		}
		return sqlSession.selectList("getUnivOwnLessonBySchoolId", params);
	}

	@Override
	public void edits(List<UnivOwnLesson> userOwnLessons) throws Exception {
		// Each element is updated on its own with the same statement as edit. If one update fails,
		// the earlier updates have already been sent on the session, and whether they last depends
		// on how the session is committed.
		for (int i = 0; i < userOwnLessons.size(); i++) {
			sqlSession.update("updateUnivOwnLesson", userOwnLessons.get(i));
		}
	}

	@Override
	public List<Map> getUnivGoodsCatesBySchoolIdByCateId(Long schoolId, Integer cateId) throws Exception {
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("schoolId", schoolId);
		map.put("cateId", cateId);
		return sqlSession.selectList("getUnivGoodsCatesBySchoolIdByCateId",map);
	}

	@Override
	public List<Map> getUnivHotGoodsBySchoolId(Long schoolId) throws Exception {
		// The school id itself is the statement parameter here, not a map.
		return sqlSession.selectList("getUnivHotGoodsBySchoolId",schoolId);
	}

	@Override
	public Integer getCountBySchoolId(Long schoolId) throws Exception {
		return sqlSession.selectOne("getUnivOwnLessonCountByUid", schoolId);
	}

	@Override
	public void removeRepeat(Long schoolId, List<Integer> goodsIds) throws Exception {
		Map<String,Object> map=new HashMap<String, Object>();
		map.put("schoolId", schoolId);
		map.put("goodsIds", goodsIds);
		// Removes the school's rows for the listed goods ids in one statement, with the list
		// passed under the goodsIds key.
		sqlSession.delete("removeRepeatUnivOwnLesson",map);
	}

	@Override
	public List<Map<String,Object>> getUnivRequentlyGoodsBySchoolIdAndUserId(Long schoolId, Long uid, Integer pageNum,
			Integer pageSize) throws Exception {
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("schoolId", schoolId);
		params.put("uid", uid);
		if(pageSize!=null) {
			params.put("pageSize", pageSize);
			if(pageNum!=null){
				int offset=(pageNum-1)*pageSize;
				params.put("offset", offset);
			}
		}
		return sqlSession.selectList("getUnivRequentlyGoodsBySchoolIdAndUserId", params);
	}

	@Override
	public Integer getUnivRequentlyGoodsCountBySchoolIdAndUserId(Long schoolId, Long uid) throws Exception {
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("schoolId", schoolId);
		params.put("uid", uid);
		return sqlSession.selectOne("getUnivRequentlyGoodsCountBySchoolIdAndUserId", params);
	}
}
