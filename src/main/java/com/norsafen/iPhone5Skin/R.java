package com.norsafen.iPhone5Skin;

public final class R {
    public static final class anim {
        public static final int down=0x7f040000;
        public static final int fade_in=0x7f040001;
        public static final int fade_out=0x7f040002;
        public static final int grow_fade_in=0x7f040003;
        public static final int shrink_fade_out=0x7f040004;
        public static final int still=0x7f040005;
        public static final int up=0x7f040006;
    }
    public static final class attr {
        public static final int activeColor=0x7f010001;
        public static final int activeType=0x7f010007;
        public static final int radius=0x7f010003;
        public static final int centered=0x7f010004;
        public static final int fadeOut=0x7f010005;
        public static final int inactiveColor=0x7f010002;
        public static final int inactiveType=0x7f010006;
        public static final int sidebuffer=0x7f010000;
    }
    public static final class bool {
        public static final int app_updatable=0x7f090000;
    }
    public static final class color {
        public static final int title=0x7f070000;
    }
    public static final class dimen {
        public static final int indicator_radius=0x7f080000;
        public static final int indicator_v_margin=0x7f080001;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int battery_charging=0x7f020001;
        public static final int battery_full=0x7f020002;
        public static final int btn_dark=0x7f020003;
        public static final int btn_dark_states=0x7f020004;
        public static final int btn_light=0x7f020005;
        public static final int btn_light_states=0x7f020006;
        public static final int btn_pressed=0x7f020007;
        public static final int default_icon=0x7f020008;
        public static final int dock=0x7f020009;
        public static final int google_play=0x7f02000a;
        public static final int iphone_dialog_bg=0x7f02000b;
        public static final int iphone_dialog_button_dark=0x7f02000c;
        public static final int iphone_dialog_button_light=0x7f02000d;
        public static final int loading_bg=0x7f02000e;
        public static final int logo=0x7f02000f;
        public static final int messages=0x7f020010;
        public static final int n=0x7f020011;
        public static final int n1=0x7f020012;
        public static final int n2=0x7f020013;
        public static final int n3=0x7f020014;
        public static final int n4=0x7f020015;
        public static final int n5=0x7f020016;
        public static final int n6=0x7f020017;
        public static final int n7=0x7f020018;
        public static final int n8=0x7f020019;
        public static final int n9=0x7f02001a;
        public static final int notification=0x7f02001b;
        public static final int phone=0x7f02001c;
        public static final int progress_bar_layers=0x7f02001d;
        public static final int rate=0x7f02001e;
        public static final int share=0x7f02001f;
        public static final int signal=0x7f020020;
        public static final int tn100=0x7f020021;
        public static final int tn105=0x7f020022;
        public static final int tn110=0x7f020023;
        public static final int tn115=0x7f020024;
        public static final int tn120=0x7f020025;
        public static final int tn125=0x7f020026;
        public static final int tn130=0x7f020027;
        public static final int tn135=0x7f020028;
        public static final int tn140=0x7f020029;
        public static final int tn145=0x7f02002a;
        public static final int tn150=0x7f02002b;
        public static final int tn155=0x7f02002c;
        public static final int tn160=0x7f02002d;
        public static final int tn165=0x7f02002e;
        public static final int tn170=0x7f02002f;
        public static final int tn175=0x7f020030;
        public static final int tn180=0x7f020031;
        public static final int tn185=0x7f020032;
        public static final int tn190=0x7f020033;
        public static final int tn195=0x7f020034;
        public static final int tn200=0x7f020035;
        public static final int tn205=0x7f020036;
        public static final int tn210=0x7f020037;
        public static final int wallpaper=0x7f020038;
        public static final int wp100=0x7f020039;
        public static final int wp105=0x7f02003a;
        public static final int wp110=0x7f02003b;
        public static final int wp115=0x7f02003c;
        public static final int wp120=0x7f02003d;
        public static final int wp125=0x7f02003e;
        public static final int wp130=0x7f02003f;
        public static final int wp135=0x7f020040;
        public static final int wp140=0x7f020041;
        public static final int wp145=0x7f020042;
        public static final int wp150=0x7f020043;
        public static final int wp155=0x7f020044;
        public static final int wp160=0x7f020045;
        public static final int wp165=0x7f020046;
        public static final int wp170=0x7f020047;
        public static final int wp175=0x7f020048;
        public static final int wp180=0x7f020049;
        public static final int wp185=0x7f02004a;
        public static final int wp190=0x7f02004b;
        public static final int wp195=0x7f02004c;
        public static final int wp200=0x7f02004d;
        public static final int wp205=0x7f02004e;
        public static final int wp210=0x7f02004f;
        public static final int wp_bottom=0x7f020050;
        public static final int wp_title=0x7f020051;
        public static final int wp_top=0x7f020052;
    }
    public static final class id {
        public static final int stroke=0x7f050000;
        public static final int fill=0x7f050001;
        public static final int animator=0x7f050002;
        public static final int gad=0x7f050003;
        public static final int download=0x7f050004;
        public static final int grid_apps=0x7f050005;
        public static final int indicator=0x7f050006;
        public static final int title=0x7f050007;
        public static final int message=0x7f050008;
        public static final int button_negative=0x7f050009;
        public static final int button_neutral=0x7f05000a;
        public static final int button_positive=0x7f05000b;
        public static final int tips=0x7f05000c;
        public static final int progress=0x7f05000d;
        public static final int root=0x7f05000e;
        public static final int dock_root=0x7f05000f;
        public static final int dock_bg=0x7f050010;
        public static final int dock_apps=0x7f050011;
        public static final int signal=0x7f050012;
        public static final int network_operator=0x7f050013;
        public static final int battery=0x7f050014;
        public static final int time=0x7f050015;
        public static final int back=0x7f050016;
        public static final int wallpapers=0x7f050017;
        public static final int preview=0x7f050018;
        public static final int cancel=0x7f050019;
        public static final int set=0x7f05001a;
    }
    public static final class layout {
        public static final int ads=0x7f030000;
        public static final int app_grid=0x7f030001;
        public static final int iphone_dialog=0x7f030002;
        public static final int loading=0x7f030003;
        public static final int main=0x7f030004;
        public static final int title_bar=0x7f030005;
        public static final int wallpaper=0x7f030006;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int flurry_key=0x7f060001;
        public static final int admob_key=0x7f060002;
        public static final int load_tips=0x7f060003;
    }
    public static final class styleable {
        public static final int[] CircleFlowIndicator = {
            0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
            0x7f010005, 0x7f010006, 0x7f010007
        };
        public static final int CircleFlowIndicator_activeColor = 0;
        public static final int CircleFlowIndicator_activeType = 6;
        public static final int CircleFlowIndicator_centered = 3;
        public static final int CircleFlowIndicator_fadeOut = 4;
        public static final int CircleFlowIndicator_inactiveColor = 1;
        public static final int CircleFlowIndicator_inactiveType = 5;
        public static final int CircleFlowIndicator_radius = 2;
        public static final int[] ViewFlow = {
            0x7f010000
        };
        public static final int ViewFlow_sidebuffer = 0;
    };
}
