/*
 * Builds the detail record of one dub for a user and returns it as a JSON string in "result". Type
 * "1" means a user's voice recording and type "2" means a source video. For type 1, the voice is
 * merged with the statistics of its video through DubbingTool, marked as dub type 1, and given the
 * user's like flag. Both types then get a favorite flag and a not-yet-on-sale flag. The session is
 * only read, so it is closed without commit or rollback. An unknown type or a missing record gives
 * DUBBING_MATERIAL_ERROR.
 */
package com.zenvafen.api.service.dubbing;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.dubfavorite.DubFavoriteDao;
import com.zenvafen.api.dao.dubfavorite.DubFavoriteDaoImpl;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDao;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDaoImpl;
import com.zenvafen.api.dao.dubvideo.DubVideoDao;
import com.zenvafen.api.dao.dubvideo.DubVideoDaoImpl;
import com.zenvafen.api.entity.DubFavorite;
import com.zenvafen.api.entity.DubSupport;
import com.zenvafen.api.entity.DubUserVoice;
import com.zenvafen.api.entity.DubVideo;
import com.zenvafen.api.entity.DubVideoStaticDecorater;
import com.zenvafen.api.entity.ResDubInfo;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.TimeTool;
import com.zenvafen.api.tools.dubbing.DubbingTool;

import java.util.Date;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;
import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class DubbingDubByDubIdSvr extends BaseSvr{

    @Override
    public JSONObject process() throws Exception {
        long dubid = request.getLong("dubId");
        // type is compared as a string, so only exactly "1" or "2" are accepted.
        String type = request.getString("type");//1.用户2.素材
        long uid = request.getLong("uid");//用户识别id
        SqlSession sqlSession = BaseDao.getSqlSession();
        DubUserVoiceDao dubUserVoiceDao = new DubUserVoiceDaoImpl(sqlSession);
        DubVideoDao dubVideoDao = new DubVideoDaoImpl(sqlSession);
        DubFavoriteDao dubFavoriteDao = new DubFavoriteDaoImpl(sqlSession);
        try {
            DubFavorite dubFavorite = new DubFavorite();
            ResDubInfo resDubInfo = new ResDubInfo();
            Map<String,Object> map = new HashedMap();
            map.put("uid",uid);
            map.put("dubid",dubid);
            map.put("type",type);
            if(type.equals("1")){
                DubUserVoice dubUserVoice = dubUserVoiceDao.findVoiceByID(dubid);
                if(dubUserVoice == null){
                    throw new MyException(ErrorCode.DUBBING_MATERIAL_ERROR);
                }
                // The statistics are looked up by the recording's videoId, not by dubid.
                DubVideoStaticDecorater dubVideoStaticDecorater = dubVideoDao.findDubStaticByID(dubUserVoice.getVideoId());
                resDubInfo = DubbingTool.ConstResDubInfo(dubUserVoice,dubVideoStaticDecorater);
                resDubInfo.setSoundURL(resDubInfo.getSoundURL());
                resDubInfo.setVideopic(resDubInfo.getVideopic());
                resDubInfo.setDubType(1);
                // The recording owner's uid and creation time, not the requesting uid, go into
                // this second DubbingTool step.
                DubbingTool.constResDubInfo(resDubInfo, dubUserVoice.getUid(),
                        dubUserVoice.getCreated());
                Map<String,Object> param  = new HashedMap();
                param.put("uid",uid);
                param.put("voiceId",dubid);
                // The like lookup is keyed by the requesting uid and the voice id. With no support
                // record isLike is 0; otherwise it takes the stored islike value.
                DubSupport dubSupport = dubUserVoiceDao.getDubSupport(param);
                if(dubSupport == null){
                    resDubInfo.setIsLike(0);
                }else{
                    resDubInfo.setIsLike(dubSupport.getIslike());
                }
            }else if(type.equals("2")){
                DubVideo dubVideo = dubVideoDao.findDubByID(dubid);
                if(dubVideo == null){
                    throw new MyException(ErrorCode.DUBBING_MATERIAL_ERROR);
                }
                resDubInfo = DubbingTool.ConstResDubInfo(dubVideo);
            }else{
                throw new MyException(ErrorCode.DUBBING_MATERIAL_ERROR);
            }
            // Any favorite record found counts as favorited (1); the record's contents are not
            // inspected.
            dubFavorite = dubFavoriteDao.findFavoriteByDubIdAndType(map);
            if(dubFavorite == null){
                resDubInfo.setIsFavorite(0);
            }else{
                resDubInfo.setIsFavorite(1);
            }
            Date date = new Date();
            // starttime is parsed through TimeTool and compared with the current time. A start
            // time tomorrow gives isSoldOut 1. A start time now or earlier gives 0, because
            // after() is false when the two are equal.
            if(TimeTool.getDateByFormatStr(resDubInfo.getStarttime()).after(date)){
                //未开售
                resDubInfo.setIsSoldOut(1);
            }else{
                //已开售
                resDubInfo.setIsSoldOut(0);
            }
            ObjectMapper objectMapper = new ObjectMapper();
            // result holds the object serialized to a string, not a nested JSON object, so clients
            // must parse it a second time.
            response.put("result", objectMapper.writeValueAsString(resDubInfo));
            response.put("errorCode", ErrorCode.RIGHT);
        }catch (Exception e){
            if(e instanceof  MyException){
                error(((MyException) e).getErrorCode());
            }else{
                error(ErrorCode.DUBBING_DUBBYDUBID_ERROR,e);
                e.printStackTrace();
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode",2362);
        return response;
    }
}
