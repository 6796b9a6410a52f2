/*
 * Stores Version rows through MyBatis mapped statements and keeps one cache entry per type that
 * holds that type's latest version. add and edit write to the database first and then overwrite
 * the entry. getlLastVersion reads the entry first and goes to the database only on a miss. The
 * sqlSession and iCache fields come from BaseDao and are shared by every method.
 */
package com.zenvafen.api.dao.Version;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.entity.Version;
import com.zenvafen.api.exception.MyException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class VersionDaoImpl extends BaseDao implements VersionDao{
	
	public VersionDaoImpl() throws Exception{
		
	}
	
	public VersionDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}
	
	@Override
	public void add(Version version) throws Exception{
		sqlSession.insert("insertVersion",version);
		// The key is the type number plus a suffix, so type 2 maps to "2_LASTVERSION", the same
		// key getlLastVersion builds; a null versionType throws on toString.
		String key=version.getVersionType().toString()+"_LASTVERSION";
		if(iCache.keyExists(key))
		{
			iCache.delete(key);
		}
		iCache.put(key,version);
	}
	
	@Override
	public void edit(Version version) throws Exception{
		sqlSession.update("updateVersion",version);
		String key=version.getVersionType().toString()+"_LASTVERSION";
		if(iCache.keyExists(key))
		{
			iCache.delete(key);
		}
		Version lastVersion = (Version) sqlSession.selectOne("getLastVersion", version.getVersionType());
		if(lastVersion!=null)
		{
			iCache.put(key,lastVersion);
		}
	}
	
	@Override
	public Version get(Integer versionId) throws Exception
	{
		Version version = (Version) sqlSession.selectOne("getVersionByKey",versionId);
		return version;
	}
	
	@Override
	public Integer getSeqId() throws Exception{
		Integer id = sqlSession.selectOne("getSeqVersion");
		return id;
	}

	@Override
	public Version getlLastVersion(Integer versionType) throws Exception {
		String key=versionType.toString()+"_LASTVERSION";
		// On a hit the database is not queried. When no row exists, MyException is raised and null
		// is not cached, so later calls query again.
		Version version=(Version) iCache.get(key);
		if(version==null)
		{
			version = (Version) sqlSession.selectOne("getLastVersion", versionType);
			if(null==version)
			{
				throw new MyException(ErrorCode.VERSIONQUERYNOTEXIST);
			}
			iCache.put(key, version);
		}
		return version;
	}

	@Override
	public List<Version> getVersions(Integer versionType, Integer pageSize, Integer pageNum) throws Exception {
		List<Version> versionList = new ArrayList<Version>();
		Map<String,Integer> map = new HashMap<String,Integer>();
		// Pages start at 1, so pageNum 3 with pageSize 20 gives offset 40; a null pageNum or
		// pageSize throws on unboxing.
		Integer offset = (pageNum-1)*pageSize;
		map.put("pageSize", pageSize);
		map.put("offset", offset);
		map.put("versionType", versionType);
		versionList = sqlSession.selectList("getVersions",map);
		return versionList;
	}
}
