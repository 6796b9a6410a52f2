/*
 * Builds a resource-package record from the JSON request, inserts it through the DAO in one
 * session, and commits; any failure rolls back and is reported through error with
 * RESPACKAGE_ERROR. The session is closed in the finally block, and apiCode 102 is added to the
 * response after it.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ResPackage.ResPackageDao;
import com.zenvafen.api.dao.ResPackage.ResPackageDaoImpl;
import com.zenvafen.api.entity.ResPackage;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class ResPackageSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        ResPackageDao resPackageDao = new ResPackageDaoImpl(sqlSession);
        try {
            ResPackage resPackage = new ResPackage();
            // The required fields are read with getInt and getString, which throw a JSONException
            // when a key is absent, so control goes to the catch and nothing is inserted.
            resPackage.setLessonId(request.getInt("lessonId"));
            resPackage.setCourseCode(request.getString("courseCode"));
            resPackage.setCourseType(request.getString("courseType"));
            resPackage.setVersion(request.getString("version"));
            resPackage.setVersionNo(request.getInt("versionNo"));
            resPackage.setPackagePic(request.getString("packagePic"));
            resPackage.setPackageName(request.getString("packageName"));
            resPackage.setPackageTitle(request.getString("packageTitle"));
            // Optional fields get defaults: a missing mobilPic is stored as an empty string and a
            // missing language as "en".
            if (request.has("mobilPic")) {
                resPackage.setMobilPic(request.getString("mobilPic"));
            } else {
                resPackage.setMobilPic("");
            }
            if (request.has("language")) {
                resPackage.setLanguage(request.getString("language"));
            } else {
                resPackage.setLanguage("en");
            }
            resPackageDao.add(resPackage);
            // The commit comes only after add returns, so a failed insert is undone by the
            // rollback below.
            sqlSession.commit();
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            sqlSession.rollback();
            error(ErrorCode.RESPACKAGE_ERROR, e);
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 102);
        return response;
    }
}
