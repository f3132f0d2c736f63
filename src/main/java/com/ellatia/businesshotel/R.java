package com.ellatia.businesshotel;

public final class R {
    private R() {}

    public static final class color {
        private color() { }

        public static int black = 2131034150;
        public static int darkCyan = 2131034163;
        public static int lightGray = 2131034212;
        public static int switchcolor = 2131034756;
        public static int white = 2131034771;
    }

    public static final class dimen {
        private dimen() { }

        public static int fab_margin = 2131099794;
    }

    public static final class drawable {
        private drawable() { }

        public static int ic_launcher_background = 2131165336;
        public static int ic_launcher_foreground = 2131165337;
        public static int launcher_launcher_background = 2131165350;
        public static int linechart_bg = 2131165351;
    }

    public static final class id {
        private id() { }

        public static int A1Button1 = 2131230720;
        public static int A1Constraintlayout1 = 2131230721;
        public static int A1TabLayout1 = 2131230722;
        public static int A1TextView1 = 2131230723;
        public static int A1TextView2 = 2131230724;
        public static int A1TextView3 = 2131230725;
        public static int A1TextView4 = 2131230726;
        public static int A1TextView5 = 2131230727;
        public static int A1TextView6 = 2131230728;
        public static int A1TextView7 = 2131230729;
        public static int A1ViewPager1 = 2131230730;
        public static int DB3Button1 = 2131230735;
        public static int DB3TextView1 = 2131230736;
        public static int DB3TextView2 = 2131230737;
        public static int DB3TextView3 = 2131230738;
        public static int DG1Button1 = 2131230739;
        public static int DG1ImageButton1 = 2131230740;
        public static int DG1ImageButton2 = 2131230741;
        public static int DG1ListView1 = 2131230742;
        public static int DG1TextInputEditText = 2131230743;
        public static int DG1TextView1 = 2131230744;
        public static int DG1TextView2 = 2131230745;
        public static int DG1TextView3 = 2131230746;
        public static int DG2Button1 = 2131230747;
        public static int DG2Button2 = 2131230748;
        public static int DG2ImageButton1 = 2131230749;
        public static int DG2ListView1 = 2131230750;
        public static int DG2TabLayout1 = 2131230751;
        public static int DG2TextView1 = 2131230752;
        public static int DG2TextView2 = 2131230753;
        public static int DG2TextView3 = 2131230754;
        public static int DG2TextView4 = 2131230755;
        public static int DG2ViewPager1 = 2131230756;
        public static int DG4ImageButton1 = 2131230757;
        public static int DG4Listview1 = 2131230758;
        public static int F1Button1 = 2131230759;
        public static int F1_ImageButton1 = 2131230760;
        public static int F1_ListView1 = 2131230761;
        public static int F1_ListView2 = 2131230762;
        public static int F1_TextView1 = 2131230763;
        public static int F2_LineChart1 = 2131230764;
        public static int F2_LineChart2 = 2131230765;
        public static int F2_LineChart3 = 2131230766;
        public static int F2_LineChart4 = 2131230767;
        public static int F2_LineChart5 = 2131230768;
        public static int F2_LineChart6 = 2131230769;
        public static int F2_LineChart7 = 2131230770;
        public static int F3Button1 = 2131230771;
        public static int F3Button10 = 2131230772;
        public static int F3Button11 = 2131230773;
        public static int F3Button12 = 2131230774;
        public static int F3Button13 = 2131230775;
        public static int F3Button14 = 2131230776;
        public static int F3Button15 = 2131230777;
        public static int F3Button16 = 2131230778;
        public static int F3Button17 = 2131230779;
        public static int F3Button18 = 2131230780;
        public static int F3Button19 = 2131230781;
        public static int F3Button2 = 2131230782;
        public static int F3Button20 = 2131230783;
        public static int F3Button3 = 2131230784;
        public static int F3Button4 = 2131230785;
        public static int F3Button5 = 2131230786;
        public static int F3Button6 = 2131230787;
        public static int F3Button7 = 2131230788;
        public static int F3Button8 = 2131230789;
        public static int F3Button9 = 2131230790;
        public static int F3TextView1 = 2131230791;
        public static int F3TextView2 = 2131230792;
        public static int F3TextView3 = 2131230793;
        public static int F3TextView4 = 2131230794;
        public static int F3TextView5 = 2131230795;
        public static int F3TextView6 = 2131230796;
        public static int F3TextView7 = 2131230797;
        public static int F4Button1 = 2131230798;
        public static int F4Button2 = 2131230799;
        public static int F4Button3 = 2131230800;
        public static int F4Button4 = 2131230801;
        public static int F4Button5 = 2131230802;
        public static int F4Button6 = 2131230803;
        public static int F4Button7 = 2131230804;
        public static int F4TextView1 = 2131230805;
        public static int F4TextView2 = 2131230806;
        public static int F4TextView3 = 2131230807;
        public static int F4TextView4 = 2131230808;
        public static int F4TextView5 = 2131230809;
        public static int F4TextView6 = 2131230810;
        public static int F4TextView7 = 2131230811;
        public static int F5ProgressBar1 = 2131230812;
        public static int F5ProgressBar2 = 2131230813;
        public static int F5TextView2 = 2131230814;
        public static int F5TextView3 = 2131230815;
        public static int F5TextView4 = 2131230816;
        public static int F5TextView5 = 2131230817;
        public static int F5textView1 = 2131230818;
        public static int F6ImageButton1 = 2131230819;
        public static int F6ImageButton2 = 2131230820;
        public static int F6Switch1 = 2131230821;
        public static int F6Switch10 = 2131230822;
        public static int F6Switch11 = 2131230823;
        public static int F6Switch2 = 2131230824;
        public static int F6Switch3 = 2131230825;
        public static int F6Switch4 = 2131230826;
        public static int F6Switch5 = 2131230827;
        public static int F6Switch6 = 2131230828;
        public static int F6Switch7 = 2131230829;
        public static int F6Switch8 = 2131230830;
        public static int F6Switch9 = 2131230831;
        public static int F6TextView1 = 2131230832;
        public static int F7ListView1 = 2131230833;
        public static int F7TextView1 = 2131230834;
        public static int FirstFragment = 2131230836;
        public static int LW1ImageButton1 = 2131230837;
        public static int LW1TextView1 = 2131230838;
        public static int LW1TextView2 = 2131230839;
        public static int LW1View1 = 2131230840;
        public static int LW1_TextView1 = 2131230841;
        public static int LW2_Button1 = 2131230842;
        public static int LW2_Button2 = 2131230843;
        public static int LW2_TextView1 = 2131230844;
        public static int LW2_TextView2 = 2131230845;
        public static int LW2_TextView3 = 2131230846;
        public static int LW3_ImageButton1 = 2131230847;
        public static int LW3_ImageButton2 = 2131230848;
        public static int LW3_TextView1 = 2131230849;
        public static int LW3_TextView2 = 2131230850;
        public static int LW3_TextView3 = 2131230851;
        public static int LW4ImageButton1 = 2131230852;
        public static int LW4ImageButton2 = 2131230853;
        public static int LW4TextView1 = 2131230854;
        public static int LW4TextView2 = 2131230855;
        public static int LW4View1 = 2131230856;
        public static int SecondFragment = 2131230864;
        public static int action_FirstFragment_to_SecondFragment = 2131230906;
        public static int action_SecondFragment_to_FirstFragment = 2131230907;
        public static int bottomMenu_1 = 2131230977;
        public static int bottomMenu_2 = 2131230978;
        public static int bottomMenu_3 = 2131230979;
        public static int bottomMenu_4 = 2131230980;
        public static int bottomMenu_5 = 2131230981;
        public static int linearLayout2 = 2131231227;
        public static int linearLayout3 = 2131231228;
        public static int linearLayout4 = 2131231229;
        public static int nav_graph = 2131231299;
        public static int textInputLayout = 2131231546;
    }

    public static final class layout {
        private layout() { }

        public static int a_activity_1 = 2131427328;
        public static int dg1_dialog_1 = 2131427380;
        public static int dg1_listview_1 = 2131427381;
        public static int dg_dialog_1 = 2131427382;
        public static int dg_dialog_2 = 2131427383;
        public static int dg_dialog_3 = 2131427384;
        public static int dg_dialog_4 = 2131427385;
        public static int f_fragment_1 = 2131427386;
        public static int f_fragment_2 = 2131427387;
        public static int f_fragment_3 = 2131427388;
        public static int f_fragment_4 = 2131427389;
        public static int f_fragment_5 = 2131427390;
        public static int f_fragment_6 = 2131427391;
        public static int f_fragment_7 = 2131427392;
        public static int f_fragment_viewpage1 = 2131427393;
        public static int lw_listview_1 = 2131427396;
        public static int lw_listview_2 = 2131427397;
        public static int lw_listview_3 = 2131427398;
        public static int lw_listview_4 = 2131427399;
    }

    public static final class menu {
        private menu() { }

        public static int menubuttom = 2131558400;
    }

    public static final class mipmap {
        private mipmap() { }

        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;
        public static int launcher_launcher = 2131623938;
        public static int launcher_launcher_foreground = 2131623939;
        public static int launcher_launcher_round = 2131623940;
    }

    public static final class navigation {
        private navigation() { }

        public static int nav_graph = 2131689472;
    }

    public static final class string {
        private string() { }

        public static int app_name = 2131820578;
        public static int first_fragment_label = 2131820595;
        public static int hello_blank_fragment = 2131820596;
        public static int lorem_ipsum = 2131820601;
        public static int next = 2131820699;
        public static int previous = 2131820705;
        public static int second_fragment_label = 2131820710;
        public static int title_activity_home_page = 2131820743;
        public static int versionName = 2131820744;
    }

    public static final class style {
        private style() { }

        public static int Base_Theme_BusinessHotel = 2131886167;
        public static int Theme_BusinessHotel = 2131886616;
    }

    public static final class xml {
        private xml() { }

        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;
    }
}
