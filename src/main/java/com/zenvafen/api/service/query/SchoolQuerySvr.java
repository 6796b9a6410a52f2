/*
 * Serves school lookups: single fetches one school by schoolId, and list returns one page of
 * schools in an area along with the area's total count. The two branches are separate if
 * statements, so an unrecognised queryType falls through both and succeeds with empty items.
 * Results go to response under items. The SqlSession is closed in finally before apiCode is added.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.School.SchoolDao;
import com.zenvafen.api.dao.School.SchoolDaoImpl;
import com.zenvafen.api.entity.School;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：School学校查询请求类
 *
 */
public class SchoolQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {

        SqlSession sqlSession = BaseDao.getSqlSession();
        SchoolDao schoolDao = new SchoolDaoImpl(sqlSession);
        try {
            //school 学校信息
            JSONArray mJsonList = new JSONArray();
            //单条查询
            String queryType = request.getString("queryType");
            if (queryType.equals("single")) {//请求学校数据.输入参数学校id,返回school数据
                Long id = request.getLong("schoolId");
                School school = schoolDao.get(id);
                mJsonList.put(new JSONObject(school));
            }
            //列表查询
            if (queryType.equals("list")) {//列出地区的学校,输入参数areaId,页码,页容量,返回school数据列表
                // In list mode areaId, pageNum and pageSize are all required. A missing key makes
                // getInt throw, which is caught below and reported through error.
                Integer id = request.getInt("areaId");
                // The count is taken for the whole area before the page is fetched, so total
                // reflects every school there, not just this page.
                Integer total = schoolDao.getSchoolsCountByAreaId(id);
                response.put("total", total);
                int pageNum = request.getInt("pageNum");
                int pageSize = request.getInt("pageSize");
                response.put("pageNum", pageNum);
                List<School> schools;
                schools = schoolDao.getSchoolsByAreaId(id, pageNum, pageSize);
                mJsonList = new JSONArray(schools);
            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if(e instanceof MyException) {
                error(((MyException)e).getErrorCode());
            } else {
                error(ErrorCode.BINDINFO_ERROR,e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode",2024);

        return response;
    }
}
