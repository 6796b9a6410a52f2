/*
 * Defines a single-method contract that maps an argument of type A to a result of type V.
 */
package org.norlatia.netty.storage.memoizer;

public interface Computable<A, V> {
    /**
     * Implementations may throw any checked exception, so every caller must handle or declare it.
     */
    V compute(A arg) throws Exception;
}
