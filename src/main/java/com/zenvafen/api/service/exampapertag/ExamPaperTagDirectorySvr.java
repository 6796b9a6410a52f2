/*
 * Serves the exam-paper tag directory, picking a branch by comparing the request's "paraInt" with
 * TagTypeEnum values. EXAM returns a fixed list of study phases, AREA returns child areas and area
 * tags under a parentId, VERSION returns paged textbooks and version tags, and any other value
 * queries parameter rows of that type. The three DAOs share one SqlSession, which is closed in
 * finally. apiCode is appended after the try whether or not error() was called.
 */
package com.zenvafen.api.service.exampapertag;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Area.AreaDao;
import com.zenvafen.api.dao.Area.AreaDaoImpl;
import com.zenvafen.api.dao.Goods.GoodsDao;
import com.zenvafen.api.dao.Goods.GoodsDaoImpl;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.dto.AreaDto;
import com.zenvafen.api.entity.Goods;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.enums.TagTypeEnum;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.Repository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class ExamPaperTagDirectorySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession=BaseDao.getSqlSession();
        AreaDao areaDao=new AreaDaoImpl(sqlSession);
        ParameterDao parameterDao=new ParameterDaoImpl(sqlSession);
        GoodsDao goodsDao=new GoodsDaoImpl(sqlSession);
        try {
            // Defaults to -1 when the request has no paraInt. The comparisons below call
            // intValue(), so the Integer values are compared numerically and not by reference.
            Integer paraInt=-1;//动态获取标签用
            if (request.has("paraInt")){
                paraInt=request.getInt("paraInt");
            }
            if (paraInt.intValue()== TagTypeEnum.EXAM.getValue().intValue()){//考试标签
                // The five phases are written out with tagValue "1" to "5", but total is the size
                // of the repository's phase list, not of the list built here.
                List<Map> phaseOfStudyings = Repository.getPhaseOfStudyings();
                List<Map<String,Object>> list=new ArrayList<>();
                Map<String,Object> item=new HashMap<>();//幼儿园
                item.put("tagTitle", "幼儿园");
                item.put("tagValue","1");
                list.add(item);
                Map<String,Object> ite=new HashMap<>();//小学
                ite.put("tagTitle","小学");
                ite.put("tagValue","2");
                list.add(ite);
                Map<String,Object> it=new HashMap<>();//初中
                it.put("tagTitle","初中");
                it.put("tagValue","3");
                list.add(it);
                Map<String,Object> i=new HashMap<>();//高中
                i.put("tagTitle","高中");
                i.put("tagValue","4");
                list.add(i);
                Map<String,Object> ii=new HashMap<>();//大学
                ii.put("tagTitle","大学");
                ii.put("tagValue","5");
                list.add(ii);
                response.put("items",new JSONArray(list));
                response.put("total",phaseOfStudyings.size());
            }else if (paraInt.intValue()== TagTypeEnum.AREA.getValue().intValue()){//地区标签
                //判断地区id
                if (request.has("parentId")){
                    // Area results are produced only when parentId is present. Without it, the
                    // response holds just errorCode and apiCode.
                    Map<String,Object> res=new HashMap<>();
                    Integer id=request.getInt("parentId");
                    response.put("parentId",id);
                    // The child areas and the area tags are both looked up by the same parentId
                    // and returned together under "item".
                    List<AreaDto> areas=areaDao.getAreasByParentIdSubString(id);
                    List<Parameter> parameterForAreaTag = parameterDao.getParameterForAreaTag(id);
                    res.put("items",areas);
                    res.put("areaTags",parameterForAreaTag);
                    response.put("item",new JSONObject(res));
                }
            }else if (paraInt.intValue()== TagTypeEnum.VERSION.getValue().intValue()){//教材版本标签
                Integer pageNum=null;
                Integer pageSize=null;
                // pageNum is read only when pageSize is also given. Otherwise both stay null and
                // are passed to getGoodss as they are.
                if (request.has("pageSize")){
                    pageSize=request.getInt("pageSize");
                    if (request.has("pageNum")){
                        pageNum=request.getInt("pageNum");
                        response.put("pageNum",pageNum);
                    }
                }
                // total counts all goods, independent of the page requested and of the goodsId-0
                // removal below.
                Integer total=goodsDao.getGoodsCount();//总计
                response.put("total",total);
                List<Goods> goodss=goodsDao.getGoodss(pageNum,pageSize);
                // Only the first goods with id 0 is dropped. The break right after remove() stops
                // the for-each from touching the modified list, which would throw
                // ConcurrentModificationException.
                for (Goods goods : goodss) {
                    if (goods.getGoodsId() == 0) {
                        goodss.remove(goods);
                        break;
                    }
                }
                List<Parameter> versionTags=parameterDao.getParameterByKeyForTags(-3, 1, 5, null);
                // This follows the same pattern: drop the first version tag whose valueInt is 0,
                // then stop iterating.
                for (Parameter parameter : versionTags) {
                    if (parameter.getValueInt()==0){
                        versionTags.remove(parameter);
                        break;
                    }
                }
                response.put("items",new JSONArray(goodss));
                response.put("tags",new JSONArray(versionTags));
            }
            else {//按类型获取标签分类
                List<Parameter> parameterByKeys=new ArrayList<>();
                Integer paraParentId=null;
                if (request.has("parentId")){
                    paraParentId=request.getInt("parentId");
                }
                // For any other type, paraInt is passed as the type, and parentId narrows the rows
                // when given, null otherwise.
                parameterByKeys=parameterDao.getParameterByKeys(null,paraInt,1,null,5,paraParentId);
                response.put("items",new JSONArray(parameterByKeys));
            }
            response.put("errorCode", ErrorCode.RIGHT);
        }catch (Exception e){
            e.printStackTrace();
           // A MyException's own code is reported without the exception. Other failures use
           // EXAMPAPERTAGROOTMENUS_ERROR and pass the exception along.
           if (e instanceof MyException){
                error(((MyException) e).getErrorCode());
            }else {
                error(ErrorCode.EXAMPAPERTAGROOTMENUS_ERROR,e);
            }
        }finally {
            sqlSession.close();
        }
        response.put("apiCode",2406);
        return response;
    }
}
