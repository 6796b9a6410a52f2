/*
 * Exam-paper data access that forwards every call to a MyBatis SqlSession by naming a mapped
 * statement id and passing a single key, a list of ids, or a HashMap of named parameters. Paged
 * reads turn a 1-based page number into a row offset and put pageSize and offset in the map, and
 * each has a count method taking the same filters without paging so a caller can pair a total with
 * a page. The only shared state is the inherited sqlSession field. No method commits, closes or
 * catches anything, so transactions and errors stay with the caller.
 */
package com.zenvafen.api.dao.ExamPaper;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.ExamPaper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class ExamPaperDaoImpl extends BaseDao implements ExamPaperDao {

	/**
	 * Assigns no session here, so sqlSession holds whatever the BaseDao constructor leaves in it.
	 */
	public ExamPaperDaoImpl() throws Exception {
		super();
	}

	public ExamPaperDaoImpl(SqlSession sqlSession) throws Exception {
		super();
		// Runs after super(), so the passed session replaces any session the base constructor set.
		this.sqlSession = sqlSession;
	}

	@Override
	public void add(ExamPaper examPaper) throws Exception {
		sqlSession.insert("insertExamPaper", examPaper);
	}

	@Override
	public void edit(ExamPaper examPaper) throws Exception {
		sqlSession.update("updateExamPaper", examPaper);
	}

	@Override
	public void editForAssignTime(ExamPaper examPaper)
			throws Exception {
		sqlSession.update("updateExamPaperForAssignTime", examPaper);
	}

	@Override
	public ExamPaper get(Integer examPaperId) throws Exception {
		// MyBatis selectOne returns null when no row matches and throws when more than one does,
		// so the statement must match at most one row per key.
		ExamPaper examPaper = sqlSession.selectOne("getExamPaperByKey",
				examPaperId);
		return examPaper;
	}

	@Override
	public Integer getSeqId() throws Exception {
		// Returns the single value the statement yields, boxed, so an empty result comes back as
		// null.
		Integer id = sqlSession.selectOne("getSeqExamPaper");
		return id;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ExamPaper> getBatch(List<Integer> examPaperIds)
			throws Exception {

		// The id list is the whole parameter object, so the mapped statement iterates the list
		// itself rather than reading a named key.
		List<ExamPaper> ExamPapers = sqlSession.selectList("getExamPapersByKey",
				examPaperIds);
		return ExamPapers;
	}

	@Override
	public Integer getExamPapersCountByTeacherId(Long teacherId, Integer areaid,String title,
			Integer isOral,Integer isAll,Boolean isNeedAssignTime) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("teacherId", teacherId);
		map.put("areaid",areaid);
		map.put("title", title);
		map.put("isOral", isOral);
		map.put("isAll", isAll);
		// The key is spelled isNeedAssigntime with a lowercase t, unlike the parameter, and the
		// statement must use this exact spelling.
		map.put("isNeedAssigntime", isNeedAssignTime);
		
		return sqlSession
				.selectOne("getExamPapersCountByTeacherId", map);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public List<ExamPaper> getExamPapersByTeacherId(Long teacherId, int pageNum, int pageSize, Integer areaid,String title,
			Integer isOral,Integer isAll,Boolean isNeedAssignTime) throws Exception {
		// pageNum is 1-based: pageNum 3 with pageSize 20 gives offset 40, which skips 40 rows and
		// returns rows 41 to 60. A pageNum of 0 gives offset -20, so callers should pass 1 or
		// more.
		int offset = (pageNum - 1) * pageSize;
		Map map = new HashMap();
		map.put("teacherId", teacherId);
		map.put("pageSize", pageSize);
		map.put("offset", offset);
		map.put("areaid", areaid);
		map.put("title",title);
		map.put("isOral", isOral);
		map.put("isAll", isAll);
		map.put("isNeedAssigntime", isNeedAssignTime);

		return sqlSession.selectList("getExamPapersByTeacherId", map);
	}

	@Override
	public Integer getExamPapersCountByTeacherIdByAuth(Long teacherId, Integer areaid, String title, Integer isOral,
			List<Integer> paperIds,Boolean isNeedAssignTime) throws Exception {

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("teacherId", teacherId);
		map.put("areaid", areaid);
		map.put("title", title);
		map.put("isOral", isOral);
		// The permitted paper ids go into the map as a list, so the statement reads them under the
		// key paperIds.
		map.put("paperIds", paperIds);
		map.put("isNeedAssigntime", isNeedAssignTime);

		return sqlSession
				.selectOne("getExamPapersCountByTeacherIdByAuth", map);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public List<ExamPaper> getExamPapersByTeacherIdByAuth(Long teacherId,
			int pageNum, int pageSize, Integer areaid, String title, Integer isOral, List<Integer> paperIds,Boolean isNeedAssignTime) throws Exception {
		// Same offset rule as the unrestricted listing, so this page lines up with the count from
		// getExamPapersCountByTeacherIdByAuth.
		int offset = (pageNum - 1) * pageSize;
		Map map = new HashMap();
		map.put("teacherId", teacherId);
		map.put("pageSize", pageSize);
		map.put("offset", offset);
		map.put("areaid", areaid);
		map.put("title", title);
		map.put("isOral", isOral);
		map.put("paperIds", paperIds);
		map.put("isNeedAssigntime", isNeedAssignTime);

		return sqlSession
				.selectList("getExamPapersByTeacherIdByAuth", map);
	}

	@Override
	public void examPaperBatchUpdateByExamPaperId(List<Integer> ids)
			throws Exception {
		// The id list is passed as the whole parameter, with no map around it.
		sqlSession.update("examPaperBatchUpdateByExamPaperId", ids);
	}

	@Override
	public Integer getExamPaperCountByName(String name, Long teacherId,
			Long schoolId, Integer areaId, Integer isOral) throws Exception {

		// This map uses areaId with a capital I, while the teacher queries use areaid, so each
		// statement reads its own spelling.
		Map map = new HashMap();
		map.put("name", name);
		map.put("teacherId", teacherId);
		map.put("schoolId", schoolId);
		map.put("areaId", areaId);
		map.put("isOral", isOral);

		return sqlSession.selectOne("getExamPaperCountByName", map);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public List<ExamPaper> getExamPaperByName(String name, Long teacherId,
			Long schoolId, Integer areaId, Integer pageNum, Integer pageSize, Integer isOral)
			throws Exception {

		// pageNum and pageSize are Integer here and are unboxed for the arithmetic, so a null for
		// either throws NullPointerException before any query runs.
		int offset = (pageNum - 1) * pageSize;
		Map map = new HashMap();
		map.put("name", name);
		map.put("pageSize", pageSize);
		map.put("offset", offset);
		map.put("teacherId", teacherId);
		map.put("schoolId", schoolId);
		map.put("areaId", areaId);
		map.put("isOral", isOral);

		return sqlSession.selectList("getExamPaperByName", map);
	}


	@Override
	public Integer getCountByUnivTeacherIdByAuth(Long teacherId,
			Integer areaid, String title, Integer isOral) throws Exception {

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("teacherId", teacherId);
		map.put("areaid", areaid);
		map.put("title", title);
		map.put("isOral", isOral);
		// The statement id spells Exampaper with a lowercase p and must match the mapper exactly.
		return sqlSession.selectOne("getExampaperCountByUnivTeacherId", map);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public List<ExamPaper> getsByUnivTeacherIdByAuth(Long teacherId,
			int pageNum, int pageSize, Integer areaid, String title, Integer isOral)
			throws Exception {

		int offset = (pageNum - 1) * pageSize;

		Map map = new HashMap();
		map.put("teacherId", teacherId);
		map.put("pageSize", pageSize);
		map.put("offset", offset);
		map.put("areaid", areaid);
		map.put("title", title);
		map.put("isOral", isOral);
		return sqlSession.selectList("getExampapersByUnivTeacherId", map);

	}
	
	@SuppressWarnings({ "unchecked", "rawtypes"})
	@Override
	public List<HashMap<String, Object>> getExamPapersForExcel(
			Integer examLevel,Integer isOral) throws Exception {
		
		Map map = new HashMap();

		map.put("examLevel",examLevel);
		map.put("isOral",isOral);
		// Each row comes back as a HashMap of column values rather than an ExamPaper.
		return sqlSession.selectList("getExamPapersForExcel", map);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public List<ExamPaper> getExamPapersOfHearByTeacherIdByAuth(
			Long teacherId, int pageNum, int pageSize,String title)
			throws Exception {
		int offset = (pageNum - 1) * pageSize;
		Map map = new HashMap();
		map.put("teacherId", teacherId);
		map.put("pageSize", pageSize);
		map.put("offset", offset);
		map.put("title", title);
		
		return sqlSession.selectList("getExamPapersOfHearByTeacherIdByAuth", map);
	}

	@Override
	public Integer getExamPapersOfHearByTeacherIdByAuthCount(Long teacherId,String title)
			throws Exception {
		Map map = new HashMap();
		map.put("teacherId", teacherId);
		map.put("title", title);
		
		// Counts with the same teacherId and title as getExamPapersOfHearByTeacherIdByAuth,
		// without paging.
		return sqlSession.selectOne("getExamPapersOfHearByTeacherIdByAuthCount", map);
	}

	@Override
	public ExamPaper getOldHearPaper(Integer examPaperId) throws Exception {
		// Same selectOne rule as get: null for no row, an exception for several.
		return sqlSession.selectOne("getOldHearPaperById", examPaperId);
	}

	@Override
	public Integer getHearCountByUnivTeacherIdByAuth(Long teacherId,
			String title) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("teacherId", teacherId);
		map.put("title", title);
		return sqlSession.selectOne("getHearCountByUnivTeacherIdByAuth", map);
	}

	@SuppressWarnings({ "deprecation", "unchecked", "rawtypes" })
	@Override
	public List<ExamPaper> getHearByUnivTeacherIdByAuth(Long teacherId,
			int pageNum, int pageSize, String title) throws Exception {
		// Same 1-based offset as the other paged methods, for example pageNum 2 and pageSize 10
		// give offset 10.
		int offset=(pageNum-1)*pageSize;
		Map<String, Object> map=new HashMap<String, Object>();
		
		map.put("teacherId", teacherId);
		map.put("title", title);
		map.put("pageSize", pageSize);
		map.put("offset", offset);
		return  sqlSession.selectList("getHearByUnivTeacherIdByAuth",map);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public List<ExamPaper> getStorageExamPapersByExamPaperIds(Integer isOral,List<Integer> paperIds,Integer pageNum,Integer pageSize)
			throws Exception {
		Map map = new HashMap();
		// Paging keys are added only when pageNum is set, so a null pageNum leaves pageSize and
		// offset out of the map. A set pageNum with a null pageSize throws NullPointerException on
		// unboxing.
		if(pageNum!=null){
			int offset = (pageNum - 1) * pageSize;
			map.put("pageSize", pageSize);
			map.put("offset", offset);			
		}
		map.put("isOral", isOral);
		map.put("paperIds", paperIds);
		
		return sqlSession.selectList("getStorageExamPapersByExamPaperIds",
				map);
	}

	@SuppressWarnings({ "unchecked"})
	@Override
	public List<ExamPaper> getExamPaperByTeacherId(Long teacherId) {
		// Passes the bare teacherId as the parameter, and unlike the other methods this one
		// declares no checked exception.
		return sqlSession.selectList("getExamPaperByTeacherId", teacherId);
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public List<ExamPaper> getMockExamPapers(Map<String, Object> map) throws Exception{
		// The caller's map goes to the statement unchanged, so the caller must supply every key
		// the statement reads, including any paging values.
		return sqlSession.selectList("getMockExamPapers", map);
	}

	@Override
	public Integer getMockExamPapersCount(Map<String, Object> map) throws Exception {
		// Meant to take the same map as getMockExamPapers so the count matches the listing's
		// filters.
		return sqlSession.selectOne("getMockExamPapersCount", map);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ExamPaper> getExamPapersByTags(Map<String, Object> map) throws Exception {
		return sqlSession.selectList("getExamPapersByTags", map);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ExamPaper> getExamPapersByTagsForDefaultArea(Map<String, Object> map) throws Exception {
		// Passes the caller's map through as getExamPapersByTags does but names a different
		// statement, so the two can read different keys from the same kind of map.
		return sqlSession.selectList("getExamPapersByTagsForDefaultArea", map);
	}
}
