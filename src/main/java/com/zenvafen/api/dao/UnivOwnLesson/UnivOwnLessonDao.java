/*
 * Declares the data operations on univ_own_lesson rows, which are looked up by a school id
 * together with a goods id. It covers single and batch insert and update, a paged list for a
 * school with a matching count, and a delete for repeated goods. It also has category and
 * hot-goods lookups and the paged getUnivRequentlyGoods query with its count. Paged methods take a
 * page number and a page size, and implementations turn them into an offset.
 */
package com.zenvafen.api.dao.UnivOwnLesson;

import com.zenvafen.api.dto.UserOwnLessonDto;
import com.zenvafen.api.entity.UnivOwnLesson;

import java.util.List;
import java.util.Map;

/**
 * @desc univ_own_lesson类实体的接口类
 *
 */
public interface UnivOwnLessonDao
{
	/**
	 * 添加
	 * @param univOwnLesson
	 * @throws Exception
	 */
	public void add(UnivOwnLesson univOwnLesson)throws Exception;
	/**
	 * 编辑
	 * @param univOwnLesson
	 * @throws Exception
	 */
	public void edit(UnivOwnLesson univOwnLesson)throws Exception;
	/**
	 * 详情
	 * @param schoolId
	 * @param goodsId
	 * @return
	 * @throws Exception
	 */
	public UnivOwnLesson get(Long schoolId,Integer goodsId)throws Exception;

	/**
	 * 添加
	 * @param univOwnLessons
	 * @throws Exception
	 */
	public void adds(List<UnivOwnLesson> univOwnLessons)throws Exception;

	/**
	 * 获取学校精品课列表
	 * @param schoolId
	 * @param pageNum
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<UserOwnLessonDto> getsBySchoolId(Long schoolId, Integer pageNum, Integer pageSize)throws Exception;

	/**
	 * 编辑
	 * @param userOwnLessons
	 * @throws Exception
	 */
	public void edits(List<UnivOwnLesson> userOwnLessons)throws Exception;
	/**
	 * Returns untyped maps, one per row, filtered by school and category id, so callers read the
	 * columns by key.
	 */
	public List<Map> getUnivGoodsCatesBySchoolIdByCateId(Long schoolId, Integer id)throws Exception;

	/**
	 * 热门教材,书的列表
	 * @param schoolId
	 * @return
	 * @throws Exception
	 */
	public List<Map> getUnivHotGoodsBySchoolId(Long schoolId)throws Exception;
	/**
	 * 获取学校精品课数量
	 * @param schoolId
	 * @return
	 * @throws Exception
	 */
	public Integer getCountBySchoolId(Long schoolId)throws Exception;

	/**
	 * 清除精品课中相同科目
	 * @param schoolId
	 * @param goodsIds
	 * @throws Exception
	 */
	public void removeRepeat(Long schoolId,List<Integer> goodsIds)throws Exception;

	/**
	 * Paging is optional, and a null page size returns every row for the school and user. Pair
	 * this with the count method below to get totals.
	 */
	public List<Map<String,Object>> getUnivRequentlyGoodsBySchoolIdAndUserId(Long schoolId, Long uid, Integer pageNum, Integer pageSize)throws Exception;

	public Integer getUnivRequentlyGoodsCountBySchoolIdAndUserId(Long schoolId, Long uid)throws Exception;
}
