package com.galrovel.android;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ic_launcher_background = 0x7f07005e;
        public static int ic_launcher_foreground = 0x7f07005f;
        public static int ic_galrovel_background = 0x7f070060;
        public static int kaiping = 0x7f070061;
        public static int kaiping2 = 0x7f070062;
        public static int kaiping3 = 0x7f070063;
        public static int kaiping4 = 0x7f070064;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0c0000;
        public static int ic_launcher_round = 0x7f0c0001;
        public static int ic_galrovel = 0x7f0c0002;
        public static int ic_galrovel_foreground = 0x7f0c0003;
        public static int ic_galrovel_round = 0x7f0c0004;

        private mipmap() {
        }
    }

    public static final class xml {
        public static int backup_rules = 0x7f100000;
        public static int data_extraction_rules = 0x7f100001;

        private xml() {
        }
    }

    public static final class color {
        public static int black = 0x7f050021;
        public static int white = 0x7f050061;
        public static int purple_200 = 0x7f05004c;
        public static int purple_500 = 0x7f05004d;
        public static int purple_700 = 0x7f05004e;
        public static int teal_200 = 0x7f05005b;
        public static int teal_700 = 0x7f05005c;

        private color() {
        }
    }

    public static final class string {
        public static int app_name = 0x7f0d001c;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_Galrovel = 0x7f0e010d;

        private style() {
        }
    }
}
