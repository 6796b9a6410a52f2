/*
 * Adds or removes one dubbing favorite for a user, or deletes a batch of them. The work runs as
 * one transaction on a single SqlSession: it is committed only after every write succeeds and
 * rolled back on any exception. Optional request fields default to 0, "" and false. "isDeletes"
 * selects batch mode, and "isCollection" selects add rather than remove. constParam builds the
 * (uid, dubid, type) object for each DAO call, and "apiCode" 2370 is added on every path.
 */
package com.zenvafen.api.service.dubbing;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.dubfavorite.DubFavoriteDao;
import com.zenvafen.api.dao.dubfavorite.DubFavoriteDaoImpl;
import com.zenvafen.api.dto.FavoriteDelDto;
import com.zenvafen.api.entity.DubFavorite;
import com.zenvafen.api.exception.MyException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class DubbingDubFavoriteSvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
        ObjectMapper objectMapper = new ObjectMapper();
        DubFavoriteDao dubFavoriteDao = new DubFavoriteDaoImpl(sqlSession);
        
        // 參數初始化
        long uid = request.getLong("uid");
        // These defaults are used when the single-item fields are absent; in batch mode they are
        // not read at all.
        long dubId = 0;
        String dubType = "";
        if(request.has("dubId")){
        	dubId = request.getLong("dubId");
        }
        if(request.has("dubType")){
        	dubType = request.getString("dubType");
        }
        List<FavoriteDelDto> favoriteDelDtos = new ArrayList<FavoriteDelDto>();
        if(request.has("favorites")){
        	String favorites = request.getString("favorites");
        	// A parametric JavaType is needed because a plain class literal cannot express
        	// ArrayList<FavoriteDelDto>; without it Jackson would produce maps instead of DTOs.
        	JavaType javaType = objectMapper.getTypeFactory().constructParametricType(ArrayList.class, FavoriteDelDto.class);   
        	favoriteDelDtos = objectMapper.readValue(favorites, javaType);
        }
        
        boolean isCollection = false;
        if(request.has("isCollection")){
        	isCollection = request.getBoolean("isCollection");
        }
        boolean isDeletes = false;
        if(request.has("isDeletes")){
        	isDeletes = request.getBoolean("isDeletes");
        }
        try {
        	if (!isDeletes){
        		int res = 0;
        		DubFavorite dubFavorite = constParam(uid,dubId,dubType);
        		if(isCollection){
                	Map<String,Object> map = new HashMap<String,Object>();
                	map.put("uid", uid);
                	map.put("dubid", dubId);
                	map.put("type", dubType);
                	// An existing row with the same uid, dubid and type means the item is already
                	// collected, so DUBBING_DUBISCOLLECTION_ERROR is raised and the transaction is
                	// rolled back.
                	DubFavorite favorite = dubFavoriteDao.findFavoriteByPK(map);
                	if(null != favorite){
                		throw new MyException(ErrorCode.DUBBING_DUBISCOLLECTION_ERROR);
                	}else{
                		// The creation time is stamped only on insert; deletes match without it.
                		dubFavorite.setCreated(new Date());
                		res = dubFavoriteDao.doSaveFavorite(dubFavorite);
                	}
                }else{
                	res = dubFavoriteDao.doDeleteFavorite(dubFavorite);
                }
                // res is the affected-row count. Zero from either the save or the delete, for
                // example when removing a favorite that does not exist, raises
                // DUBBING_DELETECOLLECTION_ERROR.
                if(res<=0){
                	throw new MyException(ErrorCode.DUBBING_DELETECOLLECTION_ERROR);
                }
                response.put("dubId", dubId);
                response.put("isCollection", isCollection);
                response.put("result", true);
        	}else{
        		// Each delete must affect a row. The first failure throws, and the rollback undoes
        		// earlier deletes in the same batch, so the batch is all or nothing. An empty list
        		// deletes nothing and still reports true.
        		for(FavoriteDelDto favoriteDelDto : favoriteDelDtos){
        			int res = 0;
        			DubFavorite dubFavorite = constParam(uid,favoriteDelDto.getDubId(),favoriteDelDto.getDubType());
        			res = dubFavoriteDao.doDeleteFavorite(dubFavorite);
                    if(res<=0){
                    	throw new MyException(ErrorCode.DUBBING_DELETECOLLECTION_ERROR);
                    }
                    
        		}
        		response.put("result", true);
        	}
            // The commit happens only after every write has succeeded, and the success errorCode
            // is set only after the commit.
            sqlSession.commit();
            response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// The rollback comes before error reporting so that a partially applied batch never
			// persists.
			sqlSession.rollback();
			if (e instanceof MyException){
				error(((MyException)e).getErrorCode());
            }else{
            	error(ErrorCode.DUBBING_OPERATECOLLECTION_ERROR, e);
            	e.printStackTrace();
            }
		} finally{
			sqlSession.close();
		}
        response.put("apiCode", 2370);
		return response;
	}
	
	/**
	 * Builds the favorite key without any validation: dubId 0 or an empty type are passed through
	 * as given.
	 */
	private DubFavorite constParam(long uid,long dubId,String dubType) throws Exception{
		DubFavorite dubFavorite = new DubFavorite();
		dubFavorite.setUid(uid);
		dubFavorite.setDubid(dubId);
		dubFavorite.setType(dubType);
		return dubFavorite;
	}

}
