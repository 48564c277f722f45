package com.selrolia.swipeloadview;

public final class R {
  public static final class attr {
    public static final int matProg_progressIndeterminate=0x7f010118;
    public static final int matProg_barColor=0x7f010119;
    public static final int matProg_rimColor=0x7f01011a;
    public static final int matProg_rimWidth=0x7f01011b;
    public static final int matProg_spinSpeed=0x7f01011c;
    public static final int matProg_barSpinCycleTime=0x7f01011d;
    public static final int matProg_circleRadius=0x7f01011e;
    public static final int matProg_fillRadius=0x7f01011f;
    public static final int matProg_barWidth=0x7f010120;
    public static final int matProg_linearProgress=0x7f010121;
    public static final int layoutManager=0x7f010124;
    public static final int spanCount=0x7f010125;
    public static final int reverseLayout=0x7f010126;
    public static final int stackFromEnd=0x7f010127;
  }
  public static final class dimen {
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0a00c2;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0a00c3;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0a00c4;
  }
  public static final class id {
    public static final int progress_wheel = 0x7f0f049f;
    public static final int item_touch_helper_previous_elevation = 0x7f0f000d;
    public static final int pull_to_load_footer_content = 0x7f0f049e;
    public static final int pull_to_load_footer_hint_textview = 0x7f0f04a0;
  }
  public static final class layout {
    public static final int view_loadmore_footer = 0x7f04016b;
  }
  public static final class string {
    public static final int app_name = 0x7f090191;
    public static final int tip_loading = 0x7f0901e0;
  }
  public static final class styleable {
    public static final int[] ProgressWheel = { 0x7f010118, 0x7f010119, 0x7f01011a, 0x7f01011b, 0x7f01011c, 0x7f01011d, 0x7f01011e, 0x7f01011f, 0x7f010120, 0x7f010121 };
    public static final int ProgressWheel_matProg_progressIndeterminate = 0;
    public static final int ProgressWheel_matProg_barColor = 1;
    public static final int ProgressWheel_matProg_barSpinCycleTime = 5;
    public static final int ProgressWheel_matProg_barWidth = 8;
    public static final int ProgressWheel_matProg_circleRadius = 6;
    public static final int ProgressWheel_matProg_fillRadius = 7;
    public static final int ProgressWheel_matProg_linearProgress = 9;
    public static final int ProgressWheel_matProg_rimColor = 2;
    public static final int ProgressWheel_matProg_rimWidth = 3;
    public static final int ProgressWheel_matProg_spinSpeed = 4;
    public static final int[] RecyclerView = { 0x010100c4, 0x010100f1, 0x7f010124, 0x7f010125, 0x7f010126, 0x7f010127 };
    public static final int RecyclerView_layoutManager = 2;
    public static final int RecyclerView_reverseLayout = 4;
    public static final int RecyclerView_spanCount = 3;
    public static final int RecyclerView_stackFromEnd = 5;
    public static final int RecyclerView_android_orientation = 0;
  }
}
