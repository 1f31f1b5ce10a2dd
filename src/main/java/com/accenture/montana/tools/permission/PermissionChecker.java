/*
 * Checks whether a permission request has usable input before it is sent. It is built with create
 * and the two with-setters. isValid is true only when the callback list has a non-null first entry
 * and the permission array is non-empty.
 */
package com.accenture.montana.tools.permission;

import java.util.List;

class PermissionChecker {

	private List<PermissionCallback> callbacks;
	private String[] permissions;

	private PermissionChecker() {
		super();
	}

	public static PermissionChecker create() {
		return new PermissionChecker();
	}

	PermissionChecker withCallbacks(List<PermissionCallback> callbacks) {
		this.callbacks = callbacks;
		return this;
	}

	PermissionChecker withPermissions(String[] permissions) {
		this.permissions = permissions;
		return this;
	}

	public boolean isValid() {
		return hasCallbacks()
				&& hasPermissions();
	}

	private boolean hasCallbacks() {
		// Only the first entry is null-checked because that is the one the requester activity
		// passes to requestPermission.
		return this.callbacks != null
				&& !this.callbacks.isEmpty()
				&& this.callbacks.get(0) != null;
	}

	private boolean hasPermissions() {
		return this.permissions != null && this.permissions.length > 0;
	}
}
