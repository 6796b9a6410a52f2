/*
 * Handles the class-exam query by reading queryType and answering with an empty items array,
 * errorCode RIGHT and apiCode 2106; no database session is opened.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.exception.MyException;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassOwnExamQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        try {

            JSONArray mJsonList = new JSONArray();

            String queryType = request.getString("queryType");

            if (queryType.equals("list")) {

            }

            /**
             * 返回值
             */
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // A missing queryType throws and is reported under the class-exam query code, while a
            // MyException keeps its own code.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.CLASSOWNEXAMQQUERYREQUEST_ERROR, e);
            }
        }
        response.put("apiCode", 2106);
        return response;

    }

}
