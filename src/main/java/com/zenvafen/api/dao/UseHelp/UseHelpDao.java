/*
 * Declares persistence for UseHelp records: insert, update, lookup by integer id, a sequence
 * value, a total count and a page of all records. The count and the paged list take no filter, so
 * the count covers the whole set that the paged list walks through.
 */
package com.zenvafen.api.dao.UseHelp;

import com.zenvafen.api.entity.UseHelp;

import java.util.List;

public interface UseHelpDao {

    /**
     * 添加UseHelp
     * @param useHelp 添加的UseHelp
     * @throws Exception
     */
    public void add(UseHelp useHelp)throws Exception;

    /**
     * 修改UseHelp
     * @param useHelp 修改的UseHelp
     * @throws Exception
     */
    public void edit(UseHelp useHelp)throws Exception;

    /**
     * 获取UseHelp
     * @param usehelpId 获取的UseHelp的id
     * @return UseHelp的Entity
     * @throws Exception
     */
    public UseHelp get(Integer usehelpId)throws Exception;

    /**
     * 获取SeqID
     * @return SeqID
     */
    public Integer getSeqId()throws Exception;

    /**
     * 获取UseHelps数量
     * @return UseHelps数量
     */
    public Integer getUseHelpCount()throws Exception;

    /**
     * 获取所有UseHelps
     * @return 所有UseHelps
     */
    public List<UseHelp> getUseHelps(Integer pageNum, Integer pageSize)throws Exception;
}
