/*
 * Declares the read operations for hero and voice listings. Each list method has a count method
 * with matching filters, so callers can build paged results for the whole network, for one user's
 * records within a date range, or for one class. List methods take a 1-based page and a page
 * length. Count methods take the same filters without paging.
 */
package com.zenvafen.api.dao.UnivSuperHeros;

import com.zenvafen.api.dto.SuperHero;
import com.zenvafen.api.dto.SuperVoice;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public interface UnivSuperHerosDao {
	/**
	 * page is 1-based and only takes effect when length is given; a null length requests the
	 * unpaged list.
	 */
	public List<SuperHero> netSuperHeros(Long uid, Integer page, Integer length) throws Exception;

	public List<SuperVoice> netSuperVoices(Long uid, Integer page, Integer length) throws Exception;

	public Integer netSuperHerosCount() throws Exception;

	public Integer netSuperVoicesCount() throws Exception;

	public Integer privateVoicesCount(Long uid, Date start, Date end) throws Exception;

	public List<SuperVoice> privateVoices(Long uid, Integer page, Integer length, Date start, Date end) throws Exception;

	public Integer privateRaceVoicesCount(Long uid, Date start, Date end) throws Exception;

	public List<SuperVoice> privateRaceVoices(Long uid, Integer page, Integer length, Date start, Date end) throws Exception;

	/**
	 * Has no count counterpart, and its rows come back as untyped maps keyed by result column
	 * rather than as DTOs.
	 */
	public List<HashMap> privateRaceRank(Long uid) throws Exception;

	public List<SuperHero> classSuperHeros(Long classesId, Long uid, Integer page, Integer length,String timeType) throws Exception;
	
	public Integer classSuperHerosCount(Long classesId,String timeType) throws Exception;

	public List<SuperVoice> classSuperVoices(Long classesId, Long uid, Integer page, Integer length,String timeType) throws Exception;
	
	public Integer classSuperVoicesCount(Long classesId,String timeType) throws Exception;

	public List<SuperHero> classSuperGoldens(Long classesId, Long uid, Integer page, Integer length) throws Exception;

	public List<SuperHero> classSuperFollows(Long classesId, Long uid, Integer page, Integer length) throws Exception;

	public List<SuperHero> classSuperGoldensByTime(Long classesId, Long uid, Integer page, Integer length,String timeType) throws Exception;

	public List<SuperHero> classSuperHerosByTime(Long classesId, Long uid, Integer page, Integer length,String timeType) throws Exception;

}
