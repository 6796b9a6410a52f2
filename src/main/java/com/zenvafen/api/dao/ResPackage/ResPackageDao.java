/*
 * Declares storage for ResPackage records keyed by the pair of lesson id and course type, plus a
 * total count and a paged listing.
 */
package com.zenvafen.api.dao.ResPackage;

import com.zenvafen.api.entity.ResPackage;

import java.util.List;

public interface ResPackageDao {
	public void add(ResPackage resPackage) throws Exception;
	
	public void edit(ResPackage resPackage) throws Exception;
	
	public ResPackage get(Integer lessonId,String courseType) throws Exception;
	
	public Integer getResPackagesCount() throws Exception;
	
	public List<ResPackage> getResPackages(Integer pageNum,Integer pageSize) throws Exception;
}
