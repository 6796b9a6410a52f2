/*
 * Maps each VersionDetailDao operation onto one MyBatis mapped statement on the inherited
 * sqlSession, with no caching and no checks of its own. Row mapping, filtering and the batch SQL
 * therefore all live in the mapper definitions. Whatever the statements return goes back
 * unchanged, including null from a path lookup with no match.
 */
package com.zenvafen.api.dao.VersionDetail;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.VersionDetail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class VersionDetailDaoImpl extends BaseDao implements VersionDetailDao{
	
	public VersionDetailDaoImpl() throws Exception{
		
	}
	
	/**
	 * The given session runs every statement of this DAO, and nothing here commits or closes it,
	 * so both stay with the caller.
	 */
	public VersionDetailDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}
	
	@Override
	public void add(VersionDetail versionDetail) throws Exception{
		sqlSession.insert("insertVersionDetail",versionDetail);
	}
	
	@Override
	public void edit(VersionDetail versionDetail) throws Exception{
		sqlSession.update("updateVersionDetail",versionDetail);
	}
	
	@Override
	public VersionDetail get(String pathFile) throws Exception
	{
		VersionDetail versionDetail = (VersionDetail) sqlSession.selectOne("getVersionDetailByKey",pathFile);
		return versionDetail;
	}

	@Override
	public void adds(List<VersionDetail> versionDetails) throws Exception{
		// The whole list goes to one insert statement, so a batch is a single call rather than a
		// loop over add.
		sqlSession.insert("insertVersionDetailBatch",versionDetails);
	}

	@Override
	public List<VersionDetail> getVersionDetailsByVersionType(Integer versionType, Integer versionId)
			throws Exception {
		Map map = new HashMap();
		map.put("versionType", versionType);
		map.put("versionId", versionId);
		List<VersionDetail> result = sqlSession.selectList("getVersionDetailsByVersionType",map);
		return result;
	}

	@Override
	public void deletes(List<VersionDetail> versionDetails) throws Exception {
		// Like adds, the whole list is handed to one statement, so which rows are removed depends
		// on how that statement reads the list.
		sqlSession.delete("deleteVersionDetailBatch",versionDetails);
	}

	@Override
	public List<VersionDetail> getVersionDetailsByType(Integer versionType) throws Exception {
		return sqlSession.selectList("getVersionDetailsByType", versionType);
	}

}
