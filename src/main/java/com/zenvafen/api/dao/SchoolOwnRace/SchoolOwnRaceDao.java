/*
 * Declares persistence for SchoolOwnRace records: single and batch insert, update, lookup by
 * school, race and area id together, removal of every record for a race id, and a list of row maps
 * per race id.
 */
package com.zenvafen.api.dao.SchoolOwnRace;

import com.zenvafen.api.entity.SchoolOwnRace;

import java.util.HashMap;
import java.util.List;

public interface SchoolOwnRaceDao {
	void add(SchoolOwnRace schoolOwnRace) throws Exception;
	void edit(SchoolOwnRace schoolOwnRace) throws Exception;
	SchoolOwnRace get(Long schoolId, Integer raceId, Integer areaid) throws Exception;
	void adds(List<SchoolOwnRace> schoolOwnRaces) throws Exception;
	void deleteSchoolOwnRaceByRaceId(Integer raceId) throws Exception;
	List<HashMap> getSchoolsMapByRaceId(Integer raceId) throws Exception;

}
