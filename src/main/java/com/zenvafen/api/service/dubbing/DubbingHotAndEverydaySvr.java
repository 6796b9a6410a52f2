/*
 * Returns one page of either hot dubs or daily new dubs, chosen by the request's "type" string,
 * with a JSON page string read into a Page. Both branches reject pages whose offset plus limit
 * passes a configured maximum, fetch the page through DubbingTool with one DubUserVoiceDao, and
 * report a total count capped at that maximum. MyException maps to its own error code and any
 * other exception to a generic dubbing error. The session is closed in every case, and apiCode is
 * added even after an error.
 */
package com.zenvafen.api.service.dubbing;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDao;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDaoImpl;
import com.zenvafen.api.dto.Page;
import com.zenvafen.api.entity.DubVideo;
import com.zenvafen.api.entity.ResDubInfo;
import com.zenvafen.api.enums.DubbingEnum;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.Tool;
import com.zenvafen.api.tools.dubbing.DubbingTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 获取每日新配或热门配音
 */
public class DubbingHotAndEverydaySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        ObjectMapper objectMapper=new ObjectMapper();
        List<ResDubInfo> resDubInfos=new ArrayList<>();
        List<DubVideo> dubVideos=new ArrayList<>();
        // The type and page are read before the session is opened and the try block, so a missing
        // type or a malformed page string makes process() throw instead of reaching the error
        // codes below.
        String type=request.getString("type");
        String pageStr=request.getString("page");
        Page page=objectMapper.readValue(pageStr, Page.class);
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            DubUserVoiceDao dubUserVoiceDao=new DubUserVoiceDaoImpl(sqlSession);
            if(type.equals(DubbingEnum.HOTDUB.getType())){//获取热门配音
                // For example, with a maximum of 100, offset 90 and limit 20 give 110 and are
                // rejected, while offset 80 and limit 20 give exactly 100 and pass.
                int pageSize =Integer.parseInt(Tool.getProperties("DUBHOTMAX"));
                if(page.getLimit()+page.getOffset()>pageSize){//超出了查询限制
                    throw new MyException(ErrorCode.DUBBING_IS_NOT_MORE);
                }
                // Fills dubVideos in place, and constVideos then builds the response entries from
                // that list.
                DubbingTool.getHotProductions(page,dubUserVoiceDao,dubVideos);
                Integer hotProductionforHomePageCount=dubUserVoiceDao.findHotProductionforHomePageCount();
                List<ResDubInfo> resDubInfos1=DubbingTool.constVideos(dubVideos);
                // Reports no more than the cap, so a client can't page past it; 250 hot items with
                // a maximum of 100 report 100.
                if(hotProductionforHomePageCount>=pageSize){
                    response.put("count",pageSize);
                }else{
                    response.put("count",hotProductionforHomePageCount);
                }
                response.put(DubbingEnum.HOTDUB.getType(),resDubInfos1);
            }else if(type.equals(DubbingEnum.EVERYDAY.getType())){//获取每日新配
                int pageSize =Integer.parseInt(Tool.getProperties("DUBEVERYDAYMAX"));
                if(page.getLimit()+page.getOffset()>pageSize){//超出了查询限制
                    throw new MyException(ErrorCode.DUBBING_IS_NOT_MORE);
                }
                // Fills resDubInfos in place, and constResDubInfos later completes those same
                // entries through the DAO, so the fetch must come first.
                DubbingTool.getEveryProductions(page,dubUserVoiceDao,resDubInfos);
                Map<String,Object> map=new HashMap<>();
                // The empty map is passed as the count query's parameters.
                Integer newProductionCount=dubUserVoiceDao.findNewProductionCount(map);
                DubbingTool.constResDubInfos(resDubInfos,dubUserVoiceDao);
                if(newProductionCount>=pageSize){
                    response.put("count",pageSize);
                }else{
                    response.put("count",newProductionCount);
                }
                response.put(DubbingEnum.EVERYDAY.getType(),resDubInfos);
            }else{//配音素材分类错误
                throw new MyException(ErrorCode.DUBBING_MATERIAL_ERROR);
            }
            // Set only when the chosen branch finishes without throwing.
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.DUBBING_HOT_EVERY_ERROR, e);
                e.printStackTrace();
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2352);
        return response;
    }
}
