package com.zenvafen.api.dao.UnivMaterial;

import com.zenvafen.api.entity.UnivMaterial;

import java.util.List;

/**
 * @desc univ_material类实体的接口类
 *
 */
public interface UnivMaterialDao
{
	/**
	 * 添加
	 * @param univMaterial
	 * @throws Exception
	 */
	public void add(UnivMaterial univMaterial)throws Exception;
	/**
	 * 编辑
	 * @param univMaterial
	 * @throws Exception
	 */
	public void edit(UnivMaterial univMaterial)throws Exception;
	/**
	 * 详情
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public UnivMaterial get(Integer id)throws Exception;
	/**
	 * 获取序列ID
	 * @return
	 * @throws Exception
	 */
	public Integer getSeqId()throws Exception;

	/**
	 * 根据老师ID和学校ID,获取条数
	 * @param teacherId
	 * @param areaid
	 * @return
	 * @throws Exception
	 */
	public Integer getMaterialsCountByTeacherId(Long teacherId,Integer areaid)throws Exception;

	/**
	 * 根据老师ID和学校ID，获取列表
	 * @param teacherId
	 * @param pagenum
	 * @param pagesize
	 * @param areaid
	 * @return
	 * @throws Exception
	 */
	public List<UnivMaterial> getMaterialsByTeacherId(Long teacherId, int pagenum, int pagesize,Integer areaid)throws Exception;



	/**
	 * 批量修改教材
	 * @param ids
	 * @throws Exception
	 */
	public void materialBatchUpdateByMaterialId(List<Integer> ids) throws Exception;


	/**
	 * 获取条数
	 * @return
	 * @throws Exception
	 */
	public Integer getMaterialsCountByNet() throws Exception;

	/**
	 * 获取列表
	 * @param pagenum
	 * @param pagesize
	 * @return
	 * @throws Exception
	 */
	public List<UnivMaterial> getMaterialsByNet(int pagenum, int pagesize) throws Exception;

}
