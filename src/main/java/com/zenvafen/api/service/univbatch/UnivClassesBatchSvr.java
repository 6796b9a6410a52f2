/*
 * Creates several university classes in one school and area with a single batch insert. Each
 * class's id comes from a fresh sequence value combined with the shared area id. Fixed type,
 * status and source constants are set on every class, and the insert is committed or rolled back
 * as one unit.
 */
package com.zenvafen.api.service.univbatch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivClasses.UnivClassesDao;
import com.zenvafen.api.dao.UnivClasses.UnivClassesDaoImpl;
import com.zenvafen.api.entity.UnivClasses;
import com.zenvafen.api.tools.Ids;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivClassesBatchSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try{
			UnivClassesDao classesDao = new UnivClassesDaoImpl(sqlSession);
			// The areaId and schoolId are read once and shared by every class in the batch.
			Integer areaId = request.getInt("areaId");
			Long schoolId = request.getLong("schoolId");
			// These two holders are declared outside the loop but get new values on each pass, so
			// no value carries over from one class to the next.
			Long classId = 0L;
			Integer id = 0;
			JSONArray mJsonList = request.getJSONArray("classess");
			List<UnivClasses> classess = new ArrayList<UnivClasses>();
			for (int i = 0; i < mJsonList.length(); i++) {
                JSONObject data = (JSONObject) mJsonList.getJSONObject(i);
                // One sequence value is used per class, and Ids.getClassId turns the area and that
                // value into the class id. For example, three classes use three sequence values,
                // all combined with the same areaId.
                id = classesDao.getSeqId();
                classId = Ids.getClassId(areaId,id);
    			UnivClasses classes = new UnivClasses();	
    			classes.setClassesId(classId);
    			classes.setSchoolId(schoolId);
    			classes.setAreaId(areaId);
    			// Every per-class field is required; a missing key makes org.json throw, and the
    			// whole batch is rolled back.
    			classes.setClassLevel(data.getInt("classLevel"));
    			classes.setClassName(data.getString("className"));
    			classes.setDescription(data.getString("description"));
    			classes.setSchoolYear(data.getInt("schoolYear"));
    			classes.setClassOrder(data.getInt("classOrder"));
    			classes.setTeacherId(data.getLong("teacherId"));
    			classes.setClassType(Constant.CLASSTYPE_NORMAL);
    			classes.setStatus(Constant.NORMAL_TRUE);
    			classes.setSource(Constant.USERSOURCE_BUSINESS);
    			classess.add(classes);
			}
			// All classes are inserted with one call after the loop, so a parse error in any
			// element means none of the classes is stored.
			classesDao.adds(classess);
			sqlSession.commit();
			response.put("errorCode",ErrorCode.RIGHT);
		}catch(Exception e){
			sqlSession.rollback();
			error(ErrorCode.UnivClassesBatch_ERROR,e);
		}finally{
			sqlSession.close();
		}
		response.put("apiCode", 1724);
		return response;
		
	}

}
