/*
 * Callback for the end of a session, implemented by PacketDispatcherHandler.
 */
package org.norlatia.netty.session;

import org.norlatia.netty.ISession;

public interface ISessionDisconnectHandler {

	void onSessionDisconnect(ISession session);
}
