/*
 * Declares the area persistence operations: create and update, lookups by id or by parent, a
 * sequence id, and fee updates for one area or for all children of a parent.
 */
package com.zenvafen.api.dao.Area;

import com.zenvafen.api.dto.AreaDto;
import com.zenvafen.api.entity.Area;

import java.util.HashMap;
import java.util.List;

public interface AreaDao {
    void add(Area area) throws Exception;

    void edit(Area area) throws Exception;

    Area get(Integer areaId) throws Exception;

    Integer getSeqId() throws Exception;

    List<Area> getAll() throws Exception;

    List<AreaDto> getAreasByParentId(Integer parentId) throws Exception;

    List<AreaDto> getAreasByParentIdSubString(Integer parentId) throws Exception;

    List<AreaDto> getAreasToCity() throws Exception;

    AreaDto getAreasByAreaId(Integer areaId) throws Exception;

    /**
     * Fee changes can target one area by id, or every area under a parent id in a single call.
     */
    void editFeesById(Integer areaId,Double fees) throws Exception;

    void editFeesByParentId(Integer parentId, Double fees) throws Exception;

    List<HashMap<String, Object>> getAreasFeesByParentId(Integer parentId) throws Exception;

    AreaDto getProvinceByCountry(Integer areaId) throws Exception;
}
