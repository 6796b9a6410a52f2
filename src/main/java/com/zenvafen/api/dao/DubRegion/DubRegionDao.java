/*
 * Declares lookups of all dub regions and of the region types and editor value for one user id.
 */
package com.zenvafen.api.dao.DubRegion;

import com.zenvafen.api.entity.DubRegion;

import java.util.List;

public interface DubRegionDao {
    List<DubRegion> findByType();
    List<String> findRegionTypeByUid(Long uid);
    Integer findEditorByUid(Long uid);

}
