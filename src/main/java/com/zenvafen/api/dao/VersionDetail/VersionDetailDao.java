/*
 * Defines the storage contract for per-file version details: single inserts and updates, and batch
 * inserts and deletes that each take a whole list in one call. It also covers lookup of one detail
 * by its file path and lists of details filtered by version type. Each method passes storage
 * failures out as a checked Exception.
 */
package com.zenvafen.api.dao.VersionDetail;

import com.zenvafen.api.entity.VersionDetail;

import java.util.List;

public interface VersionDetailDao {
	/**
	 * 新增版本详情
	 * @param versionDetail
	 * @throws Exception
	 */
	public void add(VersionDetail versionDetail) throws Exception;

	/**
	 * 更新版本详情
	 * @param versionDetail
	 * @throws Exception
	 */
	public void edit(VersionDetail versionDetail) throws Exception;

	/**
	 * 查询指定文件的版本信息
	 * @param pathFile
	 * @return
	 * @throws Exception
	 */
	VersionDetail get(String pathFile) throws Exception;

	/**
	 * 批量增加版本详情
	 * @param versionDetails
	 * @throws Exception
	 */
	void adds(List<VersionDetail> versionDetails) throws Exception;

	/**
	 * 根据版本类型得到版本详情
	 * @param versionType
	 * @param versionId
	 * @return
	 * @throws Exception
	 */
	List<VersionDetail> getVersionDetailsByVersionType(Integer versionType,Integer versionId)
			throws Exception;

	/**
	 * 删除指定的版本详情
	 * @param versionDetails
	 * @throws Exception
	 */
	void deletes(List<VersionDetail> versionDetails) throws Exception;

	/**
	 * 根据类型得到版本详情
	 * @param versionType
	 * @return
	 * @throws Exception
	 */
	List<VersionDetail> getVersionDetailsByType(Integer versionType) throws Exception;
}
