/*
 * Lets the user pick a region from a wheel popup, then an area within it, and returns the choice
 * to the calling activity. The wheel's callback records the region text and three ids, loads that
 * region's areas, sorts them by pinyin initial and installs a new My adapter, which also rebuilds
 * the letter-to-row index used by the side letter bar. A dropdown filters the shown rows by type
 * code. A floating overlay window briefly shows the current letter or name while scrolling or
 * jumping. Tapping a row or the title's confirm button ends the activity with the result extras.
 */
package com.dorrivex.ssdq_employee.index.yuluxiaoshoudan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.promeg.pinyinhelper.Pinyin;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.Area;
import com.dorrivex.ssdq_employee.utils.AddressSelectUtil;
import com.dorrivex.ssdq_employee.utils.AreaDataUtil;
import com.dorrivex.ssdq_employee.weight.LetterListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class SelectAddress extends BaseActivity implements OnClickListener,
		OnScrollListener {
	/**
	 * These three ids stay null until the wheel callback fills them, and are returned as the p, c
	 * and z extras.
	 */
	String town_id;
	String district_id;
	String community_id;
	TextView xuanze;
	/**
	 * Full area list for the chosen region; huayuanlistBEAN1 is the list actually shown, either
	 * this same instance or a filtered copy of it.
	 */
	ArrayList<Area> huayuanlistBEAN = new ArrayList<>();
	private LetterListView letterListView;
	/**
	 * Maps a pinyin initial to the first row carrying it; each new My adapter replaces it, so it
	 * always matches the rows on screen.
	 */
	private HashMap<String, Integer> alphaIndexer;
	private String[] sections;
	private Handler handler;
	private OverlayThread overlayThread;
	private TextView overlay;
	/**
	 * Set once the overlay window exists, so onScroll does not write to it earlier.
	 */
	private boolean mReady;
	private PopupWindow pop1;
	/**
	 * True means the next tap on the all bar should show the dropdown, false that it should
	 * dismiss it.
	 */
	private boolean isPopShow1 = false;
	ListView addressListView;
	RelativeLayout all;
	My my;
	ArrayList<Area> huayuanlistBEAN1;
	/**
	 * Region text from the wheel; while it is empty the confirm button only shows a toast.
	 */
	String add = "";

	@Override
	public int onCreated(Bundle savedInstanceState) {
		return R.layout.select_layout;
	}

	@Override
	public void initContentView() {
		setTitle("选择地址");
		// Confirm returns the region alone with an empty qu_id, while a row tap also returns that
		// row's id.
		setRightTxtAndClicklistener("确定", new OnClickListener() {
			@Override
			public void onClick(View v) {
                if (TextUtils.isEmpty(add)){
                    Toast.makeText(SelectAddress.this, "未选择地区", Toast.LENGTH_SHORT).show();
                } else {
                    Intent i = new Intent();
                    i.putExtra("add", add);
                    i.putExtra("p", district_id);
                    i.putExtra("c", town_id);
                    i.putExtra("z", community_id);
                    i.putExtra("qu_id","");
                    setResult(Activity.RESULT_OK, i);
                    finish();
                }

			}
		});
		xuanze = (TextView) findViewById(R.id.xuanze);
		all = (RelativeLayout) findViewById(R.id.all);
		addressListView = (ListView) findViewById(R.id.lvvv);
		addressListView.setOnScrollListener(this);
		letterListView = (LetterListView) findViewById(R.id.MyLetterListView01);
		letterListView
				.setOnTouchingLetterChangedListener(new LetterListViewListener());
		alphaIndexer = new HashMap<String, Integer>();
		handler = new Handler();
		overlayThread = new OverlayThread();
		xuanze.setOnClickListener(this);
		all.setOnClickListener(this);
		addressListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The area name is appended to the region text, and the activity then finishes, so
				// it is appended once.
				add += huayuanlistBEAN1.get(position).getName();

				Intent i = new Intent();
				i.putExtra("add", add);
				i.putExtra("p", district_id);// 市
				i.putExtra("c", town_id);
				i.putExtra("z", community_id);
				i.putExtra("qu_id", huayuanlistBEAN1.get(position).getId());// 小区id
				setResult(Activity.RESULT_OK, i);
				finish();
			}

		});

		// The overlay must exist before scrolling or letter touches try to show it.
		initOverlay();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// flag makes the wheel open by itself only on the first focus change; later it opens by
		// tapping xuanze.
		if (!flag) {
			AddressSelectUtil wheelAlert = new AddressSelectUtil(
					SelectAddress.this, xuanze);
			wheelAlert.showShareWindow();
			wheelAlert.setShareCallback(regionCallback);
			flag = true;
		}
	}

	private void initOverlay() {
		mReady = true;
		overlay = (TextView) LayoutInflater.from(this).inflate(
				R.layout.overlay, null);
		overlay.setVisibility(View.INVISIBLE);
		// The overlay is its own application window that takes no focus or touches, so it floats
		// over the list without blocking scrolling; it starts invisible.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		WindowManager windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlay, lp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.all:
			// 下拉pop
			if (pop1 == null) {
				View view1 = View.inflate(SelectAddress.this,
						R.layout.pop_xiaoqu, null);
				RadioGroup typeGroup = (RadioGroup) view1
						.findViewById(R.id.shijianrg);
				typeGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Each radio button maps to a type code for doevent, with 0 meaning no
						// filter.
						switch (checkedId) {
						case R.id.all:
                            doevent("0");
							break;
						case R.id.zhuzaixiaoqu:
                            doevent("1");
							break;
						case R.id.shiwu:
                            doevent("2");
							break;
						case R.id.yigeyue:
                            doevent("3");
                            break;
						case R.id.sangeyue:
                            doevent("4");
                            break;
						case R.id.qita:
                            doevent("5");
							break;
						}
						// After a pick the dropdown closes and the toggle resets, so the next tap
						// opens it again.
						pop1.dismiss();
						isPopShow1 = true;
					}

					
				});
				// 需要先测量PopupWindow还要弹出窗口的宽高
				view1.measure(0, 0);

				// Width matches the all bar so the dropdown lines up under it.
				pop1 = new PopupWindow(view1, all.getWidth(),
						ViewGroup.LayoutParams.WRAP_CONTENT, true);
				pop1.setBackgroundDrawable(new ColorDrawable(
						Color.WHITE));
				isPopShow1 = true;
			}

			if (isPopShow1) {
				// 弹出窗口
				pop1.showAsDropDown(all, 0, 0);
				isPopShow1 = false;
			} else {
				// 销毁
				pop1.dismiss();
				isPopShow1 = true;
			}
			break;
		case R.id.xuanze:
			AddressSelectUtil wheelAlert = new AddressSelectUtil(
					SelectAddress.this, xuanze);
			wheelAlert.showShareWindow();
			wheelAlert.setShareCallback(regionCallback);
			break;
		}
	}

	/**
	 * "0" shows the full list, sharing the same instance and sorted in place. Other codes keep
	 * only areas whose getType2 equals the code, in the sorted order they already have. Either
	 * way a new adapter rebuilds the letter index for the rows shown. Before a district is
	 * chosen the list is empty.
	 */
	private void doevent(String s) {
		if ("0".equals(s)) {
			huayuanlistBEAN1 = huayuanlistBEAN;
			Collections.sort(huayuanlistBEAN, comparator);
			my = new My();
			addressListView.setAdapter(my);
		} else {
			huayuanlistBEAN1 = new ArrayList<>();
			for (Area areaBean : huayuanlistBEAN) {
				if (areaBean.getType2().equals(s)) {
					// Stores the pinyin of the name's first character on each kept area.
					areaBean.setPinyi(Pinyin.toPinyin(areaBean.getName().charAt(0)));
					huayuanlistBEAN1.add(areaBean);
				}
			}
      my = new My();
      addressListView.setAdapter(my);
    }
  }

	AddressSelectUtil.ShareCallback regionCallback = new AddressSelectUtil.ShareCallback() {

		@Override
		public void shareCallback(View view, String province,
				String city, String qu, int provinceid, int cityid, int quid) {

			xuanze.setText(province + city + qu);
			add = province + city + qu;
        // The three ids are read by wheel index from the lists the wheel is showing.
        district_id = AreaDataUtil.L.get(provinceid).getId();
        town_id = AreaDataUtil.L.get(provinceid).getData().get(cityid).getId();
        community_id = AreaDataUtil.L.get(provinceid).getData().get(cityid).getData().get(quid).getId();
        AreaDataUtil mAreaDataUtil = new AreaDataUtil(SelectAddress.this);
        // An empty qu leaves the previous list and adapter in place.
        if (!TextUtils.isEmpty(qu)){
            // Areas are looked up by the qu name; huayuanlistBEAN1 then shares this list, so later
            // filter codes select from it.
            huayuanlistBEAN = mAreaDataUtil.huayuanMapBEAN.get(qu);
            huayuanlistBEAN1 = huayuanlistBEAN;
            Collections.sort(huayuanlistBEAN, comparator);
            my = new My();
            addressListView.setAdapter(my);
        }
    }

  };

	/**
	 * Adapter over huayuanlistBEAN1 that shows a letter header on the first row of each pinyin
	 * initial.
	 */
	class My extends BaseAdapter {

		/**
		 * Walks the shown rows once, comparing each row's initial with the previous row's, and
		 * records the row where it changes. E.g. initials A, A, B give alphaIndexer {A=0, B=2} and
		 * sections [A, null, B]. Row 0 is compared with a space, so it always starts a section.
		 */
		public My() {
			alphaIndexer = new HashMap<String, Integer>();
			sections = new String[huayuanlistBEAN1.size()];
			for (int i = 0; i < huayuanlistBEAN1.size(); i++) {
				// 当前汉语拼音首字母
				if (huayuanlistBEAN1.get(i).getName().substring(0, 1)
						.equals("长")) {
					currentStr = Pinyin.toPinyin("唱".charAt(0)).substring(0, 1);
				} else {
					currentStr = Pinyin.toPinyin(
							huayuanlistBEAN1.get(i).getName().charAt(0))
							.substring(0, 1);
				}
				if ((i - 1) >= 0) {
					if (huayuanlistBEAN1.get(i - 1).getName().substring(0, 1)
							.equals("长")) {
						previewStr = Pinyin.toPinyin("唱".charAt(0)).substring(
								0, 1);
					} else {
						previewStr = Pinyin.toPinyin(
								huayuanlistBEAN1.get(i - 1).getName().charAt(0))
								.substring(0, 1);
					}
				} else {
					previewStr = " ";
				}
				if (!previewStr.equals(currentStr)) {

					alphaIndexer.put(currentStr, i);
					sections[i] = currentStr;
				}
			}
		}

		@Override
		public int getCount() {
			return huayuanlistBEAN1.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Area bean = huayuanlistBEAN1.get(position);
			ViewHolder holder;
			// Recycled rows reuse their ViewHolder instead of looking up their views again.
			if (convertView == null) {
				convertView = View.inflate(SelectAddress.this,
						R.layout.list_item, null);
				holder = new ViewHolder();
				holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.name.setText(huayuanlistBEAN1.get(position).getName());
			String currentStr;
			if (huayuanlistBEAN1.get(position).getName().substring(0, 1)
					.equals("长")) {
				currentStr = Pinyin.toPinyin("唱".charAt(0)).substring(0, 1);
			} else {
				currentStr = Pinyin.toPinyin(
						huayuanlistBEAN1.get(position).getName().charAt(0))
						.substring(0, 1);
			}
			String previewStr;
			if ((position - 1) >= 0) {
				if (huayuanlistBEAN1.get(position - 1).getName()
						.substring(0, 1).equals("长")) {
					previewStr = Pinyin.toPinyin("唱".charAt(0)).substring(0, 1);
				} else {
					previewStr = Pinyin.toPinyin(
							huayuanlistBEAN1.get(position - 1).getName()
									.charAt(0)).substring(0, 1);
				}
			} else {
				previewStr = " ";
			}
			// Same rule as the constructor: a header shows only where the initial changes. It must
			// be hidden explicitly because a recycled row may have shown one before.
			if (!previewStr.equals(currentStr)) {
				holder.alpha.setVisibility(View.VISIBLE);
				holder.alpha.setText(currentStr);
            } else {
                holder.alpha.setVisibility(View.GONE);
            }

            return convertView;
        }

        String currentStr, previewStr;

        private class ViewHolder {
            TextView alpha;
            TextView name;
        }
    }

        /**
         * Orders areas by pinyin initial only. Names with the same initial compare as 0, and since
         * Collections.sort is stable, they keep their earlier order.
         */
        Comparator comparator = new Comparator<Area>() {
            @Override
            public int compare(Area lhs, Area rhs) {

                if (lhs.getName().substring(0, 1).equals("长")) {
                    lhsInitial = Pinyin.toPinyin("唱".charAt(0)).substring(0, 1);
                } else {
                    lhsInitial = Pinyin.toPinyin(lhs.getName().charAt(0)).substring(0, 1);
                }
                if (rhs.getName().substring(0, 1).equals("长")) {
                    rhsInitial = Pinyin.toPinyin("唱".charAt(0)).substring(0, 1);
                } else {
                    rhsInitial = Pinyin.toPinyin(rhs.getName().charAt(0)).substring(0, 1);
                }

                int flag = lhsInitial.compareTo(rhsInitial);

                if (flag == 0) {
                    flag = lhsInitial.compareTo(rhsInitial);
                }
                return flag;
            }
        };

        /**
         * Scratch fields for compare; because they are shared, sorting must stay on one thread.
         */
        String lhsInitial, rhsInitial;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only user-driven scrolling turns on the overlay; jumps from the letter bar clear
		// isScroll first.
		if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
				|| scrollState == OnScrollListener.SCROLL_STATE_FLING) {
			isScroll = true;
        }
    }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem,
                       int visibleItemCount, int totalItemCount) {
    // A list laid out with fewer rows, as after a type with no areas, has no row there to name.
    if (isScroll && mReady && firstVisibleItem < huayuanlistBEAN1.size()) {
      String txt = huayuanlistBEAN1.get(firstVisibleItem).getName();
      String text;
      // The first four rows show their whole name, later rows only the uppercased initial; e.g.
      // row 2 shows a full name, row 10 a single capital letter.
      if (firstVisibleItem < 4) {
        text = txt;
      } else {
        text = Pinyin.toPinyin(txt.charAt(0)).substring(0, 1).toUpperCase();
      }
      overlay.setText(text);
      overlay.setVisibility(View.VISIBLE);
      // Cancelling any pending hide restarts the one-second timer, so the overlay stays up while
      // scrolling continues.
      handler.removeCallbacks(overlayThread);
      handler.postDelayed(overlayThread, 1000);

    }
  }

  /**
   * Records that the wheel has already opened by itself.
   */
  boolean flag = false;
  private boolean isScroll = false;

  private class LetterListViewListener implements
      LetterListView.OnTouchingLetterChangedListener {

    @Override
    public void onTouchingLetterChanged(final String s) {
      // Clearing isScroll keeps the scroll caused by setSelection from replacing the letter with a
      // row name.
      isScroll = false;
      // Letters with no row in the current list are ignored.
      if (alphaIndexer.get(s) != null) {
        int position = alphaIndexer.get(s);
        addressListView.setSelection(position);
        overlay.setText(s);
        overlay.setVisibility(View.VISIBLE);
        handler.removeCallbacks(overlayThread);
        // 延迟一秒后执行，让overlay为不可见
        handler.postDelayed(overlayThread, 1000);
      }
    }

  }

  /**
   * Posted to handler on the main thread; it hides the overlay one second after the last update.
   */
  private class OverlayThread implements Runnable {

    @Override
    public void run() {
      overlay.setVisibility(View.GONE);
    }

  }

}
