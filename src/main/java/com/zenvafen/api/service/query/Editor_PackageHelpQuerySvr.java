/*
 * Reports book-level packaging data chosen by the request's target: sentence or word counts, the
 * book's pictures with their count, or every sentence or word row of the book for checking. Each
 * branch reads through one PackageHelpDao on a SQL session that finally closes. An unknown target
 * is thrown as MyException, so the catch can tell a parameter error from a data failure.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.PackageHelp.PackageHelpDao;
import com.zenvafen.api.dao.PackageHelp.PackageHelpDaoImpl;
import com.zenvafen.api.dto.BookPicture;
import com.zenvafen.api.exception.MyException;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class Editor_PackageHelpQuerySvr extends BaseSvr {
	
	@Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        PackageHelpDao packageHelpDao = new PackageHelpDaoImpl(sqlSession);
        try {
        	String target = request.getString("target");
        	Integer bookId = request.getInt("bookId");
        	// This is echoed before branching, so target appears in the response even when a
        	// branch later fails.
        	response.put("target", target);
        	Integer count = 0;
        	if (target.equals("sentence")) {
        		count = packageHelpDao.editor_sentenceCount(bookId);
        		response.put("count", count);
        	} else if (target.equals("word")) {
        		count = packageHelpDao.editor_wordCount(bookId);
        		response.put("count", count);
        	} else if (target.equals("wordPic")) {
        		List<BookPicture> picDirs = packageHelpDao.editor_picUnderBook(bookId);
        		// Only sentence, word and wordPic set count, and count starts at 0 for that
        		// reason; the two check targets return items alone.
        		count = picDirs.size();
        		response.put("count", count);
        		JSONArray items = new JSONArray(picDirs);
        		response.put("items", items);
        	} else if (target.equals("sentsForCheck")) {
        		JSONArray items = new JSONArray();
        		List<HashMap> entitys = packageHelpDao.getEditor_AllSentsByBookIdForCheck(bookId);
        		for (int i = 0; i < entitys.size(); i++) {
					// JSONObject.wrap turns a Map into a JSONObject, which is why the cast holds;
					// each row map becomes one object with the same keys.
					JSONObject item = (JSONObject) JSONObject.wrap(entitys.get(i));
					items.put(item);
				}
        		response.put("items", items);
        	} else if (target.equals("wordsForCheck")) {
        		JSONArray items = new JSONArray();
        		List<HashMap> entitys = packageHelpDao.getEditor_AllWordsByBookIdForCheck(bookId);
        		for (int i = 0; i < entitys.size(); i++) {
					JSONObject item = (JSONObject) JSONObject.wrap(entitys.get(i));
					items.put(item);
				}
        		response.put("items", items);
        	} else {
        		throw new MyException(ErrorCode.ERROR_PARAMETER);
        	}
        	response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
        	// A MyException passes only its own code to error; any other exception goes with
        	// PACKAGEHELPQUERYQUEST_ERROR and the exception itself.
        	if (e instanceof MyException) {
        		error(((MyException) e).getErrorCode());
        	} else {
        		error(ErrorCode.PACKAGEHELPQUERYQUEST_ERROR, e);
        	}
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2324);
        return response;
    }
}
