/*
 * Data-access object for parameter rows and related lookups, with each method passing its
 * arguments to a named MyBatis mapped statement through a shared SqlSession. Multi-argument calls
 * are packed into a HashMap whose keys must match the property names the mapped SQL refers to, so
 * renaming a key breaks that query. Paged lists pair with a count method taking the same filters:
 * callers fetch one page, then the total. Paging turns a 1-based page number into a row offset. No
 * method here commits or closes the session.
 */
package com.zenvafen.api.dao.Parameter;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.AreaDto;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.entity.dub.DubSearchTag;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * Every query runs on the inherited sqlSession field, so all methods of one instance share that
 * session and whatever transaction it holds.
 */
public class ParameterDaoImpl extends BaseDao implements ParameterDao {

	/**
	 * Leaves sqlSession as the BaseDao constructor sets it; nothing in this class assigns it on
	 * this path.
	 */
	public ParameterDaoImpl() throws Exception {
		super();
	}

	/**
	 * Calls the BaseDao constructor first, then overwrites sqlSession with the given session. Any
	 * session that constructor set up is replaced rather than used.
	 */
	public ParameterDaoImpl(SqlSession sqlSession) throws Exception {
		super();
		this.sqlSession = sqlSession;
	}
	
	/**
	 * 新增参数信息
	 * @param parameter
	 * @return void
	 * @throws Exception
	 */
	@Override
	public void add(Parameter parameter) throws Exception {
		sqlSession.insert("insertParameter", parameter);
	}
	
	/**
	 * 编辑参数信息
	 * @param parameter
	 * @return void
	 * @throws Exception
	 */
	@Override
	public void edit(Parameter parameter) throws Exception {
		sqlSession.update("updateParameter", parameter);
	}
	
	/**
	 * 根据参数id获取参数信息
	 * @param paraId
	 * @return Parameter
	 * @throws Exception
	 */
	@Override
	public Parameter get(Integer paraId) throws Exception {
		// selectOne yields null when no row matches, and MyBatis throws if the statement returns
		// more than one row, so paraId is expected to identify at most one parameter.
		Parameter parameter = (Parameter)sqlSession.selectOne("getParameter", paraId);
		return parameter;
	}
	
	/**
	 * 获取一个新增参数的paraid
	 * @return Integer
	 * @throws Exception
	 */
	@Override
	public Integer getParameterId() throws Exception {
		// Fetches the next id from the database before insertion, so a caller can set paraId on a
		// new Parameter and then pass it to add or adds.
		return (Integer) sqlSession.selectOne("getSeqParameter");
	}
	
	/**
	 * @param paraType,valueInt
	 * @return List<Parameter>
	 * @throws Exception
	 */
	@Override
	public List<Parameter> getParameterByParaTypeAndVlueInt(Integer paraType, Integer valueInt) throws Exception {
		// The raw Map is untyped. Only the keys "paraType" and "valueInt" reach the statement, and
		// a null value is passed through as null, not dropped.
		Map map = new HashMap();
		map.put("paraType", paraType);
		map.put("valueInt", valueInt);
		List<Parameter> parameters = sqlSession.selectList("getParameterByParaTypeAndVlueInt", map);
		return parameters;
	}

	/**
	 * @param paraType,paraInt
	 * @return List<DubSearchTag>
	 * @throws Exception
	 */
	@Override
	public List<DubSearchTag> getDubSearchTagsByParaTypeAndParaInt(Integer paraType, Integer paraInt) throws Exception {
		Map map = new HashMap();
		map.put("paraInt", paraInt);
		map.put("paraType", paraType);
		List<DubSearchTag> parameters = sqlSession.selectList("getDubSearchTagsByParaTypeAndParaInt", map);
		return parameters;
	}
	
	/**
	 * 根据ParaInt和ParaType查询相关信息并返回
	 * @param paraInt,paraType
	 * @return LIST<Parameter>
	 * @throws Exception
	 */
	@Override
	public List<Parameter> getParameterByParaIntAndParaType(Integer paraInt, Integer paraType) throws Exception {
		Map map = new HashMap();
		map.put("paraInt", paraInt);
		map.put("paraType", paraType);
		List<Parameter> parameters = sqlSession.selectList("getParameterByParaIntAndParaType", map);
		return parameters;
	}
	
	/**
	 * 批量修改参数
	 * @param parameters
	 * @return void
	 * @throws Exception 
	 */
	@Override
	public void edits(List<Parameter> parameters) throws Exception{
		// Issues one update per element, in list order. An empty list does nothing and a null list
		// throws NullPointerException. A failure partway leaves the earlier updates pending in the
		// session, with no rollback here.
		for(Parameter p : parameters){
		sqlSession.update("updateParameter",p);
		}
	}
	
	
	/**
	 * 批量新增参数信息
	 * @param parameters
	 * @return void
	 * @throws Exception
	 */
	@Override
	public void adds(List<Parameter> parameters) throws Exception {
		// Inserts one row per element in list order, with the same empty, null and partial-failure
		// behaviour as edits.
		for(Parameter p : parameters){
			sqlSession.insert("insertParameter", p);
		}
	}
	
	/**
	 * 分页获取参数列表
	 * @param paraInt（父类型），paraType（子类型）
	 * @return List<Parameter>
	 * @throws Exception
	 */
	@Override
	public List<Parameter> getParametersByParaInt(Integer paraInt, Integer paraType, Integer pageNum,
			Integer pageSize) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		// With pageSize null, neither pageSize nor offset is put, so the statement gets no paging
		// keys and may return all matching rows.
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			// pageNum is unboxed here, so it must be non-null whenever pageSize is given. A
			// pageNum of zero or less puts pageSize but no offset.
			if(pageNum > 0){
				// Converts the 1-based page to a row offset. For example, pageNum 3 with pageSize
				// 20 gives (3 - 1) * 20 = 40, so rows 41 to 60 are requested.
				int offset = (pageNum - 1) * pageSize;
				map.put("offset", offset);
			}
		}
		map.put("paraInt", paraInt);
		map.put("paraType", paraType);
		return sqlSession.selectList("getParametersByParaInt", map);
	}
	
	/**
	 * 获取参数列表的总数	
	 * @param paraInt（父类型）,paraType（子类型）
	 * @return Integer
	 * @throws Exception
	 */
	@Override
	public Integer getParametersByParaIntCount(Integer paraInt, Integer paraType ) throws Exception {
		// Takes the same paraInt and paraType filters as getParametersByParaInt without paging,
		// giving the total needed to work out the page count.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("paraInt", paraInt);
		map.put("paraType", paraType);
		return (Integer)sqlSession.selectOne("getParametersByParaIntCount", map);
	}
	

	/**
	 * 分页获取参数列表
	 * @param paraLong,paraType
	 * @return List<Parameter>
	 * @throws Exception
	 */
	@Override
	public List<Parameter> getParametersByParaLong(Long paraLong, Integer paraType, Integer pageSize,
			Integer pageNum) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		// The argument order is pageSize then pageNum here, the reverse of getParametersByParaInt.
		// Callers must not swap them, because both are Integers and the compiler cannot catch it.
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if(pageNum > 0){
				int offset = (pageNum - 1) * pageSize;
				map.put("offset", offset);
			}
		}
		map.put("paraLong", paraLong);
		map.put("paraType", paraType);
		
		List<Parameter> parameters = sqlSession.selectList("getParametersByParaLong", map);
		return parameters;
	}
	
	/**
	 * 获取参数列表的总数
	 * @param paraLong,paraType,valueInt
	 * @return Integer
	 * @throws Exception
	 */
	@Override
	public Integer getParametersByParaLongCount(Long paraLong, Integer paraType, Integer valueInt ) throws Exception {
		// Unlike getParametersByParaLong, this count also filters on valueInt, so the total
		// matches that list only when the mapped SQL treats valueInt as optional.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("paraLong", paraLong);
		map.put("paraType", paraType);
		map.put("valueInt", valueInt);
		return (Integer)sqlSession.selectOne("getParametersByParaLongCount", map);
	}
	
	/**
	 * 分页获取试卷详情列表
	 * @param examLevel，title，partType,difficult,questionTitle,tags,connector,pageSize,pageNum
	 * @return List<HashMap<String, Object>>
	 * @throws Exception
	 */
	@Override
	public List<HashMap<String, Object>> getExamPaperDetails(Integer examLevel, String title, Integer partType,
			Long difficult, String questionTitle, List<String> tags,String connector, Integer pageSize,
			Integer pageNum) throws Exception {
		// All seven filters go into the map even when null, leaving the mapped SQL to decide which
		// null filters to skip. tags is passed as a List for the statement to iterate, and
		// connector is passed as a String.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("examLevel", examLevel);
		map.put("title", title);
		map.put("partType", partType);
		map.put("difficult", difficult);
		map.put("questionTitle", questionTitle);
		map.put("tags", tags);
		map.put("connector",connector);
		// Paging works as in getParametersByParaInt: for example, pageSize 10 and pageNum 1 give
		// offset 0.
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if(pageNum > 0){
				int offset = (pageNum - 1) * pageSize;
				map.put("offset", offset);
			}
		}
		
		return sqlSession.selectList("getExamPaperDetails", map);
	}
	
	/**
	 * 获取试卷详情列表的总数
	 * @param examLevel，title，partType,difficult,questionTitle,tags,connector
	 * @return Integer
	 * @throws Exception
	 */
	@Override
	public Integer getExamPaperDetailsCount(Integer examLevel, String title, Integer partType, Long difficult,
			String questionTitle, List<String> tags,String connector) throws Exception {
		// Uses the same filter keys as getExamPaperDetails but no paging keys, so the count covers
		// every matching row.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("examLevel", examLevel);
		map.put("title", title);
		map.put("partType", partType);
		map.put("difficult", difficult);
		map.put("questionTitle", questionTitle);
		map.put("tags", tags);
		map.put("connector",connector);
			
		return (Integer)sqlSession.selectOne("getExamPaperDetailsCount", map);
	}
	
	/**
	 * 获取标签列表
	 * @param pageSize,pageNum
	 * @return List<HashMap<String, Object>>
	 * @throws Exception
	 */
	@Override
	public List<HashMap<String, Object>> getTags(Integer pageSize,
			Integer pageNum) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if(pageNum > 0){
				int offset = (pageNum - 1) * pageSize;
				map.put("offset", offset);
			}
		}
		
		return sqlSession.selectList("getTags", map);
	}
	
	/**
	 * 获取标签详细信息
	 * @param paraId
	 * @return HashMap
	 * @throws Exception
	 */
	@Override
	public HashMap<String, Object> getTag(Integer paraId) throws Exception {
		// Returns a single row as a column-to-value map. It is null when paraId matches nothing,
		// and it throws if several rows match.
		return sqlSession.selectOne("getTag", paraId);
	}
	
	/**
	 * 获取标签总数
	 */
	@Override
	public Integer getTagsCount()
			throws Exception {
		// The cast assumes the statement returns an Integer-compatible value. Any other numeric
		// type would throw ClassCastException.
		return (Integer) sqlSession.selectOne("getTagsCount");
	}
	
	/**
	 * 分页获取其他系统所有相关学校
	 * @param paraType,valueInt,pageSize,pageNum
	 * @return List<HashMap<String,Object>>
	 * @throws Exception
	 */
	@Override
	public List<HashMap<String, Object>> getOtherSystemOwnSchools(Integer paraType, Integer valueInt, Integer pageSize,
			Integer pageNum) throws Exception {
		// Paging keys are put before the filters, but the order of puts into a HashMap has no
		// effect on the query.
		Map<String, Object> map = new HashMap<String, Object>();
		
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if(pageNum > 0){
				int offset = (pageNum - 1) * pageSize;
				map.put("offset", offset);
			}
		}
		
		map.put("paraType", paraType);
		map.put("valueInt", valueInt);
		return sqlSession.selectList("getOtherSystemOwnSchools", map);
	}
	
	/**
	 * 根据参数id删除相应参数
	 * @param paraIds
	 * @return void
	 * @throws Exception
	 */
	@Override
	public void deleleParameterByParaIds(List<Integer> paraIds) throws Exception {
		// Hands the whole id list to one delete statement, which must iterate the list itself. An
		// empty list reaches the statement unchanged.
		sqlSession.delete("deleleParameterByParaIds", paraIds);
	}
	
	@Override
	public Parameter getTemporaryRespackage(Integer lessonId, String  courseType)
			throws Exception {
		// courseType is a String here, while most other filters in this class are numeric. The
		// single result is cast to Parameter.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("lessonId", lessonId);
		map.put("courseType", courseType);
		return (Parameter) sqlSession.selectOne("getTemporaryRespackage", map);
	}

	@Override
	public List<Parameter> getTemporaryRespackages()
			throws Exception {
		return sqlSession.selectList("getTemporaryRespackages");
	}

	/**
	 * 获取教师的收藏包.
	 */
	@Override
	public Parameter getStorageBag(Long teacherId, Integer isOral) throws Exception
	{
		// Looks up one Parameter per teacher and isOral pair. selectOne requires at most one
		// matching row.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("teacherId", teacherId);
		map.put("isOral", isOral);
		
		return (Parameter) sqlSession.selectOne("getStorageBag", map);
	}
	
	/**
	 * 根据学生id和比赛id进行判断
	 */
	@Override
	public Integer judgeRaceQt(Long stuId, Integer raceId)
	{
		// Returns whatever Integer the statement yields, or null when no row matches, so callers
		// must handle null before unboxing.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("stuId", stuId);
		map.put("raceId", raceId);
		
		return (Integer) sqlSession.selectOne("judgeRaceQt", map);
	}
	
	/**
	 * 根据识别码和比赛id获取参数
	 */
	@Override
	public Parameter getParameterByRecognizeCode(String recognizeCode, Integer raceId)
	{
		Map<String, Object> map = new HashMap<String, Object>();
		// The key is the all-lower-case "recognizecode", unlike the camel-case argument, so the
		// mapped SQL must use that exact spelling.
		map.put("recognizecode", recognizeCode);
		map.put("raceId", raceId);
		
		return (Parameter) sqlSession.selectOne("getParameterByRecognizeCode", map);
	}

	/**
	 * 根据paraType和多个paraLong获取参数列表
	 */
	@Override
	public List<Parameter> getParametersByParaLongs(Integer paraType, List<Long> paraLongs) {
		// paraLongs is passed as a List for the statement to expand into a set of values. A null
		// or empty list is passed through as is.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("paraType", paraType);
		map.put("paraLongs", paraLongs);
		return sqlSession.selectList("getParametersByParaLongs", map);
	}

	/**
	 * 根据ParaInt和ParaType查询价格信息并返回
	 * @param paraInt,paraType
	 * @return LIST<Parameter>
	 * @throws Exception
	 */
	@Override
	public List<Parameter> getParameterByParaIntAndParaTypeForPrice(Integer paraInt, Integer paraType) throws Exception {
		// Has the same filters as getParameterByParaIntAndParaType but runs the price-specific
		// statement.
		Map map = new HashMap();
		map.put("paraInt", paraInt);
		map.put("paraType", paraType);
		List<Parameter> parameters = sqlSession.selectList("getParameterByParaIntAndParaTypeForPrice", map);
		return parameters;
	}

	/**
	 * 根据paralong,paratype得到价格信息
	 */
	@Override
	public List<Parameter> getParameterByParaLongAndParaTypeForPrice(Long paraLong, Integer paraType) throws Exception {
		Map map = new HashMap();
		map.put("paraType", paraType);
		map.put("paraLong", paraLong);
		List<Parameter> parameters = sqlSession.selectList("getParameterByParaIntAndParaTypeForPrice", map);
		return parameters;
	}
	
	/**
	 * 查询Parameter数据
	 * @param paraInt
	 * @param valueStr
	 * @param status
	 * @return List<Parameter>
	 * @throws Exception 
	 */
	@Override
	public List<Parameter> getParameterByValuestrAndParaintAndStatus(Integer paraInt ,
			String valueStr, Integer status) throws Exception{
		// Combines the three filters into one map, so the statement can match on the string value,
		// paraInt and status together.
		Map<String, Object> map = new HashMap<>();
		map.put("valueStr", valueStr);
		map.put("paraInt", paraInt);
		map.put("status", status);
		return sqlSession.selectList("getParameterByValuestrAndParaintAndStatus", map);
	}
	
	
	/**
	 * 查询Parameter数据
	 * @param valueLong
	 * @param paraInt
	 * @param status
	 * @return List<Map<String,Object>>
	 * @throws Exception 
	 */
	@Override
	public List<Map<String,Object>> getParameterByValueLongAndParaintAndStatus( Long valueLong, Integer paraInt, Integer status) throws Exception{
		// Returns raw column maps, not Parameter objects, so callers read results by column name.
		Map<String, Object> map = new HashMap<>();
		map.put("valueLong", valueLong);
		map.put("paraInt", paraInt);
		map.put("status", status);
		return sqlSession.selectList("getParameterByValueLongAndParaintAndStatus", map);
	}
	
	
	@Override
	public List<Long> getAllLogoutStudentByClassesId(Long classesId,
			Long teacherId) throws Exception {
		// Returns a list of Long ids for the given class and teacher. The list is empty, not null,
		// when nothing matches.
		Map<String, Object> map = new HashMap<>();
		map.put("classesId", classesId);
		map.put("teacherId", teacherId);
		return sqlSession.selectList("getAllLogoutStudentByClassesId", map);
	}

	@Override
	public List<Long> getAllSuccessLogoutStudentByClassesId(Long classesId,
			Long teacherId) throws Exception {
		// Has the same keys as getAllLogoutStudentByClassesId but runs a separate statement, so
		// the two result sets can differ.
		Map<String, Object> map = new HashMap<>();
		map.put("classesId", classesId);
		map.put("teacherId", teacherId);
		return sqlSession.selectList("getAllSuccessLogoutStudentByClassesId", map);
	}
	

	/**
	 * 根据关键字查找parameter表
	 */
	@Override
	public List<Parameter> getParameterByKeys(Long valueLong, Integer paraInt, 
			Integer status, Long paraLong, Integer paraType, Integer valueInt) throws Exception {
		// All six filters are put even when null. Which combinations narrow the search is decided
		// by the mapped SQL.
		Map map = new HashMap();
		map.put("valueLong", valueLong);
		map.put("paraInt", paraInt);
		map.put("status", status);
		map.put("paraLong", paraLong);
		map.put("paraType", paraType);
		map.put("valueInt", valueInt);
		List<Parameter> list = sqlSession.selectList("getParameterByKeys", map);
		return list;
	}

	/**
	 * 根据关键字查找parameter表
	 */
	@Override
	public List<Parameter> getParameterByKeysForGoodsVersion(Long valueLong, Integer paraInt, 
			Integer status, Long paraLong, Integer paraType, Integer valueInt) throws Exception {
		// Builds the same six-key map as getParameterByKeys but runs the goods-version statement.
		Map map = new HashMap();
		map.put("valueLong", valueLong);
		map.put("paraInt", paraInt);
		map.put("status", status);
		map.put("paraLong", paraLong);
		map.put("paraType", paraType);
		map.put("valueInt", valueInt);
		List<Parameter> list = sqlSession.selectList("getParameterByKeysForGoodsVersion", map);
		return list;
	}
	
	/**
	 * 根据地区和学生id获取同学信息
	 */
	@Override
	public List<Map<String, Object>> getClassmatesInfoForPass(Integer areaId, List<Long> studentIds) throws Exception {
		// studentIds is passed as a List for the statement to iterate. areaId narrows the result
		// alongside it.
		Map<String, Object> params = new HashMap<>();
		params.put("areaId", areaId);
		params.put("studentIds", studentIds);
		return sqlSession.selectList("getClassmatesInfoForPass", params);
	}


	/**
	 * 根据paraint查询tags
	 */
	@Override
	public List<Parameter> getParameterByKeyForTags(Integer paraInt, Integer status, Integer paraType, Integer examLevel) throws Exception {
		
		// examLevel is put alongside the usual paraInt, status and paraType filters, giving the
		// tag statement a fourth key.
		Map<String, Object> params = new HashMap<>();
		params.put("paraInt", paraInt);
		params.put("status", status);
		params.put("paraType", paraType);
		params.put("examLevel", examLevel);
		return sqlSession.selectList("getParameterByKeyForTags", params);
	}

	/**
	 * 获取教师试卷标签
	 */
	@Override
	public List<Parameter> getTeacherPaperTags(Integer paraInt, Integer status, Integer paraType, Long teacherId) throws Exception {
		// Has the same filters as getParameterByKeyForTags, with teacherId in place of examLevel.
		Map<String, Object> params = new HashMap<>();
		params.put("paraInt", paraInt);
		params.put("status", status);
		params.put("paraType", paraType);
		params.put("teacherId", teacherId);
		return sqlSession.selectList("getTeacherPaperTags", params);
	}
	
	/**
	 * 区域标签
	 */
	@Override
	public List<AreaDto> getParentAreaForAreaTag(Integer paraInt, Integer status, Integer paraType, Integer valueInt) throws Exception {
		// The map carries paraInt, status, paraType and valueInt. Results map to AreaDto, not
		// Parameter.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("paraInt", paraInt);
		params.put("status", status);
		params.put("paraType", paraType);
		params.put("valueInt", valueInt);
		return sqlSession.selectList("getParentAreaForAreaTag", params);
	}

	@Override
	public List<Parameter> getParameterForAreaTag(Integer parentId) throws Exception {
		// Passes parentId straight through as the single statement parameter, with no wrapping
		// map.
		return sqlSession.selectList("getParameterForAreaTag", parentId);
	}

	/**
	 * 获取省列表
	 */
	@Override
	public List<Parameter> getProvinceList(Map map) throws Exception {
		// The caller's map goes to the statement unchanged, so its keys must already match what
		// getProvinceList expects.
		return sqlSession.selectList("getProvinceList", map);
	}

	/**
	 * 获取市列表
	 */
	@Override
	public List<Parameter> getCityList(Map map) throws Exception {
		// Like getProvinceList, the map is forwarded as is, and the key names are the caller's
		// responsibility.
		return sqlSession.selectList("getCityList", map);
	}

	/**
	 * 获取默认出现的年级名称
	 */
	@Override
	public List<Map<String, Object>> getDefaultClassLevelName(Long studentId) throws Exception {
		// Takes studentId as the sole parameter. Rows come back as column maps.
		return sqlSession.selectList("getDefaultClassLevelName", studentId);
	}

	/**
	 * 得到goodid的名称
	 */
	@Override
	public List<Map<String, Object>> getDefaultGoodsidName(Long studentId) throws Exception {
		// Uses the same single studentId parameter as getDefaultClassLevelName but runs a separate
		// statement.
		return sqlSession.selectList("getDefaultGoodsidName", studentId);
	}

	/**
	 * 得到城市和地区id
	 */
	@Override
	public List<Map<String, Object>> getDefaultCityAreaidName(String key) throws Exception {
		// The String key is the only statement parameter. A null key is passed through unchanged.
		return sqlSession.selectList("getDefaultCityAreaidName", key);
	}

}
