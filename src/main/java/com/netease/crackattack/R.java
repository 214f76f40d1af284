package com.netease.crackattack;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int crackattack_app_icon=0x7f020000;
    }
    public static final class id {
        public static final int button_cancel=0x7f050001;
        public static final int button_confirm=0x7f050002;
        public static final int edit_text_input=0x7f050000;
    }
    public static final class layout {
        public static final int layout_input=0x7f030000;
        public static final int main=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int facebook_app_id=0x7f040001;
    }
}
