/*
 * Implements the University operations by passing each call to the MyBatis SqlSession inherited
 * from BaseDao, with one named mapped statement per operation. Parameters go either directly or,
 * for the paged list, collected into a map. The one-argument constructor supplies the session; the
 * no-argument constructor sets nothing here.
 */
package com.zenvafen.api.dao.University;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.University;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UniversityDaoImpl extends BaseDao implements UniversityDao {

    public UniversityDaoImpl() throws Exception {
    }

    public UniversityDaoImpl(SqlSession sqlSession) throws Exception{
        this.sqlSession = sqlSession;
    }

    /**
     * 添加University
     *
     * @param university 添加的University
     * @throws Exception
     */
    public void add(University university) throws Exception {
        sqlSession.insert("insertUniversity", university);
    }

    /**
     * 修改University
     *
     * @param university 修改的University
     * @throws Exception
     */
    public void edit(University university) throws Exception {
        sqlSession.update("updateUniversity", university);
    }

    /**
     * 获取University
     *
     * @param areas_id 获取的University的id
     * @return University的Entity
     * @throws Exception
     */
    public University get(Long areas_id) throws Exception {
        // MyBatis selectOne returns null when no row matches and throws if more than one row does.
        University university = sqlSession.selectOne("getUniversityByKey", areas_id);
        return university;
    }

    /**
     * 获得Universitys
     *
     * @param areaId
     * @return 输出Universitys的数量
     * @throws Exception
     **/
    public Integer getUniversitysCountByAreaId(Integer areaId) throws Exception {
        return sqlSession.selectOne("getUniversitysCountByAreaId", areaId);
    }

    /**
     * 获得Universitys
     *
     * @param areaId
     * @param pageNum
     * @param pageSize
     * @return 输出List<Universitys>
     * @throws Exception
     */
    @Override
    public List<University> getUniversitysByAreaId(Integer areaId, Integer pageNum, Integer pageSize) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("areaId", areaId);
        // Paging keys are added only when pageSize is given. With a null pageSize the map carries
        // only areaId, so the statement receives neither limit nor offset, and pageNum is ignored.
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                // pageNum counts from 1: pageNum 3 with pageSize 20 gives offset (3-1)*20 = 40,
                // skipping the first two pages.
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        return sqlSession.selectList("getUniversitysByAreaId", map);
    }

    /**
     * 获取SeqID
     *
     * @return SeqID
     */
    public Integer getSeqId() throws Exception {
        // No parameter is passed; the statement alone decides which value is returned.
        Integer id = sqlSession.selectOne("getSeqUniversity");
        return id;
    }
}
