/*
 * Declares the persistence operations for University records: insert, update, lookup by id, a
 * count and a paged list for one area, and a sequence value. The count and the paged list take the
 * same area id, so a caller can use them together to build pages.
 */
package com.zenvafen.api.dao.University;

import com.zenvafen.api.entity.University;

import java.util.List;

public interface UniversityDao {

    /**
     * 添加University
     * @param university 添加的University
     * @throws Exception
     */
    public void add(University university)throws Exception;

    /**
     * 修改University
     * @param university 修改的University
     * @throws Exception
     */
    public void edit(University university)throws Exception;

    /**
     * 获取University
     * @param schoolId 获取的University的id
     * @return University的Entity
     * @throws Exception
     */
    public University get(Long schoolId)throws Exception;

    public Integer getUniversitysCountByAreaId(Integer areaId) throws Exception;

    public List<University> getUniversitysByAreaId(Integer areaId, Integer pageNum, Integer pageSize)throws Exception;

    /**
     * 获取SeqID
     * @return SeqID
     */
    public Integer getSeqId()throws Exception;
}
