/*
 * Declares data access for static dub video records and the voice recordings tied to them. It
 * covers single-row add, edit and get, a sequence id, a status count, and several search lists.
 * Each search list except the parameterless one has a matching count method that takes the same
 * kind of map, so a list and its total can be fetched with the same filter.
 */
package com.zenvafen.api.dao.DubVideoStatic;

import com.zenvafen.api.entity.DubUserVoice;
import com.zenvafen.api.entity.DubVideoStatic;
import com.zenvafen.api.entity.dub.ResDubInfoAssign;

import java.util.List;
import java.util.Map;

public interface DubVideoStaticDao {
	public void add(DubVideoStatic dubVideoStatic) throws Exception;

	public void edit(DubVideoStatic dubVideoStatic) throws Exception;

	public DubVideoStatic get(Long videoId) throws Exception;

	public Long getSeqId() throws Exception;

	public Integer getCount(Integer status) throws Exception;

	public List<ResDubInfoAssign> getSearchDubVideoStatic() throws Exception;

	/**
	 * The raw map carries whatever filter and paging values the matching mapped statement expects.
	 */
	public List<ResDubInfoAssign> getSearchDubVideoStaticForStudent(Map map) throws Exception;

	public Integer getSearchDubVideoStaticForStudentCount(Map map) throws Exception;

	public List<ResDubInfoAssign> getSearchDubVideoStaticForEveryDay(Map param) throws Exception;

	public Integer getSearchDubVideoStaticForEveryDayCount(Map param) throws Exception;

	public List<ResDubInfoAssign> getSearchDubVideoStaticForHot(Map param) throws Exception;

	public Integer getSearchDubVideoStaticForHotCount(Map map) throws Exception;

	/**
	 * Paging applies only when pageSize is given; status and keyWord act as filters and may be
	 * null.
	 */
	public List<DubVideoStatic> gets(Integer pageNum, Integer pageSize,
									 Integer status, String keyWord) throws Exception;

	public DubUserVoice getDubUserVoiceByVoiceId(Long voiceId) throws Exception;

	/**
	 * Both the voice id and the user id are needed because the result depends on the pair.
	 */
	public Integer getIsLikeByVoiceId(Long voiceId, Long uid) throws Exception;

	public Integer getIsFavoriteByVoiceId(Long voiceId, Long uid) throws Exception;

	public Integer getCommentCountByVoiceId(Long voiceId) throws Exception;
}
