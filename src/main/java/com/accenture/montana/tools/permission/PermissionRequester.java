/*
 * Asks for a set of permissions and reports the outcome to a callback.
 */
package com.accenture.montana.tools.permission;

public interface PermissionRequester {
	void requestPermission(String[] permissions, PermissionCallback callback);
}
