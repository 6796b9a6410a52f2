/*
 * Contract for the paged list queries behind teacher and class grids, where each listing pairs a
 * count query with a page query that takes a page number and size. For the per-class assignment
 * listing, the ids of one page are fetched first and then passed as a list to the queries that
 * load the assignments, their details and per-assignment flags for that class.
 */
package com.zenvafen.api.dao.ListHelp;

import com.zenvafen.api.dto.CIncSItem;
import com.zenvafen.api.dto.WeixinAssign;
import com.zenvafen.api.entity.AssignDetail;
import com.zenvafen.api.entity.Assignment;

import java.util.HashMap;
import java.util.List;

public interface ListHelpDao {
	Integer ListGridCountIncS(Long teacherId, Long classesId)throws Exception;

	List<CIncSItem> ListGridCIncS(Long teacherId, Long classesId, int pageNum, int pageSize)throws Exception;

	Integer ListGridCountAssignment(Long teacherId, Long classesId)throws Exception;

	List<Assignment> ListGridAssignment(Long teacherId, Long classesId, int status, int pageNum, int pageSize)throws Exception;

	Integer ListGridCountWeixinAssign(Long classesId)throws Exception;

	//ListGridWeixinAssignIds picking the assignmentIds
	List<Integer> ListGridWeixinAssignIds(Long classesId, Integer pageNum, Integer pageSize)throws Exception;

	List<WeixinAssign> ListGridWeixinAssign(List<Integer> assignmentIds)throws Exception;

	List<AssignDetail> ListGridWeixinAssignDetail(List<Integer> assignmentIds)throws Exception;

	List<HashMap> getIsCommByAssignmentIds(List<Integer> assignmentIds, Long classesId)throws Exception;

}
