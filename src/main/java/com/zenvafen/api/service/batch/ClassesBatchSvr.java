/*
 * Creates a batch of classes for one school and area. For each JSON entry it takes a new sequence
 * id and turns it into a class id with Ids.getClassId. It then builds a Classes entity with a
 * fixed type and status, and a source taken from the entry or the business default. All entities
 * are inserted with a single adds call and committed together, or rolled back together if any step
 * throws.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.tools.Ids;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/** 班级 */
public class ClassesBatchSvr extends BaseSvr {

    

    @Override   
    public JSONObject process() throws Exception { 
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {      
            ClassesDao classesDao = new ClassesDaoImpl(sqlSession);
            Integer areaId = request.getInt("areaId");
            Long schoolId = request.getLong("schoolId");
            // Placeholders reassigned for every entry; after the loop they hold only the last
            // entry's values.
            Long classId = 0L;
            Integer id = 0;
           
            JSONArray mJsonList = request.getJSONArray("classess");
            List<Classes> classess = new ArrayList<Classes>();
            for (int i = 0; i < mJsonList.length(); i++) {
                JSONObject data = (JSONObject)mJsonList.getJSONObject(i);
                // One sequence call per entry, so a batch of five classes draws five ids before
                // anything is inserted.
                id = classesDao.getSeqId();
                classId = Ids.getClassId(areaId, id);
                
                Classes classes = new Classes();
                classes.setClassesId(classId);
                classes.setSchoolId(schoolId);
                classes.setAreaId(areaId);
                // These keys are all required; a missing or mistyped one throws, which rolls back
                // the batch so none of its classes are inserted.
                classes.setClassLevel(data.getInt("classLevel"));
                classes.setClassName(data.getString("className"));
                classes.setDescription(data.getString("description"));
                classes.setSchoolYear(data.getInt("schoolYear"));
                classes.setClassOrder(data.getInt("classOrder"));
                classes.setTeacherId(data.getLong("teacherId"));
                classes.setClassType(Constant.CLASSTYPE_NORMAL);
                classes.setStatus(Constant.NORMAL_TRUE);
                
                // Source is decided per entry, so one batch can mix explicit sources with the
                // default.
                if(data.has("source")){
                    classes.setSource(data.getInt("source"));
                }else{
                    classes.setSource(Constant.USERSOURCE_BUSINESS);
                }
                
                classess.add(classes);
            }

            //批量插入班级信息
            classesDao.adds(classess);
            
            sqlSession.commit();    
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            sqlSession.rollback();
            error(ErrorCode.CLASSESBATCH_ERROR, e);
        } finally {
            sqlSession.close();
        }
        // Set after finally, so it accompanies both success and error responses.
        response.put("apiCode", 1004);
        return response;
    }

}
