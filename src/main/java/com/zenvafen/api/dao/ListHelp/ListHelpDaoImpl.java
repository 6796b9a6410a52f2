/*
 * Builds parameter maps for the grid list queries and runs them through the inherited MyBatis
 * SqlSession. Optional filters are put into a map only when their input is meaningful, so the
 * mapped statements must test whether a key is present. Paging is turned into a pageSize and a
 * zero-based row offset, and leaving out pageSize means no paging at all.
 */
package com.zenvafen.api.dao.ListHelp;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.CIncSItem;
import com.zenvafen.api.dto.WeixinAssign;
import com.zenvafen.api.entity.AssignDetail;
import com.zenvafen.api.entity.Assignment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class ListHelpDaoImpl extends BaseDao implements ListHelpDao {
	public ListHelpDaoImpl() throws Exception {
	}

	public ListHelpDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}

	@Override
	public Integer ListGridCountIncS(Long teacherId, Long classesId) throws Exception {
		Map map=new HashMap();
		map.put("teacherId", teacherId);
		// A classesId of zero or less means classType 2 instead of a class filter, as in the page
		// query; a null classesId throws NullPointerException when it is unboxed for the comparison.
		if(classesId>0){
			map.put("classesId", classesId);
		}
		else{
			map.put("classType", 2);
		}
		return sqlSession.selectOne("ListGridCountIncS", map);
	}

	@Override
	public List<CIncSItem> ListGridCIncS(Long teacherId, Long classesId, int pageNum, int pageSize) throws Exception {
		Map map = new HashMap();
		map.put("teacherId",teacherId);
		if(classesId>0){
			map.put("classesId", classesId);
		}
		else{
			// Without a class filter this page query is narrowed by classType 2 instead, as the
			// count query above is.
			map.put("classType", 2);
		}

		if(pageSize>0) {
			map.put("pageSize", pageSize);
			if(pageNum>0){
				// Page numbers start at 1: pageNum 3 with pageSize 20 gives offset 40. Without a
				// positive pageNum only pageSize is set, so the first page is returned.
				int offset = (pageNum - 1) * pageSize;
				map.put("offset", offset);
			}
		}

		return sqlSession.selectList("ListGridCIncS", map);
	}

	@Override
	public Integer ListGridCountAssignment(Long teacherId, Long classesId) throws Exception {
		Map map = new HashMap();
		map.put("teacherId",teacherId);
		if(classesId>0){
			map.put("classesId", classesId);
		}
		return sqlSession.selectOne("ListGridCountAssignment", map);
	}

	@Override
	public List<Assignment> ListGridAssignment(Long teacherId, Long classesId, int status, int pageNum, int pageSize) throws Exception {
		Map map = new HashMap();
		map.put("teacherId",teacherId);
		if(classesId>0){
			map.put("classesId", classesId);
		}

		// A negative status means that status is not filtered on.
		if(status >= 0){
			map.put("status", status);
		}

		if(pageSize>0){
			map.put("pageSize",pageSize);
			if(pageNum>0){
				int offset = (pageNum - 1) * pageSize;
				map.put("offset",offset);
			}
		}

		return sqlSession.selectList("ListGridAssignment", map);
	}

	@Override
	public Integer ListGridCountWeixinAssign(Long classesId) throws Exception {
		return sqlSession.selectOne("ListGridCountWeixinAssign", classesId);
	}

	//ListGridWeixinAssignIds picking the assignmentIds
	@Override
	public List<Integer> ListGridWeixinAssignIds(Long classesId, Integer pageNum, Integer pageSize) throws Exception {
		Map map = new HashMap();
		map.put("classesId",classesId);

		if(pageSize != null){
			map.put("pageSize",pageSize);
			if(pageNum != null){
				// Here nulls decide paging instead of the sign of the values: pageNum 1 with
				// pageSize 10 gives offset 0, and pageNum 2 gives offset 10.
				int offset = (pageNum - 1) * pageSize;
				map.put("offset",offset);
			}
		}

		return sqlSession.selectList("ListGridWeixinAssignIds", map);
	}

	@Override
	public List<WeixinAssign> ListGridWeixinAssign(List<Integer> assignmentIds) throws Exception {
		return sqlSession.selectList("ListGridWeixinAssign", assignmentIds);
	}

	@Override
	public List<AssignDetail> ListGridWeixinAssignDetail(List<Integer> assignmentIds) throws Exception {
		return sqlSession.selectList("ListGridWeixinAssignDetail", assignmentIds);
	}


	@Override
	public List<HashMap> getIsCommByAssignmentIds(List<Integer> assignmentIds, Long classesId) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		// Both the id list and the class id go into one map, so the statement reads them by these
		// key names.
		map.put("assignmentIds",assignmentIds);
		map.put("classesId",classesId);
		return sqlSession.selectList("getIsCommByAssignmentIds", map);
	}




}
