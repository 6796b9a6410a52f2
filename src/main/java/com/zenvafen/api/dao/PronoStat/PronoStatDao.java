/*
 * Declares persistence operations for PronoStat records, keyed by user, aiSpeech text and area:
 * single and batch insert and update, lookup of one record or of all of a user's records in an
 * area, and an average-score summary map.
 */
package com.zenvafen.api.dao.PronoStat;

import com.zenvafen.api.entity.PronoStat;

import java.util.List;
import java.util.Map;

public interface PronoStatDao {

	public void add(PronoStat pronoStat) throws Exception;
	public void edit(PronoStat pronoStat) throws Exception;
	public PronoStat get(Long uid,String aiSpeech,Integer areaId) throws Exception;
	public List<PronoStat> getPronoStatsByUid(Long uid,Integer areaId) throws Exception;
	public void adds(List<PronoStat> pronoStats) throws Exception;
	public void edits(List<PronoStat> pronoStats) throws Exception;
	public Map<String,Object> getAvgscoreByUid(Long uid,Integer areaId) throws Exception;
}
