/*
 * Checks and requests one fixed set of five runtime permissions: coarse location, phone calls,
 * camera, external storage writing and audio recording. Both methods read grants through the
 * Context from SSDQemployee.getContext(). They act only on API 23 and later, where these
 * permissions are granted at run time. On older versions, requesting does nothing and checking
 * reports true.
 */
package com.dorrivex.ssdq_employee.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.dorrivex.ssdq_employee.Application.SSDQemployee;

public class PermisionUtils {
	/**
	 * Request main permission
	 */
	public static void requestMainPermision(Activity activity, int requestCode) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			int hasLocation = ContextCompat.checkSelfPermission(
					SSDQemployee
                    .getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
			int hascall = ContextCompat.checkSelfPermission(SSDQemployee
                        .getContext(),
                        Manifest.permission.CALL_PHONE);
			int hascamera = ContextCompat.checkSelfPermission(SSDQemployee
                        .getContext(),
                        Manifest.permission.CAMERA);
			int haswrite = ContextCompat.checkSelfPermission(SSDQemployee
                        .getContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
			int hasaudio = ContextCompat.checkSelfPermission(SSDQemployee
                        .getContext(),
					Manifest.permission.RECORD_AUDIO);
			// If even one of the five is missing, all five go into a single request. The outcome
			// arrives in the activity's onRequestPermissionsResult with the same requestCode.
			if (hasLocation != PackageManager.PERMISSION_GRANTED
                    || hascall != PackageManager.PERMISSION_GRANTED
                    || hascamera != PackageManager.PERMISSION_GRANTED
                    || haswrite != PackageManager.PERMISSION_GRANTED
                    || hasaudio != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{
								Manifest.permission.ACCESS_COARSE_LOCATION,
								Manifest.permission.CALL_PHONE,
								Manifest.permission.CAMERA,
								Manifest.permission.WRITE_EXTERNAL_STORAGE,
								Manifest.permission.RECORD_AUDIO}, requestCode);
			}

		}
	}

	/**
	 * 判断权限
	 *
	 * @return
     */
	public static boolean checkPermition() {
		// Returns true only when all five are granted. This is the same condition under which
		// requestMainPermision makes no request.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int hasLocation = ContextCompat.checkSelfPermission(
					SSDQemployee
                    .getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
			int hascall = ContextCompat.checkSelfPermission(SSDQemployee
                        .getContext(),
                        Manifest.permission.CALL_PHONE);
			int hascamera = ContextCompat.checkSelfPermission(SSDQemployee
                        .getContext(),
                        Manifest.permission.CAMERA);
			int haswrite = ContextCompat.checkSelfPermission(SSDQemployee
                        .getContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
			int hasaudio = ContextCompat.checkSelfPermission(SSDQemployee
                        .getContext(),
					Manifest.permission.RECORD_AUDIO);
			if (hasLocation != PackageManager.PERMISSION_GRANTED
                            || hascall != PackageManager.PERMISSION_GRANTED
                            || hascamera != PackageManager.PERMISSION_GRANTED
                            || haswrite != PackageManager.PERMISSION_GRANTED
                            || hasaudio != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}
}
