/*
 * Holds fixed int identifiers in static nested holder classes grouped by kind. Styleables also
 * holds int arrays of such identifiers, plus small numbers that count positions in those arrays.
 * Nothing executes: every member is a static final field, and every class has only a private empty
 * constructor, so the classes act purely as namespaces reached as Resources2.Colors.a and the
 * like. Int fields set from literals are compile-time constants, which Java copies into each class
 * that reads them, so a changed number takes effect there only after that class is recompiled. The
 * arrays are not constants and are read at run time.
 */
package app.resources;

/**
 * Outside Styleables, each nested class keeps its numbers inside one span that overlaps no other
 * class's span. The spans climb in the order the classes are declared, from Attributes, whose
 * lowest value is 2130771968, to Themes, whose highest is 2132148231, so a number from one of
 * these classes belongs to exactly one of them.
 */
public final class Resources2 {
    /**
     * Private and empty, so no code outside this class can create an instance, and nothing inside
     * does; every nested class below repeats the same pattern.
     */
    private Resources2() {}

    /**
     * Thirty-one values in three runs that step by one: a to l hold 2130771968 to 2130771979, m to
     * B hold 2130772013 to 2130772028, and C to E hold 2130772051 to 2130772053. The numbers in
     * the gaps have no name in this class.
     */
    public static final class Attributes {
        private Attributes() {}

        /**
         * The lowest value in any class besides Styleables. No Styleables array holds it, because
         * every array element above two billion lies between 2130968581 and 2130970589.
         */
        public static final int a = 2130771968;
        public static final int b = 2130771969;
        public static final int c = 2130771970;
        public static final int d = 2130771971;
        public static final int e = 2130771972;
        public static final int f = 2130771973;
        public static final int g = 2130771974;
        public static final int h = 2130771975;
        public static final int i = 2130771976;
        public static final int j = 2130771977;
        public static final int k = 2130771978;
        public static final int l = 2130771979;
        /**
         * Opens the second run; the 33 numbers from 2130771980 to 2130772012, between l and m,
         * have no name here.
         */
        public static final int m = 2130772013;
        public static final int n = 2130772014;
        public static final int o = 2130772015;
        public static final int p = 2130772016;
        public static final int q = 2130772017;
        public static final int r = 2130772018;
        public static final int s = 2130772019;
        public static final int t = 2130772020;
        public static final int u = 2130772021;
        public static final int v = 2130772022;
        public static final int w = 2130772023;
        public static final int x = 2130772024;
        public static final int y = 2130772025;
        public static final int z = 2130772026;
        public static final int A = 2130772027;
        public static final int B = 2130772028;
        /**
         * Opens the third run after a gap of 22 unnamed numbers, 2130772029 to 2130772050.
         */
        public static final int C = 2130772051;
        public static final int D = 2130772052;
        public static final int E = 2130772053;
    }

    /**
     * Fifteen values in two runs that step by one: a to c hold 2130837510 to 2130837512, and d to
     * o hold 2130837521 to 2130837532.
     */
    public static final class Booleans {
        private Booleans() {}

        /**
         * At 2130837510 this sits well above the highest Attributes value, 2130772053, so the two
         * spans cannot collide.
         */
        public static final int a = 2130837510;
        public static final int b = 2130837511;
        public static final int c = 2130837512;
        /**
         * d skips the eight numbers 2130837513 to 2130837520, which have no name in this class.
         */
        public static final int d = 2130837521;
        public static final int e = 2130837522;
        public static final int f = 2130837523;
        public static final int g = 2130837524;
        public static final int h = 2130837525;
        public static final int i = 2130837526;
        public static final int j = 2130837527;
        public static final int k = 2130837528;
        public static final int l = 2130837529;
        public static final int m = 2130837530;
        public static final int n = 2130837531;
        public static final int o = 2130837532;
    }

    /**
     * Fields are declared in alphabetical order of name (A, A0, A1 … Aa, B …), not in order of
     * value, so neighbouring lines can hold numbers far apart: A is 2130968608 but A0 is
     * 2130968758. Read in the name sequence a…z, A…Z, a0…Z0, a1…, the values climb instead: z is
     * 2130968607, A 2130968608, Z 2130968655 and a0 2130968662. Many of these numbers reappear as
     * elements of Styleables arrays.
     */
    public static final class Colors {
        private Colors() {}

        /**
         * A and B step by one, 2130968608 to 2130968609, but C skips to 2130968611. The skipped
         * 2130968610 has no name in this class, yet it is an element of Styleables.x1, so not
         * every array element maps back to a field here.
         */
        public static final int A = 2130968608;
        public static final int A0 = 2130968758;
        public static final int A1 = 2130968851;
        public static final int A2 = 2130969080;
        public static final int A3 = 2130969289;
        public static final int A4 = 2130969449;
        public static final int A5 = 2130969594;
        public static final int A6 = 2130969818;
        public static final int A7 = 2130969999;
        public static final int A8 = 2130970292;
        public static final int A9 = 2130970373;
        /**
         * Aa, 2130970508, is the sole element of both Styleables.ma and Styleables.Wd, and the
         * last element of Styleables.ja.
         */
        public static final int Aa = 2130970508;
        public static final int B = 2130968609;
        public static final int B0 = 2130968759;
        public static final int B1 = 2130968852;
        public static final int B2 = 2130969081;
        public static final int B3 = 2130969317;
        public static final int B4 = 2130969450;
        public static final int B5 = 2130969595;
        public static final int B6 = 2130969819;
        public static final int B7 = 2130970002;
        public static final int B8 = 2130970293;
        public static final int B9 = 2130970374;
        public static final int Ba = 2130970520;
        public static final int C = 2130968611;
        public static final int C0 = 2130968760;
        public static final int C1 = 2130968853;
        public static final int C2 = 2130969082;
        public static final int C3 = 2130969318;
        public static final int C4 = 2130969451;
        public static final int C5 = 2130969596;
        public static final int C6 = 2130969820;
        public static final int C7 = 2130970003;
        public static final int C8 = 2130970294;
        public static final int C9 = 2130970375;
        public static final int Ca = 2130970527;
        public static final int D = 2130968612;
        public static final int D0 = 2130968761;
        public static final int D1 = 2130968854;
        public static final int D2 = 2130969083;
        public static final int D3 = 2130969319;
        public static final int D4 = 2130969453;
        public static final int D5 = 2130969597;
        public static final int D6 = 2130969821;
        public static final int D7 = 2130970004;
        public static final int D8 = 2130970301;
        public static final int D9 = 2130970376;
        public static final int Da = 2130970564;
        public static final int E = 2130968613;
        public static final int E0 = 2130968762;
        public static final int E1 = 2130968855;
        public static final int E2 = 2130969084;
        public static final int E3 = 2130969320;
        public static final int E4 = 2130969454;
        public static final int E5 = 2130969598;
        public static final int E6 = 2130969822;
        public static final int E7 = 2130970005;
        public static final int E8 = 2130970302;
        public static final int E9 = 2130970377;
        public static final int Ea = 2130970565;
        public static final int F = 2130968614;
        public static final int F0 = 2130968763;
        public static final int F1 = 2130968856;
        public static final int F2 = 2130969085;
        public static final int F3 = 2130969321;
        public static final int F4 = 2130969455;
        public static final int F5 = 2130969599;
        public static final int F6 = 2130969823;
        public static final int F7 = 2130970006;
        public static final int F8 = 2130970307;
        public static final int F9 = 2130970378;
        public static final int Fa = 2130970566;
        public static final int G = 2130968615;
        public static final int G0 = 2130968764;
        public static final int G1 = 2130968857;
        public static final int G2 = 2130969086;
        public static final int G3 = 2130969322;
        public static final int G4 = 2130969457;
        public static final int G5 = 2130969600;
        public static final int G6 = 2130969824;
        public static final int G7 = 2130970074;
        public static final int G8 = 2130970308;
        public static final int G9 = 2130970379;
        public static final int Ga = 2130970567;
        public static final int H = 2130968616;
        public static final int H0 = 2130968765;
        public static final int H1 = 2130968858;
        public static final int H2 = 2130969087;
        public static final int H3 = 2130969324;
        public static final int H4 = 2130969467;
        public static final int H5 = 2130969601;
        public static final int H6 = 2130969825;
        public static final int H7 = 2130970087;
        public static final int H8 = 2130970309;
        public static final int H9 = 2130970380;
        public static final int Ha = 2130970568;
        public static final int I = 2130968618;
        public static final int I0 = 2130968766;
        public static final int I1 = 2130968859;
        public static final int I2 = 2130969089;
        public static final int I3 = 2130969325;
        public static final int I4 = 2130969479;
        public static final int I5 = 2130969602;
        public static final int I6 = 2130969826;
        public static final int I7 = 2130970091;
        public static final int I8 = 2130970310;
        public static final int I9 = 2130970381;
        public static final int Ia = 2130970569;
        public static final int J = 2130968621;
        public static final int J0 = 2130968767;
        public static final int J1 = 2130968860;
        public static final int J2 = 2130969091;
        public static final int J3 = 2130969326;
        public static final int J4 = 2130969494;
        public static final int J5 = 2130969603;
        public static final int J6 = 2130969827;
        public static final int J7 = 2130970154;
        public static final int J8 = 2130970311;
        public static final int J9 = 2130970382;
        public static final int Ja = 2130970570;
        public static final int K = 2130968622;
        public static final int K0 = 2130968768;
        public static final int K1 = 2130968861;
        public static final int K2 = 2130969092;
        public static final int K3 = 2130969327;
        public static final int K4 = 2130969498;
        public static final int K5 = 2130969604;
        public static final int K6 = 2130969828;
        public static final int K7 = 2130970155;
        public static final int K8 = 2130970312;
        public static final int K9 = 2130970383;
        public static final int Ka = 2130970571;
        public static final int L = 2130968623;
        public static final int L0 = 2130968769;
        public static final int L1 = 2130968862;
        public static final int L2 = 2130969093;
        public static final int L3 = 2130969328;
        public static final int L4 = 2130969499;
        public static final int L5 = 2130969605;
        public static final int L6 = 2130969829;
        public static final int L7 = 2130970156;
        public static final int L8 = 2130970315;
        public static final int L9 = 2130970384;
        public static final int La = 2130970572;
        public static final int M = 2130968624;
        public static final int M0 = 2130968770;
        public static final int M1 = 2130968891;
        public static final int M2 = 2130969094;
        public static final int M3 = 2130969329;
        public static final int M4 = 2130969500;
        public static final int M5 = 2130969614;
        public static final int M6 = 2130969830;
        public static final int M7 = 2130970162;
        public static final int M8 = 2130970325;
        public static final int M9 = 2130970385;
        public static final int Ma = 2130970573;
        public static final int N = 2130968628;
        public static final int N0 = 2130968771;
        public static final int N1 = 2130968892;
        public static final int N2 = 2130969095;
        public static final int N3 = 2130969330;
        public static final int N4 = 2130969501;
        public static final int N5 = 2130969616;
        public static final int N6 = 2130969831;
        public static final int N7 = 2130970163;
        public static final int N8 = 2130970326;
        public static final int N9 = 2130970392;
        public static final int Na = 2130970587;
        public static final int O = 2130968629;
        public static final int O0 = 2130968772;
        public static final int O1 = 2130968893;
        public static final int O2 = 2130969096;
        public static final int O3 = 2130969331;
        public static final int O4 = 2130969502;
        public static final int O5 = 2130969627;
        public static final int O6 = 2130969832;
        public static final int O7 = 2130970164;
        public static final int O8 = 2130970327;
        public static final int O9 = 2130970393;
        public static final int Oa = 2130970588;
        public static final int P = 2130968630;
        public static final int P0 = 2130968779;
        public static final int P1 = 2130968894;
        public static final int P2 = 2130969097;
        public static final int P3 = 2130969332;
        public static final int P4 = 2130969503;
        public static final int P5 = 2130969628;
        public static final int P6 = 2130969833;
        public static final int P7 = 2130970165;
        public static final int P8 = 2130970328;
        public static final int P9 = 2130970394;
        /**
         * Pa, 2130970589, is the largest number in this class and also the largest array element
         * in Styleables, where it ends D9.
         */
        public static final int Pa = 2130970589;
        public static final int Q = 2130968636;
        public static final int Q0 = 2130968780;
        public static final int Q1 = 2130968895;
        public static final int Q2 = 2130969098;
        public static final int Q3 = 2130969333;
        public static final int Q4 = 2130969504;
        public static final int Q5 = 2130969631;
        public static final int Q6 = 2130969836;
        public static final int Q7 = 2130970167;
        public static final int Q8 = 2130970331;
        public static final int Q9 = 2130970396;
        public static final int R = 2130968639;
        public static final int R0 = 2130968781;
        public static final int R1 = 2130968896;
        public static final int R2 = 2130969099;
        public static final int R3 = 2130969334;
        public static final int R4 = 2130969505;
        public static final int R5 = 2130969633;
        public static final int R6 = 2130969837;
        public static final int R7 = 2130970168;
        public static final int R8 = 2130970332;
        public static final int R9 = 2130970398;
        public static final int S = 2130968644;
        public static final int S0 = 2130968782;
        public static final int S1 = 2130968897;
        public static final int S2 = 2130969100;
        public static final int S3 = 2130969335;
        public static final int S4 = 2130969509;
        public static final int S5 = 2130969634;
        public static final int S6 = 2130969838;
        public static final int S7 = 2130970178;
        public static final int S8 = 2130970333;
        public static final int S9 = 2130970404;
        public static final int T = 2130968645;
        public static final int T0 = 2130968783;
        public static final int T1 = 2130968898;
        public static final int T2 = 2130969101;
        public static final int T3 = 2130969336;
        public static final int T4 = 2130969511;
        public static final int T5 = 2130969636;
        public static final int T6 = 2130969840;
        public static final int T7 = 2130970179;
        public static final int T8 = 2130970334;
        public static final int T9 = 2130970419;
        public static final int U = 2130968650;
        public static final int U0 = 2130968784;
        public static final int U1 = 2130968900;
        public static final int U2 = 2130969102;
        public static final int U3 = 2130969337;
        public static final int U4 = 2130969512;
        public static final int U5 = 2130969637;
        public static final int U6 = 2130969855;
        public static final int U7 = 2130970180;
        public static final int U8 = 2130970335;
        public static final int U9 = 2130970420;
        public static final int V = 2130968651;
        public static final int V0 = 2130968785;
        public static final int V1 = 2130968901;
        public static final int V2 = 2130969104;
        public static final int V3 = 2130969338;
        public static final int V4 = 2130969513;
        public static final int V5 = 2130969638;
        public static final int V6 = 2130969856;
        public static final int V7 = 2130970181;
        public static final int V8 = 2130970336;
        public static final int V9 = 2130970421;
        public static final int W = 2130968652;
        public static final int W0 = 2130968786;
        public static final int W1 = 2130968902;
        public static final int W2 = 2130969105;
        public static final int W3 = 2130969374;
        public static final int W4 = 2130969519;
        public static final int W5 = 2130969685;
        public static final int W6 = 2130969866;
        public static final int W7 = 2130970182;
        public static final int W8 = 2130970337;
        public static final int W9 = 2130970422;
        public static final int X = 2130968653;
        public static final int X0 = 2130968787;
        public static final int X1 = 2130968903;
        public static final int X2 = 2130969106;
        public static final int X3 = 2130969375;
        public static final int X4 = 2130969520;
        public static final int X5 = 2130969699;
        public static final int X6 = 2130969901;
        public static final int X7 = 2130970184;
        public static final int X8 = 2130970338;
        public static final int X9 = 2130970423;
        public static final int Y = 2130968654;
        public static final int Y0 = 2130968789;
        public static final int Y1 = 2130968904;
        public static final int Y2 = 2130969107;
        public static final int Y3 = 2130969376;
        public static final int Y4 = 2130969521;
        public static final int Y5 = 2130969700;
        public static final int Y6 = 2130969902;
        public static final int Y7 = 2130970189;
        public static final int Y8 = 2130970339;
        public static final int Y9 = 2130970424;
        public static final int Z = 2130968655;
        public static final int Z0 = 2130968790;
        public static final int Z1 = 2130968905;
        public static final int Z2 = 2130969108;
        public static final int Z3 = 2130969377;
        public static final int Z4 = 2130969522;
        public static final int Z5 = 2130969715;
        public static final int Z6 = 2130969903;
        public static final int Z7 = 2130970191;
        public static final int Z8 = 2130970340;
        public static final int Z9 = 2130970425;
        /**
         * The smallest Colors value, 2130968581. In Styleables.x1 it follows the two smaller
         * elements and so sits at position 2.
         */
        public static final int a = 2130968581;
        public static final int a0 = 2130968662;
        public static final int a1 = 2130968791;
        public static final int a2 = 2130968913;
        public static final int a3 = 2130969109;
        public static final int a4 = 2130969378;
        public static final int a5 = 2130969523;
        public static final int a6 = 2130969716;
        public static final int a7 = 2130969904;
        public static final int a8 = 2130970193;
        public static final int a9 = 2130970341;
        public static final int aa = 2130970426;
        public static final int b = 2130968582;
        public static final int b0 = 2130968663;
        public static final int b1 = 2130968792;
        public static final int b2 = 2130968918;
        public static final int b3 = 2130969147;
        public static final int b4 = 2130969379;
        public static final int b5 = 2130969524;
        public static final int b6 = 2130969725;
        public static final int b7 = 2130969905;
        public static final int b8 = 2130970195;
        public static final int b9 = 2130970342;
        public static final int ba = 2130970427;
        public static final int c = 2130968583;
        public static final int c0 = 2130968664;
        public static final int c1 = 2130968796;
        public static final int c2 = 2130968925;
        public static final int c3 = 2130969154;
        public static final int c4 = 2130969380;
        public static final int c5 = 2130969525;
        public static final int c6 = 2130969726;
        public static final int c7 = 2130969914;
        public static final int c8 = 2130970207;
        public static final int c9 = 2130970343;
        public static final int ca = 2130970431;
        public static final int d = 2130968584;
        public static final int d0 = 2130968665;
        public static final int d1 = 2130968797;
        public static final int d2 = 2130968926;
        public static final int d3 = 2130969155;
        public static final int d4 = 2130969381;
        public static final int d5 = 2130969526;
        public static final int d6 = 2130969728;
        public static final int d7 = 2130969915;
        public static final int d8 = 2130970211;
        public static final int d9 = 2130970344;
        public static final int da = 2130970432;
        public static final int e = 2130968585;
        public static final int e0 = 2130968666;
        public static final int e1 = 2130968798;
        public static final int e2 = 2130968927;
        public static final int e3 = 2130969156;
        public static final int e4 = 2130969382;
        public static final int e5 = 2130969527;
        public static final int e6 = 2130969729;
        public static final int e7 = 2130969927;
        public static final int e8 = 2130970212;
        public static final int e9 = 2130970345;
        public static final int ea = 2130970433;
        public static final int f = 2130968586;
        public static final int f0 = 2130968667;
        public static final int f1 = 2130968799;
        public static final int f2 = 2130968936;
        public static final int f3 = 2130969157;
        public static final int f4 = 2130969383;
        public static final int f5 = 2130969528;
        public static final int f6 = 2130969730;
        public static final int f7 = 2130969929;
        public static final int f8 = 2130970213;
        public static final int f9 = 2130970346;
        public static final int fa = 2130970434;
        public static final int g = 2130968587;
        public static final int g0 = 2130968668;
        public static final int g1 = 2130968800;
        public static final int g2 = 2130968970;
        public static final int g3 = 2130969160;
        public static final int g4 = 2130969384;
        public static final int g5 = 2130969529;
        public static final int g6 = 2130969731;
        public static final int g7 = 2130969930;
        public static final int g8 = 2130970236;
        public static final int g9 = 2130970347;
        public static final int ga = 2130970435;
        public static final int h = 2130968588;
        public static final int h0 = 2130968669;
        public static final int h1 = 2130968805;
        public static final int h2 = 2130968971;
        public static final int h3 = 2130969203;
        public static final int h4 = 2130969386;
        public static final int h5 = 2130969540;
        public static final int h6 = 2130969732;
        public static final int h7 = 2130969931;
        public static final int h8 = 2130970237;
        public static final int h9 = 2130970348;
        public static final int ha = 2130970436;
        public static final int i = 2130968589;
        public static final int i0 = 2130968670;
        public static final int i1 = 2130968806;
        public static final int i2 = 2130968972;
        public static final int i3 = 2130969204;
        public static final int i4 = 2130969387;
        public static final int i5 = 2130969545;
        public static final int i6 = 2130969733;
        public static final int i7 = 2130969932;
        public static final int i8 = 2130970239;
        public static final int i9 = 2130970349;
        public static final int ia = 2130970437;
        public static final int j = 2130968590;
        public static final int j0 = 2130968671;
        public static final int j1 = 2130968807;
        public static final int j2 = 2130968973;
        public static final int j3 = 2130969205;
        public static final int j4 = 2130969388;
        public static final int j5 = 2130969563;
        public static final int j6 = 2130969734;
        public static final int j7 = 2130969934;
        public static final int j8 = 2130970240;
        public static final int j9 = 2130970350;
        public static final int ja = 2130970438;
        public static final int k = 2130968591;
        public static final int k0 = 2130968672;
        public static final int k1 = 2130968834;
        public static final int k2 = 2130968974;
        public static final int k3 = 2130969217;
        /**
         * Names repeat across nested classes with no link between them: this field, 2130969389, is
         * not an element of the array Styleables.k4, which shares its name.
         */
        public static final int k4 = 2130969389;
        public static final int k5 = 2130969566;
        public static final int k6 = 2130969735;
        public static final int k7 = 2130969935;
        public static final int k8 = 2130970241;
        public static final int k9 = 2130970351;
        public static final int ka = 2130970439;
        public static final int l = 2130968592;
        public static final int l0 = 2130968674;
        public static final int l1 = 2130968835;
        public static final int l2 = 2130968975;
        public static final int l3 = 2130969220;
        public static final int l4 = 2130969390;
        public static final int l5 = 2130969567;
        public static final int l6 = 2130969736;
        public static final int l7 = 2130969936;
        public static final int l8 = 2130970242;
        public static final int l9 = 2130970352;
        public static final int la = 2130970440;
        public static final int m = 2130968593;
        public static final int m0 = 2130968675;
        public static final int m1 = 2130968836;
        public static final int m2 = 2130968992;
        public static final int m3 = 2130969224;
        public static final int m4 = 2130969391;
        public static final int m5 = 2130969572;
        public static final int m6 = 2130969737;
        public static final int m7 = 2130969937;
        public static final int m8 = 2130970243;
        public static final int m9 = 2130970353;
        public static final int ma = 2130970441;
        public static final int n = 2130968594;
        public static final int n0 = 2130968676;
        public static final int n1 = 2130968837;
        public static final int n2 = 2130968993;
        public static final int n3 = 2130969225;
        public static final int n4 = 2130969392;
        public static final int n5 = 2130969573;
        public static final int n6 = 2130969738;
        public static final int n7 = 2130969938;
        public static final int n8 = 2130970270;
        public static final int n9 = 2130970354;
        public static final int na = 2130970442;
        public static final int o = 2130968595;
        public static final int o0 = 2130968687;
        public static final int o1 = 2130968838;
        public static final int o2 = 2130968994;
        public static final int o3 = 2130969226;
        public static final int o4 = 2130969402;
        public static final int o5 = 2130969581;
        public static final int o6 = 2130969739;
        public static final int o7 = 2130969939;
        public static final int o8 = 2130970272;
        public static final int o9 = 2130970355;
        public static final int oa = 2130970443;
        public static final int p = 2130968596;
        public static final int p0 = 2130968718;
        public static final int p1 = 2130968839;
        public static final int p2 = 2130968995;
        public static final int p3 = 2130969278;
        public static final int p4 = 2130969403;
        public static final int p5 = 2130969582;
        public static final int p6 = 2130969740;
        public static final int p7 = 2130969940;
        public static final int p8 = 2130970280;
        public static final int p9 = 2130970356;
        public static final int pa = 2130970445;
        public static final int q = 2130968597;
        public static final int q0 = 2130968719;
        public static final int q1 = 2130968840;
        public static final int q2 = 2130969016;
        public static final int q3 = 2130969279;
        public static final int q4 = 2130969404;
        public static final int q5 = 2130969583;
        public static final int q6 = 2130969741;
        public static final int q7 = 2130969941;
        public static final int q8 = 2130970281;
        public static final int q9 = 2130970363;
        public static final int qa = 2130970446;
        public static final int r = 2130968598;
        public static final int r0 = 2130968720;
        public static final int r1 = 2130968841;
        public static final int r2 = 2130969017;
        public static final int r3 = 2130969280;
        public static final int r4 = 2130969405;
        public static final int r5 = 2130969584;
        public static final int r6 = 2130969742;
        public static final int r7 = 2130969969;
        public static final int r8 = 2130970282;
        public static final int r9 = 2130970364;
        public static final int ra = 2130970447;
        public static final int s = 2130968600;
        public static final int s0 = 2130968721;
        public static final int s1 = 2130968843;
        public static final int s2 = 2130969023;
        public static final int s3 = 2130969281;
        public static final int s4 = 2130969406;
        public static final int s5 = 2130969585;
        public static final int s6 = 2130969743;
        public static final int s7 = 2130969970;
        public static final int s8 = 2130970283;
        public static final int s9 = 2130970365;
        public static final int sa = 2130970448;
        public static final int t = 2130968601;
        public static final int t0 = 2130968722;
        public static final int t1 = 2130968844;
        public static final int t2 = 2130969024;
        public static final int t3 = 2130969282;
        public static final int t4 = 2130969413;
        public static final int t5 = 2130969586;
        public static final int t6 = 2130969744;
        public static final int t7 = 2130969971;
        public static final int t8 = 2130970284;
        public static final int t9 = 2130970366;
        public static final int ta = 2130970449;
        public static final int u = 2130968602;
        public static final int u0 = 2130968723;
        public static final int u1 = 2130968845;
        public static final int u2 = 2130969065;
        public static final int u3 = 2130969283;
        public static final int u4 = 2130969424;
        public static final int u5 = 2130969587;
        public static final int u6 = 2130969760;
        public static final int u7 = 2130969972;
        public static final int u8 = 2130970286;
        public static final int u9 = 2130970367;
        public static final int ua = 2130970450;
        public static final int v = 2130968603;
        public static final int v0 = 2130968724;
        public static final int v1 = 2130968846;
        public static final int v2 = 2130969075;
        public static final int v3 = 2130969284;
        public static final int v4 = 2130969444;
        public static final int v5 = 2130969588;
        public static final int v6 = 2130969761;
        public static final int v7 = 2130969977;
        public static final int v8 = 2130970287;
        public static final int v9 = 2130970368;
        public static final int va = 2130970484;
        public static final int w = 2130968604;
        public static final int w0 = 2130968725;
        public static final int w1 = 2130968847;
        public static final int w2 = 2130969076;
        public static final int w3 = 2130969285;
        public static final int w4 = 2130969445;
        public static final int w5 = 2130969590;
        public static final int w6 = 2130969814;
        public static final int w7 = 2130969978;
        public static final int w8 = 2130970288;
        public static final int w9 = 2130970369;
        public static final int wa = 2130970485;
        public static final int x = 2130968605;
        public static final int x0 = 2130968726;
        public static final int x1 = 2130968848;
        public static final int x2 = 2130969077;
        public static final int x3 = 2130969286;
        public static final int x4 = 2130969446;
        public static final int x5 = 2130969591;
        public static final int x6 = 2130969815;
        public static final int x7 = 2130969980;
        public static final int x8 = 2130970289;
        public static final int x9 = 2130970370;
        public static final int xa = 2130970486;
        public static final int y = 2130968606;
        public static final int y0 = 2130968727;
        public static final int y1 = 2130968849;
        public static final int y2 = 2130969078;
        public static final int y3 = 2130969287;
        public static final int y4 = 2130969447;
        public static final int y5 = 2130969592;
        public static final int y6 = 2130969816;
        public static final int y7 = 2130969981;
        public static final int y8 = 2130970290;
        public static final int y9 = 2130970371;
        public static final int ya = 2130970498;
        public static final int z = 2130968607;
        public static final int z0 = 2130968757;
        public static final int z1 = 2130968850;
        public static final int z2 = 2130969079;
        public static final int z3 = 2130969288;
        public static final int z4 = 2130969448;
        public static final int z5 = 2130969593;
        public static final int z6 = 2130969817;
        public static final int z7 = 2130969998;
        public static final int z8 = 2130970291;
        public static final int z9 = 2130970372;
        public static final int za = 2130970507;
    }

    /**
     * Three values. a and b are adjacent at 2131034112 and 2131034113, and c sits five above b at
     * 2131034118, leaving four unnamed numbers between them.
     */
    public static final class Dimensions {
        private Dimensions() {}

        public static final int a = 2131034112;
        public static final int b = 2131034113;
        public static final int c = 2131034118;
    }

    /**
     * Declared alphabetically, like Colors. Along the name sequence, a to e run from 2131099648 to
     * 2131099652, f resumes at 2131099655, and the values keep rising with small skips up to P at
     * 2131099703.
     */
    public static final class Drawables {
        private Drawables() {}

        public static final int A = 2131099683;
        public static final int A0 = 2131100181;
        public static final int A1 = 2131100315;
        public static final int A2 = 2131100417;
        public static final int B = 2131099684;
        public static final int B0 = 2131100182;
        public static final int B1 = 2131100316;
        public static final int B2 = 2131100418;
        public static final int C = 2131099685;
        public static final int C0 = 2131100183;
        public static final int C1 = 2131100317;
        public static final int C2 = 2131100419;
        public static final int D = 2131099687;
        public static final int D0 = 2131100184;
        public static final int D1 = 2131100318;
        public static final int D2 = 2131100420;
        public static final int E = 2131099688;
        public static final int E0 = 2131100185;
        public static final int E1 = 2131100319;
        public static final int E2 = 2131100421;
        public static final int F = 2131099689;
        public static final int F0 = 2131100186;
        public static final int F1 = 2131100320;
        public static final int F2 = 2131100428;
        public static final int G = 2131099690;
        public static final int G0 = 2131100195;
        public static final int G1 = 2131100321;
        /**
         * G2, 2131100429, is the largest Drawables value; the next class, Layouts, starts at
         * 2131165184.
         */
        public static final int G2 = 2131100429;
        public static final int H = 2131099691;
        public static final int H0 = 2131100196;
        public static final int H1 = 2131100322;
        public static final int I = 2131099692;
        public static final int I0 = 2131100207;
        public static final int I1 = 2131100323;
        public static final int J = 2131099693;
        public static final int J0 = 2131100208;
        public static final int J1 = 2131100324;
        public static final int K = 2131099694;
        public static final int K0 = 2131100219;
        public static final int K1 = 2131100325;
        public static final int L = 2131099699;
        public static final int L0 = 2131100220;
        public static final int L1 = 2131100326;
        public static final int M = 2131099700;
        public static final int M0 = 2131100274;
        public static final int M1 = 2131100327;
        public static final int N = 2131099701;
        public static final int N0 = 2131100275;
        public static final int N1 = 2131100328;
        public static final int O = 2131099702;
        public static final int O0 = 2131100276;
        public static final int O1 = 2131100329;
        public static final int P = 2131099703;
        public static final int P0 = 2131100277;
        public static final int P1 = 2131100330;
        /**
         * Q jumps from P's 2131099703 to 2131100145, leaving 441 numbers unnamed. From here, Q
         * through F0 step by one up to 2131100186.
         */
        public static final int Q = 2131100145;
        public static final int Q0 = 2131100278;
        public static final int Q1 = 2131100331;
        public static final int R = 2131100146;
        public static final int R0 = 2131100279;
        public static final int R1 = 2131100332;
        public static final int S = 2131100147;
        public static final int S0 = 2131100280;
        public static final int S1 = 2131100333;
        public static final int T = 2131100148;
        public static final int T0 = 2131100281;
        public static final int T1 = 2131100334;
        public static final int U = 2131100149;
        public static final int U0 = 2131100282;
        public static final int U1 = 2131100335;
        public static final int V = 2131100150;
        public static final int V0 = 2131100283;
        public static final int V1 = 2131100336;
        public static final int W = 2131100151;
        public static final int W0 = 2131100284;
        public static final int W1 = 2131100337;
        public static final int X = 2131100152;
        public static final int X0 = 2131100285;
        public static final int X1 = 2131100338;
        public static final int Y = 2131100153;
        public static final int Y0 = 2131100286;
        public static final int Y1 = 2131100339;
        public static final int Z = 2131100154;
        public static final int Z0 = 2131100287;
        public static final int Z1 = 2131100340;
        public static final int a = 2131099648;
        public static final int a0 = 2131100155;
        public static final int a1 = 2131100288;
        public static final int a2 = 2131100341;
        public static final int b = 2131099649;
        public static final int b0 = 2131100156;
        public static final int b1 = 2131100289;
        public static final int b2 = 2131100342;
        public static final int c = 2131099650;
        public static final int c0 = 2131100157;
        public static final int c1 = 2131100290;
        public static final int c2 = 2131100343;
        public static final int d = 2131099651;
        public static final int d0 = 2131100158;
        public static final int d1 = 2131100291;
        public static final int d2 = 2131100344;
        public static final int e = 2131099652;
        public static final int e0 = 2131100159;
        public static final int e1 = 2131100292;
        public static final int e2 = 2131100345;
        public static final int f = 2131099655;
        public static final int f0 = 2131100160;
        public static final int f1 = 2131100293;
        public static final int f2 = 2131100346;
        public static final int g = 2131099656;
        public static final int g0 = 2131100161;
        public static final int g1 = 2131100294;
        public static final int g2 = 2131100347;
        public static final int h = 2131099657;
        public static final int h0 = 2131100162;
        public static final int h1 = 2131100296;
        public static final int h2 = 2131100348;
        public static final int i = 2131099658;
        public static final int i0 = 2131100163;
        public static final int i1 = 2131100297;
        public static final int i2 = 2131100349;
        public static final int j = 2131099659;
        public static final int j0 = 2131100164;
        public static final int j1 = 2131100298;
        public static final int j2 = 2131100352;
        public static final int k = 2131099660;
        public static final int k0 = 2131100165;
        public static final int k1 = 2131100299;
        public static final int k2 = 2131100353;
        public static final int l = 2131099661;
        public static final int l0 = 2131100166;
        public static final int l1 = 2131100300;
        public static final int l2 = 2131100354;
        public static final int m = 2131099662;
        public static final int m0 = 2131100167;
        public static final int m1 = 2131100301;
        public static final int m2 = 2131100355;
        public static final int n = 2131099663;
        public static final int n0 = 2131100168;
        public static final int n1 = 2131100302;
        public static final int n2 = 2131100356;
        public static final int o = 2131099664;
        public static final int o0 = 2131100169;
        public static final int o1 = 2131100303;
        public static final int o2 = 2131100357;
        public static final int p = 2131099665;
        public static final int p0 = 2131100170;
        public static final int p1 = 2131100304;
        public static final int p2 = 2131100358;
        public static final int q = 2131099666;
        public static final int q0 = 2131100171;
        public static final int q1 = 2131100305;
        public static final int q2 = 2131100359;
        public static final int r = 2131099667;
        public static final int r0 = 2131100172;
        public static final int r1 = 2131100306;
        public static final int r2 = 2131100406;
        public static final int s = 2131099668;
        public static final int s0 = 2131100173;
        public static final int s1 = 2131100307;
        public static final int s2 = 2131100407;
        public static final int t = 2131099669;
        public static final int t0 = 2131100174;
        public static final int t1 = 2131100308;
        public static final int t2 = 2131100409;
        public static final int u = 2131099670;
        public static final int u0 = 2131100175;
        public static final int u1 = 2131100309;
        public static final int u2 = 2131100410;
        public static final int v = 2131099671;
        public static final int v0 = 2131100176;
        public static final int v1 = 2131100310;
        public static final int v2 = 2131100411;
        public static final int w = 2131099672;
        public static final int w0 = 2131100177;
        public static final int w1 = 2131100311;
        public static final int w2 = 2131100412;
        public static final int x = 2131099673;
        public static final int x0 = 2131100178;
        public static final int x1 = 2131100312;
        public static final int x2 = 2131100414;
        public static final int y = 2131099674;
        public static final int y0 = 2131100179;
        public static final int y1 = 2131100313;
        public static final int y2 = 2131100415;
        public static final int z = 2131099682;
        public static final int z0 = 2131100180;
        public static final int z1 = 2131100314;
        public static final int z2 = 2131100416;
    }

    /**
     * Along the name sequence, a through g0 run without a gap from 2131165184 to 2131165242, 59
     * values. Later runs skip, for example h0 at 2131165246 after g0.
     */
    public static final class Layouts {
        private Layouts() {}

        public static final int A = 2131165210;
        public static final int A0 = 2131165265;
        public static final int A1 = 2131165372;
        public static final int A2 = 2131165641;
        public static final int A3 = 2131165693;
        public static final int A4 = 2131165745;
        public static final int B = 2131165211;
        public static final int B0 = 2131165268;
        public static final int B1 = 2131165373;
        public static final int B2 = 2131165642;
        public static final int B3 = 2131165694;
        public static final int B4 = 2131165746;
        public static final int C = 2131165212;
        public static final int C0 = 2131165287;
        public static final int C1 = 2131165374;
        public static final int C2 = 2131165643;
        public static final int C3 = 2131165695;
        public static final int C4 = 2131165747;
        public static final int D = 2131165213;
        public static final int D0 = 2131165288;
        public static final int D1 = 2131165375;
        public static final int D2 = 2131165644;
        public static final int D3 = 2131165696;
        public static final int D4 = 2131165748;
        public static final int E = 2131165214;
        public static final int E0 = 2131165289;
        public static final int E1 = 2131165376;
        public static final int E2 = 2131165645;
        public static final int E3 = 2131165697;
        public static final int E4 = 2131165749;
        public static final int F = 2131165215;
        public static final int F0 = 2131165302;
        public static final int F1 = 2131165377;
        public static final int F2 = 2131165646;
        public static final int F3 = 2131165698;
        public static final int F4 = 2131165750;
        public static final int G = 2131165216;
        public static final int G0 = 2131165303;
        public static final int G1 = 2131165378;
        public static final int G2 = 2131165647;
        public static final int G3 = 2131165699;
        public static final int G4 = 2131165751;
        public static final int H = 2131165217;
        public static final int H0 = 2131165304;
        public static final int H1 = 2131165380;
        public static final int H2 = 2131165648;
        public static final int H3 = 2131165700;
        public static final int H4 = 2131165752;
        public static final int I = 2131165218;
        public static final int I0 = 2131165305;
        public static final int I1 = 2131165381;
        public static final int I2 = 2131165649;
        public static final int I3 = 2131165701;
        public static final int I4 = 2131165753;
        public static final int J = 2131165219;
        public static final int J0 = 2131165306;
        public static final int J1 = 2131165424;
        public static final int J2 = 2131165650;
        public static final int J3 = 2131165702;
        public static final int J4 = 2131165754;
        public static final int K = 2131165220;
        public static final int K0 = 2131165307;
        public static final int K1 = 2131165425;
        public static final int K2 = 2131165651;
        public static final int K3 = 2131165703;
        public static final int K4 = 2131165755;
        public static final int L = 2131165221;
        public static final int L0 = 2131165308;
        public static final int L1 = 2131165426;
        public static final int L2 = 2131165652;
        public static final int L3 = 2131165704;
        public static final int L4 = 2131165756;
        public static final int M = 2131165222;
        public static final int M0 = 2131165331;
        public static final int M1 = 2131165497;
        public static final int M2 = 2131165653;
        public static final int M3 = 2131165705;
        public static final int M4 = 2131165757;
        public static final int N = 2131165223;
        public static final int N0 = 2131165333;
        public static final int N1 = 2131165498;
        public static final int N2 = 2131165654;
        public static final int N3 = 2131165706;
        public static final int N4 = 2131165758;
        public static final int O = 2131165224;
        public static final int O0 = 2131165334;
        public static final int O1 = 2131165499;
        public static final int O2 = 2131165655;
        public static final int O3 = 2131165707;
        public static final int O4 = 2131165759;
        public static final int P = 2131165225;
        public static final int P0 = 2131165335;
        public static final int P1 = 2131165500;
        public static final int P2 = 2131165656;
        public static final int P3 = 2131165708;
        public static final int P4 = 2131165760;
        public static final int Q = 2131165226;
        public static final int Q0 = 2131165336;
        public static final int Q1 = 2131165501;
        public static final int Q2 = 2131165657;
        public static final int Q3 = 2131165709;
        public static final int Q4 = 2131165765;
        public static final int R = 2131165227;
        public static final int R0 = 2131165337;
        public static final int R1 = 2131165503;
        public static final int R2 = 2131165658;
        public static final int R3 = 2131165710;
        public static final int R4 = 2131165766;
        public static final int S = 2131165228;
        public static final int S0 = 2131165338;
        public static final int S1 = 2131165504;
        public static final int S2 = 2131165659;
        public static final int S3 = 2131165711;
        public static final int S4 = 2131165767;
        public static final int T = 2131165229;
        public static final int T0 = 2131165339;
        public static final int T1 = 2131165541;
        public static final int T2 = 2131165660;
        public static final int T3 = 2131165712;
        public static final int T4 = 2131165768;
        public static final int U = 2131165230;
        public static final int U0 = 2131165340;
        public static final int U1 = 2131165542;
        public static final int U2 = 2131165661;
        public static final int U3 = 2131165713;
        public static final int U4 = 2131165769;
        public static final int V = 2131165231;
        public static final int V0 = 2131165341;
        public static final int V1 = 2131165543;
        public static final int V2 = 2131165662;
        public static final int V3 = 2131165714;
        public static final int V4 = 2131165770;
        public static final int W = 2131165232;
        public static final int W0 = 2131165342;
        public static final int W1 = 2131165609;
        public static final int W2 = 2131165663;
        public static final int W3 = 2131165715;
        public static final int W4 = 2131165771;
        public static final int X = 2131165233;
        public static final int X0 = 2131165343;
        public static final int X1 = 2131165610;
        public static final int X2 = 2131165664;
        public static final int X3 = 2131165716;
        public static final int X4 = 2131165772;
        public static final int Y = 2131165234;
        public static final int Y0 = 2131165344;
        public static final int Y1 = 2131165611;
        public static final int Y2 = 2131165665;
        public static final int Y3 = 2131165717;
        public static final int Y4 = 2131165773;
        public static final int Z = 2131165235;
        public static final int Z0 = 2131165345;
        public static final int Z1 = 2131165612;
        public static final int Z2 = 2131165666;
        public static final int Z3 = 2131165718;
        public static final int Z4 = 2131165774;
        public static final int a = 2131165184;
        public static final int a0 = 2131165236;
        public static final int a1 = 2131165346;
        public static final int a2 = 2131165613;
        public static final int a3 = 2131165667;
        public static final int a4 = 2131165719;
        public static final int a5 = 2131165775;
        public static final int b = 2131165185;
        public static final int b0 = 2131165237;
        public static final int b1 = 2131165347;
        public static final int b2 = 2131165616;
        public static final int b3 = 2131165668;
        public static final int b4 = 2131165720;
        public static final int b5 = 2131165776;
        public static final int c = 2131165186;
        public static final int c0 = 2131165238;
        public static final int c1 = 2131165348;
        public static final int c2 = 2131165617;
        public static final int c3 = 2131165669;
        public static final int c4 = 2131165721;
        public static final int c5 = 2131165777;
        public static final int d = 2131165187;
        public static final int d0 = 2131165239;
        public static final int d1 = 2131165349;
        public static final int d2 = 2131165618;
        public static final int d3 = 2131165670;
        public static final int d4 = 2131165722;
        public static final int d5 = 2131165778;
        public static final int e = 2131165188;
        public static final int e0 = 2131165240;
        public static final int e1 = 2131165350;
        public static final int e2 = 2131165619;
        public static final int e3 = 2131165671;
        public static final int e4 = 2131165723;
        public static final int e5 = 2131165779;
        public static final int f = 2131165189;
        public static final int f0 = 2131165241;
        public static final int f1 = 2131165351;
        public static final int f2 = 2131165620;
        public static final int f3 = 2131165672;
        public static final int f4 = 2131165724;
        /**
         * f5 jumps to 2131166368, 589 above e5's 2131165779. g5 through n5 then continue from
         * 2131166402 in steps of one to 2131166409, the largest Layouts value.
         */
        public static final int f5 = 2131166368;
        public static final int g = 2131165190;
        public static final int g0 = 2131165242;
        public static final int g1 = 2131165352;
        public static final int g2 = 2131165621;
        public static final int g3 = 2131165673;
        public static final int g4 = 2131165725;
        public static final int g5 = 2131166402;
        public static final int h = 2131165191;
        public static final int h0 = 2131165246;
        public static final int h1 = 2131165353;
        public static final int h2 = 2131165622;
        public static final int h3 = 2131165674;
        public static final int h4 = 2131165726;
        public static final int h5 = 2131166403;
        public static final int i = 2131165192;
        public static final int i0 = 2131165247;
        public static final int i1 = 2131165354;
        public static final int i2 = 2131165623;
        public static final int i3 = 2131165675;
        public static final int i4 = 2131165727;
        public static final int i5 = 2131166404;
        public static final int j = 2131165193;
        public static final int j0 = 2131165248;
        public static final int j1 = 2131165355;
        public static final int j2 = 2131165624;
        public static final int j3 = 2131165676;
        public static final int j4 = 2131165728;
        public static final int j5 = 2131166405;
        public static final int k = 2131165194;
        public static final int k0 = 2131165249;
        public static final int k1 = 2131165356;
        public static final int k2 = 2131165625;
        public static final int k3 = 2131165677;
        public static final int k4 = 2131165729;
        public static final int k5 = 2131166406;
        public static final int l = 2131165195;
        public static final int l0 = 2131165250;
        public static final int l1 = 2131165357;
        public static final int l2 = 2131165626;
        public static final int l3 = 2131165678;
        public static final int l4 = 2131165730;
        public static final int l5 = 2131166407;
        public static final int m = 2131165196;
        public static final int m0 = 2131165251;
        public static final int m1 = 2131165358;
        public static final int m2 = 2131165627;
        public static final int m3 = 2131165679;
        public static final int m4 = 2131165731;
        public static final int m5 = 2131166408;
        public static final int n = 2131165197;
        public static final int n0 = 2131165252;
        public static final int n1 = 2131165359;
        public static final int n2 = 2131165628;
        public static final int n3 = 2131165680;
        public static final int n4 = 2131165732;
        public static final int n5 = 2131166409;
        public static final int o = 2131165198;
        public static final int o0 = 2131165253;
        public static final int o1 = 2131165360;
        public static final int o2 = 2131165629;
        public static final int o3 = 2131165681;
        public static final int o4 = 2131165733;
        public static final int p = 2131165199;
        public static final int p0 = 2131165254;
        public static final int p1 = 2131165361;
        public static final int p2 = 2131165630;
        public static final int p3 = 2131165682;
        public static final int p4 = 2131165734;
        public static final int q = 2131165200;
        public static final int q0 = 2131165255;
        public static final int q1 = 2131165362;
        public static final int q2 = 2131165631;
        public static final int q3 = 2131165683;
        public static final int q4 = 2131165735;
        public static final int r = 2131165201;
        public static final int r0 = 2131165256;
        public static final int r1 = 2131165363;
        public static final int r2 = 2131165632;
        public static final int r3 = 2131165684;
        public static final int r4 = 2131165736;
        public static final int s = 2131165202;
        public static final int s0 = 2131165257;
        public static final int s1 = 2131165364;
        public static final int s2 = 2131165633;
        public static final int s3 = 2131165685;
        public static final int s4 = 2131165737;
        public static final int t = 2131165203;
        public static final int t0 = 2131165258;
        public static final int t1 = 2131165365;
        public static final int t2 = 2131165634;
        public static final int t3 = 2131165686;
        public static final int t4 = 2131165738;
        public static final int u = 2131165204;
        public static final int u0 = 2131165259;
        public static final int u1 = 2131165366;
        public static final int u2 = 2131165635;
        public static final int u3 = 2131165687;
        public static final int u4 = 2131165739;
        public static final int v = 2131165205;
        public static final int v0 = 2131165260;
        public static final int v1 = 2131165367;
        public static final int v2 = 2131165636;
        public static final int v3 = 2131165688;
        public static final int v4 = 2131165740;
        public static final int w = 2131165206;
        public static final int w0 = 2131165261;
        public static final int w1 = 2131165368;
        public static final int w2 = 2131165637;
        public static final int w3 = 2131165689;
        public static final int w4 = 2131165741;
        public static final int x = 2131165207;
        public static final int x0 = 2131165262;
        public static final int x1 = 2131165369;
        public static final int x2 = 2131165638;
        public static final int x3 = 2131165690;
        public static final int x4 = 2131165742;
        public static final int y = 2131165208;
        public static final int y0 = 2131165263;
        public static final int y1 = 2131165370;
        public static final int y2 = 2131165639;
        public static final int y3 = 2131165691;
        public static final int y4 = 2131165743;
        public static final int z = 2131165209;
        public static final int z0 = 2131165264;
        public static final int z1 = 2131165371;
        public static final int z2 = 2131165640;
        public static final int z3 = 2131165692;
        public static final int z4 = 2131165744;
    }

    /**
     * a through k0 step by one from 2131230779 to 2131230841, 63 values. l0 then skips two numbers
     * to 2131230844, and the largest value in the class is v1 at 2131233080.
     */
    public static final class Strings {
        private Strings() {}

        public static final int A = 2131230805;
        public static final int A0 = 2131231473;
        public static final int B = 2131230806;
        public static final int B0 = 2131231474;
        public static final int C = 2131230807;
        public static final int C0 = 2131231489;
        public static final int D = 2131230808;
        public static final int D0 = 2131231490;
        public static final int E = 2131230809;
        public static final int E0 = 2131231491;
        public static final int F = 2131230810;
        public static final int F0 = 2131231492;
        public static final int G = 2131230811;
        public static final int G0 = 2131231566;
        public static final int H = 2131230812;
        public static final int H0 = 2131231567;
        public static final int I = 2131230813;
        public static final int I0 = 2131231568;
        public static final int J = 2131230814;
        public static final int J0 = 2131231569;
        public static final int K = 2131230815;
        public static final int K0 = 2131231570;
        public static final int L = 2131230816;
        public static final int L0 = 2131231571;
        public static final int M = 2131230817;
        public static final int M0 = 2131231785;
        public static final int N = 2131230818;
        public static final int N0 = 2131231804;
        public static final int O = 2131230819;
        public static final int O0 = 2131231880;
        public static final int P = 2131230820;
        public static final int P0 = 2131231991;
        public static final int Q = 2131230821;
        public static final int Q0 = 2131231992;
        public static final int R = 2131230822;
        public static final int R0 = 2131232030;
        public static final int S = 2131230823;
        public static final int S0 = 2131232031;
        public static final int T = 2131230824;
        public static final int T0 = 2131232038;
        public static final int U = 2131230825;
        public static final int U0 = 2131232039;
        public static final int V = 2131230826;
        public static final int V0 = 2131232040;
        public static final int W = 2131230827;
        public static final int W0 = 2131232041;
        public static final int X = 2131230828;
        public static final int X0 = 2131232762;
        public static final int Y = 2131230829;
        public static final int Y0 = 2131232763;
        public static final int Z = 2131230830;
        public static final int Z0 = 2131232764;
        public static final int a = 2131230779;
        public static final int a0 = 2131230831;
        public static final int a1 = 2131232765;
        public static final int b = 2131230780;
        public static final int b0 = 2131230832;
        public static final int b1 = 2131232766;
        public static final int c = 2131230781;
        public static final int c0 = 2131230833;
        public static final int c1 = 2131232767;
        public static final int d = 2131230782;
        public static final int d0 = 2131230834;
        public static final int d1 = 2131232768;
        public static final int e = 2131230783;
        public static final int e0 = 2131230835;
        public static final int e1 = 2131232769;
        public static final int f = 2131230784;
        public static final int f0 = 2131230836;
        public static final int f1 = 2131232770;
        public static final int g = 2131230785;
        public static final int g0 = 2131230837;
        public static final int g1 = 2131232776;
        public static final int h = 2131230786;
        public static final int h0 = 2131230838;
        public static final int h1 = 2131232779;
        public static final int i = 2131230787;
        public static final int i0 = 2131230839;
        public static final int i1 = 2131232780;
        public static final int j = 2131230788;
        public static final int j0 = 2131230840;
        public static final int j1 = 2131232781;
        public static final int k = 2131230789;
        public static final int k0 = 2131230841;
        public static final int k1 = 2131232782;
        public static final int l = 2131230790;
        public static final int l0 = 2131230844;
        public static final int l1 = 2131232783;
        public static final int m = 2131230791;
        public static final int m0 = 2131230845;
        public static final int m1 = 2131232784;
        public static final int n = 2131230792;
        public static final int n0 = 2131230846;
        public static final int n1 = 2131232785;
        public static final int o = 2131230793;
        public static final int o0 = 2131230847;
        public static final int o1 = 2131232786;
        public static final int p = 2131230794;
        public static final int p0 = 2131230848;
        public static final int p1 = 2131232788;
        public static final int q = 2131230795;
        public static final int q0 = 2131230852;
        public static final int q1 = 2131232789;
        public static final int r = 2131230796;
        public static final int r0 = 2131230853;
        public static final int r1 = 2131232790;
        public static final int s = 2131230797;
        public static final int s0 = 2131230854;
        public static final int s1 = 2131232791;
        public static final int t = 2131230798;
        public static final int t0 = 2131230855;
        public static final int t1 = 2131233044;
        public static final int u = 2131230799;
        public static final int u0 = 2131230856;
        public static final int u1 = 2131233079;
        public static final int v = 2131230800;
        public static final int v0 = 2131230857;
        /**
         * u1 and v1, 2131233079 and 2131233080, close the class; t1, at 2131233044, sits 35 below
         * u1.
         */
        public static final int v1 = 2131233080;
        public static final int w = 2131230801;
        public static final int w0 = 2131230872;
        public static final int x = 2131230802;
        public static final int x0 = 2131230873;
        public static final int y = 2131230803;
        /**
         * y0 leaves 597 unnamed numbers after x0's 2131230873, then z0 to Z0 continue from
         * 2131231472.
         */
        public static final int y0 = 2131231471;
        public static final int z = 2131230804;
        public static final int z0 = 2131231472;
    }

    /**
     * The values are sparse at the start: a is 2131361794, b 2131361797, c 2131361820 and d
     * 2131361823. From e the run steps by one, and past K the values thin out again toward F3, the
     * largest.
     */
    public static final class Ids {
        private Ids() {}

        public static final int A = 2131361854;
        public static final int A0 = 2131362675;
        public static final int A1 = 2131364128;
        public static final int A2 = 2131364917;
        public static final int A3 = 2131365715;
        public static final int B = 2131361855;
        public static final int B0 = 2131362703;
        public static final int B1 = 2131364129;
        public static final int B2 = 2131364918;
        public static final int B3 = 2131365721;
        public static final int C = 2131361856;
        public static final int C0 = 2131362720;
        public static final int C1 = 2131364130;
        public static final int C2 = 2131364919;
        public static final int C3 = 2131365732;
        public static final int D = 2131361857;
        public static final int D0 = 2131362721;
        public static final int D1 = 2131364131;
        public static final int D2 = 2131364954;
        public static final int D3 = 2131365799;
        public static final int E = 2131361858;
        public static final int E0 = 2131362738;
        public static final int E1 = 2131364132;
        public static final int E2 = 2131364966;
        public static final int E3 = 2131365817;
        public static final int F = 2131361859;
        public static final int F0 = 2131362739;
        public static final int F1 = 2131364133;
        public static final int F2 = 2131365029;
        /**
         * F3, 2131365935, is the largest Ids value, 118 above E3's 2131365817.
         */
        public static final int F3 = 2131365935;
        public static final int G = 2131361860;
        public static final int G0 = 2131362740;
        public static final int G1 = 2131364134;
        public static final int G2 = 2131365080;
        public static final int H = 2131361861;
        public static final int H0 = 2131362741;
        public static final int H1 = 2131364135;
        public static final int H2 = 2131365095;
        public static final int I = 2131361862;
        public static final int I0 = 2131362742;
        public static final int I1 = 2131364136;
        public static final int I2 = 2131365098;
        public static final int J = 2131361863;
        public static final int J0 = 2131362753;
        public static final int J1 = 2131364137;
        public static final int J2 = 2131365099;
        public static final int K = 2131361864;
        public static final int K0 = 2131362830;
        public static final int K1 = 2131364138;
        public static final int K2 = 2131365123;
        public static final int L = 2131361874;
        public static final int L0 = 2131362848;
        public static final int L1 = 2131364139;
        public static final int L2 = 2131365149;
        public static final int M = 2131361875;
        public static final int M0 = 2131362859;
        public static final int M1 = 2131364140;
        public static final int M2 = 2131365157;
        public static final int N = 2131361876;
        public static final int N0 = 2131362947;
        public static final int N1 = 2131364141;
        public static final int N2 = 2131365158;
        public static final int O = 2131361877;
        public static final int O0 = 2131362951;
        public static final int O1 = 2131364142;
        public static final int O2 = 2131365159;
        public static final int P = 2131361878;
        public static final int P0 = 2131362982;
        public static final int P1 = 2131364148;
        public static final int P2 = 2131365186;
        public static final int Q = 2131361879;
        public static final int Q0 = 2131363006;
        public static final int Q1 = 2131364164;
        public static final int Q2 = 2131365237;
        public static final int R = 2131361880;
        public static final int R0 = 2131363009;
        public static final int R1 = 2131364202;
        public static final int R2 = 2131365271;
        public static final int S = 2131361882;
        public static final int S0 = 2131363013;
        public static final int S1 = 2131364203;
        public static final int S2 = 2131365272;
        public static final int T = 2131361883;
        public static final int T0 = 2131363048;
        public static final int T1 = 2131364233;
        public static final int T2 = 2131365318;
        public static final int U = 2131361884;
        public static final int U0 = 2131363098;
        public static final int U1 = 2131364234;
        public static final int U2 = 2131365343;
        public static final int V = 2131361885;
        public static final int V0 = 2131363155;
        public static final int V1 = 2131364235;
        public static final int V2 = 2131365344;
        public static final int W = 2131361887;
        public static final int W0 = 2131363156;
        public static final int W1 = 2131364243;
        public static final int W2 = 2131365345;
        public static final int X = 2131361888;
        public static final int X0 = 2131363240;
        public static final int X1 = 2131364258;
        public static final int X2 = 2131365346;
        public static final int Y = 2131361889;
        public static final int Y0 = 2131363366;
        public static final int Y1 = 2131364284;
        public static final int Y2 = 2131365353;
        public static final int Z = 2131361890;
        public static final int Z0 = 2131363400;
        public static final int Z1 = 2131364312;
        public static final int Z2 = 2131365355;
        public static final int a = 2131361794;
        public static final int a0 = 2131361891;
        public static final int a1 = 2131363416;
        public static final int a2 = 2131364315;
        public static final int a3 = 2131365356;
        public static final int b = 2131361797;
        public static final int b0 = 2131361893;
        public static final int b1 = 2131363438;
        public static final int b2 = 2131364318;
        public static final int b3 = 2131365357;
        public static final int c = 2131361820;
        public static final int c0 = 2131361894;
        public static final int c1 = 2131363488;
        public static final int c2 = 2131364322;
        public static final int c3 = 2131365372;
        public static final int d = 2131361823;
        public static final int d0 = 2131361897;
        public static final int d1 = 2131363547;
        public static final int d2 = 2131364360;
        public static final int d3 = 2131365373;
        /**
         * e opens the longest run in this class, 33 values stepping by one from 2131361832 through
         * K at 2131361864.
         */
        public static final int e = 2131361832;
        public static final int e0 = 2131361902;
        public static final int e1 = 2131363570;
        public static final int e2 = 2131364484;
        public static final int e3 = 2131365375;
        public static final int f = 2131361833;
        public static final int f0 = 2131361923;
        public static final int f1 = 2131363785;
        public static final int f2 = 2131364490;
        public static final int f3 = 2131365376;
        public static final int g = 2131361834;
        public static final int g0 = 2131361998;
        public static final int g1 = 2131363790;
        public static final int g2 = 2131364587;
        public static final int g3 = 2131365378;
        public static final int h = 2131361835;
        public static final int h0 = 2131362033;
        public static final int h1 = 2131363823;
        public static final int h2 = 2131364742;
        public static final int h3 = 2131365379;
        public static final int i = 2131361836;
        public static final int i0 = 2131362165;
        public static final int i1 = 2131363901;
        public static final int i2 = 2131364749;
        public static final int i3 = 2131365389;
        public static final int j = 2131361837;
        public static final int j0 = 2131362182;
        public static final int j1 = 2131363903;
        public static final int j2 = 2131364758;
        public static final int j3 = 2131365390;
        public static final int k = 2131361838;
        public static final int k0 = 2131362258;
        public static final int k1 = 2131363909;
        public static final int k2 = 2131364807;
        public static final int k3 = 2131365402;
        public static final int l = 2131361839;
        public static final int l0 = 2131362294;
        public static final int l1 = 2131363912;
        public static final int l2 = 2131364846;
        public static final int l3 = 2131365403;
        public static final int m = 2131361840;
        public static final int m0 = 2131362341;
        public static final int m1 = 2131364024;
        public static final int m2 = 2131364847;
        public static final int m3 = 2131365404;
        public static final int n = 2131361841;
        public static final int n0 = 2131362451;
        public static final int n1 = 2131364052;
        public static final int n2 = 2131364859;
        public static final int n3 = 2131365423;
        public static final int o = 2131361842;
        public static final int o0 = 2131362460;
        public static final int o1 = 2131364059;
        public static final int o2 = 2131364882;
        public static final int o3 = 2131365455;
        public static final int p = 2131361843;
        public static final int p0 = 2131362465;
        public static final int p1 = 2131364100;
        public static final int p2 = 2131364885;
        public static final int p3 = 2131365459;
        public static final int q = 2131361844;
        public static final int q0 = 2131362466;
        public static final int q1 = 2131364101;
        public static final int q2 = 2131364886;
        public static final int q3 = 2131365476;
        public static final int r = 2131361845;
        public static final int r0 = 2131362470;
        public static final int r1 = 2131364102;
        public static final int r2 = 2131364887;
        public static final int r3 = 2131365520;
        public static final int s = 2131361846;
        public static final int s0 = 2131362472;
        public static final int s1 = 2131364103;
        public static final int s2 = 2131364897;
        public static final int s3 = 2131365521;
        public static final int t = 2131361847;
        public static final int t0 = 2131362553;
        public static final int t1 = 2131364104;
        public static final int t2 = 2131364904;
        public static final int t3 = 2131365565;
        public static final int u = 2131361848;
        public static final int u0 = 2131362557;
        public static final int u1 = 2131364105;
        public static final int u2 = 2131364905;
        public static final int u3 = 2131365591;
        public static final int v = 2131361849;
        public static final int v0 = 2131362568;
        public static final int v1 = 2131364123;
        public static final int v2 = 2131364907;
        public static final int v3 = 2131365592;
        public static final int w = 2131361850;
        public static final int w0 = 2131362569;
        public static final int w1 = 2131364124;
        public static final int w2 = 2131364908;
        public static final int w3 = 2131365593;
        public static final int x = 2131361851;
        public static final int x0 = 2131362603;
        public static final int x1 = 2131364125;
        public static final int x2 = 2131364911;
        public static final int x3 = 2131365594;
        public static final int y = 2131361852;
        public static final int y0 = 2131362673;
        public static final int y1 = 2131364126;
        public static final int y2 = 2131364912;
        public static final int y3 = 2131365595;
        public static final int z = 2131361853;
        public static final int z0 = 2131362674;
        public static final int z1 = 2131364127;
        public static final int z2 = 2131364915;
        public static final int z3 = 2131365713;
    }

    /**
     * Twenty-one values from a at 2131427328 to u at 2131427359. They run by one with gaps in
     * between.
     */
    public static final class Integers {
        private Integers() {}

        public static final int a = 2131427328;
        public static final int b = 2131427329;
        /**
         * c skips the four numbers 2131427330 to 2131427333 after b.
         */
        public static final int c = 2131427334;
        public static final int d = 2131427335;
        public static final int e = 2131427336;
        public static final int f = 2131427339;
        public static final int g = 2131427340;
        public static final int h = 2131427341;
        public static final int i = 2131427345;
        public static final int j = 2131427347;
        public static final int k = 2131427348;
        public static final int l = 2131427349;
        public static final int m = 2131427350;
        public static final int n = 2131427351;
        public static final int o = 2131427352;
        public static final int p = 2131427353;
        public static final int q = 2131427354;
        public static final int r = 2131427355;
        public static final int s = 2131427356;
        public static final int t = 2131427358;
        public static final int u = 2131427359;
    }

    /**
     * a to k are eleven consecutive numbers, 2131492864 to 2131492874, with no gap.
     */
    public static final class Plurals {
        private Plurals() {}

        public static final int a = 2131492864;
        public static final int b = 2131492865;
        public static final int c = 2131492866;
        public static final int d = 2131492867;
        public static final int e = 2131492868;
        public static final int f = 2131492869;
        public static final int g = 2131492870;
        public static final int h = 2131492871;
        public static final int i = 2131492872;
        public static final int j = 2131492873;
        public static final int k = 2131492874;
    }

    /**
     * a through B step by one from 2131558400 to 2131558427. C jumps to 2131558654, D through R
     * run from 2131558661 to 2131558675, and S through t0 run from 2131559542 to 2131559569. The
     * remaining names rise in small groups to P0 at 2131559664.
     */
    public static final class Styles {
        private Styles() {}

        public static final int A = 2131558426;
        public static final int A0 = 2131559635;
        public static final int B = 2131558427;
        public static final int B0 = 2131559636;
        /**
         * C jumps 227 above B's 2131558427 to 2131558654, and D resumes seven higher at
         * 2131558661.
         */
        public static final int C = 2131558654;
        public static final int C0 = 2131559637;
        public static final int D = 2131558661;
        public static final int D0 = 2131559649;
        public static final int E = 2131558662;
        public static final int E0 = 2131559653;
        public static final int F = 2131558663;
        public static final int F0 = 2131559654;
        public static final int G = 2131558664;
        public static final int G0 = 2131559655;
        public static final int H = 2131558665;
        public static final int H0 = 2131559656;
        public static final int I = 2131558666;
        public static final int I0 = 2131559657;
        public static final int J = 2131558667;
        public static final int J0 = 2131559658;
        public static final int K = 2131558668;
        public static final int K0 = 2131559659;
        public static final int L = 2131558669;
        public static final int L0 = 2131559660;
        public static final int M = 2131558670;
        public static final int M0 = 2131559661;
        public static final int N = 2131558671;
        public static final int N0 = 2131559662;
        public static final int O = 2131558672;
        public static final int O0 = 2131559663;
        public static final int P = 2131558673;
        public static final int P0 = 2131559664;
        public static final int Q = 2131558674;
        public static final int R = 2131558675;
        public static final int S = 2131559542;
        public static final int T = 2131559543;
        public static final int U = 2131559544;
        public static final int V = 2131559545;
        public static final int W = 2131559546;
        public static final int X = 2131559547;
        public static final int Y = 2131559548;
        public static final int Z = 2131559549;
        public static final int a = 2131558400;
        public static final int a0 = 2131559550;
        public static final int b = 2131558401;
        public static final int b0 = 2131559551;
        public static final int c = 2131558402;
        public static final int c0 = 2131559552;
        public static final int d = 2131558403;
        public static final int d0 = 2131559553;
        public static final int e = 2131558404;
        public static final int e0 = 2131559554;
        public static final int f = 2131558405;
        public static final int f0 = 2131559555;
        public static final int g = 2131558406;
        public static final int g0 = 2131559556;
        public static final int h = 2131558407;
        public static final int h0 = 2131559557;
        public static final int i = 2131558408;
        public static final int i0 = 2131559558;
        public static final int j = 2131558409;
        public static final int j0 = 2131559559;
        public static final int k = 2131558410;
        public static final int k0 = 2131559560;
        public static final int l = 2131558411;
        public static final int l0 = 2131559561;
        public static final int m = 2131558412;
        public static final int m0 = 2131559562;
        public static final int n = 2131558413;
        public static final int n0 = 2131559563;
        public static final int o = 2131558414;
        public static final int o0 = 2131559564;
        public static final int p = 2131558415;
        public static final int p0 = 2131559565;
        public static final int q = 2131558416;
        public static final int q0 = 2131559566;
        public static final int r = 2131558417;
        public static final int r0 = 2131559567;
        public static final int s = 2131558418;
        public static final int s0 = 2131559568;
        public static final int t = 2131558419;
        public static final int t0 = 2131559569;
        public static final int u = 2131558420;
        public static final int u0 = 2131559579;
        public static final int v = 2131558421;
        public static final int v0 = 2131559580;
        public static final int w = 2131558422;
        public static final int w0 = 2131559587;
        public static final int x = 2131558423;
        public static final int x0 = 2131559588;
        public static final int y = 2131558424;
        public static final int y0 = 2131559592;
        public static final int z = 2131558425;
        public static final int z0 = 2131559593;
    }

    /**
     * A single value, 2131755010; no class in this file holds anything between the top of Styles,
     * 2131559664, and this number.
     */
    public static final class Transitions {
        private Transitions() {}

        public static final int a = 2131755010;
    }

    /**
     * a through A step by one from 2131886082 to 2131886108, and B to N are scattered. O through
     * v0 step by one from 2131887183 to 2131887216, w0 to A0 run from 2131887289 to 2131887293,
     * and B0 and C0 stand alone.
     */
    public static final class Menus {
        private Menus() {}

        public static final int A = 2131886108;
        public static final int A0 = 2131887293;
        public static final int B = 2131886164;
        public static final int B0 = 2131887727;
        public static final int C = 2131886304;
        public static final int C0 = 2131887902;
        public static final int D = 2131886409;
        public static final int E = 2131886410;
        public static final int F = 2131886411;
        public static final int G = 2131886422;
        public static final int H = 2131886427;
        public static final int I = 2131886599;
        public static final int J = 2131886673;
        public static final int K = 2131886678;
        public static final int L = 2131886679;
        public static final int M = 2131886796;
        public static final int N = 2131886838;
        public static final int O = 2131887183;
        public static final int P = 2131887184;
        public static final int Q = 2131887185;
        public static final int R = 2131887186;
        public static final int S = 2131887187;
        public static final int T = 2131887188;
        public static final int U = 2131887189;
        public static final int V = 2131887190;
        public static final int W = 2131887191;
        public static final int X = 2131887192;
        public static final int Y = 2131887193;
        public static final int Z = 2131887194;
        public static final int a = 2131886082;
        public static final int a0 = 2131887195;
        public static final int b = 2131886083;
        public static final int b0 = 2131887196;
        public static final int c = 2131886084;
        public static final int c0 = 2131887197;
        public static final int d = 2131886085;
        public static final int d0 = 2131887198;
        public static final int e = 2131886086;
        public static final int e0 = 2131887199;
        public static final int f = 2131886087;
        public static final int f0 = 2131887200;
        public static final int g = 2131886088;
        public static final int g0 = 2131887201;
        public static final int h = 2131886089;
        public static final int h0 = 2131887202;
        public static final int i = 2131886090;
        public static final int i0 = 2131887203;
        public static final int j = 2131886091;
        public static final int j0 = 2131887204;
        public static final int k = 2131886092;
        public static final int k0 = 2131887205;
        public static final int l = 2131886093;
        public static final int l0 = 2131887206;
        public static final int m = 2131886094;
        public static final int m0 = 2131887207;
        public static final int n = 2131886095;
        public static final int n0 = 2131887208;
        public static final int o = 2131886096;
        public static final int o0 = 2131887209;
        public static final int p = 2131886097;
        public static final int p0 = 2131887210;
        public static final int q = 2131886098;
        public static final int q0 = 2131887211;
        public static final int r = 2131886099;
        public static final int r0 = 2131887212;
        public static final int s = 2131886100;
        public static final int s0 = 2131887213;
        public static final int t = 2131886101;
        public static final int t0 = 2131887214;
        public static final int u = 2131886102;
        public static final int u0 = 2131887215;
        public static final int v = 2131886103;
        public static final int v0 = 2131887216;
        public static final int w = 2131886104;
        /**
         * w0 resumes at 2131887289, 73 above v0's 2131887216, and starts a run of five through A0.
         */
        public static final int w0 = 2131887289;
        public static final int x = 2131886105;
        public static final int x0 = 2131887290;
        public static final int y = 2131886106;
        public static final int y0 = 2131887291;
        public static final int z = 2131886107;
        public static final int z0 = 2131887292;
    }

    /**
     * Values do not always rise along the name sequence: n is 2131951650 while o is 2131951649,
     * and A6 is 2131952207 while A7 is 2131952138. A field's number therefore cannot be inferred
     * from the names beside it. The span runs from a at 2131951619 to Tb at 2131952417.
     */
    public static final class Texts {
        private Texts() {}

        public static final int A = 2131951662;
        public static final int A0 = 2131951748;
        public static final int A1 = 2131951767;
        public static final int A2 = 2131951819;
        public static final int A3 = 2131951949;
        public static final int A4 = 2131952026;
        public static final int A5 = 2131952073;
        public static final int A6 = 2131952207;
        public static final int A7 = 2131952138;
        public static final int A8 = 2131952240;
        public static final int A9 = 2131952292;
        public static final int Aa = 2131952346;
        public static final int Ab = 2131952398;
        public static final int B = 2131951663;
        public static final int B0 = 2131951749;
        public static final int B1 = 2131951768;
        public static final int B2 = 2131951820;
        public static final int B3 = 2131951950;
        public static final int B4 = 2131952016;
        public static final int B5 = 2131952074;
        public static final int B6 = 2131952208;
        public static final int B7 = 2131952139;
        public static final int B8 = 2131952241;
        public static final int B9 = 2131952293;
        public static final int Ba = 2131952347;
        public static final int Bb = 2131952399;
        public static final int C = 2131951664;
        public static final int C0 = 2131951706;
        public static final int C1 = 2131951769;
        public static final int C2 = 2131951821;
        public static final int C3 = 2131951951;
        public static final int C4 = 2131952017;
        public static final int C5 = 2131952075;
        public static final int C6 = 2131952209;
        public static final int C7 = 2131952140;
        public static final int C8 = 2131952242;
        public static final int C9 = 2131952294;
        public static final int Ca = 2131952348;
        public static final int Cb = 2131952400;
        public static final int D = 2131951665;
        public static final int D0 = 2131951707;
        public static final int D1 = 2131951770;
        public static final int D2 = 2131951822;
        public static final int D3 = 2131951952;
        public static final int D4 = 2131952018;
        public static final int D5 = 2131952076;
        public static final int D6 = 2131952210;
        public static final int D7 = 2131952141;
        public static final int D8 = 2131952243;
        public static final int D9 = 2131952295;
        public static final int Da = 2131952349;
        public static final int Db = 2131952401;
        public static final int E = 2131951666;
        public static final int E0 = 2131951708;
        public static final int E1 = 2131951771;
        public static final int E2 = 2131951823;
        public static final int E3 = 2131951953;
        public static final int E4 = 2131952019;
        public static final int E5 = 2131952078;
        public static final int E6 = 2131952211;
        public static final int E7 = 2131952142;
        public static final int E8 = 2131952244;
        public static final int E9 = 2131952296;
        public static final int Ea = 2131952350;
        public static final int Eb = 2131952402;
        public static final int F = 2131951667;
        public static final int F0 = 2131951712;
        public static final int F1 = 2131951772;
        public static final int F2 = 2131951824;
        public static final int F3 = 2131951954;
        public static final int F4 = 2131952020;
        public static final int F5 = 2131952081;
        public static final int F6 = 2131952212;
        public static final int F7 = 2131952143;
        public static final int F8 = 2131952245;
        public static final int F9 = 2131952297;
        public static final int Fa = 2131952351;
        public static final int Fb = 2131952403;
        public static final int G = 2131951668;
        public static final int G0 = 2131951709;
        public static final int G1 = 2131951773;
        public static final int G2 = 2131951825;
        public static final int G3 = 2131951955;
        public static final int G4 = 2131952027;
        public static final int G5 = 2131952083;
        public static final int G6 = 2131952213;
        public static final int G7 = 2131952144;
        public static final int G8 = 2131952246;
        public static final int G9 = 2131952298;
        public static final int Ga = 2131952352;
        public static final int Gb = 2131952404;
        public static final int H = 2131951669;
        public static final int H0 = 2131951710;
        public static final int H1 = 2131951774;
        public static final int H2 = 2131951826;
        public static final int H3 = 2131951956;
        public static final int H4 = 2131952028;
        public static final int H5 = 2131952085;
        public static final int H6 = 2131952214;
        public static final int H7 = 2131952145;
        public static final int H8 = 2131952247;
        public static final int H9 = 2131952299;
        public static final int Ha = 2131952353;
        public static final int Hb = 2131952405;
        public static final int I = 2131951670;
        public static final int I0 = 2131951711;
        public static final int I1 = 2131951775;
        public static final int I2 = 2131951827;
        public static final int I3 = 2131951957;
        public static final int I4 = 2131952029;
        public static final int I5 = 2131952086;
        public static final int I6 = 2131952215;
        public static final int I7 = 2131952146;
        public static final int I8 = 2131952248;
        public static final int I9 = 2131952300;
        public static final int Ia = 2131952354;
        public static final int Ib = 2131952406;
        public static final int J = 2131951671;
        public static final int J0 = 2131951713;
        public static final int J1 = 2131951780;
        public static final int J2 = 2131951828;
        public static final int J3 = 2131951958;
        public static final int J4 = 2131952030;
        public static final int J5 = 2131952087;
        public static final int J6 = 2131952216;
        public static final int J7 = 2131952147;
        public static final int J8 = 2131952249;
        public static final int J9 = 2131952301;
        public static final int Ja = 2131952355;
        public static final int Jb = 2131952407;
        public static final int K = 2131951672;
        public static final int K0 = 2131951714;
        public static final int K1 = 2131951776;
        public static final int K2 = 2131951829;
        public static final int K3 = 2131951968;
        public static final int K4 = 2131952031;
        public static final int K5 = 2131952088;
        public static final int K6 = 2131952217;
        public static final int K7 = 2131952148;
        public static final int K8 = 2131952255;
        public static final int K9 = 2131952302;
        public static final int Ka = 2131952356;
        public static final int Kb = 2131952408;
        public static final int L = 2131951673;
        public static final int L0 = 2131951715;
        public static final int L1 = 2131951777;
        public static final int L2 = 2131951830;
        public static final int L3 = 2131951969;
        public static final int L4 = 2131952032;
        public static final int L5 = 2131952089;
        public static final int L6 = 2131952218;
        public static final int L7 = 2131952156;
        public static final int L8 = 2131952256;
        public static final int L9 = 2131952303;
        public static final int La = 2131952357;
        public static final int Lb = 2131952409;
        public static final int M = 2131951674;
        public static final int M0 = 2131951719;
        public static final int M1 = 2131951778;
        public static final int M2 = 2131951831;
        public static final int M3 = 2131951970;
        public static final int M4 = 2131952033;
        public static final int M5 = 2131952090;
        public static final int M6 = 2131952219;
        public static final int M7 = 2131952149;
        public static final int M8 = 2131952250;
        public static final int M9 = 2131952304;
        public static final int Ma = 2131952358;
        public static final int Mb = 2131952410;
        public static final int N = 2131951675;
        public static final int N0 = 2131951716;
        public static final int N1 = 2131951779;
        public static final int N2 = 2131951832;
        public static final int N3 = 2131951971;
        public static final int N4 = 2131952034;
        public static final int N5 = 2131952091;
        public static final int N6 = 2131952220;
        public static final int N7 = 2131952150;
        public static final int N8 = 2131952251;
        public static final int N9 = 2131952305;
        public static final int Na = 2131952363;
        public static final int Nb = 2131952411;
        public static final int O = 2131951676;
        public static final int O0 = 2131951717;
        public static final int O1 = 2131951781;
        public static final int O2 = 2131951833;
        public static final int O3 = 2131951972;
        public static final int O4 = 2131952035;
        public static final int O5 = 2131952092;
        public static final int O6 = 2131952221;
        public static final int O7 = 2131952151;
        public static final int O8 = 2131952252;
        public static final int O9 = 2131952306;
        public static final int Oa = 2131952359;
        public static final int Ob = 2131952412;
        public static final int P = 2131951677;
        public static final int P0 = 2131951718;
        public static final int P1 = 2131951782;
        public static final int P2 = 2131951834;
        public static final int P3 = 2131951973;
        public static final int P4 = 2131952036;
        public static final int P5 = 2131952093;
        public static final int P6 = 2131952222;
        public static final int P7 = 2131952152;
        public static final int P8 = 2131952253;
        public static final int P9 = 2131952307;
        public static final int Pa = 2131952360;
        public static final int Pb = 2131952413;
        public static final int Q = 2131951678;
        public static final int Q0 = 2131951720;
        public static final int Q1 = 2131951783;
        public static final int Q2 = 2131951835;
        public static final int Q3 = 2131951974;
        public static final int Q4 = 2131952037;
        public static final int Q5 = 2131952094;
        public static final int Q6 = 2131952223;
        public static final int Q7 = 2131952153;
        public static final int Q8 = 2131952254;
        public static final int Q9 = 2131952308;
        public static final int Qa = 2131952361;
        public static final int Qb = 2131952414;
        public static final int R = 2131951679;
        public static final int R0 = 2131951721;
        public static final int R1 = 2131951784;
        public static final int R2 = 2131951836;
        public static final int R3 = 2131951975;
        public static final int R4 = 2131952038;
        public static final int R5 = 2131952095;
        public static final int R6 = 2131952224;
        public static final int R7 = 2131952154;
        public static final int R8 = 2131952257;
        public static final int R9 = 2131952309;
        public static final int Ra = 2131952362;
        public static final int Rb = 2131952415;
        public static final int S = 2131951680;
        public static final int S0 = 2131951722;
        public static final int S1 = 2131951785;
        public static final int S2 = 2131951837;
        public static final int S3 = 2131951976;
        public static final int S4 = 2131952039;
        public static final int S5 = 2131952096;
        public static final int S6 = 2131952225;
        public static final int S7 = 2131952155;
        public static final int S8 = 2131952258;
        public static final int S9 = 2131952310;
        public static final int Sa = 2131952364;
        public static final int Sb = 2131952416;
        public static final int T = 2131951681;
        public static final int T0 = 2131951723;
        public static final int T1 = 2131951786;
        public static final int T2 = 2131951838;
        public static final int T3 = 2131951982;
        public static final int T4 = 2131952040;
        public static final int T5 = 2131952097;
        public static final int T6 = 2131952226;
        public static final int T7 = 2131952157;
        public static final int T8 = 2131952259;
        public static final int T9 = 2131952311;
        public static final int Ta = 2131952365;
        /**
         * Tb, 2131952417, is the largest Texts value and ends the b series; no name from Ub on is
         * declared, while the a series reaches Za.
         */
        public static final int Tb = 2131952417;
        public static final int U = 2131951682;
        public static final int U0 = 2131951728;
        public static final int U1 = 2131951787;
        public static final int U2 = 2131951839;
        public static final int U3 = 2131951977;
        public static final int U4 = 2131952041;
        public static final int U5 = 2131952098;
        public static final int U6 = 2131952227;
        public static final int U7 = 2131952158;
        public static final int U8 = 2131952260;
        public static final int U9 = 2131952312;
        public static final int Ua = 2131952366;
        public static final int V = 2131951683;
        public static final int V0 = 2131951724;
        public static final int V1 = 2131951788;
        public static final int V2 = 2131951840;
        public static final int V3 = 2131951978;
        public static final int V4 = 2131952042;
        public static final int V5 = 2131952099;
        public static final int V6 = 2131952228;
        public static final int V7 = 2131952159;
        public static final int V8 = 2131952261;
        public static final int V9 = 2131952313;
        public static final int Va = 2131952367;
        public static final int W = 2131951684;
        public static final int W0 = 2131951725;
        public static final int W1 = 2131951789;
        public static final int W2 = 2131951841;
        public static final int W3 = 2131951979;
        public static final int W4 = 2131952043;
        public static final int W5 = 2131952100;
        public static final int W6 = 2131952229;
        public static final int W7 = 2131952167;
        public static final int W8 = 2131952262;
        public static final int W9 = 2131952314;
        public static final int Wa = 2131952368;
        public static final int X = 2131951685;
        public static final int X0 = 2131951726;
        public static final int X1 = 2131951790;
        public static final int X2 = 2131951842;
        public static final int X3 = 2131951980;
        public static final int X4 = 2131952044;
        public static final int X5 = 2131952101;
        public static final int X6 = 2131952230;
        public static final int X7 = 2131952160;
        public static final int X8 = 2131952263;
        public static final int X9 = 2131952315;
        public static final int Xa = 2131952369;
        public static final int Y = 2131951686;
        public static final int Y0 = 2131951727;
        public static final int Y1 = 2131951791;
        public static final int Y2 = 2131951843;
        public static final int Y3 = 2131951981;
        public static final int Y4 = 2131952045;
        public static final int Y5 = 2131952102;
        public static final int Y6 = 2131952231;
        public static final int Y7 = 2131952161;
        public static final int Y8 = 2131952264;
        public static final int Y9 = 2131952316;
        public static final int Ya = 2131952370;
        public static final int Z = 2131951687;
        public static final int Z0 = 2131951729;
        public static final int Z1 = 2131951792;
        public static final int Z2 = 2131951844;
        public static final int Z3 = 2131951983;
        public static final int Z4 = 2131952046;
        public static final int Z5 = 2131952103;
        public static final int Z6 = 2131952232;
        public static final int Z7 = 2131952162;
        public static final int Z8 = 2131952265;
        public static final int Z9 = 2131952317;
        public static final int Za = 2131952371;
        public static final int a = 2131951619;
        public static final int a0 = 2131951688;
        public static final int a1 = 2131951730;
        public static final int a2 = 2131951793;
        public static final int a3 = 2131951845;
        public static final int a4 = 2131951984;
        public static final int a5 = 2131952047;
        public static final int a6 = 2131952104;
        /**
         * a7 through e7, 2131952111 to 2131952115, continue directly after g6's 2131952110, while
         * h6 and the rest of the 6 series sit higher, from 2131952188.
         */
        public static final int a7 = 2131952111;
        public static final int a8 = 2131952163;
        public static final int a9 = 2131952266;
        public static final int aa = 2131952318;
        public static final int ab = 2131952372;
        public static final int b = 2131951620;
        public static final int b0 = 2131951689;
        public static final int b1 = 2131951731;
        public static final int b2 = 2131951794;
        public static final int b3 = 2131951846;
        public static final int b4 = 2131951997;
        public static final int b5 = 2131952048;
        public static final int b6 = 2131952105;
        public static final int b7 = 2131952112;
        public static final int b8 = 2131952164;
        public static final int b9 = 2131952267;
        public static final int ba = 2131952319;
        public static final int bb = 2131952373;
        public static final int c = 2131951622;
        public static final int c0 = 2131951690;
        public static final int c1 = 2131951732;
        public static final int c2 = 2131951795;
        public static final int c3 = 2131951847;
        public static final int c4 = 2131951998;
        public static final int c5 = 2131952049;
        public static final int c6 = 2131952106;
        public static final int c7 = 2131952113;
        public static final int c8 = 2131952165;
        public static final int c9 = 2131952268;
        public static final int ca = 2131952320;
        public static final int cb = 2131952377;
        public static final int d = 2131951623;
        public static final int d0 = 2131951691;
        public static final int d1 = 2131951733;
        public static final int d2 = 2131951801;
        public static final int d3 = 2131951848;
        public static final int d4 = 2131951999;
        public static final int d5 = 2131952050;
        public static final int d6 = 2131952107;
        public static final int d7 = 2131952114;
        public static final int d8 = 2131952166;
        public static final int d9 = 2131952269;
        public static final int da = 2131952321;
        public static final int db = 2131952374;
        public static final int e = 2131951624;
        public static final int e0 = 2131951692;
        public static final int e1 = 2131951738;
        public static final int e2 = 2131951802;
        public static final int e3 = 2131951849;
        public static final int e4 = 2131952000;
        public static final int e5 = 2131952051;
        public static final int e6 = 2131952108;
        public static final int e7 = 2131952115;
        public static final int e8 = 2131952168;
        public static final int e9 = 2131952270;
        public static final int ea = 2131952322;
        public static final int eb = 2131952375;
        public static final int f = 2131951625;
        public static final int f0 = 2131951693;
        public static final int f1 = 2131951734;
        public static final int f2 = 2131951796;
        public static final int f3 = 2131951850;
        public static final int f4 = 2131952001;
        public static final int f5 = 2131952052;
        public static final int f6 = 2131952109;
        public static final int f7 = 2131952118;
        public static final int f8 = 2131952169;
        public static final int f9 = 2131952271;
        public static final int fa = 2131952325;
        public static final int fb = 2131952376;
        public static final int g = 2131951626;
        public static final int g0 = 2131951694;
        public static final int g1 = 2131951735;
        public static final int g2 = 2131951797;
        public static final int g3 = 2131951851;
        public static final int g4 = 2131952002;
        public static final int g5 = 2131952053;
        public static final int g6 = 2131952110;
        public static final int g7 = 2131952116;
        public static final int g8 = 2131952170;
        public static final int g9 = 2131952272;
        public static final int ga = 2131952326;
        public static final int gb = 2131952378;
        public static final int h = 2131951643;
        public static final int h0 = 2131951695;
        public static final int h1 = 2131951736;
        public static final int h2 = 2131951798;
        public static final int h3 = 2131951852;
        public static final int h4 = 2131952003;
        public static final int h5 = 2131952054;
        public static final int h6 = 2131952188;
        public static final int h7 = 2131952117;
        public static final int h8 = 2131952171;
        public static final int h9 = 2131952273;
        public static final int ha = 2131952327;
        public static final int hb = 2131952379;
        public static final int i = 2131951644;
        public static final int i0 = 2131951696;
        public static final int i1 = 2131951737;
        public static final int i2 = 2131951799;
        public static final int i3 = 2131951864;
        public static final int i4 = 2131952004;
        public static final int i5 = 2131952055;
        public static final int i6 = 2131952189;
        public static final int i7 = 2131952119;
        public static final int i8 = 2131952172;
        public static final int i9 = 2131952274;
        public static final int ia = 2131952328;
        public static final int ib = 2131952380;
        public static final int j = 2131951645;
        public static final int j0 = 2131951697;
        public static final int j1 = 2131951759;
        public static final int j2 = 2131951800;
        public static final int j3 = 2131951865;
        public static final int j4 = 2131952005;
        public static final int j5 = 2131952056;
        public static final int j6 = 2131952190;
        public static final int j7 = 2131952120;
        public static final int j8 = 2131952173;
        public static final int j9 = 2131952275;
        public static final int ja = 2131952329;
        public static final int jb = 2131952381;
        public static final int k = 2131951646;
        public static final int k0 = 2131951698;
        public static final int k1 = 2131951760;
        public static final int k2 = 2131951803;
        public static final int k3 = 2131951866;
        public static final int k4 = 2131952006;
        public static final int k5 = 2131952057;
        public static final int k6 = 2131952191;
        public static final int k7 = 2131952123;
        public static final int k8 = 2131952174;
        public static final int k9 = 2131952276;
        public static final int ka = 2131952330;
        public static final int kb = 2131952382;
        public static final int l = 2131951647;
        public static final int l0 = 2131951699;
        public static final int l1 = 2131951761;
        public static final int l2 = 2131951804;
        public static final int l3 = 2131951878;
        public static final int l4 = 2131952007;
        public static final int l5 = 2131952058;
        public static final int l6 = 2131952192;
        public static final int l7 = 2131952121;
        public static final int l8 = 2131952182;
        public static final int l9 = 2131952277;
        public static final int la = 2131952331;
        public static final int lb = 2131952383;
        public static final int m = 2131951648;
        public static final int m0 = 2131951700;
        public static final int m1 = 2131951750;
        public static final int m2 = 2131951805;
        public static final int m3 = 2131951927;
        public static final int m4 = 2131952008;
        public static final int m5 = 2131952059;
        public static final int m6 = 2131952193;
        public static final int m7 = 2131952122;
        public static final int m8 = 2131952175;
        public static final int m9 = 2131952278;
        public static final int ma = 2131952332;
        public static final int mb = 2131952384;
        public static final int n = 2131951650;
        public static final int n0 = 2131951701;
        public static final int n1 = 2131951751;
        public static final int n2 = 2131951806;
        public static final int n3 = 2131951928;
        public static final int n4 = 2131952009;
        public static final int n5 = 2131952060;
        public static final int n6 = 2131952194;
        public static final int n7 = 2131952125;
        public static final int n8 = 2131952176;
        public static final int n9 = 2131952279;
        public static final int na = 2131952333;
        public static final int nb = 2131952385;
        public static final int o = 2131951649;
        public static final int o0 = 2131951702;
        public static final int o1 = 2131951752;
        public static final int o2 = 2131951807;
        public static final int o3 = 2131951929;
        public static final int o4 = 2131952010;
        public static final int o5 = 2131952061;
        public static final int o6 = 2131952195;
        public static final int o7 = 2131952126;
        public static final int o8 = 2131952177;
        public static final int o9 = 2131952280;
        public static final int oa = 2131952334;
        public static final int ob = 2131952386;
        public static final int p = 2131951651;
        public static final int p0 = 2131951703;
        public static final int p1 = 2131951753;
        public static final int p2 = 2131951808;
        public static final int p3 = 2131951930;
        public static final int p4 = 2131952011;
        public static final int p5 = 2131952062;
        public static final int p6 = 2131952196;
        public static final int p7 = 2131952127;
        public static final int p8 = 2131952178;
        public static final int p9 = 2131952281;
        public static final int pa = 2131952335;
        public static final int pb = 2131952387;
        public static final int q = 2131951652;
        public static final int q0 = 2131951704;
        public static final int q1 = 2131951754;
        public static final int q2 = 2131951809;
        public static final int q3 = 2131951931;
        public static final int q4 = 2131951992;
        public static final int q5 = 2131952063;
        public static final int q6 = 2131952197;
        public static final int q7 = 2131952130;
        public static final int q8 = 2131952179;
        public static final int q9 = 2131952282;
        public static final int qa = 2131952336;
        public static final int qb = 2131952388;
        public static final int r = 2131951653;
        public static final int r0 = 2131951705;
        public static final int r1 = 2131951755;
        public static final int r2 = 2131951810;
        public static final int r3 = 2131951932;
        public static final int r4 = 2131951993;
        public static final int r5 = 2131952064;
        public static final int r6 = 2131952198;
        public static final int r7 = 2131952128;
        public static final int r8 = 2131952180;
        public static final int r9 = 2131952283;
        public static final int ra = 2131952337;
        public static final int rb = 2131952389;
        public static final int s = 2131951654;
        public static final int s0 = 2131951740;
        public static final int s1 = 2131951756;
        public static final int s2 = 2131951811;
        public static final int s3 = 2131951933;
        public static final int s4 = 2131951994;
        public static final int s5 = 2131952065;
        public static final int s6 = 2131952199;
        public static final int s7 = 2131952129;
        public static final int s8 = 2131952181;
        public static final int s9 = 2131952284;
        public static final int sa = 2131952338;
        public static final int sb = 2131952390;
        public static final int t = 2131951655;
        public static final int t0 = 2131951741;
        public static final int t1 = 2131951757;
        public static final int t2 = 2131951812;
        public static final int t3 = 2131951934;
        public static final int t4 = 2131951995;
        public static final int t5 = 2131952066;
        public static final int t6 = 2131952200;
        public static final int t7 = 2131952131;
        public static final int t8 = 2131952183;
        public static final int t9 = 2131952285;
        public static final int ta = 2131952339;
        public static final int tb = 2131952391;
        public static final int u = 2131951656;
        public static final int u0 = 2131951742;
        public static final int u1 = 2131951758;
        public static final int u2 = 2131951813;
        public static final int u3 = 2131951935;
        public static final int u4 = 2131951996;
        public static final int u5 = 2131952067;
        public static final int u6 = 2131952201;
        public static final int u7 = 2131952132;
        public static final int u8 = 2131952184;
        public static final int u9 = 2131952286;
        public static final int ua = 2131952340;
        public static final int ub = 2131952392;
        public static final int v = 2131951657;
        public static final int v0 = 2131951743;
        public static final int v1 = 2131951766;
        public static final int v2 = 2131951814;
        public static final int v3 = 2131951936;
        public static final int v4 = 2131952021;
        public static final int v5 = 2131952068;
        public static final int v6 = 2131952202;
        public static final int v7 = 2131952133;
        public static final int v8 = 2131952185;
        public static final int v9 = 2131952287;
        public static final int va = 2131952341;
        public static final int vb = 2131952393;
        public static final int w = 2131951658;
        public static final int w0 = 2131951744;
        public static final int w1 = 2131951762;
        public static final int w2 = 2131951815;
        public static final int w3 = 2131951945;
        public static final int w4 = 2131952022;
        public static final int w5 = 2131952069;
        public static final int w6 = 2131952203;
        public static final int w7 = 2131952134;
        public static final int w8 = 2131952186;
        public static final int w9 = 2131952288;
        public static final int wa = 2131952342;
        public static final int wb = 2131952394;
        public static final int x = 2131951659;
        public static final int x0 = 2131951745;
        public static final int x1 = 2131951763;
        public static final int x2 = 2131951816;
        public static final int x3 = 2131951946;
        public static final int x4 = 2131952023;
        public static final int x5 = 2131952070;
        public static final int x6 = 2131952204;
        public static final int x7 = 2131952135;
        public static final int x8 = 2131952187;
        public static final int x9 = 2131952289;
        public static final int xa = 2131952343;
        public static final int xb = 2131952395;
        public static final int y = 2131951660;
        public static final int y0 = 2131951746;
        public static final int y1 = 2131951764;
        public static final int y2 = 2131951817;
        public static final int y3 = 2131951947;
        public static final int y4 = 2131952024;
        public static final int y5 = 2131952071;
        public static final int y6 = 2131952205;
        public static final int y7 = 2131952136;
        public static final int y8 = 2131952238;
        public static final int y9 = 2131952290;
        public static final int ya = 2131952344;
        public static final int yb = 2131952396;
        public static final int z = 2131951661;
        public static final int z0 = 2131951747;
        public static final int z1 = 2131951765;
        public static final int z2 = 2131951818;
        public static final int z3 = 2131951948;
        public static final int z4 = 2131952025;
        public static final int z5 = 2131952072;
        public static final int z6 = 2131952206;
        public static final int z7 = 2131952137;
        public static final int z8 = 2131952239;
        public static final int z9 = 2131952291;
        public static final int za = 2131952345;
        public static final int zb = 2131952397;
    }

    /**
     * Two kinds of member share this class: int fields holding small numbers from 0 to 126, and
     * int arrays. Names follow one sequence, a…z then A…Z, repeated with the suffixes 0 to 9 and
     * then a to g. In that sequence, each array name is followed by int fields counting its
     * positions from 0 to its length minus one. Java allows one field per name, so no int shares a
     * name with an array. final fixes each array reference, not its elements.
     */
    public static final class Styleables {
        private Styleables() {}

        /**
         * Fields are declared in ASCII order of name, uppercase before lowercase, which scatters
         * each counting run: A (25) and b (0) both belong to the run b to D that follows array a.
         */
        public static final int A = 25;
        public static final int A1 = 2;
        public static final int A2 = 54;
        public static final int A3 = 106;
        public static final int A4 = 2;
        public static final int A5 = 26;
        public static final int A7 = 22;
        /**
         * Starts the run A8, B8 (0 and 1), which covers the two elements of z8.
         */
        public static final int A8 = 0;
        public static final int Aa = 1;
        public static final int Ab = 12;
        public static final int Ac = 16;
        public static final int Ad = 1;
        public static final int Ae = 23;
        public static final int Af = 32;
        public static final int Ag = 29;
        public static final int B = 26;
        /**
         * Starts the run B0 to E0, which counts 0 to 3 across the four elements of A0.
         */
        public static final int B0 = 0;
        public static final int B1 = 3;
        public static final int B2 = 55;
        public static final int B3 = 107;
        public static final int B4 = 3;
        public static final int B5 = 27;
        /**
         * Starts the run B6, C6 (0 and 1), which covers the two elements of A6.
         */
        public static final int B6 = 0;
        public static final int B7 = 23;
        public static final int B8 = 1;
        /**
         * Starts the run B9, C9 (0 and 1), which covers the two elements of A9.
         */
        public static final int B9 = 0;
        public static final int Ba = 2;
        public static final int Bb = 13;
        public static final int Bd = 2;
        public static final int Be = 24;
        public static final int Bf = 33;
        public static final int C = 27;
        public static final int C0 = 1;
        public static final int C1 = 4;
        public static final int C2 = 56;
        public static final int C3 = 108;
        public static final int C4 = 4;
        public static final int C5 = 28;
        public static final int C6 = 1;
        public static final int C9 = 1;
        public static final int Ca = 3;
        public static final int Cb = 14;
        /**
         * Starts the run Cc to Lc, which counts 0 to 9 across the ten elements of Bc.
         */
        public static final int Cc = 0;
        public static final int Cd = 3;
        public static final int Cf = 34;
        /**
         * Starts the run Cg to Gg, which counts 0 to 4 across the five elements of Bg.
         */
        public static final int Cg = 0;
        public static final int D = 28;
        public static final int D0 = 2;
        public static final int D1 = 5;
        public static final int D2 = 57;
        public static final int D3 = 109;
        public static final int D4 = 5;
        public static final int D5 = 29;
        /**
         * The only number after C7 in the name sequence; C7 has one element, so 0 is its only
         * position in bounds.
         */
        public static final int D7 = 0;
        /**
         * Starts the run D8 to L8, which counts 0 to 8 across the nine elements of C8.
         */
        public static final int D8 = 0;
        public static final int Da = 4;
        public static final int Db = 15;
        public static final int Dc = 1;
        public static final int Dd = 4;
        /**
         * Starts the run De to Se, which counts 0 to 15 across the sixteen elements of Ce.
         */
        public static final int De = 0;
        public static final int Df = 35;
        public static final int Dg = 1;
        public static final int E0 = 3;
        public static final int E1 = 6;
        public static final int E2 = 58;
        public static final int E3 = 110;
        public static final int E4 = 6;
        public static final int E5 = 30;
        /**
         * Starts the run E6 to K6, which counts 0 to 6 across the seven elements of D6.
         */
        public static final int E6 = 0;
        public static final int E8 = 1;
        /**
         * Starts the run E9 to M9, which counts 0 to 8 across the nine elements of D9.
         */
        public static final int E9 = 0;
        public static final int Ea = 5;
        public static final int Eb = 16;
        public static final int Ec = 2;
        public static final int Ed = 5;
        public static final int Ee = 1;
        public static final int Ef = 36;
        public static final int Eg = 2;
        /**
         * The only number between arrays E and G in the name sequence; E has one element, so 0 is
         * its only position in bounds.
         */
        public static final int F = 0;
        public static final int F1 = 7;
        public static final int F2 = 59;
        public static final int F3 = 111;
        public static final int F4 = 7;
        public static final int F5 = 31;
        public static final int F6 = 1;
        /**
         * Starts the run F7 to O7, which counts 0 to 9 across the ten elements of E7.
         */
        public static final int F7 = 0;
        public static final int F8 = 2;
        public static final int F9 = 1;
        public static final int Fb = 17;
        public static final int Fc = 3;
        public static final int Fe = 2;
        public static final int Ff = 37;
        public static final int Fg = 3;
        /**
         * Starts the run G0, H0 (0 and 1), which covers the two elements of F0.
         */
        public static final int G0 = 0;
        public static final int G1 = 8;
        public static final int G2 = 60;
        public static final int G3 = 112;
        public static final int G4 = 8;
        public static final int G5 = 32;
        public static final int G6 = 2;
        public static final int G7 = 1;
        public static final int G8 = 3;
        public static final int G9 = 2;
        /**
         * Starts the run Ga through Za and on to ab, bb and cb, counting 0 to 22 across the 23
         * elements of Fa.
         */
        public static final int Ga = 0;
        public static final int Gb = 18;
        public static final int Gc = 4;
        /**
         * The only number after Fd in the name sequence, matching Fd's single element.
         */
        public static final int Gd = 0;
        public static final int Ge = 3;
        public static final int Gf = 38;
        public static final int Gg = 4;
        /**
         * Stands to G as F stands to E: G has one element, and 0 is its only position in bounds.
         */
        public static final int H = 0;
        public static final int H0 = 1;
        public static final int H1 = 9;
        public static final int H2 = 61;
        public static final int H3 = 113;
        public static final int H4 = 9;
        public static final int H5 = 33;
        public static final int H6 = 3;
        public static final int H7 = 2;
        public static final int H8 = 4;
        public static final int H9 = 3;
        public static final int Ha = 1;
        public static final int Hb = 19;
        public static final int Hc = 5;
        public static final int He = 4;
        public static final int Hf = 39;
        public static final int I1 = 10;
        public static final int I2 = 62;
        public static final int I3 = 114;
        public static final int I4 = 10;
        public static final int I5 = 34;
        public static final int I6 = 4;
        public static final int I7 = 3;
        public static final int I8 = 5;
        public static final int I9 = 4;
        public static final int Ia = 2;
        public static final int Ib = 20;
        public static final int Ic = 6;
        /**
         * Starts the run Id to Vd, which counts 0 to 13 across the fourteen elements of Hd.
         */
        public static final int Id = 0;
        public static final int Ie = 5;
        public static final int If = 40;
        /**
         * Starts the run Ig, Jg, Kg (0 to 2), which covers the three elements of Hg.
         */
        public static final int Ig = 0;
        /**
         * Starts the run J0 to M0, which counts 0 to 3 across the four elements of I0.
         */
        public static final int J0 = 0;
        public static final int J1 = 11;
        public static final int J2 = 63;
        public static final int J3 = 115;
        public static final int J5 = 35;
        public static final int J6 = 5;
        public static final int J7 = 4;
        public static final int J8 = 6;
        public static final int J9 = 5;
        public static final int Ja = 3;
        public static final int Jc = 7;
        public static final int Jd = 1;
        public static final int Je = 6;
        public static final int Jf = 41;
        public static final int Jg = 1;
        /**
         * Starts the run K, L, M, N, O, P, which holds 0 to 5, one number for each of J's six
         * elements.
         */
        public static final int K = 0;
        public static final int K0 = 1;
        public static final int K1 = 12;
        public static final int K2 = 64;
        public static final int K3 = 116;
        /**
         * The only number after J4 in the name sequence, matching J4's single element.
         */
        public static final int K4 = 0;
        public static final int K5 = 36;
        public static final int K6 = 6;
        public static final int K7 = 5;
        public static final int K8 = 7;
        public static final int K9 = 6;
        public static final int Ka = 4;
        /**
         * Starts the run Kb, Lb, Mb (0 to 2), which covers the three elements of Jb.
         */
        public static final int Kb = 0;
        public static final int Kc = 8;
        public static final int Kd = 2;
        public static final int Ke = 7;
        public static final int Kf = 42;
        public static final int Kg = 2;
        public static final int L = 1;
        public static final int L0 = 2;
        public static final int L1 = 13;
        public static final int L2 = 65;
        public static final int L3 = 117;
        public static final int L5 = 37;
        public static final int L7 = 6;
        public static final int L8 = 8;
        public static final int L9 = 7;
        public static final int La = 5;
        public static final int Lb = 1;
        public static final int Lc = 9;
        public static final int Ld = 3;
        public static final int Le = 8;
        public static final int Lf = 43;
        public static final int M = 2;
        public static final int M0 = 3;
        public static final int M1 = 14;
        public static final int M2 = 66;
        public static final int M3 = 118;
        /**
         * Starts the run M4 to Y4, which counts 0 to 12 across the thirteen elements of L4.
         */
        public static final int M4 = 0;
        public static final int M5 = 38;
        /**
         * Starts the run M6 to T6, which counts 0 to 7 across the eight elements of L6.
         */
        public static final int M6 = 0;
        public static final int M7 = 7;
        public static final int M9 = 8;
        public static final int Ma = 6;
        public static final int Mb = 2;
        public static final int Md = 4;
        public static final int Me = 9;
        public static final int Mf = 44;
        /**
         * The only number after Lg in the name sequence, matching Lg's single element.
         */
        public static final int Mg = 0;
        public static final int N = 3;
        public static final int N1 = 15;
        public static final int N2 = 67;
        public static final int N3 = 119;
        public static final int N4 = 1;
        public static final int N5 = 39;
        public static final int N6 = 1;
        public static final int N7 = 8;
        /**
         * Starts the run N8 to Q8, which counts 0 to 3 across the four elements of M8.
         */
        public static final int N8 = 0;
        public static final int Na = 7;
        /**
         * Starts the run Nc, Oc (0 and 1), which covers the two elements of Mc.
         */
        public static final int Nc = 0;
        public static final int Nd = 5;
        public static final int Ne = 10;
        public static final int Nf = 45;
        public static final int O = 4;
        /**
         * Starts the run O0 to R0, which counts 0 to 3 across the four elements of N0.
         */
        public static final int O0 = 0;
        public static final int O1 = 16;
        public static final int O2 = 68;
        public static final int O3 = 120;
        public static final int O4 = 2;
        public static final int O6 = 2;
        public static final int O7 = 9;
        public static final int O8 = 1;
        /**
         * Starts the run O9 to X9, which counts 0 to 9 across the ten elements of N9.
         */
        public static final int O9 = 0;
        public static final int Oa = 8;
        /**
         * The only number after Nb in the name sequence, matching Nb's single element.
         */
        public static final int Ob = 0;
        public static final int Oc = 1;
        public static final int Od = 6;
        public static final int Oe = 11;
        public static final int Of = 46;
        /**
         * Starts the run Og, Pg, Qg (0 to 2), which covers the three elements of Ng, the last
         * array in the class.
         */
        public static final int Og = 0;
        public static final int P = 5;
        public static final int P0 = 1;
        public static final int P1 = 17;
        public static final int P2 = 69;
        public static final int P3 = 121;
        public static final int P4 = 3;
        /**
         * Starts the run P5 to U5, which counts 0 to 5 across the six elements of O5.
         */
        public static final int P5 = 0;
        public static final int P6 = 3;
        public static final int P8 = 2;
        public static final int P9 = 1;
        public static final int Pa = 9;
        public static final int Pd = 7;
        public static final int Pe = 12;
        public static final int Pf = 47;
        public static final int Pg = 1;
        public static final int Q0 = 2;
        public static final int Q1 = 18;
        public static final int Q2 = 70;
        public static final int Q3 = 122;
        public static final int Q4 = 4;
        public static final int Q5 = 1;
        public static final int Q6 = 4;
        /**
         * Starts the run Q7 to W7, which counts 0 to 6 across the seven elements of P7.
         */
        public static final int Q7 = 0;
        public static final int Q8 = 3;
        public static final int Q9 = 2;
        public static final int Qa = 10;
        /**
         * Starts the run Qb, Rb (0 and 1), which covers the two elements of Pb.
         */
        public static final int Qb = 0;
        /**
         * Starts the run Qc to Vc, which counts 0 to 5 across the six elements of Pc.
         */
        public static final int Qc = 0;
        public static final int Qd = 8;
        public static final int Qe = 13;
        public static final int Qf = 48;
        public static final int Qg = 2;
        /**
         * Starts the run R, S (0 and 1), which covers the two elements of Q.
         */
        public static final int R = 0;
        public static final int R0 = 3;
        public static final int R1 = 19;
        public static final int R2 = 71;
        public static final int R3 = 123;
        public static final int R4 = 5;
        public static final int R5 = 2;
        public static final int R6 = 5;
        public static final int R7 = 1;
        public static final int R9 = 3;
        public static final int Ra = 11;
        public static final int Rb = 1;
        public static final int Rc = 1;
        public static final int Rd = 9;
        public static final int Re = 14;
        public static final int Rf = 49;
        public static final int S = 1;
        public static final int S1 = 20;
        public static final int S2 = 72;
        public static final int S3 = 124;
        public static final int S4 = 6;
        public static final int S5 = 3;
        public static final int S6 = 6;
        public static final int S7 = 2;
        /**
         * Starts the run S8, T8 (0 and 1), which covers the two elements of R8.
         */
        public static final int S8 = 0;
        public static final int S9 = 4;
        public static final int Sa = 12;
        public static final int Sc = 2;
        public static final int Sd = 10;
        public static final int Se = 15;
        /**
         * Starts the run T0 to Z0, which counts 0 to 6 across the seven elements of S0.
         */
        public static final int T0 = 0;
        public static final int T1 = 21;
        public static final int T2 = 73;
        public static final int T3 = 125;
        public static final int T4 = 7;
        public static final int T5 = 4;
        public static final int T6 = 7;
        public static final int T7 = 3;
        public static final int T8 = 1;
        public static final int T9 = 5;
        public static final int Ta = 13;
        /**
         * Starts the run Tb through Zb and on to ac through ec, counting 0 to 11 across the twelve
         * elements of Sb.
         */
        public static final int Tb = 0;
        public static final int Tc = 3;
        public static final int Td = 11;
        /**
         * Starts the run Tf, Uf, Vf (0 to 2), which covers the three elements of Sf.
         */
        public static final int Tf = 0;
        /**
         * Starts the run U through Z and on to a0, b0, counting 0 to 7 across the eight elements
         * of T.
         */
        public static final int U = 0;
        public static final int U0 = 1;
        public static final int U1 = 22;
        public static final int U2 = 74;
        /**
         * At 126 this is the largest number in the class and the last of x1's run. x1, with 127
         * elements, is the only array long enough for 126 to be in bounds; the next longest, Te,
         * has 50.
         */
        public static final int U3 = 126;
        public static final int U4 = 8;
        public static final int U5 = 5;
        public static final int U7 = 4;
        public static final int U9 = 6;
        public static final int Ua = 14;
        public static final int Ub = 1;
        public static final int Uc = 4;
        public static final int Ud = 12;
        /**
         * Starts the run Ue through Rf, which counts 0 to 49 across the fifty elements of Te.
         */
        public static final int Ue = 0;
        public static final int Uf = 1;
        public static final int V = 1;
        public static final int V0 = 2;
        public static final int V1 = 23;
        public static final int V2 = 75;
        public static final int V4 = 9;
        /**
         * Starts the run V6 to Z6, which counts 0 to 4 across the five elements of U6.
         */
        public static final int V6 = 0;
        public static final int V7 = 5;
        /**
         * Starts the run V8 to Y8, which counts 0 to 3 across the four elements of U8.
         */
        public static final int V8 = 0;
        public static final int V9 = 7;
        public static final int Va = 15;
        public static final int Vb = 2;
        public static final int Vc = 5;
        public static final int Vd = 13;
        public static final int Ve = 1;
        public static final int Vf = 2;
        public static final int W = 2;
        public static final int W0 = 3;
        public static final int W1 = 24;
        public static final int W2 = 76;
        /**
         * Starts the run W3, X3, Y3, Z3, a4, which counts 0 to 4 across the five elements of V3.
         */
        public static final int W3 = 0;
        public static final int W4 = 10;
        /**
         * Starts the run W5 through l6, which counts 0 to 15 across the sixteen elements of V5.
         */
        public static final int W5 = 0;
        public static final int W6 = 1;
        public static final int W7 = 6;
        public static final int W8 = 1;
        public static final int W9 = 8;
        public static final int Wa = 16;
        public static final int Wb = 3;
        public static final int We = 2;
        public static final int X = 3;
        public static final int X0 = 4;
        public static final int X1 = 25;
        public static final int X2 = 77;
        public static final int X3 = 1;
        public static final int X4 = 11;
        public static final int X5 = 1;
        public static final int X6 = 2;
        public static final int X8 = 2;
        public static final int X9 = 9;
        public static final int Xa = 17;
        public static final int Xb = 4;
        /**
         * Starts the run Xc, Yc, Zc and on through ad to xd, counting 0 to 26 across the 27
         * elements of Wc.
         */
        public static final int Xc = 0;
        /**
         * The only number after Wd in the name sequence, matching Wd's single element.
         */
        public static final int Xd = 0;
        public static final int Xe = 3;
        /**
         * Starts the run Xf through Ag, which counts 0 to 29 across the thirty elements of Wf.
         */
        public static final int Xf = 0;
        public static final int Y = 4;
        public static final int Y0 = 5;
        public static final int Y1 = 26;
        public static final int Y2 = 78;
        public static final int Y3 = 2;
        public static final int Y4 = 12;
        public static final int Y5 = 2;
        public static final int Y6 = 3;
        /**
         * Starts the run Y7, Z7 and on through a8 to h8, counting 0 to 9 across the ten elements
         * of X7.
         */
        public static final int Y7 = 0;
        public static final int Y8 = 3;
        public static final int Ya = 18;
        public static final int Yb = 5;
        public static final int Yc = 1;
        public static final int Ye = 4;
        public static final int Yf = 1;
        public static final int Z = 5;
        public static final int Z0 = 6;
        public static final int Z1 = 27;
        public static final int Z2 = 79;
        public static final int Z3 = 3;
        public static final int Z5 = 3;
        public static final int Z6 = 4;
        public static final int Z7 = 1;
        /**
         * Starts the run Z9 and on through aa to ia, counting 0 to 9 across the ten elements of
         * Y9.
         */
        public static final int Z9 = 0;
        public static final int Za = 19;
        public static final int Zb = 6;
        public static final int Zc = 2;
        /**
         * Starts the run Zd, ae, be (0 to 2), which covers the three elements of Yd.
         */
        public static final int Zd = 0;
        public static final int Ze = 5;
        public static final int Zf = 2;
        public static final int a0 = 6;
        public static final int a2 = 28;
        public static final int a3 = 80;
        public static final int a4 = 4;
        /**
         * Starts the run a5 through N5, which counts 0 to 39 across the forty elements of Z4.
         */
        public static final int a5 = 0;
        public static final int a6 = 4;
        public static final int a8 = 2;
        /**
         * Starts the run a9 to e9, which counts 0 to 4 across the five elements of Z8.
         */
        public static final int a9 = 0;
        public static final int aa = 1;
        public static final int ab = 20;
        public static final int ac = 7;
        public static final int ad = 3;
        public static final int ae = 1;
        public static final int af = 6;
        public static final int ag = 3;
        /**
         * Starts the run b through z and on to A, B, C, D, counting 0 to 28 across the 29 elements
         * of array a.
         */
        public static final int b = 0;
        public static final int b0 = 7;
        /**
         * Starts the run b1 through w1, which counts 0 to 21 across the 22 elements of a1.
         */
        public static final int b1 = 0;
        public static final int b2 = 29;
        public static final int b3 = 81;
        public static final int b5 = 1;
        public static final int b6 = 5;
        /**
         * Starts the run b7, c7 (0 and 1), which covers the two elements of a7.
         */
        public static final int b7 = 0;
        public static final int b8 = 3;
        public static final int b9 = 1;
        public static final int ba = 2;
        public static final int bb = 21;
        public static final int bc = 8;
        public static final int bd = 4;
        public static final int be = 2;
        public static final int bf = 7;
        public static final int bg = 4;
        public static final int c = 1;
        public static final int c1 = 1;
        public static final int c2 = 30;
        public static final int c3 = 82;
        public static final int c4 = 0;
        public static final int c5 = 2;
        public static final int c6 = 6;
        public static final int c7 = 1;
        public static final int c8 = 4;
        public static final int c9 = 2;
        public static final int ca = 3;
        public static final int cb = 22;
        public static final int cc = 9;
        public static final int cd = 5;
        public static final int cf = 8;
        public static final int cg = 5;
        public static final int d = 2;
        /**
         * Starts the run d0 to i0, which counts 0 to 5 across the six elements of c0.
         */
        public static final int d0 = 0;
        public static final int d1 = 2;
        public static final int d2 = 31;
        public static final int d3 = 83;
        public static final int d4 = 1;
        public static final int d5 = 3;
        public static final int d6 = 7;
        public static final int d8 = 5;
        public static final int d9 = 3;
        public static final int da = 4;
        public static final int dc = 10;
        public static final int dd = 6;
        /**
         * Starts the run de through Be, which counts 0 to 24 across the 25 elements of ce.
         */
        public static final int de = 0;
        public static final int df = 9;
        public static final int dg = 6;
        public static final int e = 3;
        public static final int e0 = 1;
        public static final int e1 = 3;
        public static final int e2 = 32;
        public static final int e3 = 84;
        public static final int e4 = 2;
        public static final int e5 = 4;
        public static final int e6 = 8;
        /**
         * Starts the run e7 through B7, which counts 0 to 23 across the 24 elements of d7.
         */
        public static final int e7 = 0;
        public static final int e8 = 6;
        public static final int e9 = 4;
        public static final int ea = 5;
        /**
         * Starts the run eb to mb, which counts 0 to 8 across the nine elements of db.
         */
        public static final int eb = 0;
        public static final int ec = 11;
        public static final int ed = 7;
        public static final int ee = 1;
        public static final int ef = 10;
        public static final int eg = 7;
        public static final int f = 4;
        public static final int f0 = 2;
        public static final int f1 = 4;
        public static final int f2 = 33;
        public static final int f3 = 85;
        public static final int f4 = 3;
        public static final int f5 = 5;
        public static final int f6 = 9;
        public static final int f7 = 1;
        public static final int f8 = 7;
        public static final int fa = 6;
        public static final int fb = 1;
        public static final int fd = 8;
        public static final int fe = 2;
        public static final int ff = 11;
        public static final int fg = 8;
        public static final int g = 5;
        public static final int g0 = 3;
        public static final int g1 = 5;
        public static final int g2 = 34;
        public static final int g3 = 86;
        public static final int g4 = 4;
        public static final int g5 = 6;
        public static final int g6 = 10;
        public static final int g7 = 2;
        public static final int g8 = 8;
        /**
         * Starts the run g9 through z9, which counts 0 to 19 across the twenty elements of f9.
         */
        public static final int g9 = 0;
        public static final int ga = 7;
        public static final int gb = 2;
        /**
         * The only number after fc in the name sequence, matching fc's single element.
         */
        public static final int gc = 0;
        public static final int gd = 9;
        public static final int ge = 3;
        public static final int gf = 12;
        public static final int gg = 9;
        public static final int h = 6;
        public static final int h0 = 4;
        public static final int h1 = 6;
        public static final int h2 = 35;
        public static final int h3 = 87;
        public static final int h4 = 5;
        public static final int h5 = 7;
        public static final int h6 = 11;
        public static final int h7 = 3;
        public static final int h8 = 9;
        public static final int h9 = 1;
        public static final int ha = 8;
        public static final int hb = 3;
        public static final int hd = 10;
        public static final int he = 4;
        public static final int hf = 13;
        public static final int hg = 10;
        public static final int i = 7;
        public static final int i0 = 5;
        public static final int i1 = 7;
        public static final int i2 = 36;
        public static final int i3 = 88;
        public static final int i4 = 6;
        public static final int i5 = 8;
        public static final int i6 = 12;
        public static final int i7 = 4;
        public static final int i9 = 2;
        public static final int ia = 9;
        public static final int ib = 4;
        /**
         * The only number after hc in the name sequence, matching hc's single element.
         */
        public static final int ic = 0;
        public static final int id = 11;
        public static final int ie = 5;
        /**
         * Holds 14, between hf at 13 and jf at 15, in Te's run from Ue to Rf; like its neighbours,
         * it is simply the next count in that run.
         */
        public static final int ifIndex = 14;
        public static final int ig = 11;
        public static final int j = 8;
        public static final int j1 = 8;
        public static final int j2 = 37;
        public static final int j3 = 89;
        public static final int j4 = 7;
        public static final int j5 = 9;
        public static final int j6 = 13;
        public static final int j7 = 5;
        /**
         * Starts the run j8, k8, l8 (0 to 2), which covers the three elements of i8.
         */
        public static final int j8 = 0;
        public static final int j9 = 3;
        public static final int jb = 5;
        public static final int jd = 12;
        public static final int je = 6;
        public static final int jf = 15;
        public static final int jg = 12;
        public static final int k = 9;
        /**
         * Starts the run k0, l0 (0 and 1), which covers the two elements of j0.
         */
        public static final int k0 = 0;
        public static final int k1 = 9;
        public static final int k2 = 38;
        public static final int k3 = 90;
        public static final int k5 = 10;
        public static final int k6 = 14;
        public static final int k7 = 6;
        public static final int k8 = 1;
        public static final int k9 = 4;
        /**
         * Starts the run ka, la (0 and 1), which covers the two elements of ja.
         */
        public static final int ka = 0;
        public static final int kb = 6;
        /**
         * Starts the run kc through Ac, which counts 0 to 16 across the seventeen elements of jc.
         */
        public static final int kc = 0;
        public static final int kd = 13;
        public static final int ke = 7;
        public static final int kf = 16;
        public static final int kg = 13;
        public static final int l = 10;
        public static final int l0 = 1;
        public static final int l1 = 10;
        public static final int l2 = 39;
        public static final int l3 = 91;
        /**
         * Starts the run l4 through w4, which counts 0 to 11 across the twelve elements of k4.
         */
        public static final int l4 = 0;
        public static final int l5 = 11;
        public static final int l6 = 15;
        public static final int l7 = 7;
        public static final int l8 = 2;
        public static final int l9 = 5;
        public static final int la = 1;
        public static final int lb = 7;
        public static final int lc = 1;
        public static final int ld = 14;
        public static final int le = 8;
        public static final int lf = 17;
        public static final int lg = 14;
        public static final int m = 11;
        public static final int m1 = 11;
        public static final int m2 = 40;
        public static final int m3 = 92;
        public static final int m4 = 1;
        public static final int m5 = 12;
        public static final int m7 = 8;
        public static final int m9 = 6;
        public static final int mb = 8;
        public static final int mc = 2;
        public static final int md = 15;
        public static final int me = 9;
        public static final int mf = 18;
        public static final int mg = 15;
        public static final int n = 12;
        /**
         * Starts the run n0 to q0, which counts 0 to 3 across the four elements of m0.
         */
        public static final int n0 = 0;
        public static final int n1 = 12;
        public static final int n2 = 41;
        public static final int n3 = 93;
        public static final int n4 = 2;
        public static final int n5 = 13;
        /**
         * Starts the run n6, o6 (0 and 1), which covers the two elements of m6.
         */
        public static final int n6 = 0;
        public static final int n7 = 9;
        /**
         * Starts the run n8 through y8, which counts 0 to 11 across the twelve elements of m8.
         */
        public static final int n8 = 0;
        public static final int n9 = 7;
        /**
         * The only number after ma in the name sequence, matching ma's single element.
         */
        public static final int na = 0;
        public static final int nc = 3;
        public static final int nd = 16;
        public static final int ne = 10;
        public static final int nf = 19;
        public static final int ng = 16;
        public static final int o = 13;
        public static final int o0 = 1;
        public static final int o1 = 13;
        public static final int o2 = 42;
        public static final int o3 = 94;
        public static final int o4 = 3;
        public static final int o5 = 14;
        public static final int o6 = 1;
        public static final int o7 = 10;
        public static final int o8 = 1;
        public static final int o9 = 8;
        /**
         * Starts the run ob through Ib, which counts 0 to 20 across the 21 elements of nb.
         */
        public static final int ob = 0;
        public static final int oc = 4;
        public static final int od = 17;
        public static final int oe = 11;
        public static final int of = 20;
        public static final int og = 17;
        public static final int p = 14;
        public static final int p0 = 2;
        public static final int p1 = 14;
        public static final int p2 = 43;
        public static final int p3 = 95;
        public static final int p4 = 4;
        public static final int p5 = 15;
        public static final int p7 = 11;
        public static final int p8 = 2;
        public static final int p9 = 9;
        /**
         * Starts the run pa, qa (0 and 1), which covers the two elements of oa.
         */
        public static final int pa = 0;
        public static final int pb = 1;
        public static final int pc = 5;
        public static final int pd = 18;
        public static final int pe = 12;
        public static final int pf = 21;
        public static final int pg = 18;
        public static final int q = 15;
        public static final int q0 = 3;
        public static final int q1 = 15;
        public static final int q2 = 44;
        public static final int q3 = 96;
        public static final int q4 = 5;
        public static final int q5 = 16;
        /**
         * Starts the run q6 to u6, which counts 0 to 4 across the five elements of p6.
         */
        public static final int q6 = 0;
        public static final int q7 = 12;
        public static final int q8 = 3;
        public static final int q9 = 10;
        public static final int qa = 1;
        public static final int qb = 2;
        public static final int qc = 6;
        public static final int qd = 19;
        public static final int qe = 13;
        public static final int qf = 22;
        public static final int qg = 19;
        public static final int r = 16;
        public static final int r1 = 16;
        public static final int r2 = 45;
        public static final int r3 = 97;
        public static final int r4 = 6;
        public static final int r5 = 17;
        public static final int r6 = 1;
        public static final int r7 = 13;
        public static final int r8 = 4;
        public static final int r9 = 11;
        public static final int rb = 3;
        public static final int rc = 7;
        public static final int rd = 20;
        public static final int re = 14;
        public static final int rf = 23;
        public static final int rg = 20;
        public static final int s = 17;
        /**
         * Starts the run s0 to z0, which counts 0 to 7 across the eight elements of r0.
         */
        public static final int s0 = 0;
        public static final int s1 = 17;
        public static final int s2 = 46;
        public static final int s3 = 98;
        public static final int s4 = 7;
        public static final int s5 = 18;
        public static final int s6 = 2;
        public static final int s7 = 14;
        public static final int s8 = 5;
        public static final int s9 = 12;
        /**
         * Starts the run sa, ta (0 and 1), which covers the two elements of ra.
         */
        public static final int sa = 0;
        public static final int sb = 4;
        public static final int sc = 8;
        public static final int sd = 21;
        public static final int se = 15;
        public static final int sf = 24;
        public static final int sg = 21;
        public static final int t = 18;
        public static final int t0 = 1;
        public static final int t1 = 18;
        public static final int t2 = 47;
        public static final int t3 = 99;
        public static final int t4 = 8;
        public static final int t5 = 19;
        public static final int t6 = 3;
        public static final int t7 = 15;
        public static final int t8 = 6;
        public static final int t9 = 13;
        public static final int ta = 1;
        public static final int tb = 5;
        public static final int tc = 9;
        public static final int td = 22;
        public static final int te = 16;
        public static final int tf = 25;
        public static final int tg = 22;
        public static final int u = 19;
        public static final int u0 = 2;
        public static final int u1 = 19;
        public static final int u2 = 48;
        public static final int u3 = 100;
        public static final int u4 = 9;
        public static final int u5 = 20;
        public static final int u6 = 4;
        public static final int u7 = 16;
        public static final int u8 = 7;
        public static final int u9 = 14;
        public static final int ub = 6;
        public static final int uc = 10;
        public static final int ud = 23;
        public static final int ue = 17;
        public static final int uf = 26;
        public static final int ug = 23;
        public static final int v = 20;
        public static final int v0 = 3;
        public static final int v1 = 20;
        public static final int v2 = 49;
        public static final int v3 = 101;
        public static final int v4 = 10;
        public static final int v5 = 21;
        public static final int v7 = 17;
        public static final int v8 = 8;
        public static final int v9 = 15;
        /**
         * Starts the run va, wa, xa (0 to 2), which covers the three elements of ua.
         */
        public static final int va = 0;
        public static final int vb = 7;
        public static final int vc = 11;
        public static final int vd = 24;
        public static final int ve = 18;
        public static final int vf = 27;
        public static final int vg = 24;
        public static final int w = 21;
        public static final int w0 = 4;
        public static final int w1 = 21;
        public static final int w2 = 50;
        public static final int w3 = 102;
        public static final int w4 = 11;
        public static final int w5 = 22;
        /**
         * Starts the run w6 to z6, which counts 0 to 3 across the four elements of v6.
         */
        public static final int w6 = 0;
        public static final int w7 = 18;
        public static final int w8 = 9;
        public static final int w9 = 16;
        public static final int wa = 1;
        public static final int wb = 8;
        public static final int wc = 12;
        public static final int wd = 25;
        public static final int we = 19;
        public static final int wf = 28;
        public static final int wg = 25;
        public static final int x = 22;
        public static final int x0 = 5;
        public static final int x2 = 51;
        public static final int x3 = 103;
        public static final int x5 = 23;
        public static final int x6 = 1;
        public static final int x7 = 19;
        public static final int x8 = 10;
        public static final int x9 = 17;
        public static final int xa = 2;
        public static final int xb = 9;
        public static final int xc = 13;
        public static final int xd = 26;
        public static final int xe = 20;
        public static final int xf = 29;
        public static final int xg = 26;
        public static final int y = 23;
        public static final int y0 = 6;
        /**
         * Starts x1's run: y1, z1, A1 to Z1, a2 to Z2, A2 to Z2's successors a3 to z3, and A3 to
         * U3, counting 0 to 126 without a gap.
         */
        public static final int y1 = 0;
        public static final int y2 = 52;
        public static final int y3 = 104;
        /**
         * Starts the run y4, z4 and on through A4 to I4, counting 0 to 10 across the eleven
         * elements of x4.
         */
        public static final int y4 = 0;
        public static final int y5 = 24;
        public static final int y6 = 2;
        public static final int y7 = 20;
        public static final int y8 = 11;
        public static final int y9 = 18;
        public static final int yb = 10;
        public static final int yc = 14;
        public static final int ye = 21;
        public static final int yf = 30;
        public static final int yg = 27;
        public static final int z = 24;
        public static final int z0 = 7;
        public static final int z1 = 1;
        public static final int z2 = 53;
        public static final int z3 = 105;
        public static final int z4 = 1;
        public static final int z5 = 25;
        public static final int z6 = 3;
        public static final int z7 = 21;
        public static final int z9 = 19;
        /**
         * Starts the run za and on through Aa to Ea, counting 0 to 5 across the six elements of
         * ya.
         */
        public static final int za = 0;
        public static final int zb = 11;
        public static final int zc = 15;
        /**
         * Starts the run zd and on through Ad to Ed, counting 0 to 5 across the six elements of
         * yd.
         */
        public static final int zd = 0;
        public static final int ze = 22;
        public static final int zf = 31;
        public static final int zg = 28;

        /**
         * Twenty-nine elements, all in the span Colors covers, starting with Colors a0
         * (2130968662). Like every array in this class, it is in strictly increasing order.
         * Inserting an element anywhere but the end shifts every later position, so the ints
         * counting this array's positions would then point one slot off.
         */
        public static final int[] a = {
            2130968662, 2130968669, 2130968670, 2130969076, 2130969077, 2130969078, 2130969079,
            2130969080, 2130969081, 2130969147, 2130969217, 2130969220, 2130969320, 2130969498,
            2130969504, 2130969519, 2130969520, 2130969522, 2130969563, 2130969590, 2130969760,
            2130969904, 2130969971, 2130969980, 2130969981, 2130970309, 2130970312, 2130970433,
            2130970443
        };

        /**
         * A single element, 16842931, which also opens D6 and M8.
         */
        public static final int[] E = {
            16842931
        };

        /**
         * A single element, 16843071, which also opens L4 and appears second in Wc.
         */
        public static final int[] G = {
            16843071
        };

        public static final int[] I = {};

        /**
         * Six elements, all from the Colors span: Colors a0, h0, T1, K4, K8 and oa, in that order.
         */
        public static final int[] J = {
            2130968662, 2130968669, 2130968898, 2130969498, 2130970312, 2130970443
        };

        /**
         * Two elements, Colors W3 (2130969374) and k5 (2130969566).
         */
        public static final int[] Q = {
            2130969374, 2130969566
        };

        /**
         * Eight elements. The one small value, 16842994, comes first because the array is in
         * increasing order, followed by seven values from the Colors span.
         */
        public static final int[] T = {
            16842994, 2130968786, 2130968787, 2130969734, 2130969735, 2130969901, 2130970195,
            2130970211
        };

        /**
         * Six small values with no counterpart in any class here. yd holds the same six in the
         * same order but is a separate array object, so c0 == yd is false and a write to one
         * element does not show in the other.
         */
        public static final int[] c0 = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
        };

        /**
         * Two small values; the second, 16843161, also opens m0 and is the sole element of Fd.
         */
        public static final int[] j0 = {
            16842960, 16843161
        };

        /**
         * Four small values, starting with the 16843161 that j0 ends with.
         */
        public static final int[] m0 = {
            16843161, 16843849, 16843850, 16843851
        };

        /**
         * Eight elements: three small values, then five from the Colors span beginning with Colors
         * E3 (2130969320).
         */
        public static final int[] r0 = {
            16842964, 16843919, 16844096, 2130969320, 2130969375, 2130969725, 2130969726, 2130970293
        };

        /**
         * Four elements, Colors v8, w8, y8 and z8 (2130970287 to 2130970291), skipping x8's
         * 2130970289.
         */
        public static final int[] A0 = {
            2130970287, 2130970288, 2130970290, 2130970291
        };

        /**
         * Two adjacent numbers, Colors Z5 and a6 (2130969715 and 2130969716).
         */
        public static final int[] F0 = {
            2130969715, 2130969716
        };

        /**
         * Four elements: the small value 16843033, then Colors n8, ca and da.
         */
        public static final int[] I0 = {
            16843033, 2130970270, 2130970431, 2130970432
        };

        /**
         * Four elements: the small value 16843074, then the consecutive Colors values Z9, aa and
         * ba (2130970425 to 2130970427).
         */
        public static final int[] N0 = {
            16843074, 2130970425, 2130970426, 2130970427
        };

        /**
         * Seven small values; the first, 16842804, also opens a1, Z4, ua and Sf.
         */
        public static final int[] S0 = {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
        };

        /**
         * Twenty-two elements: 16842804, then 21 values from the Colors span, one of which,
         * 2130969323, matches no Colors field.
         */
        public static final int[] a1 = {
            16842804, 2130968651, 2130968652, 2130968653, 2130968654, 2130968655, 2130969278,
            2130969279, 2130969280, 2130969281, 2130969283, 2130969284, 2130969285, 2130969286,
            2130969323, 2130969413, 2130969445, 2130969454, 2130969627, 2130969728, 2130970363,
            2130970398
        };

        /**
         * The longest array, with 127 elements: two small values first, then 125 from the Colors
         * span. Among these, 2130968599 and 2130968610 match no Colors field. Its positions run
         * from 0 to 126, the whole range of the int fields in this class.
         */
        public static final int[] x1 = {
            16842839, 16842926, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585,
            2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592,
            2130968593, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607,
            2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968618,
            2130968621, 2130968622, 2130968623, 2130968624, 2130968650, 2130968758, 2130968779,
            2130968780, 2130968781, 2130968782, 2130968783, 2130968789, 2130968790, 2130968834,
            2130968841, 2130968905, 2130968913, 2130968918, 2130968925, 2130968926, 2130968927,
            2130968936, 2130968992, 2130968993, 2130969024, 2130969089, 2130969203, 2130969204,
            2130969205, 2130969224, 2130969226, 2130969288, 2130969289, 2130969317, 2130969318,
            2130969319, 2130969519, 2130969545, 2130969730, 2130969731, 2130969732, 2130969733,
            2130969736, 2130969737, 2130969738, 2130969739, 2130969740, 2130969741, 2130969742,
            2130969743, 2130969744, 2130969934, 2130969935, 2130969936, 2130969970, 2130969972,
            2130970002, 2130970004, 2130970005, 2130970006, 2130970164, 2130970165, 2130970167,
            2130970168, 2130970241, 2130970242, 2130970327, 2130970374, 2130970376, 2130970377,
            2130970378, 2130970380, 2130970381, 2130970382, 2130970383, 2130970392, 2130970393,
            2130970446, 2130970447, 2130970448, 2130970449, 2130970520, 2130970564, 2130970565,
            2130970566, 2130970567, 2130970568, 2130970569, 2130970570, 2130970571, 2130970572,
            2130970573
        };

        /**
         * Five elements from the Colors span: Colors b0, l0, n0, S6 and c7.
         */
        public static final int[] V3 = {
            2130968663, 2130968674, 2130968676, 2130969838, 2130969914
        };

        /**
         * Eight elements: Colors j0 and E3, the five consecutive values h4 to l4 (2130969386 to
         * 2130969390), and R4.
         */
        public static final int[] b4 = {
            2130968671, 2130969320, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390,
            2130969505
        };

        /**
         * Twelve elements, all from the Colors span; its first two, 2130968671 and 2130969320, are
         * also the first two of b4.
         */
        public static final int[] k4 = {
            2130968671, 2130969320, 2130969581, 2130969584, 2130969586, 2130969587, 2130969591,
            2130969603, 2130969604, 2130969605, 2130969616, 2130969856
        };

        /**
         * Eleven elements: the small value 16843840 first, then ten from the Colors span, ending
         * with the pair 2130970178 and 2130970181 that also makes up oa.
         */
        public static final int[] x4 = {
            16843840, 2130968671, 2130968720, 2130968721, 2130968722, 2130968723, 2130968725,
            2130968726, 2130968727, 2130970178, 2130970181
        };

        /**
         * One element, Colors N (2130968628).
         */
        public static final int[] J4 = {
            2130968628
        };

        /**
         * Thirteen elements: 16843071 and 16843072, then eleven from the Colors span, ending with
         * the five consecutive values C2 to G2 (2130969082 to 2130969086).
         */
        public static final int[] L4 = {
            16843071, 16843072, 2130968796, 2130968797, 2130968798, 2130968800, 2130968805,
            2130968806, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086
        };

        /**
         * Forty elements: six small values, then 34 from the Colors span. Its 16843039 and
         * 16843237 also occur in other arrays, such as nb and f9 respectively.
         */
        public static final int[] Z4 = {
            16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968837, 2130968838,
            2130968840, 2130968843, 2130968844, 2130968845, 2130968847, 2130968848, 2130968849,
            2130968850, 2130968851, 2130968852, 2130968853, 2130968858, 2130968859, 2130968860,
            2130968862, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896,
            2130968897, 2130969332, 2130969503, 2130969523, 2130969527, 2130970091, 2130970178,
            2130970181, 2130970191, 2130970394, 2130970404
        };

        /**
         * Six elements from the Colors span: Colors m1, D1, E1 and F1, then e8 and f8.
         */
        public static final int[] O5 = {
            2130968836, 2130968854, 2130968855, 2130968856, 2130970212, 2130970213
        };

        /**
         * Sixteen elements, all from the Colors span, including the seven consecutive values Y3 to
         * e4 (2130969376 to 2130969382).
         */
        public static final int[] V5 = {
            2130968902, 2130968903, 2130969087, 2130969376, 2130969377, 2130969378, 2130969379,
            2130969380, 2130969381, 2130969382, 2130970154, 2130970156, 2130970294, 2130970433,
            2130970434, 2130970445
        };

        /**
         * Colors U5 and V5, the adjacent numbers 2130969637 and 2130969638.
         */
        public static final int[] m6 = {
            2130969637, 2130969638
        };

        /**
         * Five elements: three small values, then Colors O (2130968629) and 2130969615, which
         * matches no Colors field.
         */
        public static final int[] p6 = {
            16843173, 16843551, 16844359, 2130968629, 2130969615
        };

        /**
         * Four elements: the small value 16843015, then Colors U0, a1 and b1.
         */
        public static final int[] v6 = {
            16843015, 2130968784, 2130968791, 2130968792
        };

        /**
         * Colors M5 and A8, 2130969614 and 2130970292.
         */
        public static final int[] A6 = {
            2130969614, 2130970292
        };

        /**
         * Seven elements: 16842931, which is also E's only element, then six from the Colors span.
         */
        public static final int[] D6 = {
            16842931, 2130969633, 2130969634, 2130969636, 2130969685, 2130969699, 2130969700
        };

        /**
         * Eight elements, all from the Colors span, from Colors S (2130968644) to V9 (2130970421).
         */
        public static final int[] L6 = {
            2130968644, 2130968645, 2130968687, 2130968904, 2130969282, 2130969467, 2130970240,
            2130970421
        };

        /**
         * Five elements from the Colors span: Colors E3, f4, P4, Z7 and c8.
         */
        public static final int[] U6 = {
            2130969320, 2130969383, 2130969503, 2130970191, 2130970207
        };

        /**
         * Colors p0 and q0, the adjacent numbers 2130968718 and 2130968719.
         */
        public static final int[] a7 = {
            2130968718, 2130968719
        };

        /**
         * Twenty-four elements from the Colors span; the eight consecutive values 2130969393 to
         * 2130969400 in the middle match no Colors field.
         */
        public static final int[] d7 = {
            2130968671, 2130968672, 2130968757, 2130969320, 2130969332, 2130969391, 2130969392,
            2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399,
            2130969400, 2130969503, 2130969521, 2130969840, 2130969978, 2130970091, 2130970178,
            2130970181, 2130970191, 2130970507
        };

        /**
         * One element, Colors p0, the same number that opens a7.
         */
        public static final int[] C7 = {
            2130968718
        };

        /**
         * Ten elements: the first eight, 2130969414 to 2130969421, match no Colors field, and the
         * last two are Colors F5 and e6.
         */
        public static final int[] E7 = {
            2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420,
            2130969421, 2130969599, 2130969729
        };

        /**
         * Seven consecutive numbers, 2130969446 to 2130969452. The first six are Colors x4 to C4;
         * the seventh has no field.
         */
        public static final int[] P7 = {
            2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452
        };

        /**
         * Ten elements: five small values, then Colors v4, D4, E4, F4 and ya.
         */
        public static final int[] X7 = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969444, 2130969453, 2130969454,
            2130969455, 2130970498
        };

        /**
         * Three elements: two small values, then Colors G4 (2130969457).
         */
        public static final int[] i8 = {
            16843017, 16843264, 2130969457
        };

        /**
         * Twelve small values, none of which matches a field in this file.
         */
        public static final int[] m8 = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051
        };

        /**
         * Two small values; the first, 16843173, also opens p6.
         */
        public static final int[] z8 = {
            16843173, 16844052
        };

        /**
         * Nine elements: five small values, then Colors l3, n3, U6 and Y7.
         */
        public static final int[] C8 = {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130969220, 2130969225, 2130969855,
            2130970189
        };

        /**
         * Four small values, opening with the 16842931 that E holds alone.
         */
        public static final int[] M8 = {
            16842931, 16842996, 16842997, 16843137
        };

        /**
         * Two adjacent small values, 16843436 and 16843437.
         */
        public static final int[] R8 = {
            16843436, 16843437
        };

        /**
         * Colors c0 to f0, four consecutive numbers from 2130968664 to 2130968667.
         */
        public static final int[] U8 = {
            2130968664, 2130968665, 2130968666, 2130968667
        };

        /**
         * Colors w6 to A6, five consecutive numbers from 2130969814 to 2130969818.
         */
        public static final int[] Z8 = {
            2130969814, 2130969815, 2130969816, 2130969817, 2130969818
        };

        /**
         * Twenty elements: five small values, then fifteen from the Colors span. The first four
         * small values, 16843191 to 16843194, also open N9.
         */
        public static final int[] f9 = {
            16843191, 16843192, 16843193, 16843194, 16843237, 2130968671, 2130968672, 2130969097,
            2130969320, 2130969522, 2130969524, 2130969525, 2130969526, 2130969528, 2130969529,
            2130970091, 2130970178, 2130970181, 2130970301, 2130970302
        };

        /**
         * Colors l1 and f8; f8's value, 2130970213, also ends O5.
         */
        public static final int[] A9 = {
            2130968835, 2130970213
        };

        /**
         * Nine elements: the small value 16843277, then eight from the Colors span, ending with
         * Colors Na, Oa and Pa.
         */
        public static final int[] D9 = {
            16843277, 2130969154, 2130969155, 2130969156, 2130969157, 2130970003, 2130970587,
            2130970588, 2130970589
        };

        /**
         * Ten elements: four consecutive small values, then six from the Colors span, from Colors
         * p5 (2130969582) to L5 (2130969605).
         */
        public static final int[] N9 = {
            16843191, 16843192, 16843193, 16843194, 2130969582, 2130969592, 2130969593, 2130969600,
            2130969601, 2130969605
        };

        /**
         * Ten elements: 16843237, then nine from the Colors span, including the pair 2130970178
         * and 2130970181 that makes up oa.
         */
        public static final int[] Y9 = {
            16843237, 2130968799, 2130968837, 2130968839, 2130970091, 2130970178, 2130970181,
            2130970289, 2130970301, 2130970302
        };

        /**
         * Colors a1 and Aa, 2130968791 and 2130970508.
         */
        public static final int[] ja = {
            2130968791, 2130970508
        };

        /**
         * One element, Colors Aa; Wd holds the same single value in a separate array.
         */
        public static final int[] ma = {
            2130970508
        };

        /**
         * Colors S7 and V7, 2130970178 and 2130970181; the same pair also appears inside x4, Z4,
         * d7, f9, Y9 and Te.
         */
        public static final int[] oa = {
            2130970178, 2130970181
        };

        /**
         * Two elements: the small value 16844159 and Colors d6 (2130969728).
         */
        public static final int[] ra = {
            16844159, 2130969728
        };

        /**
         * Three elements: 16842804, then the same two values as ra, so each of ra's values sits
         * one position later here.
         */
        public static final int[] ua = {
            16842804, 16844159, 2130969728
        };

        /**
         * Six small values. The first five also occur in Fa, but the last, 16843232, does not.
         */
        public static final int[] ya = {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
        };

        /**
         * Twenty-three elements: thirteen small values, then ten from the Colors span.
         */
        public static final int[] Fa = {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
            16843234, 16843235, 16843236, 16843237, 16843375, 2130968594, 2130968614, 2130968616,
            2130968630, 2130969075, 2130969528, 2130969529, 2130969915, 2130970184, 2130970450
        };

        /**
         * Nine elements: 16842926, six consecutive small values from 16843052 to 16843057, then
         * Colors v7 and F8.
         */
        public static final int[] db = {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969977,
            2130970307
        };

        /**
         * Twenty-one elements: three small values, then eighteen from the Colors span, from Colors
         * E3 (2130969320) to V6 (2130969856).
         */
        public static final int[] nb = {
            16842964, 16842973, 16843039, 2130969320, 2130969494, 2130969581, 2130969583, 2130969585,
            2130969586, 2130969587, 2130969588, 2130969592, 2130969593, 2130969594, 2130969595,
            2130969596, 2130969597, 2130969598, 2130969602, 2130969605, 2130969856
        };

        /**
         * Three elements: two small values, then Colors e7 (2130969927).
         */
        public static final int[] Jb = {
            16843126, 16843465, 2130969927
        };

        /**
         * One element, Colors u8 (2130970286).
         */
        public static final int[] Nb = {
            2130970286
        };

        /**
         * Colors f7 and i7, 2130969929 and 2130969932.
         */
        public static final int[] Pb = {
            2130969929, 2130969932
        };

        /**
         * Twelve elements: three small values, the five consecutive numbers 2130969402 to
         * 2130969406 (Colors o4 to s4), then four more from the Colors span.
         */
        public static final int[] Sb = {
            16842948, 16842987, 16842993, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406,
            2130969631, 2130970087, 2130970239, 2130970272
        };

        /**
         * One element, Colors l5 (2130969567).
         */
        public static final int[] fc = {
            2130969567
        };

        /**
         * One element, Colors v0 (2130968724).
         */
        public static final int[] hc = {
            2130968724
        };

        /**
         * Seventeen elements: four small values, then thirteen from the Colors span, starting with
         * Colors M1 (2130968891).
         */
        public static final int[] jc = {
            16842970, 16843039, 16843296, 16843364, 2130968891, 2130969065, 2130969160, 2130969479,
            2130969540, 2130969628, 2130969998, 2130969999, 2130970162, 2130970163, 2130970308,
            2130970315, 2130970527
        };

        /**
         * Ten elements, Colors K2 to U2 (2130969092 to 2130969102), leaving out P2's 2130969097.
         */
        public static final int[] Bc = {
            2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969098, 2130969099,
            2130969100, 2130969101, 2130969102
        };

        /**
         * Colors g8 and h8, 2130970236 and 2130970237.
         */
        public static final int[] Mc = {
            2130970236, 2130970237
        };

        /**
         * Six elements: the small value 16843039, then Colors G, Q, g0, E3 and Q6.
         */
        public static final int[] Pc = {
            16843039, 2130968615, 2130968636, 2130968668, 2130969320, 2130969836
        };

        /**
         * Twenty-seven elements: six small values, then Colors t7 (2130969971), then twenty
         * consecutive numbers from 2130970244 to 2130970263 that match no Colors field.
         */
        public static final int[] Wc = {
            16842930, 16843071, 16843072, 16843126, 16843131, 16843362, 2130969971, 2130970244,
            2130970245, 2130970246, 2130970247, 2130970248, 2130970249, 2130970250, 2130970251,
            2130970252, 2130970253, 2130970254, 2130970255, 2130970256, 2130970257, 2130970258,
            2130970259, 2130970260, 2130970261, 2130970262, 2130970263
        };

        /**
         * The same six values, in the same order, as c0, but held in a separate array object.
         */
        public static final int[] yd = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
        };

        /**
         * One element, 16843161, the value that j0 ends with and m0 starts with.
         */
        public static final int[] Fd = {
            16843161
        };

        /**
         * Fourteen elements: three small values, then eleven from the Colors span, the last three
         * being Colors va, wa and xa (2130970484 to 2130970486).
         */
        public static final int[] Hd = {
            16843044, 16843045, 16843074, 2130970193, 2130970243, 2130970325, 2130970326, 2130970328,
            2130970422, 2130970423, 2130970424, 2130970484, 2130970485, 2130970486
        };

        /**
         * One element, Colors Aa, the same value that ma holds.
         */
        public static final int[] Wd = {
            2130970508
        };

        /**
         * Three small values; 16843087 also appears in Z4.
         */
        public static final int[] Yd = {
            16842754, 16842994, 16843087
        };

        /**
         * Twenty-five elements, covering Colors Q8 to p9 (2130970331 to 2130970356) except m9's
         * 2130970353, the one number in that span left out.
         */
        public static final int[] ce = {
            2130970331, 2130970332, 2130970333, 2130970334, 2130970335, 2130970336, 2130970337,
            2130970338, 2130970339, 2130970340, 2130970341, 2130970342, 2130970343, 2130970344,
            2130970345, 2130970346, 2130970347, 2130970348, 2130970349, 2130970350, 2130970351,
            2130970352, 2130970354, 2130970355, 2130970356
        };

        /**
         * Sixteen elements: twelve small values, then Colors w4, E4, q9 and R9. The last two,
         * 2130970363 and 2130970398, also end a1.
         */
        public static final int[] Ce = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969445, 2130969454, 2130970363, 2130970398
        };

        /**
         * Fifty elements: two small values, then 48 from the Colors span in consecutive groups,
         * such as Colors F0 to O0 (2130968763 to 2130968772).
         */
        public static final int[] Te = {
            16842906, 16843088, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768,
            2130968769, 2130968770, 2130968771, 2130968772, 2130969104, 2130969105, 2130969106,
            2130969107, 2130969108, 2130969109, 2130969324, 2130969325, 2130969326, 2130969327,
            2130969328, 2130969329, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337,
            2130969338, 2130969499, 2130969500, 2130969501, 2130969502, 2130969509, 2130969511,
            2130969512, 2130969513, 2130969937, 2130969938, 2130969939, 2130969940, 2130969941,
            2130970178, 2130970181, 2130970280, 2130970281, 2130970282, 2130970283, 2130970284
        };

        /**
         * Three elements: 16842804, then Colors N3 and O3 (2130969330 and 2130969331).
         */
        public static final int[] Sf = {
            16842804, 2130969330, 2130969331
        };

        /**
         * Thirty elements: two small values, then 28 from the Colors span, ending with the eight
         * consecutive Colors values ga to na (2130970435 to 2130970442).
         */
        public static final int[] Wf = {
            16842927, 16843072, 2130968785, 2130968900, 2130968901, 2130969076, 2130969077, 2130969078,
            2130969079, 2130969080, 2130969081, 2130969760, 2130969761, 2130969837, 2130969856,
            2130969902, 2130969903, 2130969971, 2130970309, 2130970310, 2130970311, 2130970433,
            2130970435, 2130970436, 2130970437, 2130970438, 2130970439, 2130970440, 2130970441,
            2130970442
        };

        /**
         * Five elements: 16842752, the smallest value in any array here, then 16842970, then
         * Colors g7, h7 and T9.
         */
        public static final int[] Bg = {
            16842752, 16842970, 2130969930, 2130969931, 2130970419
        };

        /**
         * Three elements: the small value 16842964, then Colors j0 and k0.
         */
        public static final int[] Hg = {
            16842964, 2130968671, 2130968672
        };

        /**
         * One element, 16842948, which also opens Sb and appears in C8.
         */
        public static final int[] Lg = {
            16842948
        };

        /**
         * Three small values; the first, 16842960, also appears in j0, ya and Fa.
         */
        public static final int[] Ng = {
            16842960, 16842994, 16842995
        };
    }

    /**
     * Four consecutive numbers, 2132148228 to 2132148231; they are the highest values declared in
     * any class in this file.
     */
    public static final class Themes {
        private Themes() {}

        public static final int a = 2132148228;
        public static final int b = 2132148229;
        public static final int c = 2132148230;
        public static final int d = 2132148231;
    }
}
