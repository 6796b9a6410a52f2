/*
 * Declares how favorites for dubs are handled: finding one by dub and type or by primary key,
 * saving or deleting one, and listing or searching the "my" favorites. Each list method has a
 * count method that takes the same map.
 */
package com.zenvafen.api.dao.dubfavorite;

import com.zenvafen.api.entity.DubFavorite;
import com.zenvafen.api.entity.ResDubInfo;

import java.util.List;
import java.util.Map;

public interface DubFavoriteDao {
		
	public DubFavorite findFavoriteByDubIdAndType(Map<String,Object> map) throws Exception;
	
	public DubFavorite findFavoriteByPK(Map<String, Object> map) throws Exception;
	
	public int doSaveFavorite(DubFavorite dubFavorite) throws Exception;
	
	public int doDeleteFavorite(DubFavorite dubFavorite) throws Exception;
	
	public List<DubFavorite> findMyFavorites(Map<String, Object> map) throws Exception;
	
	public Integer findMyFavoritesCount(Map<String, Object> map) throws Exception;
	
	public List<ResDubInfo> searchMyFavorites(Map<String, Object> map) throws Exception;
	
	public Integer searchMyFavoritesCount(Map<String, Object> map) throws Exception;
	
	
}
