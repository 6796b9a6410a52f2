/*
 * Answers an achievement query: when queryType is "single" it loads one achievement by
 * achivementId, points the audio paths in its content at the CDN base, and returns it as the only
 * element of "items". The DAO runs on the session opened at the start, which the finally block
 * closes. Exceptions carrying their own error code are reported with that code, and all others
 * with the achievement query error code. apiCode 2042 is put after the finally block.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Achivement.AchivementDao;
import com.zenvafen.api.dao.Achivement.AchivementDaoImpl;
import com.zenvafen.api.entity.Achivement;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.Repository;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class AchivementQuerySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        // The DAO wraps the same session that finally closes, so it must not be used after process
        // returns.
        AchivementDao achivementDao = new AchivementDaoImpl(sqlSession);
        try{
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            if (queryType.equals("single")){
                Integer id = request.getInt("achivementId");
                Achivement achivement = achivementDao.get(id);
                String jcontent = achivement.getJcontent();
                if (achivement.getJcontent() == null || achivement.getJcontent().equals("")){

                }else {
                    // replaceAll reads its first argument as a regex, but "singleVoice" has no
                    // special characters, so every literal occurrence is prefixed;
                    // "singleVoice/a.mp3" becomes the CDN base followed by "/singleVoice/a.mp3".
                    jcontent = jcontent.replaceAll("singleVoice", Repository.ALIOSS_CDNURL()+"/singleVoice");
                    achivement.setJcontent(jcontent);
                }
                // The bean constructor builds keys from the entity's getters; "created" is then
                // overwritten with the formatted date string.
                JSONObject json = new JSONObject(achivement);
                Date d = achivement.getCreated();
                json.put("created",TimeTool.getFormatStringByDate(d));
                mJsonList.put(json);
            }

            if (queryType.equals("list")){
            }
            // For any queryType other than "single", items stays an empty array.
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        }catch (Exception e) {
            if (e instanceof MyException){
                error(((MyException) e).getErrorCode());
            }else {
                error(ErrorCode.ACHIVEMENTQUERYREQUEST_ERROR, e);
            }
        }finally {
            sqlSession.close();
        }
        response.put("apiCode", 2042);
        return response;
    }
}
