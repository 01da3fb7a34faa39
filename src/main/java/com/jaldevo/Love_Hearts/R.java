package com.jaldevo.Love_Hearts;

public final class R {
    public static final class array {
        public static final int listArray=0x7f050000;
        public static final int listValues=0x7f050001;
        public static final int theme_keys=0x7f050002;
        public static final int theme_values=0x7f050003;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int White=0x7f060000;
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int app_one_img=0x7f020001;
        public static final int app_two_img=0x7f020002;
        public static final int background_01=0x7f020003;
        public static final int background_02=0x7f020004;
        public static final int background_03=0x7f020005;
        public static final int background_04=0x7f020006;
        public static final int background_05=0x7f020007;
        public static final int background_06=0x7f020008;
        public static final int background_07=0x7f020009;
        public static final int background_08=0x7f02000a;
        public static final int central_01=0x7f02000b;
        public static final int central_02=0x7f02000c;
        public static final int central_03=0x7f02000d;
        public static final int central_04=0x7f02000e;
        public static final int central_05=0x7f02000f;
        public static final int foreground_01=0x7f020010;
        public static final int foreground_02=0x7f020011;
        public static final int foreground_03=0x7f020012;
        public static final int foreground_04=0x7f020013;
        public static final int foreground_05=0x7f020014;
        public static final int list_selector=0x7f020015;
        public static final int rec_img=0x7f020016;
        public static final int rec_img_02=0x7f020017;
        public static final int settings_bg_01=0x7f020018;
        public static final int settings_bg_02=0x7f020019;
        public static final int settings_bg_03=0x7f02001a;
        public static final int settings_bg_04=0x7f02001b;
        public static final int settings_bg_05=0x7f02001c;
        public static final int settings_bg_06=0x7f02001d;
        public static final int settings_bg_07=0x7f02001e;
        public static final int settings_bg_08=0x7f02001f;
        public static final int settings_central_01=0x7f020020;
        public static final int settings_central_02=0x7f020021;
        public static final int settings_central_03=0x7f020022;
        public static final int settings_central_04=0x7f020023;
        public static final int settings_central_05=0x7f020024;
        public static final int settings_foreground_01=0x7f020025;
        public static final int settings_foreground_02=0x7f020026;
        public static final int settings_foreground_03=0x7f020027;
        public static final int settings_foreground_04=0x7f020028;
        public static final int settings_foreground_05=0x7f020029;
    }
    public static final class id {
        public static final int admobLayout=0x7f080000;
        public static final int appOne_description_text=0x7f080002;
        public static final int appTwo_description_text=0x7f080005;
        public static final int imageLayout=0x7f080003;
        public static final int image_one=0x7f080004;
        public static final int image_two=0x7f080006;
        public static final int mainLayout=0x7f080001;
        public static final int rec_img=0x7f08000d;
        public static final int rec_img_02=0x7f080010;
        public static final int rec_one_description=0x7f08000c;
        public static final int rec_one_title=0x7f08000b;
        public static final int rec_two_description=0x7f08000f;
        public static final int rec_two_title=0x7f08000e;
        public static final int textView1=0x7f080007;
        public static final int textView2=0x7f080008;
        public static final int theme_image=0x7f08000a;
        public static final int theme_name=0x7f080009;
    }
    public static final class layout {
        public static final int admob_preference=0x7f030000;
        public static final int app_one=0x7f030001;
        public static final int app_two=0x7f030002;
        public static final int background=0x7f030003;
        public static final int central=0x7f030004;
        public static final int custom_dialog=0x7f030005;
        public static final int foreground=0x7f030006;
        public static final int rec_one=0x7f030007;
        public static final int rec_two=0x7f030008;
        public static final int scrolling_speed=0x7f030009;
    }
    public static final class string {
        public static final int THEME_01=0x7f070004;
        public static final int THEME_02=0x7f070005;
        public static final int THEME_03=0x7f070006;
        public static final int THEME_04=0x7f070007;
        public static final int THEME_05=0x7f070008;
        public static final int THEME_06=0x7f070009;
        public static final int THEME_07=0x7f07000a;
        public static final int THEME_08=0x7f07000b;
        public static final int app_name=0x7f070000;
        public static final int copyright_title_summary=0x7f07000c;
        public static final int description=0x7f070001;
        public static final int speed_title=0x7f070003;
        public static final int summary_speed=0x7f070002;
    }
    public static final class xml {
        public static final int imagewallpaper=0x7f040000;
        public static final int settings=0x7f040001;
        public static final int settings_off=0x7f040002;
    }
}
