/*
 * Stores and searches HearPaper records, with each method running one MyBatis statement on
 * sqlSession. Searches come in pairs: a list query that takes paging and a count query over the
 * same filters, so a caller can show one page together with the total. Filters travel as map
 * entries that the mapped SQL reads, and only list methods add pageSize and offset.
 */
package com.zenvafen.api.dao.HearPaper;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.HearPaper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 *
 *HearPaperDaoImpl 实现类
 *
 */
public class HearPaperDaoImpl extends BaseDao implements HearPaperDao {

    public HearPaperDaoImpl() throws Exception {
    }

    /**
     * This session is used for every call; the class never commits, rolls back or closes it.
     */
    public HearPaperDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    /**
     * 插入HearPaper
     *
     */
    @Override
    public void add(HearPaper hearPaper) throws Exception {
        sqlSession.insert("insertHearPaper", hearPaper);
    }

    /**
     * 更新HearPaper
     *
     */
    @Override
    public void edit(HearPaper hearPaper) throws Exception {
        sqlSession.update("updateHearPaper", hearPaper);
    }

    /**
     * 通过 Id 获得HearPaper
     *
     */
    @Override
    public HearPaper get(Integer hearPaperId) throws Exception {
        HearPaper hearPaper = sqlSession.selectOne("getHearPaperByKey", hearPaperId);
        return hearPaper;
    }

    /**
     * 获得HearPaper的序列Id
     *
     */
    @Override
    public Integer getSeqId() throws Exception {
        Integer id = sqlSession.selectOne("getSeqHearPaper");
        return id;
    }

    /**
     * 通过 teacherId、title, 获得 HearPaper列表
     *
     */
    @Override
    public List<HearPaper> getHearPaperByPaperName(Long teacherId, String title, Integer pageNum, Integer pageSize) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        // Paging is optional. Without pageSize, neither key is set and pageNum is ignored. For
        // example, pageNum 2 with pageSize 10 gives offset 10.
        if (null != pageSize) {
            map.put("pageSize", pageSize);
            if (null != pageNum) {
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        map.put("teacherId", teacherId);
        map.put("title", title);
        return sqlSession.selectList("getHearPaperByPaperName", map);
    }

    /**
     * 获得 byPaperName 列表的总条数
     *
     */
    @Override
    public Integer getHearPaperCountByPaperName(Long teacherId, String title) throws Exception {
        // Takes the same teacherId and title as getHearPaperByPaperName but no paging, so it gives
        // the total across all pages.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("teacherId", teacherId);
        map.put("title", title);
        return sqlSession.selectOne("getHearPaperCountByPaperName", map);
    }

    /**
     * 通过 teacherId、title, 获得 HearPaper列表
     *
     */
    @Override
    public List<HearPaper> getHearPaperByPaperNameByAuth(Long teacherId, String title, Integer pageNum, Integer pageSize) throws Exception {
        // Builds the same map as getHearPaperByPaperName; only the statement name differs, so any
        // ByAuth filtering lives in the mapped SQL.
        Map<String, Object> map = new HashMap<String, Object>();
        if (null != pageSize) {
            map.put("pageSize", pageSize);
            if (null != pageNum) {
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        map.put("teacherId", teacherId);
        map.put("title", title);
        return sqlSession.selectList("getHearPaperByPaperNameByAuth", map);
    }

    /**
     * 获得 byPaperName 列表的总条数
     *
     */
    @Override
    public Integer getHearPaperCountByPaperNameByAuth(Long teacherId, String title) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("teacherId", teacherId);
        map.put("title", title);
        return sqlSession.selectOne("getHearPaperCountByPaperNameByAuth", map);
    }

    /**
     * 通过 HearPaperId 批量更新
     *
     */
    @Override
    public void hearPaperBatchUpdateByHearPaperId(List<Integer> hearPaperIds) throws Exception {
        // The whole id list is the parameter object, so the mapped statement walks the list itself
        // and decides which columns change.
        sqlSession.update("hearPaperBatchUpdateByHearPaperId", hearPaperIds);
    }

    /**
     * 通过 name、teacherId、schoolId、areaId，获得HearPaper的总条数
     *
     */
    @Override
    public Integer getHearPaperCountByName(String name, Long teacherId, Long schoolId, Integer areaId) throws Exception {
        // Null filters are still put into the map, so the mapped SQL decides whether a null value
        // narrows the count.
        Map map = new HashMap();

        map.put("name", name);
        map.put("teacherId", teacherId);
        map.put("schoolId", schoolId);
        map.put("areaId", areaId);

        return sqlSession.selectOne("getHearPaperCountByName", map);
    }

    /**
     * 通过 name、teacherId、schoolId、areaId，获得HearPaper列表
     *
     */
    @Override
    public List<HearPaper> getHearPaperByName(String name, Long teacherId, Long schoolId, Integer areaId, Integer pageNum, Integer pageSize) throws Exception {
        // Here paging is always applied, so pageNum and pageSize must both be non-null; unboxing a
        // null throws NullPointerException before any query runs. For example, pageNum 1 with
        // pageSize 15 gives offset 0.
        int offset = (pageNum - 1) * pageSize;

        Map map = new HashMap();

        map.put("name", name);
        map.put("pageSize", pageSize);
        map.put("offset", offset);
        map.put("teacherId", teacherId);
        map.put("schoolId", schoolId);
        map.put("areaId", areaId);

        return sqlSession.selectList("getHearPaperByName", map);
    }

    /**
     * 通过 teacherId、title，获得HearPaper的总条数
     *
     */
    @Override
    public Integer getCountByUnivTeacherIdByAuth(Long teacherId, String title) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("teacherId", teacherId);
        map.put("title", title);
        // The statement id is spelled getHearpaperCountByUnivTeacherId, which differs from the
        // method name, and the mapper's id must match this string exactly.
        return sqlSession.selectOne("getHearpaperCountByUnivTeacherId", map);
    }

    /**
     * 通过 teacherId、title, 获得 HearPaper列表
     *
     */
    @Override
    public List<HearPaper> getsByUnivTeacherIdByAuth(Long teacherId, String title, Integer pageNum, Integer pageSize) throws Exception {
        // Uses the same optional paging as the other lists; its count partner is
        // getCountByUnivTeacherIdByAuth, called with the same teacherId and title.
        Map<String, Object> map = new HashMap<String, Object>();
        if(null != pageSize) {
            map.put("pageSize", pageSize);
            if (null != pageNum) {
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        map.put("teacherId", teacherId);
        map.put("title", title);
        return sqlSession.selectList("getHearpapersByUnivTeacherId",map);
    }

    @Override
    public List<HashMap<String, Object>> getHearPapersForExcel(Integer examLevel) throws Exception {
        // Each row comes back as a column-to-value map rather than a HearPaper, and examLevel is
        // passed as the only parameter.
        return sqlSession.selectList("getHearPapersForExcel", examLevel);
    }
}
