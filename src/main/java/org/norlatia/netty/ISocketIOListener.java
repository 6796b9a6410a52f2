/*
 * Callback target that PacketDispatcherHandler notifies when a session connects or disconnects.
 */
package org.norlatia.netty;

public interface ISocketIOListener {

	void onConnect(ISession session);

	void onDisconnect(ISession session);
}
