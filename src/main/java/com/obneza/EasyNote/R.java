package com.obneza.EasyNote;

public final class R {
    private R() {}

    public static final class color {
        public static int black = 0x7f050021;
        public static int blue = 0x7f050022;
        public static int ic_launcher_background = 0x7f050061;
        public static int red = 0x7f0502fa;
        public static int white = 0x7f050309;
        private color() {}
    }

    public static final class drawable {
        public static int ic_launcher_background = 0x7f070091;
        public static int ic_launcher_foreground = 0x7f070092;
        private drawable() {}
    }

    public static final class id {
        public static int ButtonAdd = 0x7f080003;
        public static int ButtonAddEdite = 0x7f080004;
        public static int NeweditTextDec = 0x7f080009;
        public static int NeweditTextTitle = 0x7f08000a;
        public static int action_delete = 0x7f080041;
        public static int action_edit = 0x7f080043;
        public static int editTextDec = 0x7f0800b4;
        public static int editTextTitle = 0x7f0800b5;
        public static int listView = 0x7f0800fc;
        public static int main = 0x7f0800ff;
        public static int nameTextView = 0x7f08013b;
        public static int nameTextView2 = 0x7f08013c;
        public static int textView = 0x7f0801d1;
        public static int textView2 = 0x7f0801d2;
        public static int textView3 = 0x7f0801d3;
        public static int textView4 = 0x7f0801d4;
        public static int toolbar = 0x7f0801e3;
        private id() {}
    }

    public static final class layout {
        public static int activity_add = 0x7f0b001c;
        public static int activity_edite = 0x7f0b001d;
        public static int activity_main = 0x7f0b001e;
        public static int list_item_layout = 0x7f0b0031;
        private layout() {}
    }

    public static final class menu {
        public static int context_menu = 0x7f0d0000;
        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_foreground = 0x7f0e0001;
        public static int ic_launcher_round = 0x7f0e0002;
        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 0x7f10001c;
        private string() {}
    }

    public static final class style {
        public static int Base_Theme_LanguageED = 0x7f110059;
        public static int Theme_LanguageED = 0x7f110228;
        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 0x7f130000;
        public static int data_extraction_rules = 0x7f130001;
        private xml() {}
    }
}
