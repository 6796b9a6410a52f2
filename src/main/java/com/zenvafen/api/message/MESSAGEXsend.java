/*
 * One template SMS: the recipients (addTo), the template (setProject) and its variables (addVar),
 * sent by xsend through MessageSender to the SMS server at the MSG_XSEND_URL setting.
 * xsend returns the server's JSON reply text, or null when the server cannot be reached.
 */
package com.zenvafen.api.message;

import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.tools.Tool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MESSAGEXsend extends SenderWapper {

	private AppConfig config;

	private List<String> to = new ArrayList<String>();

	private JSONObject vars = new JSONObject();

	public MESSAGEXsend(AppConfig config) {
		this.config = config;
	}

	public void addTo(String address) {
		to.add(address);
	}

	public void setProject(String project) {
		requestData.put("project", project);
	}

	public void addVar(String key, String value) {
		vars.put(key, value);
	}

	@Override
	public ISender getSender() {
		return new MessageSender(config, Tool.getProperties(Constant.MSG_XSEND_URL));
	}

	public String xsend() {
		requestData.put("to", String.join(",", to));
		requestData.put("vars", vars.toString());
		return getSender().xsend(requestData);
	}
}
