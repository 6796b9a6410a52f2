/*
 * Sends each univ_material operation to a named MyBatis mapped statement through the inherited
 * sqlSession. Single values come back through selectOne and lists through selectList. The paged
 * list methods turn a 1-based page number into a row offset and put it in a parameter map whose
 * keys must match the statement's parameter names. Each count method shares its filters with a
 * list method, so a caller can work out page totals. Exceptions from the session pass straight
 * out.
 */
package com.zenvafen.api.dao.UnivMaterial;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivMaterial;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * @desc univ_material 类实体子接口实现类
 *
 */
public class UnivMaterialDaoImpl extends BaseDao implements UnivMaterialDao
{
	public UnivMaterialDaoImpl() throws Exception
	{
		super();
	}

	/**
	 * Uses the given session, so the caller decides which session, and so which transaction and
	 * commit, these statements run in.
	 */
	public UnivMaterialDaoImpl(SqlSession sqlSession) throws Exception
	{
		this.sqlSession = sqlSession;
	}

	@Override
	public void add(UnivMaterial univMaterial) throws Exception
	{
		sqlSession.insert("insertUnivMaterial", univMaterial);

	}

	@Override
	public void edit(UnivMaterial univMaterial) throws Exception
	{
		sqlSession.update("updateUnivMaterial", univMaterial);

	}

	@Override
	public UnivMaterial get(Integer materialId) throws Exception
	{
		UnivMaterial univMaterial = sqlSession.selectOne("getUnivMaterialByKey", materialId);
		return univMaterial;
	}

	/**
	 * Returns the single value produced by the getSeqUnivMaterialId statement; selectOne gives
	 * null when no row comes back.
	 */
	@Override
	public Integer getSeqId() throws Exception
	{
		Integer retval = sqlSession.selectOne("getSeqUnivMaterialId");
		return retval;
	}

	@Override
	public Integer getMaterialsCountByTeacherId(Long teacherId, Integer areaid) throws Exception {
		Map<String,Object> param = new HashMap<String, Object>();
		param.put("areaid", areaid);
		param.put("teacherId", teacherId);
		return sqlSession.selectOne("getUnivMaterialsCountByTeacherId", param);
	}

	@Override
	public List<UnivMaterial> getMaterialsByTeacherId(Long teacherId, int pagenum, int pagesize,Integer areaid) throws Exception {
		// Page numbers are 1-based: pagenum 3 with pagesize 20 gives offset 40, which skips the
		// first two pages.
		int offset = (pagenum - 1) * pagesize;
		Map param = new HashMap();
		param.put("areaid", areaid);
		param.put("teacherId", teacherId);
		param.put("pageSize", pagesize);
		param.put("offset", offset);
		return sqlSession.selectList("getUnivMaterialsByTeacherId",param);
	}

	@Override
	public void materialBatchUpdateByMaterialId(List<Integer> ids) throws Exception {
		// The whole id list is the one statement parameter, so a single update call covers every
		// id.
		sqlSession.update("UnivmaterialBatchUpdateByMaterialId", ids);
	}

	@Override
	public Integer getMaterialsCountByNet() throws Exception {
		return sqlSession.selectOne("getUnivMaterialsCountByNet");
	}

	@Override
	public List<UnivMaterial> getMaterialsByNet(int pagenum, int pagesize) throws Exception {
		int offset = (pagenum - 1) * pagesize;
		Map<String,Object> param = new HashMap<String, Object>();
		param.put("pageSize", pagesize);
		param.put("offset", offset);
		return sqlSession.selectList("getUnivMaterialsByNet",param);
	}
}
