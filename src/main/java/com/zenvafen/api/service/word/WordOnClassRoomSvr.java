/*
 * Returns a user's word books of kind "W" split into two arrays: books whose isOut flag is 1 go to
 * outsideBooks and the rest stay in userBooks. A failure is reported through error with the
 * classroom-word code, the session is closed either way, and apiCode is always set.
 */
package com.zenvafen.api.service.word;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Display.DisplayDao;
import com.zenvafen.api.dao.Display.DisplayDaoImpl;
import com.zenvafen.api.dto.UserOwnBook;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class WordOnClassRoomSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession=BaseDao.getSqlSession();
        DisplayDao displayDao=new DisplayDaoImpl(sqlSession);
        long uid=request.getLong("uid");
        // When present, schoolUserId replaces uid as the owner whose books are listed.
        if(request.has("schoolUserId")){
            uid=request.getLong("schoolUserId");
        }
        List<UserOwnBook> outsideBooks=new ArrayList<>();
        try {
            List<UserOwnBook> userOwnBooks=displayDao.userOwnBooksByUidForWordClassRoom(uid, "W");
            if(userOwnBooks!=null){
                int length=userOwnBooks.size();
                // Removing in place shifts later books left, so length and i are both stepped back
                // to revisit the same index; with flags 1,1,0 both flagged books are moved out and
                // only the third remains.
                for (int i=0;i<length;i++) {
                    UserOwnBook userOwnBook = userOwnBooks.get(i);
                    Short isOut = userOwnBook.getIsOut();
                    if(isOut==1){
                        outsideBooks.add(userOwnBook);
                        userOwnBooks.remove(i);
                        length--;
                        i--;
                    }
                }
            }
            response.put("userBooks",(JSONArray) JSONObject.wrap(userOwnBooks) );
            response.put("outsideBooks", new JSONArray(outsideBooks));
            response.put("errorCode", ErrorCode.RIGHT);
        }catch (Exception e){
            error(ErrorCode.CLASSROOMWORD_ERROR,e);
        }finally {
            sqlSession.close();
        }
        response.put("apiCode",2442);
        return response;
    }
}
