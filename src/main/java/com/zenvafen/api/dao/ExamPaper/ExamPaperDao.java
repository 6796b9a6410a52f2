/*
 * Defines the data-access contract for exam papers: creating and editing papers, reading one paper
 * or a batch by id, obtaining a unique paper id, and searching paper lists for school and
 * university teachers filtered by type, subject, grade, skill, VIP flag, name or province
 * permissions. Most searches come in pairs, a count query and a paged list query that take the
 * same filters, so a caller can work out the page total from one and fetch a page with the other.
 * Every method except getExamPaperByTeacherId declares throws Exception, so callers must handle or
 * pass it on.
 */
package com.zenvafen.api.dao.ExamPaper;

import com.zenvafen.api.entity.ExamPaper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paging parameters are not uniform: most list methods take primitive int pageNum and pageSize,
 * which cannot be null, while getExamPaperByName takes Integer ones and
 * getStorageExamPapersByExamPaperIds takes an Integer start rather than a page number, so the same
 * page is asked for differently depending on the method.
 */
public interface ExamPaperDao {
	/**
	 * 添加试卷
	 * @param examPaper
	 * @throws Exception
	 */
	public void add(ExamPaper examPaper) throws Exception;
	
	/**
	 * 编辑试卷
	 * @param examPaper
	 * @throws Exception
	 */
	public void edit(ExamPaper examPaper) throws Exception;
	
	/**
	 * 标准试卷 批量操作
	 * @param examPaper
	 * @throws Exception
	 */
	public void editForAssignTime(ExamPaper examPaper) throws Exception;
	/**
	 * 批量获取试卷
	 * @param examPaperIdList
	 * @return
	 * @throws Exception
	 */
	public List<ExamPaper> getBatch(List<Integer> examPaperIdList) throws Exception;
	/**
	 * 得到试卷记录
	 * @param examPaperId
	 * @return
	 * @throws Exception
	 */
	public ExamPaper get(Integer examPaperId) throws Exception;
	/**
	 * 得到旧的听写报读试卷
	 * @param part
	 * @return
	 * @throws Exception
	 */
	public ExamPaper getOldHearPaper(Integer part) throws Exception;
	
	/**
	 * 得到唯一的试卷id
	 * @return
	 * @throws Exception
	 */
	public Integer getSeqId() throws Exception;
	/**
	 * 得到指定老师试卷列表记录数
	 * @param teacherId 老师id
	 * @param paperType 试卷类型
	 * @param subject 科目
	 * @param grade 技能等级
	 * @return
	 * @throws Exception
	 */
	public Integer getExamPapersCountByTeacherId(Long teacherId,Integer paperType,String subject,Integer grade,Integer skill,Boolean isVIP) throws Exception;
	/**
	 * 得到指定老师试卷列表
	 * @param teacherId 老师id
	 * @param paperType 试卷类型
	 * @param subject 科目
	 * @param grade 技能等级
	 * @return
	 * @throws Exception
	 */
	public List<ExamPaper> getExamPapersByTeacherId(Long teacherId,int pageNum,int pageSize,Integer paperType,String subject,Integer grade,Integer skill,Boolean isVIP) throws Exception;
	/**
	 * 根据权限得到指定老师试卷列表记录数
	 * @param teacherId 老师id
	 * @param paperType 试卷类型
	 * @param subject 科目
	 * @param grade 技能等级
	 * @param provinceIdList 省市id列表
	 * @return
	 * @throws Exception
	 */
	public Integer getExamPapersCountByTeacherIdByAuth(Long teacherId,Integer paperType,String subject,Integer grade,List<Integer> provinceIdList,Boolean isVIP) throws Exception;
	/**
	 * 根据权限得到指定老师试卷列表
	 * @param teacherId 老师id
	 * @param paperType 试卷类型
	 * @param subject 科目
	 * @param grade 技能等级
	 * @param provinceIdList 省市id列表
	 * @return
	 * @throws Exception
	 */
	public List<ExamPaper> getExamPapersByTeacherIdByAuth(Long teacherId,int pageNum,int pageSize,Integer paperType,String subject,Integer grade,List<Integer> provinceIdList,Boolean isVIP) throws Exception;
	/**
	 * 同一份试卷的type更新为消息类新
	 * @param useExamPapers
	 * @throws Exception
	 */
	public void examPaperBatchUpdateByExamPaperId(List<Integer> useExamPapers) throws Exception;
	
	/**
	 * 根据name过滤试卷记录数（根据老师id、学校id、试卷类型、技能等级）
	 * @param name 试卷名称
	 * @param teacherId 老师id
	 * @param schoolId 学校id
	 * @param paperType 试卷类型
	 * @param grade 技能等级
	 * @return
	 * @throws Exception
	 */
	public Integer getExamPaperCountByName(String name,Long teacherId,Long schoolId,Integer paperType,Integer grade) throws Exception;
	/**
	 * 根据name过滤试卷（根据老师id、学校id、试卷类型、技能等级）
	 * @param name 试卷名称
	 * @param teacherId 老师id
	 * @param schoolId 学校id
	 * @param paperType 试卷类型
	 * @param grade 技能等级
	 * @param pageNum 分页
	 * @param pageSize 分页
	 * @return
	 * @throws Exception
	 */
	public List<ExamPaper> getExamPaperByName(String name,Long teacherId,Long schoolId,Integer paperType,Integer grade,Integer pageNum,Integer pageSize) throws Exception;
	
	/**
	 * 根据univTeacherId和权限得到指定高校老师试卷列表记录数
	 * @param univTeacherId 高校老师id
	 * @param type 试卷类型
	 * @param subject 科目
	 * @param grade 技能等级
	 * @return
	 * @throws Exception
	 */
	public Integer getCountByUnivTeacherIdByAuth(Long univTeacherId,Integer type,String subject,Integer grade) throws Exception;
	/**
	 * 根据univTeacherId和权限取得指定高校老师试卷列表
	 * @param univTeacherId 高校老师id
	 * @param pageNum 页码
	 * @param pageSize 每页记录数
	 * @param type 试卷类型
	 * @param subject 科目
	 * @param grade 技能等级
	 * @return
	 * @throws Exception
	 */
	public List<ExamPaper> getsByUnivTeacherIdByAuth(Long univTeacherId,int pageNum,int pageSize,Integer type,String subject,Integer grade) throws Exception;
	
	/**
	 * 得到试卷备份内容
	 * @param grade 技能等级
	 * @param examPaperId 试卷id
	 * @return
	 * @throws Exception
	 */
	public List<HashMap<String,Object>> getExamPapersForExcel(Integer grade,Integer examPaperId) throws Exception;
	
	/**
	 * 根据老师id和权限取得指定老师听写报读试卷列表
	 * @param teacherId 老师id
	 * @param pageNum 页码
	 * @param pageSize 每页记录数
	 * @param subject 科目
	 * @return
	 * @throws Exception
	 */
	public List<ExamPaper> getExamPapersOfHearByTeacherIdByAuth(Long teacherId,int pageNum,int pageSize,String subject) throws Exception;
	/**
	 * 根据老师id和权限得到指定老师听写报读试卷数量
	 * @param teacherId 老师id
	 * @param subject 科目
	 * @return
	 * @throws Exception
	 */
	public Integer getExamPapersOfHearByTeacherIdByAuthCount(Long teacherId,String subject) throws Exception;
	
	/**
	 * 根据univTeacherId和权限取得指定老师听写报读试卷数
	 * @param univTeacherId 高校老师id
	 * @param subject 科目
	 * @return
	 * @throws Exception
	 */
	public Integer getHearCountByUnivTeacherIdByAuth(Long univTeacherId,String subject) throws Exception;
	/**
	 * 根据univTeacherId和权限查看指定老师听写报读试卷
	 * @param univTeacherId 高校老师id
	 * @param pageNum 页码
	 * @param pageSize 每页记录数
	 * @param subject 科目
	 * @return
	 * @throws Exception
	 */
	public List<ExamPaper> getHearByUnivTeacherIdByAuth(Long univTeacherId,int pageNum,int pageSize,String subject) throws Exception;
	
	/**
	 * 通过advanceInStorageId，examPaperIds的范围 获取引用了其 图片 和 音频 的考卷
	 * @param advanceInStorageId 
	 * @param examPaperIds 该advanceInStorageId所引用的考卷id
	 * @param start
	 * @param pageSize
	 * @return
	 */
	public List<ExamPaper> getStorageExamPapersByExamPaperIds(Integer advanceInStorageId
															 ,List<Integer> examPaperIds 
															 ,Integer start
															 ,Integer pageSize) throws Exception;
	/**
	 * 根据老师id得到试卷
	 * @param teacherId
	 * @return
	 */
	public List<ExamPaper> getExamPaperByTeacherId(Long teacherId);
	
	/**
	 * Takes its filters as a free-form map rather than typed parameters, so the key names the
	 * caller puts into paramCodition must match the ones the query reads, and no mismatch is
	 * caught at compile time.
	 */
	public List<ExamPaper> getMockExamPapers(Map<String,Object> paramCodition)throws Exception;

	/**
	 * Count counterpart of getMockExamPapers; passing it the same condition map keeps the total
	 * consistent with the listed pages.
	 */
	public Integer getMockExamPapersCount(Map<String,Object> paramCodition)throws Exception;

	/**
	 * Also takes a raw condition map, so the same key-matching rule holds as for the mock paper
	 * queries.
	 */
	public List<ExamPaper> getExamPapersByTags(Map<String,Object> map)throws Exception;
	
	/**
	 * Has the same map-based signature as getExamPapersByTags, so only the method the caller picks
	 * decides whether the default-area variant runs.
	 */
	public List<ExamPaper> getExamPapersByTagsForDefaultArea(Map<String,Object> map)throws Exception;
	
}
