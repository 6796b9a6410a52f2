/*
 * Builds SMS AppConfig objects from Repository settings. Both config types share the app id, key
 * and sign type, and differ only in the template passed to setMessMUban.
 */
package com.zenvafen.api.message;

import com.zenvafen.api.repository.Repository;

public class ConfigLoader {
	public enum ConfigType {
		Message,
		//会听说
		HUITINSHUOMESSAGE
	}

	public static AppConfig load(ConfigType type) throws Exception {
		switch (type) {
			case Message:
				return createMessageConfig();
			case HUITINSHUOMESSAGE:
				return createMessageConfigForHUITINGSHUO();
			// Not reached by the two current constants; a ConfigType added without a case here
			// yields null.
			default:
				return null;
		}
	}

	private static AppConfig createMessageConfig() throws Exception {
		AppConfig config = new MessageConfig();
		config.setAppId(Repository.MSG_APPID());
		config.setAppKey(Repository.MSG_APPKEY());
		config.setSignType(Repository.MSG_SIGNTYPE());

		config.setMessMUban(Repository.MSG_MUBAN());
		return config;
	}
	
	//会听说
	private static AppConfig createMessageConfigForHUITINGSHUO() throws Exception {
		AppConfig config = new MessageConfig();
		config.setAppId(Repository.MSG_APPID());
		config.setAppKey(Repository.MSG_APPKEY());
		config.setSignType(Repository.MSG_SIGNTYPE());

		config.setMessMUban(Repository.MSG_MUBAN_HUITINGSHUO());
		return config;
	}
}
