/*
 * Answers a list request whose "listName" picks one of three listings: CIncS items for a teacher,
 * assignments for a teacher, or assignments for one class. Each listing reads its filters from the
 * request and puts "total" into the shared response before returning the rows that become "items".
 * All list queries go through one DAO built on the SqlSession that process opens and closes in its
 * finally block. For CIncS with a class id, a separate session also adds the class's school id and
 * name. Failures become error codes, and apiCode 3056 is added after every outcome.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivClasses.UnivClassesDao;
import com.zenvafen.api.dao.UnivClasses.UnivClassesDaoImpl;
import com.zenvafen.api.dao.UnivListHelp.UnivListHelpDao;
import com.zenvafen.api.dao.UnivListHelp.UnivListHelpDaoImpl;
import com.zenvafen.api.dao.University.UniversityDao;
import com.zenvafen.api.dao.University.UniversityDaoImpl;
import com.zenvafen.api.dto.CIncSItem;
import com.zenvafen.api.dto.WeixinAssign;
import com.zenvafen.api.entity.UnivAssignment;
import com.zenvafen.api.entity.UnivClasses;
import com.zenvafen.api.entity.University;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivListHelpSvr extends BaseSvr {
  /**
   * Built at the start of each process call; the three list methods rely on it, so they must not
   * run before it is set.
   */
  private UnivListHelpDao listGridDao;
  private String listName;
  private int errorCode = 0;

  @Override
  public JSONObject process() throws Exception {
	  SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			listGridDao = new UnivListHelpDaoImpl(sqlSession);
			listName = request.getString("listName");
			JSONArray mJsonList = new JSONArray();
			// A listName other than the three known ones throws MyException with ERROR_PARAMETER,
			// which the catch below reports with that code.
			if (listName.equals("CIncS")) {
				mJsonList = ListGridCIncS();
			} else if (listName.equals("Assignment")){
				mJsonList = ListGridAssignment();
			} else if (listName.equals("weixinAssigns")) {
			  mJsonList = weixinAssigns();
	    } else {
				throw new MyException(ErrorCode.ERROR_PARAMETER);
			}

			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(errorCode, e);
			}
		} finally {
			sqlSession.close();
		}
		// Placed after the try, so the apiCode is sent on errors too.
		response.put("apiCode", 3056);
		return response;
  }

	private JSONArray ListGridCIncS() throws Exception {
		List<CIncSItem> items = null;
		Long teacherId = request.getLong("teacherId");
        // Defaults to 0 when the request has no classesId; the school lookup runs only when one is
        // given.
        Long classesId = 0l;
		if (request.has("classesId")) {
			classesId = request.getLong("classesId");
			getSchoolFromClassId(classesId);
		}
		
		// Missing paging fields default to 0, and pageNum is echoed into the response only when
		// the client sent it.
		int pageNum, pageSize;
		if (request.has("pageNum")) {
			pageNum = request.getInt("pageNum");
			response.put("pageNum", pageNum);
		} else {
			pageNum = 0;
		}
		
		if (request.has("pageSize")) {
			pageSize = request.getInt("pageSize");
		} else {
			pageSize = 0;
		}
		// The count uses the same teacher and class filter as the page query, so "total" covers
		// all pages.
		Integer total = listGridDao.ListGridCountIncS(teacherId, classesId);
		response.put("total", total);
		items = listGridDao.ListGridCIncS(teacherId, classesId, pageNum, pageSize);
		JSONArray mJsonList = new JSONArray(items);
		return mJsonList;
	}

  private JSONArray ListGridAssignment() throws Exception {
    List<UnivAssignment> items = null;
    Long teacherId = request.getLong("teacherId");
    Long classesId = 0l;
    // Defaults to -1 when the request carries no status; only the page query receives it.
    Integer status = -1;

    if (request.has("classesId")) {
      classesId = request.getLong("classesId");
    }
    if (request.has("status")) {
      status = request.getInt("status");
    }
    
    int pageNum, pageSize;
    if (request.has("pageNum")) {
      pageNum = request.getInt("pageNum");
      response.put("pageNum", pageNum);
    } else {
      pageNum = 0;
    }
    
    if (request.has("pageSize")) {
      pageSize = request.getInt("pageSize");
    } else {
      pageSize = 0;
    }
    
    Integer total = listGridDao.ListGridCountAssignment(teacherId, classesId);
    response.put("total", total);
    
    items = listGridDao.ListGridAssignment(teacherId, classesId, status, pageNum, pageSize);
    JSONArray mJsonList = new JSONArray(items);
    return mJsonList;
  }

  /**
   * Opens and closes its own SqlSession, apart from the one in process, and reads the class id
   * again from the request. A class whose schoolId is 0 or less yields schoolId 0 and an empty
   * name. A class with schoolId 7 yields 7 and that university's name.
   */
  private void getSchoolFromClassId(Long classesId) throws Exception {
	    classesId = request.getLong("classesId");
	    SqlSession sqlSession = BaseDao.getSqlSession();
	    try {
	      UnivClassesDao classesDao = new UnivClassesDaoImpl(sqlSession);
	      UnivClasses classes = classesDao.get(classesId);
	      Long schoolId = classes.getSchoolId();
	      if (schoolId > 0l) {
	        UniversityDao schoolDao = new UniversityDaoImpl(sqlSession);
	        University school = schoolDao.get(schoolId);
	        response.put("schoolId", schoolId);
            response.put("schoolName", school.getSchoolName());
	      } else {
	        response.put("schoolId", 0l);
            response.put("schoolName", "");	        
	      }
	    } finally {
	      sqlSession.close();
	    }
	  }
  
  private JSONArray weixinAssigns() throws Exception {
    Long classesId = request.getLong("classesId");

    // Both stay null unless sent, and pageNum is read only when pageSize is present. For example,
    // pageNum 2 without pageSize leaves both null and echoes nothing.
    Integer pageSize = null, pageNum = null;
    if (request.has("pageSize")) {
          pageSize = request.getInt("pageSize");
          if (request.has("pageNum")) {
                pageNum = request.getInt("pageNum");
                response.put("pageNum", pageNum);
          }
    }
    Integer total = listGridDao.ListGridCountWeixinAssign(classesId);
    response.put("total", total);
    JSONArray mJsonList = new JSONArray();
    // fetch the page of assignment ids first, then the details for those ids
    List<Integer> assignmentIds = listGridDao.ListGridWeixinAssignIds(classesId, pageNum, pageSize);
    // An empty id page skips the detail query and returns an empty array, and so does an empty
    // detail result.
    if (assignmentIds.size() > 0) {
          List<WeixinAssign> weixinAssigns = listGridDao.ListGridWeixinAssign(assignmentIds);
          if (weixinAssigns.size() > 0) 
                mJsonList = new JSONArray(weixinAssigns);
    }
    return mJsonList;
  }
}
