/*
 * Implements AreaDao over a MyBatis SqlSession, with a read-through cache (iCache from BaseDao)
 * for single Area lookups. The cache key is the area id followed by "_area". Only get fills that
 * cache, and the two fee updates evict the affected keys before writing, so the next get reloads
 * from the database. The other queries always go to the database and are never cached.
 */
package com.zenvafen.api.dao.Area;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.AreaDto;
import com.zenvafen.api.entity.Area;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class AreaDaoImpl extends BaseDao implements AreaDao {
    public AreaDaoImpl() throws Exception {
    }

    public AreaDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(Area area) throws Exception {
        this.sqlSession.insert("insertArea", area);
    }

    @Override
    public void edit(Area area) throws Exception {
        String key = area.getAreaId() + "_area";
        if (iCache.keyExists(key)) {
            iCache.delete(key);
        }
        this.sqlSession.update("updateArea", area);
    }

    @Override
    public Area get(Integer areaId) throws Exception {
        // The key is the id text plus a suffix, e.g. areaId 12 gives "12_area". A null areaId
        // throws NullPointerException here.
        String key = areaId.toString() + "_area";
        Area area;
        if (iCache.keyExists(key)) {
            area = (Area) iCache.get(key);
        } else {
            // On a miss the database result is stored as it is, whether or not a row was found.
            area = this.sqlSession.selectOne("getAreaByKey", areaId);
            iCache.put(key, area);
        }
        return area;
    }

    @Override
    public Integer getSeqId() throws Exception {
        // Returns whatever getSeqArea yields; MyBatis selectOne gives null when the statement
        // returns no row.
        Integer id = this.sqlSession.selectOne("getSeqArea");
        return id;
    }

    @Override
    public List<Area> getAll() throws Exception {
        return this.sqlSession.selectList("getAllArea");
    }

    @Override
    public List<AreaDto> getAreasByParentId(Integer parentId) throws Exception {
        return this.sqlSession.selectList("getAreasByParentId", parentId);
    }

    @Override
    public List<AreaDto> getAreasByParentIdSubString(Integer parentId) throws Exception {
        return this.sqlSession.selectList("getAreasByParentIdSubString", parentId);
    }

    @Override
    public List<AreaDto> getAreasToCity() throws Exception {
        return this.sqlSession.selectList("getAreasToCity");
    }

    @Override
    public AreaDto getAreasByAreaId(Integer areaId) throws Exception {
        return this.sqlSession.selectOne("getAreasByAreaId", areaId);
    }

    @Override
    public void editFeesById(Integer areaId, Double fees) throws Exception {
        // Builds the same key as get, so the cached Area for this id is dropped; without this, get
        // would keep returning the old fees.
        String key = areaId.toString() + "_area";
        if (iCache.keyExists(key)) {
            iCache.delete(key);
        }
        Map map = new HashMap();
        map.put("areaId", areaId);
        map.put("fees", fees);
        this.sqlSession.update("updateFeesByAreaId", map);
    }

    @Override
    public void editFeesByParentId(Integer parentId, Double fees) throws Exception {
        // Evicts every child listed by getAreasByParentId before the single update by parentId,
        // because that update can change many rows whose cached copies would otherwise go stale.
        List<AreaDto> areas = this.getAreasByParentId(parentId);
        Iterator<AreaDto> iter = areas.iterator();
        String key = "";
        AreaDto area;
        while (iter.hasNext()) {
            area = iter.next();
            key = area.getAreaId().toString() + "_area";
            if (iCache.keyExists(key)) {
                iCache.delete(key);
            }
        }
        Map map = new HashMap();
        map.put("parentId", parentId);
        map.put("fees", fees);
        this.sqlSession.update("updateFeesByParentId", map);
    }

    @Override
    public List<HashMap<String, Object>> getAreasFeesByParentId(Integer parentId) throws Exception {
        return this.sqlSession.selectList("getAreasFeesByParentId", parentId);
    }

    @Override
    public AreaDto getProvinceByCountry(Integer areaId) throws Exception {
        return this.sqlSession.selectOne("getProvinceByCountry", areaId);
    }


}
