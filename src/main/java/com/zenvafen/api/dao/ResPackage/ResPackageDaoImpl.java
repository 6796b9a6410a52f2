/*
 * Maps ResPackage operations onto MyBatis mapped statements, building parameter maps for the
 * composite lessonId and courseType key and for paging. Saving acts as a replace: any existing row
 * for the same key is deleted before the insert runs.
 */
package com.zenvafen.api.dao.ResPackage;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.ResPackage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class ResPackageDaoImpl extends BaseDao implements ResPackageDao {

	public ResPackageDaoImpl() throws Exception {
	}

	public ResPackageDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}

	@Override
	public void add(ResPackage resPackage) throws Exception {
		Map map = new HashMap();
		map.put("lessonId", resPackage.getLessonId());
		map.put("courseType", resPackage.getCourseType());
		// Deleting first means add never leaves a second row for the same pair, which matters
		// because get uses selectOne and that throws when several rows match.
		sqlSession.delete("deleteResPackage", map);
		sqlSession.insert("insertResPackage", resPackage);
	}

	@Override
	public void edit(ResPackage resPackage) throws Exception {
		sqlSession.update("updateResPackage", resPackage);
	}

	@Override
	public ResPackage get(Integer lessonId,String courseType) throws Exception {
		Map map = new HashMap();
		map.put("lessonId", lessonId);
		map.put("courseType", courseType);
		ResPackage resPackage = sqlSession.selectOne("getResPackageByKey", map);
		return resPackage;
	}

	@Override
	public Integer getResPackagesCount() throws Exception {
		return sqlSession.selectOne("getResPackagesCount");
	}

	@Override
	public List<ResPackage> getResPackages(Integer pageNum,
			Integer pageSize) throws Exception {
		Map map = new HashMap();
		// With pageSize null the map stays empty and the statement gets no paging keys; pageNum
		// only counts when pageSize is set and is 1-based, so pageNum 3 with pageSize 20 gives
		// offset 40.
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if (pageNum != null) {
				int offset = (pageNum - 1) * pageSize;
				map.put("offset", offset);
			}
		}
		return sqlSession.selectList("getResPackages", map);
	}

}
