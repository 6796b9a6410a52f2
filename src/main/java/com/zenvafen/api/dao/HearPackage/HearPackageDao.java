package com.zenvafen.api.dao.HearPackage;

import com.zenvafen.api.entity.HearPackage;

/**
 * @program: spoken-web
 *
 * @description: HearPackageDao 接口
 *
 **/
public interface HearPackageDao {

    /**
     * 插入 HearPackage
     */
    void add(HearPackage hearPackage) throws Exception;
    /**
     * 更新 HearPackage
     */
    void edit(HearPackage hearPackage) throws Exception;
    /**
     * 通过 Id 获得HearPackage
     */
    HearPackage get(Integer hearPaperId) throws Exception;
}
