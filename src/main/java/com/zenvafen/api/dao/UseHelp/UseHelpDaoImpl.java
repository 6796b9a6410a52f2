/*
 * Implements UseHelp access by forwarding each call to the MyBatis SqlSession inherited from
 * BaseDao, one named mapped statement per operation. Only getUseHelps builds a parameter map; the
 * other methods pass the entity, the id or nothing.
 */
package com.zenvafen.api.dao.UseHelp;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UseHelp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UseHelpDaoImpl extends BaseDao implements UseHelpDao {

    public UseHelpDaoImpl() throws Exception {
    }

    /**
     * Stores the given session in the inherited field that every method below reads.
     */
    public UseHelpDaoImpl(SqlSession sqlSession) throws Exception{
        this.sqlSession = sqlSession;
    }

    /**
     * 添加UseHelp
     *
     * @param useHelp 添加的UseHelp
     * @throws Exception
     */
    @Override
    public void add(UseHelp useHelp) throws Exception {
        sqlSession.insert("insertUseHelp", useHelp);
    }

    /**
     * 修改UseHelp
     *
     * @param useHelp 修改的UseHelp
     * @throws Exception
     */
    @Override
    public void edit(UseHelp useHelp) throws Exception {
        sqlSession.update("updateUseHelp", useHelp);
    }

    /**
     * 获取UseHelp
     *
     * @param usehelpId 获取的UseHelp的id
     * @return UseHelp的Entity
     * @throws Exception
     */
    @Override
    public UseHelp get(Integer usehelpId) throws Exception {
        // Yields null when no row has this id.
        UseHelp useHelp = sqlSession.selectOne("getUseHelpByKey", usehelpId);
        return useHelp;
    }

    /**
     * 获取SeqID
     *
     * @return SeqID
     */
    @Override
    public Integer getSeqId() throws Exception {
        Integer id = sqlSession.selectOne("getSeqUseHelp");
        return id;
    }

    /**
     * 获取UseHelps数量
     *
     * @return UseHelps数量
     */
    public Integer getUseHelpCount() throws Exception {
        return sqlSession.selectOne("getUseHelpCount");
    }

    /**
     * 获取所有UseHelps
     *
     * @return 所有UseHelps
     */
    public List<UseHelp> getUseHelps(Integer pageNum, Integer pageSize) throws Exception {
        Map<String, Object> map = new HashMap<>();
        // With a null pageSize the map stays empty, so getUseHelpAll receives no paging values;
        // pageNum is used only when pageSize is set.
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                // Offset of the first row on the page: pageNum 2 with pageSize 10 gives (2-1)*10 =
                // 10, skipping the first page.
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        return sqlSession.selectList("getUseHelpAll", map);
    }
}
