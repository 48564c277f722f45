/*
 * Sizes a ListView or GridView to the summed height of its items so that all of them show at once.
 * It builds each item view through the adapter, measures it with no size limit, writes the total
 * into the view's layout params and requests layout. Both methods return the height they set. They
 * return 0 without touching the view when no adapter is attached.
 */
package com.dorrivex.ssdq_employee.utils;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewHeightUtil {
	/**
	 * 重新计算ListView的高度，解决ScrollView和ListView两个View都有滚动的效果，在嵌套使用时起冲突的问题
	 * @param listView
	 */
	public static int getTotalHeightofListView(ListView listView) {

		ListAdapter mAdapter = listView.getAdapter();

		if (mAdapter == null) {

			return 0;

		}

		int totalHeight = 0;

		for (int i = 0; i < mAdapter.getCount(); i++) {

			// Passing null as the convert view makes the adapter build a fresh view for every
			// position, so each call creates every item once.
			View mView = mAdapter.getView(i, null, listView);

			// Both specs are UNSPECIFIED, so each item is measured at its natural height with no
			// width limit from the list.
			mView.measure(

					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),

					// 注意listView.getLayoutParams().width.
					// 在子类中计算View大小，需要提供一个宽度才能计算出合适的View大小
					// 这里的性能不太好，因为每次都会调用测量方法，
					// 解决方案就是在适配器getView方法中设置
					// Item高度，或者使用自定义GridView
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

			);

			totalHeight += mView.getMeasuredHeight();
			Log.w("item total height: " + i, String.valueOf(totalHeight));
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds one divider height per item rather than per gap, plus a fixed 200 px. For example,
		// 4 items of 100 px with 2 px dividers give 400 + 8 + 200 = 608.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (mAdapter.getCount())) + 200;
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
		listView.requestLayout();
		return params.height;
	}

	public static int getTotalHeightofGridView(GridView listView) {

		ListAdapter mAdapter = listView.getAdapter();

		if (mAdapter == null) {

			return 0;

		}

		int totalHeight = 0;

		// 按行数累计高度
		for (int i = 0; i < (int) Math.ceil((double) listView.getCount()
				/ listView.getNumColumns()); i++) {

			View mView = mAdapter.getView(i, null, listView);
			mView.measure(

					View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED),

					View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED)

			);

			totalHeight += mView.getMeasuredHeight();

		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight;
		// params.height最后得到整个GridView完整显示需要的高度
		listView.setLayoutParams(params);
		listView.requestLayout();

		return params.height;

	}
}
