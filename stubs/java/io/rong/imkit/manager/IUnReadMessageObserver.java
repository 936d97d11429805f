/*
 * Stand-in for the RongCloud IMKit io.rong.imkit.manager.IUnReadMessageObserver (not served).
 */
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
