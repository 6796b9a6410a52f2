/*
 * Packs area, user type and sequence numbers into one long ID by decimal place value, and unpacks
 * them again. School, class and login IDs share a single formula, so equal inputs give equal IDs
 * across those kinds.
 */
package com.zenvafen.api.tools;

/**
 * ID计算工具类
 */
public class Ids {
	
	/**
	 * 获取uid
	 * @param areaId
	 * @param type
	 * @param seq
	 * @return
	 */
	public static Long getUid(Integer areaId, Integer type, Integer seq) throws Exception{
		Long uid = 0L; 
		// 区域部分
		Long areaPart = 10000000000L;
		// 用户类型部分
		Long userTypePart = 100000000L;
		// Area fills the digits from 10^10 up, type two digits at 10^8 and seq the low eight. Area
		// 12, type 3, seq 45 gives 120300000045, and decoding holds only while seq is below 10^8
		// and type below 100.
		uid = areaId * areaPart + type * userTypePart + seq;
		return uid;
	}
	
	/**
	 * 获取学校 ID
	 * @param areaId
	 * @param seq
	 * @return
	 */
	public static Long getSchoolId(Integer areaId, Integer seq) throws Exception{
		Long id = 0L;
		// 区域部分
		Long areaPart = 1000000L;
		id = areaId * areaPart + seq;
		return id;
	}
	
	/**
	 * 获取班级 ID
	 * @param areaId
	 * @param seq
	 * @return
	 */
	public static Long getClassId(Integer areaId, Integer seq) throws Exception{
		return getSchoolId(areaId, seq); 
	}
	
	/**
	 * 获取loginName的incrId
	 * @param areaId
	 * @param seq loginName id
	 * @return
	 */
	public static Long getLoginId(Integer areaId, Integer seq) throws Exception{
		return getSchoolId(areaId, seq); 
	}
	
	/**
	 * 从uid中解析出usertype
	 * @param uid
	 * @return
	 */
	public static Integer getUsertype(Long uid) throws Exception{
		Integer type = 0;
		// 区域部分
		Long areaId = uid / 10000000000L;
		areaId = areaId * 100L * 10000L * 10000L;
		// From 120300000045, subtracting 12×10^10 leaves 300000045, and dividing by 10^8 gives
		// type 3.
		type = (int)((uid - areaId) / 100000000L);
		return type;
	}
	
	/**
	 * 从uid中解析出区域ID
	 * @param uid
	 * @return
	 */
	public static Integer areaIdFromUid(Long uid) throws Exception{
		Integer areaId = 0;
		areaId = (int)(uid / 10000000000L);
		return areaId;
	}
	
}
