/*
 * Answers a resource-package query chosen by the request's queryType. single looks up one package
 * by lessonId and courseType. list returns a page of packages with a total count. resPackage finds
 * a lesson by unitId, then the package of that lesson's parent. Each branch fills a JSON array
 * written to response under items, alongside queryType and errorCode. One SqlSession is shared by
 * every DAO built here and is closed in finally.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Lesson.LessonDao;
import com.zenvafen.api.dao.Lesson.LessonDaoImpl;
import com.zenvafen.api.dao.ResPackage.ResPackageDao;
import com.zenvafen.api.dao.ResPackage.ResPackageDaoImpl;
import com.zenvafen.api.entity.Lesson;
import com.zenvafen.api.entity.ResPackage;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.Repository;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：ResPackage存储包查询请求类
 *
 *
 */
public class ResPackageQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {

        // Opened before the try so the finally block always has it to close, whether a branch
        // completes or throws.
        SqlSession sqlSession = BaseDao.getSqlSession();
        ResPackageDao resPackageDao = new ResPackageDaoImpl(sqlSession);
        try {
            //resPackage 存储包信息
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            response.put("queryType", queryType);
            if (queryType.equals("single")) {//单条查询,输入参数lessonId,courseType,返回package 存储包信息
                Integer lessonId = request.getInt("lessonId");
                String courseType = request.getString("courseType");
                ResPackage resPackage = resPackageDao.get(lessonId, courseType);
                if (resPackage != null) {
                    // Only this branch prefixes the stored package name with the CDN base URL
                    // before serializing. A missing package leaves items empty instead of failing.
                    resPackage.setFullPackageName(Repository.ALIOSS_CDNURL() + "/" + resPackage.getPackageName());
                    mJsonList.put(new JSONObject(resPackage));
                }
            } else if (queryType.equals("list")) {//列表查询,输入参数pageNum页码,pageSize页容量,返回存储包列表
                //分页
                Integer pageNum = null;
                Integer pageSize = null;
                // pageNum is read only when pageSize is present, so {"pageSize":10} gives pageSize
                // 10 and pageNum null. pageNum is echoed in the response only when it was read.
                if(request.has("pageSize")) {
                    pageSize = request.getInt("pageSize");
                    if(request.has("pageNum")){
                        pageNum = request.getInt("pageNum");
                        response.put("pageNum",pageNum);
                    }
                }
                // total counts all packages, regardless of the page requested.
                Integer total = resPackageDao.getResPackagesCount();
                response.put("total", total);
                List<ResPackage> resPackages = resPackageDao.getResPackages(pageNum,pageSize);
                if (resPackages.size() > 0) {
                    mJsonList = new JSONArray(resPackages);
                }
            } else if (queryType.equals("resPackage")) {//解析单元id,返回所在包信息
                Integer unitId = request.getInt("unitId");
                LessonDao lessonDao = new LessonDaoImpl(sqlSession);
                Lesson lesson = lessonDao.get(unitId);
                String courseType = "";
                if (request.has("courseType")) {
                    courseType = request.getString("courseType");
                } else {
                    // Without courseType in the request, the lookup uses "L".
                    courseType = "L";
                }
                // The package is keyed by the lesson's parent id, not by unitId itself. It is
                // returned without the CDN prefix that the single branch adds.
                ResPackage respackage = resPackageDao.get(lesson.getParentId(), courseType);
                if (respackage != null) {
                    mJsonList.put(new JSONObject(respackage));
                }
            } else {
                throw new MyException(ErrorCode.ERROR_PARAMETER);
            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if(e instanceof MyException) {
                error(((MyException)e).getErrorCode());
            } else {
                error(ErrorCode.RESPACKAGEQUERYREQUEST_ERROR,e);
            }
        } finally {
            sqlSession.close();
        }
        // Set after the finally block, so apiCode is present on both success and error responses.
        response.put("apiCode", 2102);
        return response;
    }
}
