package com.ralmebex.data.presentation;

public final class R {



    public static final class styleable {
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_stackFromEnd = 4;
        public static final int[] RecyclerView = { 16842948, 2130772154, 2130772155, 2130772156, 2130772157 };
    }

    public static final class string {
        public static final int app_name = 2131230868;
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131689477;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296402;
    }

    public static final class attr {
        public static final int layoutManager = 2130772154;
        public static final int reverseLayout = 2130772156;
        public static final int spanCount = 2130772155;
        public static final int stackFromEnd = 2130772157;
    }

    public static final class layout {
        public static final int layout_empty = 2130968763;
        public static final int layout_error = 2130968764;
        public static final int layout_load_more = 2130968765;
        public static final int layout_loading = 2130968766;
    }
}
