/*
 * Receives the outcome of a permission request through either onGranted or onDenied.
 */
package com.accenture.montana.tools.permission;

public interface PermissionCallback {

	void onGranted();

	void onDenied();
}
