/*
 * Builds the list of selectable exam paper tags for the tag type given in paraInt. Exam tags are
 * filtered by examLevel. Area tags are grouped under their parent areas, with one nationwide entry
 * added at the end. Every other type is listed by optional parentId. All branches share one SQL
 * session, which is closed in finally. The apiCode is added afterwards whatever the outcome.
 */
package com.zenvafen.api.service.exampapertag;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.dto.AreaDto;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.enums.TagTypeEnum;
import com.zenvafen.api.exception.MyException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 试卷标签获取
 */
public class ExamPaperTagSelectsSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession session = BaseDao.getSqlSession();
        ParameterDao parameterDao = new ParameterDaoImpl(session);

        try {

            // An absent paraInt stays -1 and is compared against the tag-type values like any
            // other number.
            int paraInt = -1;
            if (this.request.has("paraInt")) {
                paraInt = this.request.getInt("paraInt");
            }
            List<Map<String, Object>> results = new ArrayList<>();
            List<Map<String, Object>> mapList = new ArrayList<>();
            if (paraInt == TagTypeEnum.EXAM.getValue()) {
                //考试类型
                int examLevel = this.request.getInt("examLevel");
                List<Parameter> parameterList = parameterDao.getParameterByKeyForTags(paraInt, 1, 5, examLevel);
                this.response.put("items", new JSONArray(parameterList));
            } else if (paraInt == TagTypeEnum.AREA.getValue()) {
                //地区类型（父地区下的子地区）
                List<AreaDto> areaDtoList = parameterDao.getParentAreaForAreaTag(paraInt, 1, 5, null);
                // Each parent area costs one more query for its child tags, so N parents mean N+1
                // queries in all.
                for (AreaDto dto : areaDtoList) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("tags", parameterDao.getParameterForAreaTag(dto.getAreaId()));
                    map.put("areaName", dto.getAreaName());
                    map.put("areaId", dto.getAreaId());
                    mapList.add(map);
                }
                // The last entry has areaId 0 and no tags list, only a paraId. That paraId comes
                // from the first row returned for this type with parentId 0.
                Map<String, Object> map = new HashMap<>();
                // If that query returns no rows, get(0) throws IndexOutOfBoundsException. The
                // catch then reports GETEXAMPAPERTAGS_ERROR and items is never set.
                map.put("paraId", parameterDao.getParameterByKeys(null, paraInt, 1, null, 5, 0).get(0).getParaId());
                map.put("areaName", "全国通用");
                map.put("areaId", 0);
                mapList.add(map);
                // Each map becomes a JSONObject inside the array.
                this.response.put("items", new JSONArray(mapList));
            } else {
                //其余类型标签
                Integer parentId = null;
                if (this.request.has("parentId")) {
                    // A missing parentId is passed on as null.
                    parentId = this.request.getInt("parentId");
                }
                List<Parameter> parameterList = parameterDao.getParameterByKeys(null, paraInt, 1, null, 5, parentId);
                this.response.put("items", new JSONArray(parameterList));
            }
            this.response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            e.printStackTrace();
            // A MyException carries its own error code. Any other exception maps to the generic
            // tag error.
            if (e instanceof MyException) {
                this.error(((MyException) e).getErrorCode());
            } else {
                this.error(ErrorCode.GETEXAMPAPERTAGS_ERROR, e);
            }
        } finally {
            session.close();
        }
        this.response.put("apiCode", 2408);
        return this.response;
    }
}
