/*
 * Callback contract that delivers an integer network status code when the network state changes.
 */
package com.renmeren.eyehealth.device.activity.networkutil;

/**
 *Description :根据网络状态变化时的接口
 */

public interface NetEvent {
	void onNetChange(int status);
}
