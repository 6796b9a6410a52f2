/*
 * Declares storage operations for records that link a school to a race, keyed by school id and
 * race id, with single and batch inserts, deletion by race and per-race school listings.
 */
package com.zenvafen.api.dao.UnivOwnRace;

import com.zenvafen.api.entity.UnivOwnRace;

import java.util.HashMap;
import java.util.List;

public interface UnivOwnRaceDao {
    public void add(UnivOwnRace univOwnRace) throws Exception;
    public void edit(UnivOwnRace univOwnRace) throws Exception;
    public UnivOwnRace get(Long schoolId,Integer raceId) throws Exception;
    public void adds(List<UnivOwnRace> univOwnRaceList)throws Exception;
    public void deleteSchoolOwnRaceByRaceId(Integer raceId)throws Exception;
    public List<HashMap> getSchoolsMapByRaceId(Integer raceId)throws Exception;
}
