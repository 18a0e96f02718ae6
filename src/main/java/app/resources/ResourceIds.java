/*
 * Declares fixed data and nothing else: a long run of small int constants, valued 0 to 73, and a
 * set of int arrays, with no methods and no instance state. All fields are public, and nothing
 * here computes with, checks or links them. Many constants share a value under different names,
 * while every array lists distinct values in strictly ascending order, so all eight-digit entries
 * come before the ten-digit ones. The static initializer builds the arrays in declaration order
 * the first time an array field is read. The class is abstract, so it cannot be created with new,
 * although it declares no abstract methods.
 */
package app.resources;

/**
 * Resource index constants and attribute id sets.
 */
public abstract class ResourceIds {

    /**
     * A static final int set from a literal is a constant variable, so javac copies the value 6
     * into every class that names ID_A. Reading it neither loads nor initializes this class, and a
     * changed value reaches callers only after they are recompiled. ID_A and ID_N are both 6, so
     * one switch cannot use both as case labels, and an int received at run time cannot show which
     * name produced it.
     */
    public static final int ID_A = 6;
    /**
     * The names ending in 0 from ID_m0 through ID_Z0 rise by one per name, lowercase before
     * uppercase: ID_m0 is 0, ID_n0 is 1, ID_o0 is 3 (no name in this run holds 2), ID_z0 is 14,
     * ID_A0 is 15 and ID_W0 is 37. After a gap at 38, ID_X0 is 39 and ID_Z0 is 41.
     */
    public static final int ID_A0 = 15;
    /**
     * The names ending in 2 from ID_t2 to ID_J2 also climb by one: ID_t2 is 0, ID_z2 is 6, ID_A2
     * is 7 and ID_J2 is 16. ID_K2 then jumps to 19, so no name in this run holds 17 or 18. Other
     * groups restart at 0, for example at ID_O2 and ID_e2, which is why ID_A2 and ID_Y2 are both
     * 7.
     */
    public static final int ID_A2 = 7;
    /**
     * ID_A3 and ID_A5 are both 1, so comparing by value treats them as the same. In the 3 group,
     * ID_z3 is 0 and ID_A3 through ID_D3 are 1 to 4, but ID_E3 is 6, so 5 is skipped. ID_a3 and
     * ID_b3 start over at 9 and 10, matching ID_H3 and ID_I3.
     */
    public static final int ID_A3 = 1;
    /**
     * ID_A4 is 0, and so are ID_E4, ID_H4, ID_L4 and ID_c4, along with names in other groups such
     * as ID_H, ID_M3 and ID_O2. None of these can be told apart by value alone.
     */
    public static final int ID_A4 = 0;
    /**
     * In the 5 group, ID_z5 is 0 and ID_A5 through ID_J5 run from 1 to 10, then ID_K5 is 12 and
     * ID_L5 is 14, so 11 and 13 are unused in that run. A second run starts again at ID_N5 and
     * ID_P5, both 0, and reaches 10 at ID_Z5, so ID_J5 and ID_Z5 share 10.
     */
    public static final int ID_A5 = 1;
    /**
     * ID_A6 continues a run begun at ID_a6: ID_a6 through ID_z6 are 11 to 36 and ID_A6 through
     * ID_Y6 are 37 to 61, one per name. ID_Z6 is then 64, and ID_a7 through ID_i7 are 65 to 73,
     * the largest value of any constant here. No name holds 62 or 63.
     */
    public static final int ID_A6 = 37;
    public static final int ID_B = 7;
    public static final int ID_B0 = 16;
    public static final int ID_B2 = 8;
    public static final int ID_B3 = 2;
    public static final int ID_B5 = 2;
    public static final int ID_B6 = 38;
    public static final int ID_C = 8;
    public static final int ID_C0 = 17;
    /**
     * ID_C1 is 0, shared with ID_H1, ID_Z1, ID_d1, ID_g1 and ID_y1. The names ending in 1 hold
     * only the values 0, 1 and 2.
     */
    public static final int ID_C1 = 0;
    public static final int ID_C2 = 9;
    public static final int ID_C3 = 3;
    public static final int ID_C5 = 3;
    public static final int ID_C6 = 39;
    public static final int ID_D = 9;
    public static final int ID_D0 = 18;
    public static final int ID_D2 = 10;
    public static final int ID_D3 = 4;
    public static final int ID_D5 = 4;
    public static final int ID_D6 = 40;
    public static final int ID_E0 = 19;
    public static final int ID_E2 = 11;
    public static final int ID_E3 = 6;
    public static final int ID_E4 = 0;
    public static final int ID_E5 = 5;
    public static final int ID_E6 = 41;
    public static final int ID_F0 = 20;
    public static final int ID_F2 = 12;
    public static final int ID_F3 = 7;
    public static final int ID_F5 = 6;
    public static final int ID_F6 = 42;
    public static final int ID_G0 = 21;
    public static final int ID_G2 = 13;
    public static final int ID_G3 = 8;
    public static final int ID_G5 = 7;
    public static final int ID_G6 = 43;
    /**
     * The single-letter names from ID_H to ID_Z run from 0 to 18. A second run, ID_v to ID_z and
     * then ID_A to ID_D, covers 1 to 9. So pairs such as ID_A and ID_N (6), ID_B and ID_O (7) or
     * ID_z and ID_M (5) share a value.
     */
    public static final int ID_H = 0;
    public static final int ID_H0 = 22;
    public static final int ID_H1 = 0;
    public static final int ID_H2 = 14;
    public static final int ID_H3 = 9;
    public static final int ID_H4 = 0;
    public static final int ID_H5 = 8;
    public static final int ID_H6 = 44;
    public static final int ID_I = 1;
    public static final int ID_I0 = 23;
    public static final int ID_I1 = 1;
    public static final int ID_I2 = 15;
    public static final int ID_I3 = 10;
    public static final int ID_I5 = 9;
    public static final int ID_I6 = 45;
    public static final int ID_J = 2;
    public static final int ID_J0 = 24;
    public static final int ID_J1 = 2;
    public static final int ID_J2 = 16;
    public static final int ID_J5 = 10;
    public static final int ID_J6 = 46;
    public static final int ID_K = 3;
    public static final int ID_K0 = 25;
    public static final int ID_K2 = 19;
    public static final int ID_K5 = 12;
    public static final int ID_K6 = 47;
    public static final int ID_L = 4;
    public static final int ID_L0 = 26;
    public static final int ID_L2 = 20;
    /**
     * ID_L4 is 0 and ID_M4 through ID_U4 are 1 to 9. ID_X4 through ID_Z4 restart at 2, so ID_X4
     * equals ID_N4 and ID_Z4 equals ID_P4.
     */
    public static final int ID_L4 = 0;
    public static final int ID_L5 = 14;
    public static final int ID_L6 = 48;
    public static final int ID_M = 5;
    public static final int ID_M0 = 27;
    public static final int ID_M2 = 21;
    public static final int ID_M3 = 0;
    public static final int ID_M4 = 1;
    public static final int ID_M6 = 49;
    public static final int ID_N = 6;
    public static final int ID_N0 = 28;
    public static final int ID_N3 = 1;
    public static final int ID_N4 = 2;
    public static final int ID_N5 = 0;
    public static final int ID_N6 = 50;
    public static final int ID_O = 7;
    public static final int ID_O0 = 29;
    public static final int ID_O2 = 0;
    public static final int ID_O4 = 3;
    public static final int ID_O6 = 51;
    public static final int ID_P = 8;
    public static final int ID_P0 = 30;
    public static final int ID_P2 = 1;
    public static final int ID_P3 = 0;
    public static final int ID_P4 = 4;
    public static final int ID_P5 = 0;
    public static final int ID_P6 = 52;
    public static final int ID_Q = 9;
    public static final int ID_Q0 = 31;
    public static final int ID_Q2 = 2;
    public static final int ID_Q3 = 1;
    public static final int ID_Q4 = 5;
    public static final int ID_Q5 = 1;
    public static final int ID_Q6 = 53;
    public static final int ID_R = 10;
    public static final int ID_R0 = 32;
    public static final int ID_R2 = 3;
    public static final int ID_R4 = 6;
    public static final int ID_R5 = 2;
    public static final int ID_R6 = 54;
    public static final int ID_S = 11;
    public static final int ID_S0 = 33;
    public static final int ID_S4 = 7;
    public static final int ID_S5 = 3;
    public static final int ID_S6 = 55;
    public static final int ID_T = 12;
    public static final int ID_T0 = 34;
    public static final int ID_T2 = 1;
    public static final int ID_T3 = 0;
    public static final int ID_T4 = 8;
    public static final int ID_T5 = 4;
    public static final int ID_T6 = 56;
    public static final int ID_U = 13;
    public static final int ID_U0 = 35;
    public static final int ID_U2 = 2;
    public static final int ID_U3 = 1;
    public static final int ID_U4 = 9;
    public static final int ID_U5 = 5;
    public static final int ID_U6 = 57;
    public static final int ID_V = 14;
    public static final int ID_V0 = 36;
    public static final int ID_V2 = 3;
    public static final int ID_V3 = 2;
    public static final int ID_V5 = 6;
    public static final int ID_V6 = 58;
    public static final int ID_W = 15;
    public static final int ID_W0 = 37;
    public static final int ID_W2 = 4;
    public static final int ID_W5 = 7;
    public static final int ID_W6 = 59;
    public static final int ID_X = 16;
    public static final int ID_X0 = 39;
    public static final int ID_X2 = 5;
    public static final int ID_X3 = 0;
    public static final int ID_X4 = 2;
    public static final int ID_X5 = 8;
    public static final int ID_X6 = 60;
    public static final int ID_Y = 17;
    public static final int ID_Y0 = 40;
    public static final int ID_Y2 = 7;
    public static final int ID_Y3 = 1;
    public static final int ID_Y4 = 3;
    public static final int ID_Y5 = 9;
    public static final int ID_Y6 = 61;
    public static final int ID_Z = 18;
    public static final int ID_Z0 = 41;
    public static final int ID_Z1 = 0;
    public static final int ID_Z2 = 8;
    public static final int ID_Z3 = 2;
    public static final int ID_Z4 = 4;
    public static final int ID_Z5 = 10;
    public static final int ID_Z6 = 64;
    /**
     * ID_a0 is 19 and does not continue on from ID_Z0 (41). It equals ID_E0, and ID_b0, ID_c0 and
     * ID_d0 follow as 20, 21 and 23, so ID_d0 equals ID_I0.
     */
    public static final int ID_a0 = 19;
    public static final int ID_a2 = 1;
    public static final int ID_a3 = 9;
    public static final int ID_a5 = 5;
    public static final int ID_a6 = 11;
    public static final int ID_a7 = 65;
    public static final int ID_b0 = 20;
    public static final int ID_b2 = 2;
    public static final int ID_b3 = 10;
    public static final int ID_b5 = 6;
    public static final int ID_b6 = 12;
    public static final int ID_b7 = 66;
    public static final int ID_c0 = 21;
    /**
     * ID_c4 through ID_g4 run from 0 to 4, the same values as ID_L4 through ID_P4.
     */
    public static final int ID_c4 = 0;
    public static final int ID_c6 = 13;
    public static final int ID_c7 = 67;
    public static final int ID_d0 = 23;
    public static final int ID_d1 = 0;
    public static final int ID_d3 = 0;
    public static final int ID_d4 = 1;
    public static final int ID_d6 = 14;
    public static final int ID_d7 = 68;
    public static final int ID_e1 = 1;
    public static final int ID_e2 = 0;
    public static final int ID_e3 = 1;
    public static final int ID_e4 = 2;
    public static final int ID_e6 = 15;
    public static final int ID_e7 = 69;
    public static final int ID_f2 = 1;
    public static final int ID_f3 = 2;
    public static final int ID_f4 = 3;
    public static final int ID_f5 = 0;
    public static final int ID_f6 = 16;
    public static final int ID_f7 = 70;
    public static final int ID_g1 = 0;
    public static final int ID_g2 = 2;
    public static final int ID_g3 = 3;
    public static final int ID_g4 = 4;
    public static final int ID_g5 = 1;
    public static final int ID_g6 = 17;
    public static final int ID_g7 = 71;
    /**
     * ID_h0 is 3, equal to ID_o0, and ID_j0 is 0, equal to ID_m0. Both lie outside the rising run
     * that starts at ID_m0.
     */
    public static final int ID_h0 = 3;
    public static final int ID_h1 = 1;
    public static final int ID_h2 = 3;
    public static final int ID_h3 = 4;
    public static final int ID_h5 = 2;
    public static final int ID_h6 = 18;
    public static final int ID_h7 = 72;
    public static final int ID_i1 = 2;
    public static final int ID_i2 = 4;
    public static final int ID_i3 = 5;
    public static final int ID_i5 = 3;
    public static final int ID_i6 = 19;
    public static final int ID_i7 = 73;
    public static final int ID_j0 = 0;
    public static final int ID_j3 = 6;
    public static final int ID_j5 = 4;
    public static final int ID_j6 = 20;
    public static final int ID_k3 = 7;
    public static final int ID_k5 = 5;
    public static final int ID_k6 = 21;
    /**
     * ID_k7, ID_l7 and ID_m7 are 0, 1 and 2 and do not follow on from ID_i7 (73), even though they
     * share its suffix.
     */
    public static final int ID_k7 = 0;
    public static final int ID_l2 = 0;
    public static final int ID_l3 = 8;
    public static final int ID_l5 = 6;
    public static final int ID_l6 = 22;
    public static final int ID_l7 = 1;
    public static final int ID_m0 = 0;
    public static final int ID_m2 = 1;
    public static final int ID_m3 = 9;
    public static final int ID_m5 = 7;
    public static final int ID_m6 = 23;
    public static final int ID_m7 = 2;
    public static final int ID_n0 = 1;
    public static final int ID_n2 = 2;
    public static final int ID_n5 = 8;
    public static final int ID_n6 = 24;
    public static final int ID_o0 = 3;
    public static final int ID_o2 = 3;
    /**
     * ID_o3 through ID_v3 run from 0 to 7, then ID_w3 and ID_x3 are 11 and 12, the same values as
     * ID_w0 and ID_x0.
     */
    public static final int ID_o3 = 0;
    public static final int ID_o5 = 9;
    public static final int ID_o6 = 25;
    public static final int ID_p0 = 4;
    public static final int ID_p2 = 4;
    public static final int ID_p3 = 1;
    public static final int ID_p6 = 26;
    public static final int ID_q0 = 5;
    public static final int ID_q2 = 5;
    public static final int ID_q3 = 2;
    public static final int ID_q6 = 27;
    public static final int ID_r0 = 6;
    public static final int ID_r2 = 6;
    public static final int ID_r3 = 3;
    public static final int ID_r6 = 28;
    public static final int ID_s0 = 7;
    public static final int ID_s3 = 4;
    public static final int ID_s6 = 29;
    public static final int ID_t0 = 8;
    public static final int ID_t2 = 0;
    public static final int ID_t3 = 5;
    public static final int ID_t6 = 30;
    public static final int ID_u0 = 9;
    public static final int ID_u2 = 1;
    public static final int ID_u3 = 6;
    public static final int ID_u6 = 31;
    /**
     * ID_v is 1 and starts the short run ID_v, ID_w, ID_x, ID_y, ID_z at 1 to 5, which carries on
     * into ID_A at 6. ID_I is also 1.
     */
    public static final int ID_v = 1;
    public static final int ID_v0 = 10;
    public static final int ID_v2 = 2;
    public static final int ID_v3 = 7;
    public static final int ID_v6 = 32;
    public static final int ID_w = 2;
    public static final int ID_w0 = 11;
    public static final int ID_w2 = 3;
    public static final int ID_w3 = 11;
    public static final int ID_w6 = 33;
    public static final int ID_x = 3;
    public static final int ID_x0 = 12;
    public static final int ID_x2 = 4;
    public static final int ID_x3 = 12;
    public static final int ID_x6 = 34;
    public static final int ID_y = 4;
    public static final int ID_y0 = 13;
    public static final int ID_y1 = 0;
    public static final int ID_y2 = 5;
    public static final int ID_y6 = 35;
    public static final int ID_z = 5;
    public static final int ID_z0 = 14;
    public static final int ID_z1 = 1;
    public static final int ID_z2 = 6;
    public static final int ID_z3 = 0;
    public static final int ID_z5 = 0;
    /**
     * ID_z6 is 36, one below ID_A6 (37), so the lowercase names ending in 6 hand over to the
     * uppercase ones without a gap.
     */
    public static final int ID_z6 = 36;
    /**
     * The first read of any array field initializes the class, which creates every IDS_ array here
     * once, in declaration order. Each field then always refers to that one shared array. final
     * fixes only the reference, so a write to an element through any field is seen by every
     * reader. IDS_a has 29 elements, with valid indexes 0 to 28. Like every array here it is
     * strictly ascending, so java.util.Arrays.binarySearch returns the correct index for any value
     * it holds.
     */
    public static final int[] IDS_a = new int[]{2130903114, 2130903121, 2130903122, 2130903374, 2130903375, 2130903376,
            2130903377, 2130903378, 2130903379, 2130903420, 2130903439, 2130903440, 2130903472, 2130903592, 2130903600,
            2130903606, 2130903607, 2130903611, 2130903630, 2130903654, 2130903779, 2130903911, 2130903962, 2130903969,
            2130903970, 2130904098, 2130904102, 2130904238, 2130904252};
    /**
     * IDS_b holds one value, 16842931, which is also the first element of IDS_s1, IDS_X1 and
     * IDS_t4.
     */
    public static final int[] IDS_b = new int[]{16842931};
    /**
     * The single value of IDS_c, 16843071, also appears in IDS_g0 (as its first element) and in
     * IDS_n1, IDS_o1, IDS_q1, IDS_O5 and IDS_o7.
     */
    public static final int[] IDS_c = new int[]{16843071};
    /**
     * IDS_d has length 0, so a loop over it runs zero times and any index, even 0, throws
     * ArrayIndexOutOfBoundsException. IDS_n comes from its own new int[0], so the two are
     * different objects: IDS_d == IDS_n is false, while Arrays.equals on them is true.
     */
    public static final int[] IDS_d = new int[0];
    /**
     * Five of the six values in IDS_e also occur in IDS_a. Only 2130903275 does not, so neither
     * array is a subset of the other.
     */
    public static final int[] IDS_e = new int[]{2130903114, 2130903121, 2130903275, 2130903592, 2130904102,
            2130904252};
    public static final int[] IDS_f = new int[]{2130903500, 2130903637};
    public static final int[] IDS_g = new int[]{16842994, 2130903189, 2130903192, 2130903768, 2130903769, 2130903907,
            2130904037, 2130904045};
    /**
     * IDS_h and IDS_r5 hold the same six values in the same order but come from separate
     * initializers. Arrays.equals(IDS_h, IDS_r5) is therefore true and IDS_h == IDS_r5 is false,
     * and writing to one leaves the other as it is.
     */
    public static final int[] IDS_h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * The second value of IDS_i, 16843161, is the only element of IDS_s5 and the first of IDS_j.
     * Its first value, 16842960, also appears in IDS_K1, IDS_q5, IDS_q7 and IDS_v7.
     */
    public static final int[] IDS_i = new int[]{16842960, 16843161};
    public static final int[] IDS_j = new int[]{16843161, 16843849, 16843850, 16843851};
    public static final int[] IDS_k = new int[]{16842964, 16843919, 16844096, 2130903472, 2130903501, 2130903757,
            2130903758, 2130903759, 2130904086};
    public static final int[] IDS_l = new int[]{2130904077, 2130904078, 2130904082, 2130904083};
    public static final int[] IDS_m = new int[]{2130903753, 2130903754, 2130903755};
    public static final int[] IDS_n = new int[0];
    public static final int[] IDS_o = new int[]{16843033, 2130904063, 2130904235, 2130904236};
    public static final int[] IDS_p = new int[]{16843074, 2130904229, 2130904230, 2130904231};
    public static final int[] IDS_q = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666,
            16843667};
    public static final int[] IDS_r = new int[]{16842804, 2130903107, 2130903108, 2130903109, 2130903110, 2130903111,
            2130903452, 2130903453, 2130903454, 2130903455, 2130903457, 2130903458, 2130903459, 2130903460, 2130903476,
            2130903534, 2130903570, 2130903579, 2130903682, 2130903761, 2130904144, 2130904199};
    /**
     * IDS_s opens with its only two eight-digit values, 16842839 and 16842926, and its ten-digit
     * values then rise with gaps. For example, 2130903055 is absent between 2130903054 and
     * 2130903056, so Arrays.binarySearch for it returns a negative number.
     */
    public static final int[] IDS_s = new int[]{16842839, 16842926, 2130903042, 2130903043, 2130903044, 2130903045,
            2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054,
            2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064,
            2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073,
            2130903074, 2130903079, 2130903084, 2130903085, 2130903086, 2130903087, 2130903105, 2130903162, 2130903181,
            2130903182, 2130903183, 2130903184, 2130903185, 2130903194, 2130903195, 2130903222, 2130903233, 2130903288,
            2130903289, 2130903290, 2130903292, 2130903293, 2130903294, 2130903295, 2130903320, 2130903322, 2130903344,
            2130903389, 2130903436, 2130903437, 2130903438, 2130903442, 2130903447, 2130903465, 2130903466, 2130903469,
            2130903470, 2130903471, 2130903606, 2130903624, 2130903764, 2130903765, 2130903766, 2130903767, 2130903770,
            2130903771, 2130903772, 2130903773, 2130903774, 2130903775, 2130903776, 2130903777, 2130903778, 2130903939,
            2130903940, 2130903941, 2130903961, 2130903963, 2130903977, 2130903980, 2130903981, 2130903982, 2130904007,
            2130904009, 2130904011, 2130904012, 2130904055, 2130904056, 2130904109, 2130904167, 2130904169, 2130904170,
            2130904171, 2130904173, 2130904174, 2130904175, 2130904176, 2130904187, 2130904188, 2130904255, 2130904256,
            2130904258, 2130904259, 2130904297, 2130904311, 2130904312, 2130904313, 2130904314, 2130904315, 2130904316,
            2130904317, 2130904318, 2130904319, 2130904320};
    public static final int[] IDS_t = new int[]{2130903103, 2130903115, 2130903125, 2130903126, 2130903127,
            2130903128, 2130903129, 2130903131, 2130903132, 2130903133, 2130903134, 2130903135, 2130903136, 2130903137,
            2130903138, 2130903139, 2130903140, 2130903141, 2130903608, 2130903609, 2130903681, 2130903837, 2130903841,
            2130903918, 2130903920, 2130904295, 2130904296};
    public static final int[] IDS_u = new int[]{16843065, 2130903597, 2130903631, 2130903636, 2130903851, 2130904029,
            2130904031, 2130904267, 2130904270, 2130904277};
    public static final int[] IDS_E = new int[]{2130903083, 2130903123, 2130903472, 2130903519, 2130903520,
            2130903521, 2130903522, 2130903523, 2130903524, 2130903525, 2130903601, 2130903846, 2130903910, 2130903931,
            2130903933, 2130903934, 2130903992};
    public static final int[] IDS_F = new int[]{16843072, 2130903364, 2130903648, 2130904016, 2130904024};
    /**
     * The first five values of IDS_G, from 16843039 to 2130903148, are also the first five of
     * IDS_W4. Of the remaining three in IDS_W4, only 2130903391 is absent from IDS_G.
     */
    public static final int[] IDS_G = new int[]{16843039, 16843040, 16843840, 2130903123, 2130903148, 2130903149,
            2130903150, 2130903151, 2130903152, 2130903154, 2130903155, 2130903156, 2130903157, 2130903586, 2130903784,
            2130903785, 2130903786, 2130903931, 2130903933, 2130903934, 2130903938, 2130904016, 2130904024,
            2130904028};
    public static final int[] IDS_e0 = new int[]{2130903088};
    public static final int[] IDS_f0 = new int[]{2130903976, 2130904027};
    public static final int[] IDS_g0 = new int[]{16843071, 16843072, 2130903198, 2130903199, 2130903200, 2130903202,
            2130903203, 2130903204, 2130903380, 2130903381, 2130903383, 2130903384, 2130903386};
    /**
     * IDS_i0 is an unbroken run of 11 values, 2130903206 through 2130903216, so its last element
     * equals its first plus 10.
     */
    public static final int[] IDS_i0 = new int[]{2130903206, 2130903207, 2130903208, 2130903209, 2130903210,
            2130903211, 2130903212, 2130903213, 2130903214, 2130903215, 2130903216};
    public static final int[] IDS_k0 = new int[]{16843016, 2130903219, 2130903220, 2130903221};
    public static final int[] IDS_l0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087,
            16843237, 2130903225, 2130903226, 2130903230, 2130903231, 2130903234, 2130903235, 2130903236, 2130903238,
            2130903239, 2130903240, 2130903241, 2130903242, 2130903243, 2130903244, 2130903249, 2130903250, 2130903251,
            2130903253, 2130903268, 2130903269, 2130903270, 2130903271, 2130903272, 2130903273, 2130903274, 2130903489,
            2130903598, 2130903612, 2130903616, 2130903994, 2130904016, 2130904024, 2130904034, 2130904189,
            2130904204};
    public static final int[] IDS_a1 = new int[]{2130903224, 2130903245, 2130903246, 2130903247, 2130904013,
            2130904046, 2130904047};
    public static final int[] IDS_b1 = new int[]{2130903632, 2130903634, 2130903635};
    public static final int[] IDS_c1 = new int[]{2130903264, 2130903267};
    public static final int[] IDS_f1 = new int[]{2130903265, 2130903815, 2130904014};
    public static final int[] IDS_j1 = new int[]{2130903279, 2130903280, 2130903281, 2130903387, 2130903503,
            2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903518, 2130903581,
            2130903840, 2130904001, 2130904003, 2130904087, 2130904238, 2130904240, 2130904241, 2130904248, 2130904251,
            2130904254};
    public static final int[] IDS_k1 = new int[]{2130903691, 2130903692};
    public static final int[] IDS_l1 = new int[]{16843173, 16843551, 16844359, 2130903089, 2130903677};
    public static final int[] IDS_m1 = new int[]{16843015, 2130903186, 2130903196, 2130903197};
    /**
     * IDS_n1 and IDS_q1 share most of their values but differ both ways. IDS_q1 adds 16843189,
     * 16843190, 2130903365 and 2130903435. IDS_n1 keeps 2130903711, 2130903734, 2130903971 and
     * 2130903972, which IDS_q1 lacks. An edit meant for both has to be made in each array.
     */
    public static final int[] IDS_n1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999,
            16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553,
            16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
            16843840, 2130903092, 2130903095, 2130903143, 2130903144, 2130903145, 2130903218, 2130903369, 2130903370,
            2130903451, 2130903550, 2130903551, 2130903552, 2130903553, 2130903554, 2130903555, 2130903556, 2130903557,
            2130903558, 2130903559, 2130903560, 2130903561, 2130903562, 2130903564, 2130903565, 2130903566, 2130903567,
            2130903568, 2130903588, 2130903693, 2130903694, 2130903695, 2130903696, 2130903697, 2130903698, 2130903699,
            2130903700, 2130903701, 2130903702, 2130903703, 2130903704, 2130903705, 2130903706, 2130903707, 2130903708,
            2130903709, 2130903710, 2130903711, 2130903712, 2130903713, 2130903714, 2130903715, 2130903716, 2130903717,
            2130903718, 2130903719, 2130903720, 2130903721, 2130903722, 2130903723, 2130903724, 2130903725, 2130903726,
            2130903727, 2130903728, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735,
            2130903736, 2130903737, 2130903738, 2130903740, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745,
            2130903746, 2130903747, 2130903748, 2130903751, 2130903756, 2130903901, 2130903902, 2130903947, 2130903954,
            2130903959, 2130903971, 2130903972, 2130903973, 2130904280, 2130904282, 2130904284, 2130904302};
    /**
     * IDS_o1 includes 16842965 through 16842969, none of which appear in IDS_n1 or IDS_q1.
     */
    public static final int[] IDS_o1 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969,
            16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040,
            16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903143,
            2130903144, 2130903145, 2130903218, 2130903257, 2130903258, 2130903259, 2130903260, 2130903261, 2130903366,
            2130903369, 2130903370, 2130903550, 2130903551, 2130903552, 2130903553, 2130903554, 2130903555, 2130903556,
            2130903557, 2130903558, 2130903559, 2130903560, 2130903561, 2130903562, 2130903564, 2130903565, 2130903566,
            2130903567, 2130903568, 2130903588, 2130903685, 2130903693, 2130903694, 2130903695, 2130903696, 2130903697,
            2130903698, 2130903699, 2130903700, 2130903701, 2130903702, 2130903703, 2130903704, 2130903705, 2130903706,
            2130903707, 2130903708, 2130903709, 2130903710, 2130903711, 2130903712, 2130903713, 2130903714, 2130903715,
            2130903716, 2130903717, 2130903718, 2130903719, 2130903720, 2130903721, 2130903722, 2130903723, 2130903724,
            2130903725, 2130903726, 2130903727, 2130903728, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733,
            2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903740, 2130903741, 2130903742, 2130903743,
            2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903751, 2130903752, 2130903756};
    public static final int[] IDS_p1 = new int[]{2130903372, 2130903958};
    public static final int[] IDS_q1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999,
            16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551,
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701,
            16843702, 16843770, 16843840, 2130903092, 2130903095, 2130903143, 2130903144, 2130903145, 2130903218,
            2130903365, 2130903369, 2130903370, 2130903435, 2130903451, 2130903550, 2130903551, 2130903552, 2130903553,
            2130903554, 2130903555, 2130903556, 2130903557, 2130903558, 2130903559, 2130903560, 2130903561, 2130903562,
            2130903564, 2130903565, 2130903566, 2130903567, 2130903568, 2130903588, 2130903693, 2130903694, 2130903695,
            2130903696, 2130903697, 2130903698, 2130903699, 2130903700, 2130903701, 2130903702, 2130903703, 2130903704,
            2130903705, 2130903706, 2130903707, 2130903708, 2130903709, 2130903710, 2130903712, 2130903713, 2130903714,
            2130903715, 2130903716, 2130903717, 2130903718, 2130903719, 2130903720, 2130903721, 2130903722, 2130903723,
            2130903724, 2130903725, 2130903726, 2130903727, 2130903728, 2130903729, 2130903730, 2130903731, 2130903732,
            2130903733, 2130903735, 2130903736, 2130903737, 2130903738, 2130903740, 2130903741, 2130903742, 2130903743,
            2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903751, 2130903756, 2130903901, 2130903902,
            2130903947, 2130903954, 2130903959, 2130903973, 2130904282, 2130904284};
    public static final int[] IDS_r1 = new int[]{2130903676, 2130904085};
    public static final int[] IDS_s1 = new int[]{16842931, 2130903688, 2130903689, 2130903690, 2130903739,
            2130903749, 2130903750};
    public static final int[] IDS_t1 = new int[]{2130903102, 2130903414, 2130903415, 2130903416, 2130903417,
            2130903418, 2130903419, 2130903421, 2130903422, 2130903423, 2130903848};
    public static final int[] IDS_u1 = new int[]{2130903100, 2130903101, 2130903142, 2130903287, 2130903456,
            2130903585, 2130904054, 2130904210};
    /**
     * The one value in IDS_v1, 2130903472, is also present in IDS_a, IDS_k, IDS_E, IDS_w1, IDS_A1,
     * IDS_s2, IDS_r4, IDS_t4, IDS_I4 and IDS_e5.
     */
    public static final int[] IDS_v1 = new int[]{2130903472};
    public static final int[] IDS_w1 = new int[]{2130903278, 2130903472, 2130903511, 2130903512, 2130903598,
            2130904034, 2130904038};
    public static final int[] IDS_x1 = new int[]{2130903146, 2130903147};
    public static final int[] IDS_A1 = new int[]{16842766, 2130903123, 2130903124, 2130903161, 2130903472,
            2130903489, 2130903526, 2130903527, 2130903598, 2130903610, 2130903839, 2130903968, 2130903994, 2130904016,
            2130904024, 2130904034, 2130904291};
    /**
     * IDS_B1 equals the first element of IDS_x1, whose second element is 2130903147. The two
     * arrays are separate objects.
     */
    public static final int[] IDS_B1 = new int[]{2130903146};
    public static final int[] IDS_D1 = new int[]{2130903665, 2130903762};
    /**
     * IDS_E1 is seven consecutive values, 2130903571 to 2130903577.
     */
    public static final int[] IDS_E1 = new int[]{2130903571, 2130903572, 2130903573, 2130903574, 2130903575,
            2130903576, 2130903577};
    public static final int[] IDS_F1 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903569,
            2130903578, 2130903579, 2130903580, 2130904289};
    public static final int[] IDS_G1 = new int[]{16843017, 16843264, 2130903583};
    /**
     * IDS_L1 is IDS_K1 without its middle value 16842960. Both keep 16842755 first and 16842961
     * last.
     */
    public static final int[] IDS_K1 = new int[]{16842755, 16842960, 16842961};
    public static final int[] IDS_L1 = new int[]{16842755, 16842961};
    public static final int[] IDS_M1 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
            16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] IDS_N1 = new int[]{16843173, 16844052};
    public static final int[] IDS_O1 = new int[]{2130903091, 2130903158, 2130903180, 2130903388, 2130903409,
            2130903625, 2130903626, 2130903627, 2130903628, 2130903929, 2130903996, 2130903997, 2130903998,
            2130904304};
    public static final int[] IDS_P1 = new int[]{2130903784, 2130903785, 2130903786, 2130903931, 2130903933,
            2130903934, 2130903936, 2130903938};
    public static final int[] IDS_Q1 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903413, 2130903584, 2130903901, 2130903903,
            2130904280, 2130904282, 2130904284};
    /**
     * IDS_R1 and IDS_T1 both have 21 elements and match in their first 16. After 2130904284,
     * IDS_R1 continues with 2130904306 to 2130904310, while IDS_T1 holds 2130904305 to 2130904309,
     * so each has one value the other lacks.
     */
    public static final int[] IDS_R1 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130903413, 2130903584, 2130903901, 2130903903, 2130904282,
            2130904284, 2130904306, 2130904307, 2130904308, 2130904309, 2130904310};
    public static final int[] IDS_S1 = new int[]{2130903413, 2130903451, 2130903584, 2130903674, 2130903903,
            2130903947, 2130903949, 2130903950, 2130903951, 2130903952, 2130904048, 2130904282};
    public static final int[] IDS_T1 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130903413, 2130903584, 2130903901, 2130903903, 2130904282,
            2130904284, 2130904305, 2130904306, 2130904307, 2130904308, 2130904309};
    public static final int[] IDS_U1 = new int[]{2130903584, 2130903903, 2130903904, 2130903905, 2130903921,
            2130903923, 2130903924, 2130904286, 2130904287, 2130904288, 2130904299, 2130904300, 2130904301};
    public static final int[] IDS_V1 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843701, 16843702, 2130903143, 2130903144, 2130903145, 2130903218, 2130903369, 2130903370,
            2130903588, 2130903693, 2130903694, 2130903695, 2130903696, 2130903697, 2130903698, 2130903699, 2130903700,
            2130903701, 2130903702, 2130903703, 2130903704, 2130903705, 2130903706, 2130903707, 2130903708, 2130903709,
            2130903710, 2130903711, 2130903712, 2130903713, 2130903714, 2130903715, 2130903716, 2130903717, 2130903718,
            2130903719, 2130903720, 2130903721, 2130903722, 2130903723, 2130903724, 2130903725, 2130903726, 2130903728,
            2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737,
            2130903738, 2130903740, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746, 2130903747,
            2130903748, 2130903751, 2130903756, 2130903838, 2130903843, 2130903850, 2130903854};
    public static final int[] IDS_W1 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903440,
            2130903445, 2130903844, 2130904032};
    public static final int[] IDS_X1 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] IDS_Y1 = new int[]{2130903629, 2130903633, 2130904276};
    public static final int[] IDS_c2 = new int[]{16843436, 16843437};
    public static final int[] IDS_d2 = new int[]{2130903116, 2130903117, 2130903118, 2130903119, 2130903123};
    public static final int[] IDS_j2 = new int[]{2130903787, 2130903788, 2130903789, 2130903790, 2130903791,
            2130903792};
    public static final int[] IDS_k2 = new int[]{16843296, 16843916, 2130903464, 2130904041, 2130904042, 2130904043,
            2130904044};
    public static final int[] IDS_s2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237,
            2130903123, 2130903124, 2130903397, 2130903472, 2130903611, 2130903613, 2130903614, 2130903615, 2130903617,
            2130903618, 2130903994, 2130904016, 2130904024, 2130904089, 2130904091, 2130904253};
    public static final int[] IDS_N2 = new int[]{16842766, 2130903223, 2130904013, 2130904047};
    public static final int[] IDS_S2 = new int[]{16843277, 2130903123, 2130903424, 2130903425, 2130903426,
            2130903427, 2130903916, 2130903978, 2130904321, 2130904322, 2130904323};
    public static final int[] IDS_c3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130903646, 2130903658,
            2130903659, 2130903666, 2130903667, 2130903672};
    public static final int[] IDS_n3 = new int[]{16843237, 2130903201, 2130903225, 2130903227, 2130903228,
            2130903229, 2130903230, 2130903994, 2130904016, 2130904024, 2130904079, 2130904089, 2130904091};
    public static final int[] IDS_y3 = new int[]{16843015, 2130903186, 2130903188, 2130903190, 2130903191,
            2130903196, 2130903217, 2130903232, 2130903490, 2130903497, 2130904293};
    public static final int[] IDS_J3 = new int[]{2130904080, 2130904081};
    public static final int[] IDS_K3 = new int[]{2130903441, 2130903443, 2130903444, 2130903446, 2130903683};
    /**
     * IDS_L3 holds 2130903196 and 2130904293. IDS_v5 is that second value alone, and IDS_y3
     * contains both.
     */
    public static final int[] IDS_L3 = new int[]{2130903196, 2130904293};
    /**
     * The pair in IDS_O3, 2130904016 and 2130904024, appears together in IDS_F, IDS_G, IDS_l0,
     * IDS_A1, IDS_s2, IDS_n3 and several later arrays. IDS_q4 holds only 2130904016.
     */
    public static final int[] IDS_O3 = new int[]{2130904016, 2130904024};
    public static final int[] IDS_R3 = new int[]{2130904214, 2130904215, 2130904216, 2130904217, 2130904271,
            2130904272, 2130904273};
    public static final int[] IDS_S3 = new int[]{16843958, 16844159, 2130903761};
    public static final int[] IDS_W3 = new int[]{16842804, 16844159, 2130903761};
    public static final int[] IDS_a4 = new int[]{2130903123, 2130903266, 2130903675};
    public static final int[] IDS_b4 = new int[]{2130903780, 2130903782, 2130903910, 2130904099, 2130904239};
    public static final int[] IDS_h4 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] IDS_i4 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230,
            16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903055, 2130903075, 2130903077,
            2130903090, 2130903373, 2130903617, 2130903618, 2130903919, 2130904030, 2130904261};
    public static final int[] IDS_j4 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056,
            16843057, 2130903967, 2130904092};
    public static final int[] IDS_k4 = new int[]{2130903855, 2130903856, 2130903857, 2130903858, 2130903859,
            2130903860};
    public static final int[] IDS_l4 = new int[]{2130903092, 2130903095, 2130903451, 2130903900, 2130903902,
            2130903947, 2130903971, 2130903972, 2130903973, 2130904282};
    public static final int[] IDS_m4 = new int[]{2130903922, 2130903925};
    public static final int[] IDS_n4 = new int[]{2130903098, 2130903410, 2130903685, 2130903861, 2130903901,
            2130904035};
    public static final int[] IDS_o4 = new int[]{2130903428, 2130903686};
    public static final int[] IDS_p4 = new int[]{2130904141, 2130904142, 2130904143};
    public static final int[] IDS_q4 = new int[]{16843093, 16843097, 16843173, 2130903783, 2130904016};
    public static final int[] IDS_r4 = new int[]{2130903078, 2130903123, 2130903472, 2130903644, 2130903645,
            2130903650, 2130903651, 2130903655, 2130903656, 2130903657, 2130903669, 2130903670, 2130903671, 2130903672,
            2130903680, 2130903845};
    public static final int[] IDS_s4 = new int[]{2130903591, 2130903653, 2130903847, 2130903931, 2130903936,
            2130903938, 2130904016, 2130904024};
    public static final int[] IDS_t4 = new int[]{16842931, 16842964, 16842973, 16843039, 2130903164, 2130903443,
            2130903444, 2130903462, 2130903472, 2130903591, 2130903645, 2130903647, 2130903649, 2130903650, 2130903651,
            2130903652, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664,
            2130903668, 2130903670, 2130903672, 2130903673, 2130903845, 2130904016, 2130904024, 2130904093, 2130904094,
            2130904095, 2130904096, 2130904262};
    public static final int[] IDS_u4 = new int[]{2130903263, 2130904140};
    public static final int[] IDS_v4 = new int[]{2130903104, 2130903448, 2130903449, 2130903450, 2130903760,
            2130903834, 2130903842, 2130903906, 2130903914, 2130903927, 2130903995, 2130904058, 2130904059, 2130904060,
            2130904061, 2130904062, 2130904263, 2130904264, 2130904265};
    public static final int[] IDS_w4 = new int[]{16843126, 16843465, 2130903928};
    public static final int[] IDS_x4 = new int[]{2130904076};
    public static final int[] IDS_y4 = new int[]{16842972, 16843551, 2130903727, 2130903901, 2130904302};
    public static final int[] IDS_z4 = new int[]{2130903815};
    public static final int[] IDS_B4 = new int[]{2130903852, 2130904294};
    public static final int[] IDS_C4 = new int[]{2130903930, 2130903937};
    public static final int[] IDS_D4 = new int[]{16842948, 16842987, 16842993, 2130903528, 2130903529, 2130903530,
            2130903531, 2130903532, 2130903687, 2130903993, 2130904053, 2130904064};
    public static final int[] IDS_F4 = new int[]{2130903638};
    public static final int[] IDS_G4 = new int[]{2130903153};
    public static final int[] IDS_I4 = new int[]{16842804, 16843087, 16843088, 2130903123, 2130903429, 2130903431,
            2130903472, 2130903582, 2130903599, 2130903910, 2130904089, 2130904091, 2130904237};
    public static final int[] IDS_J4 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296,
            16843364, 2130903093, 2130903094, 2130903106, 2130903113, 2130903123, 2130903268, 2130903363, 2130903430,
            2130903587, 2130903591, 2130903599, 2130903619, 2130903684, 2130903974, 2130903975, 2130904004, 2130904005,
            2130904006, 2130904097, 2130904106, 2130904292, 2130904303};
    /**
     * IDS_K4 covers 2130903392 to 2130903402 except 2130903397, giving 10 elements instead of 11.
     */
    public static final int[] IDS_K4 = new int[]{2130903392, 2130903393, 2130903394, 2130903395, 2130903396,
            2130903398, 2130903399, 2130903400, 2130903401, 2130903402};
    /**
     * IDS_V4 begins with the seven consecutive values 2130903380 to 2130903386. IDS_g0 holds only
     * five of them, lacking 2130903382 and 2130903385.
     */
    public static final int[] IDS_V4 = new int[]{2130903380, 2130903381, 2130903382, 2130903383, 2130903384,
            2130903385, 2130903386, 2130904016, 2130904024, 2130904089, 2130904091};
    public static final int[] IDS_W4 = new int[]{16843039, 16843040, 16843840, 2130903123, 2130903148, 2130903391,
            2130904016, 2130904024};
    public static final int[] IDS_c5 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130903589,
            2130903590, 2130903678, 2130903679, 2130903853, 2130904211, 2130904212, 2130904213, 2130904218, 2130904219,
            2130904220, 2130904224, 2130904225, 2130904226, 2130904227, 2130904228, 2130904232, 2130904233, 2130904234,
            2130904267, 2130904268, 2130904269, 2130904274, 2130904275, 2130904276};
    public static final int[] IDS_d5 = new int[]{2130904050, 2130904051, 2130904052};
    public static final int[] IDS_e5 = new int[]{16843039, 2130903076, 2130903096, 2130903120, 2130903123,
            2130903124, 2130903472, 2130903835, 2130904016, 2130904024};
    public static final int[] IDS_p5 = new int[]{16842930, 16843126, 16843131, 16843362, 2130903962};
    public static final int[] IDS_q5 = new int[]{16842960, 2130903371};
    public static final int[] IDS_r5 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] IDS_s5 = new int[]{16843161};
    public static final int[] IDS_t5 = new int[]{2130903432};
    public static final int[] IDS_u5 = new int[]{16843044, 16843045, 16843074, 2130904036, 2130904057, 2130904107,
            2130904108, 2130904110, 2130904221, 2130904222, 2130904223, 2130904266, 2130904278, 2130904279};
    public static final int[] IDS_v5 = new int[]{2130904293};
    public static final int[] IDS_w5 = new int[]{16842754, 16842994, 16843087};
    /**
     * IDS_x5 spans 2130904111 to 2130904139 but skips 2130904133 and 2130904136, so it holds 27
     * values, not 29. Past the first gap, an element's index is no longer its value minus
     * 2130904111: 2130904134 sits at index 22, not 23.
     */
    public static final int[] IDS_x5 = new int[]{2130904111, 2130904112, 2130904113, 2130904114, 2130904115,
            2130904116, 2130904117, 2130904118, 2130904119, 2130904120, 2130904121, 2130904122, 2130904123, 2130904124,
            2130904125, 2130904126, 2130904127, 2130904128, 2130904129, 2130904130, 2130904131, 2130904132, 2130904134,
            2130904135, 2130904137, 2130904138, 2130904139};
    public static final int[] IDS_y5 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
            16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903570, 2130903579, 2130904144,
            2130904199};
    public static final int[] IDS_M5 = new int[]{2130904194};
    /**
     * IDS_O5 mixes seven eight-digit values with ten-digit runs such as 2130903169 to 2130903179.
     * Like the other arrays it stays strictly ascending, so a new value has to go in at its sorted
     * position, not at the end, for Arrays.binarySearch results on it to stay correct.
     */
    public static final int[] IDS_O5 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095,
            16843098, 2130903169, 2130903170, 2130903171, 2130903172, 2130903173, 2130903174, 2130903175, 2130903176,
            2130903177, 2130903178, 2130903179, 2130903403, 2130903404, 2130903405, 2130903406, 2130903407, 2130903408,
            2130903411, 2130903412, 2130903479, 2130903480, 2130903481, 2130903482, 2130903483, 2130903484, 2130903485,
            2130903486, 2130903491, 2130903492, 2130903493, 2130903494, 2130903495, 2130903496, 2130903498, 2130903499,
            2130903502, 2130903593, 2130903594, 2130903595, 2130903596, 2130903602, 2130903603, 2130903604, 2130903605,
            2130903942, 2130903943, 2130903944, 2130903945, 2130903946, 2130903955, 2130903956, 2130903957, 2130903964,
            2130903965, 2130903966, 2130904016, 2130904024, 2130904069, 2130904070, 2130904071, 2130904072, 2130904073,
            2130904074, 2130904075, 2130904103, 2130904104, 2130904105};
    public static final int[] IDS_j7 = new int[]{16842804, 2130903487, 2130903488};
    /**
     * IDS_n7 shares 2130903374 to 2130903379 with IDS_a, along with later values such as
     * 2130903779, 2130903962, 2130904098 and 2130904238.
     */
    public static final int[] IDS_n7 = new int[]{16842927, 16843072, 2130903187, 2130903276, 2130903277, 2130903374,
            2130903375, 2130903376, 2130903377, 2130903378, 2130903379, 2130903779, 2130903781, 2130903836, 2130903845,
            2130903908, 2130903909, 2130903962, 2130904098, 2130904100, 2130904101, 2130904238, 2130904242, 2130904243,
            2130904244, 2130904245, 2130904246, 2130904247, 2130904249, 2130904250};
    public static final int[] IDS_o7 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072,
            16843087, 2130903123, 2130904033};
    /**
     * The nine consecutive values in IDS_p7, 16843552 to 16843560, followed by 16843770 and
     * 16843840, also appear in the same order in IDS_Q1, which adds 16843551 in front.
     */
    public static final int[] IDS_p7 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130904280};
    public static final int[] IDS_q7 = new int[]{16842960, 2130903112, 2130903367, 2130903368, 2130903467,
            2130903686, 2130903898, 2130903947, 2130904065, 2130904281, 2130904283};
    /**
     * IDS_r7 starts with 2130903371, the second value of IDS_q5, followed by four consecutive
     * values, 2130903988 to 2130903991.
     */
    public static final int[] IDS_r7 = new int[]{2130903371, 2130903988, 2130903989, 2130903990, 2130903991};
    public static final int[] IDS_s7 = new int[]{16842752, 16842970, 2130903932, 2130903935, 2130904209};
    public static final int[] IDS_t7 = new int[]{16842964, 2130903123, 2130903124};
    public static final int[] IDS_u7 = new int[]{16842948};
    /**
     * IDS_v7, the last array, begins with 16842960 like IDS_i and IDS_q7. Its 16842994 is also the
     * first value of IDS_g and the second of IDS_w5.
     */
    public static final int[] IDS_v7 = new int[]{16842960, 16842994, 16842995};

}
