/*
 * Stand-in for ViseLog's Tree (com.vise.log, not served): a place log lines go to.
 */
package com.vise.log.inner;

public interface Tree {
    void log(int priority, String tag, String message);
}
