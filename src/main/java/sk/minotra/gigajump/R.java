package sk.minotra.gigajump;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int icon = 2130837504;
        public static final int inlogic = 2130837505;
    }

    public static final class id {
        public static final int editText = 2131099649;
        public static final int imageView1 = 2131099661;
        public static final int midpform = 2131099650;
        public static final int midpgauge = 2131099651;
        public static final int midpgauge_label = 2131099652;
        public static final int midpgauge_progressbar = 2131099653;
        public static final int midplist = 2131099654;
        public static final int midplistitem = 2131099655;
        public static final int midplistitem_image = 2131099656;
        public static final int midplistitem_text = 2131099657;
        public static final int midpstringitem = 2131099658;
        public static final int midpstringitem_label = 2131099659;
        public static final int midpstringitem_value = 2131099660;
        public static final int relativeLayout1 = 2131099648;
    }

    public static final class layout {
        public static final int dialog_text_entry = 2130903040;
        public static final int main = 2130903041;
        public static final int midpform = 2130903042;
        public static final int midpgauge = 2130903043;
        public static final int midplist = 2130903044;
        public static final int midplistitem = 2130903045;
        public static final int midpstringitem = 2130903046;
        public static final int splash = 2130903047;
    }

    public static final class string {
        public static final int app_name = 2130968578;
        public static final int btn_cancel = 2130968576;
        public static final int btn_ok = 2130968577;
    }

    public static final class style {
        public static final int Theme_NoBackground = 2131034112;
    }
}
