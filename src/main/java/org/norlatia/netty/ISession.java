/*
 * A client session as the dispatcher passes it to the socket listener; no members are needed by
 * its callers.
 */
package org.norlatia.netty;

public interface ISession {
}
