/*
 * A session that can be bound to a Netty channel; connect returns true on the first connection.
 */
package org.norlatia.netty.session;

import io.netty.channel.Channel;

import org.norlatia.netty.ISession;

public interface IManagedSession extends ISession {

	boolean connect(Channel channel);
}
