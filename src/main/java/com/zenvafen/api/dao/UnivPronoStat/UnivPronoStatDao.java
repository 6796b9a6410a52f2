/*
 * Declares storage for per-user pronunciation statistics keyed by user id and an aiSpeech string,
 * with single and list inserts and updates, and a per-user average-score summary returned as a raw
 * map.
 */
package com.zenvafen.api.dao.UnivPronoStat;

import com.zenvafen.api.entity.UnivPronoStat;

import java.util.List;
import java.util.Map;

public interface UnivPronoStatDao {
    public void add(UnivPronoStat univPronoStat) throws Exception;
    public void edit(UnivPronoStat univPronoStat) throws Exception;
    public UnivPronoStat get(Long uid,String aiSpeech) throws Exception;
    public List<UnivPronoStat> getUnivPronoStatsByUid(Long uid) throws Exception;
    public void adds(List<UnivPronoStat> univPronoStatList) throws Exception;
    public void edits(List<UnivPronoStat> univPronoStatList) throws Exception;
    public Map getAvgscoreByUid(Long uid) throws Exception;
}
