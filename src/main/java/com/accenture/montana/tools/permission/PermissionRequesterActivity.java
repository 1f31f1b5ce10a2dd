/*
 * Gets runtime permissions through a short-lived activity. start puts the callback and the
 * permissions in static fields and launches this activity. onCreate validates them with
 * PermissionChecker and asks the system. Every queued callback then receives the same outcome, the
 * queue is cleared and the activity finishes without animation. onDestroy wipes the static state
 * unless the activity is only being recreated.
 */
package com.accenture.montana.tools.permission;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class PermissionRequesterActivity extends AppCompatActivity implements PermissionRequester {

	/**
	 * Static so start can queue callbacks before the activity exists; copy-on-write so the notify
	 * loops iterate a snapshot while start adds more.
	 */
	static CopyOnWriteArrayList<PermissionCallback> callbacks = new CopyOnWriteArrayList<>();
	static AtomicInteger requestCode = new AtomicInteger();

	/**
	 * Each start overwrites this, so the latest call decides which permissions are asked for.
	 */
	private static String[] pendingPermissions;

	public static void setPermissions(String[] permissions) {
		PermissionRequesterActivity.pendingPermissions = permissions == null ? null : permissions.clone();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Recreated (e.g. turned) while the system asks: the answer still comes to this instance.
		if (savedInstanceState == null && canRequest()) {
			// Only the first callback is passed in; the others are answered by the notifyAll
			// methods.
			requestPermission(pendingPermissions, callbacks.get(0));
		} else if (callbacks.isEmpty()) {
			// An earlier requester has answered every waiting callback.
			finishActivity();
		}
	}

	public boolean canRequest() {
		return PermissionChecker.create()
				.withCallbacks(callbacks)
				.withPermissions(pendingPermissions)
				.isValid();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (!isChangingConfigurations()) {
			this.reset();
		}
	}

	void reset() {
		callbacks.clear();
		requestCode.set(0);
		pendingPermissions = null;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// One outcome for all: a single denied entry or an empty array denies every waiting
		// callback.
		if (allGranted(grantResults)) {
			notifyAllGranted();
		} else {
			notifyAllDenied();
		}
	}

	public static void start(Context context, String[] permissions, PermissionCallback callback) {
		PermissionRequesterActivity.callbacks.add(callback);
		PermissionRequesterActivity.setPermissions(permissions);
		Intent intent = new Intent(context, PermissionRequesterActivity.class);
		// NEW_TASK lets a non-activity context start it; NO_ANIMATION pairs with the zero
		// transitions in finishActivity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		context.startActivity(intent);
	}

	//region requestAPI
	@TargetApi(Build.VERSION_CODES.M)
	public void requestPermission(String[] permissions, PermissionCallback callback) {
		// Below API 23 nothing is asked at runtime, so the callback is answered at once.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || hasAllPermissions(permissions)) {
			notifyGranted(callback);

		} else {
			setPermissions(permissions);
			generateRequestCode();
			requestPermissions(permissions, requestCode.get());
		}
	}

	private void notifyGranted(PermissionCallback callback) {
		grantAndFinish(callback);
	}

	private boolean hasAllPermissions(String[] permissions) {
		// Starts false so an empty array never counts as all held.
		boolean result = permissions.length > 0;
		for (String permission : permissions)
			result &= ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
		return result;
	}

	private void grantAndFinish(PermissionCallback callback) {
		// Removed first so notifyAllGranted doesn't call onGranted on it twice.
		callbacks.remove(callback);
		callback.onGranted();
		notifyAllGranted();
	}

	private void finishActivity() {
		overridePendingTransition(0, 0);
		finish();
	}
	//endregion


	//region result
	private void notifyAllGranted() {
		for (PermissionCallback callback : callbacks)
			callback.onGranted();
		// Cleared so a later instance finds an empty queue and finishes in onCreate.
		callbacks.clear();
		finishActivity();
	}

	private void notifyAllDenied() {
		for (PermissionCallback callback : callbacks)
			callback.onDenied();
		callbacks.clear();
		finishActivity();
	}

	boolean allGranted(int[] grantResults) {
		if (grantResults == null || grantResults.length < 1) {
			return false;
		}
		boolean result = true;
		for (int grantResult : grantResults) {
			result &= grantResult == PackageManager.PERMISSION_GRANTED;
		}
		return result;
	}
	//endregion

	void generateRequestCode() {
		Random random = new Random();
		// nextInt(126) yields 0..125, so the code is 1..126.
		int i = Math.abs(random.nextInt(126) + 1);
		requestCode.set(i);
	}
}
