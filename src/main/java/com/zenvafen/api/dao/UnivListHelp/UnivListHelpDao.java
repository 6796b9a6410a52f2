/*
 * Declares the list-grid queries behind paged views. For a given id and class they count and page
 * CIncSItem rows and assignments. Class assignments are paged by id first, and then the full items
 * are loaded for one page of ids.
 */
package com.zenvafen.api.dao.UnivListHelp;

import com.zenvafen.api.dto.CIncSItem;
import com.zenvafen.api.dto.WeixinAssign;
import com.zenvafen.api.entity.UnivAssignment;

import java.util.List;

public interface UnivListHelpDao {
    Integer ListGridCountIncS (Long studentId, Long classId) throws Exception;

    List<CIncSItem> ListGridCIncS (Long studentId, Long classId, int pageNum, int pageSize) throws Exception;

    Integer ListGridCountAssignment (Long studentId, Long classId) throws Exception;

    List<UnivAssignment> ListGridAssignment (Long studentId, Long classId, int type, int pageNum, int pageSize) throws Exception;

    Integer ListGridCountWeixinAssign(Long classId) throws Exception;

    List<Integer> ListGridWeixinAssignIds(Long classId, Integer pageNum, Integer pageSize) throws Exception;

    List<WeixinAssign>  ListGridWeixinAssign(List<Integer> assignMentIds) throws Exception;
}
