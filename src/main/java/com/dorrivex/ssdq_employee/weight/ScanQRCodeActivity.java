/*
 * Hosts a zxing CaptureFragment and turns each decoded string into a result for the calling
 * activity, a detail screen or a friend request. onCreate builds the screen and places the
 * fragment in fl_my_container. A successful decode calls doevent, which picks a path from the
 * intent's "yulu" and "addclient" extras and the shape of the text. Most paths end with setResult
 * and finish, returning the value under "SID" or "id". Other paths open ScanErroractivity with the
 * raw text as "url", or ask before sending a friend request.
 */
package com.dorrivex.ssdq_employee.weight;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.ScanErroractivity;
import com.dorrivex.ssdq_employee.bean.GoodINFO;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.json.JSONObject;

public class ScanQRCodeActivity extends FragmentActivity implements View.OnClickListener {

	private FrameLayout mFlMyContainer;
	private ImageView mIvBack;

	@Override
	protected void onCreate( @Nullable Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_scan_qr_code );
		mFlMyContainer = (FrameLayout) findViewById( R.id.fl_my_container );
		mIvBack = (ImageView) findViewById( R.id.iv_back );
		mIvBack.setOnClickListener( this );
		initQrScan();
	}

	private void initQrScan() {
		CaptureFragment captureFragment = new CaptureFragment();
		// 设置扫描结果回调
		captureFragment.setAnalyzeCallback( analyzeCallback );
		// commitAllowingStateLoss only schedules the transaction, so the my_camera layout set on
		// the next line is in place before the fragment is attached.
		getSupportFragmentManager().beginTransaction().replace( R.id.fl_my_container, captureFragment ).commitAllowingStateLoss();
		// 替换为自定义布局
		CodeUtils.setFragmentArgs( captureFragment, R.layout.my_camera );

	}

	/**
	 * This is a field initializer, so the callback exists before onCreate hands it to the
	 * fragment. A failed decode is ignored.
	 */
	CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
		@Override
		public void onAnalyzeSuccess( Bitmap mBitmap, String result ) {
			doevent( result );
		}

		@Override
		public void onAnalyzeFailed() {
		}
	};
	/**
	 * The friend dialog's callback reads this when the user confirms, which happens after doevent
	 * has returned.
	 */
	String[] segments;

	private void doevent( String result ) {
		try {
			// Any "yulu" value other than -1 treats the text as a barcode. Instead of parsing the
			// text here, it returns the server's gid for that barcode as SID.
			if (getIntent().getIntExtra( "yulu", -1 ) != -1) {
				HttpHelper.goodsInfoByBarcode( result, new ObjectCallBack<GoodINFO.DataBean>( this ) {
					@Override
					public void onSuccess( String message, GoodINFO.DataBean data ) {
						ScanQRCodeActivity.this.setResult( RESULT_OK, new Intent().putExtra( "SID", data.getGid() ) );
						ScanQRCodeActivity.this.finish();
					}
				} );
			} else {
				if (result.contains( "http:" )) {
					segments = result.split( "=" );
					if (segments.length == 1) {
						Intent intent = new Intent( this, ScanErroractivity.class );
						intent.putExtra( "url", result );
						// The scanner stays open underneath the screen started here, because this
						// path does not call finish.
						startActivity( intent );
					} else {
						int type = -1;
						switch (segments[1]) {
							case "goods&code":
								type = 0;
								break;
							case "shoppe&code":
								type = 1;
								break;
							case "part&code":
								type = 2;
								break;
							default:
								type = -1;
								break;
						}
						switch (type) {
							case 0:
								setResult( RESULT_OK, new Intent().putExtra( "SID", segments[2] ) );
								finish();
								break;
							case 1:
								Intent intent = new Intent( this, ScanErroractivity.class );
								intent.putExtra( "url", result );
								startActivity( intent );
								break;
							case 2:
								setResult( RESULT_OK, new Intent().putExtra( "SID", segments[2] ) );
								finish();
								break;
							default:
								Intent errorIntent = new Intent( this, ScanErroractivity.class );
								errorIntent.putExtra( "url", result );
								startActivity( errorIntent );
						}
					}
				} else {
					// Text without "http:" is split on commas. "ss,42" returns id 42. When
					// addclient is 1234, the first field is returned as SID. Otherwise
					// "x,7,Name,9" asks to add Name and, on confirm, sends 7 and 9 to addFriend.
					segments = result.split( "," );
					if (segments[0].equals( "ss" )) {
						setResult( RESULT_OK, new Intent().putExtra( "id", segments[1] ) );
						finish();
					} else {
						if (getIntent().getIntExtra( "addclient", -1 ) == 1234) {
							setResult( RESULT_OK, new Intent().putExtra( "SID", segments[0] ) );
							finish();
						} else {
							AlertDialogCancel dialog = new AlertDialogCancel( this );
							dialog.setTitle( "添加好友" );
							dialog.setMessage( "添加" + segments[2] + "为好友？" );
							dialog.setCallback( new AlertDialogCancel.CalLback() {
								@Override
								public void callback() {
									HttpHelper.addFriend( segments[1], segments[3], new BaseCallBack( ScanQRCodeActivity.this ) {
										@Override
										public void onSuccess( String message, JSONObject result ) {
											Toast.makeText( ScanQRCodeActivity.this, message, Toast.LENGTH_SHORT ).show();
											ScanQRCodeActivity.this.finish();

										}
									} );
								}
							} );

						}

					}
				}
			}

		} catch (Exception e) {
			// Any exception thrown while parsing above, such as a segments index past the end of a
			// short split, shows this toast without finishing the activity.
			Toast.makeText( this, "扫描数据不正确", Toast.LENGTH_SHORT ).show();
			e.printStackTrace();
		}
	}

	@Override
	public void onClick( View v ) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
		}
	}
}
