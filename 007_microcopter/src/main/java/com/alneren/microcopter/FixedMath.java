/*
 * Holds integer fixed-point helpers. Plain values use 10 fractional bits, so 1.0 is 1024, while
 * angles use a full turn of 6588397. SIN_TABLE is the lookup that Matrix2D.setAngle reads for sine
 * and cosine, and approxLength estimates a vector length with shifts and adds only.
 */
package com.alneren.microcopter;

public final class FixedMath {
    public static final short[] SIN_TABLE;
    
    public static int fromFixed(final int n) {
        // This is an arithmetic shift, so it rounds toward negative infinity: 1536 gives 1 and -1
        // gives -1, not 0.
        return n >> 10;
    }
    
    
    // Fast approximation of sqrt(n * n + n2 * n2) without multiplication.
    public static int approxLength(int n, int n2) {
        // Taking absolute values first means the sign of either component never changes the
        // result.
        if (n < 0) {
            n = -n;
        }
        if (n2 < 0) {
            n2 = -n2;
        }
        if (n == 0) {
            return n2;
        }
        if (n2 == 0) {
            return n;
        }
        // The XOR swap leaves the larger magnitude in n and the smaller in n2.
        if (n < n2) {
            n = (n ^ n2);
            n2 = (n ^ n2);
            n = (n ^ n2);
        }
        // The += is evaluated before the final term, so n2 >> 6 sees n2 already scaled by 1.5. For
        // 3 and 4: n=4, n2=3, giving 4 - 0 - 0 + (4 >> 2) + (4 >> 6) = 5.
        return n - (n >> 5) - (n >> 7) + ((n2 += (n2 >> 1)) >> 2) + (n2 >> 6);
    }
    
    
    public static int toFixed(final int n) {
        // Values above about 2^21 in magnitude overflow; 3 becomes 3072.
        return n << 10;
    }
    
    
    // 6588397 is a full turn (2 * pi with 20 fractional bits).
    public static int wrapAngle(int n) {
        // Each loop moves by one full turn, so -1 becomes 6588396, and a value many turns away
        // takes that many iterations.
        while (n < 0) {
            n += 6588397;
        }
        while (n >= 6588397) {
            n -= 6588397;
        }
        return n;
    }
    
    
    /**
     * Converts the points to fixed point in place and returns the same array. A null element
     * throws.
     */
    public static Point[] toFixedAll(final Point[] array) {
        for (int i = 0; i < array.length; ++i) {
            array[i].toFixed();
        }
        return array;
    }
    
    
    static {
        // setAngle reads this table forward for sine and backward for cosine, mapping the index
        // range 0 to length-1 onto a quarter turn.
        SIN_TABLE = new short[] { 0, 6, 13, 19, 25, 31, 38, 44, 50, 57, 63, 69, 75, 82, 88, 94, 100, 107, 113, 119, 125, 132, 138, 144, 150, 156, 163, 169, 175, 181, 187, 194, 200, 206, 212, 218, 224, 230, 237, 243, 249, 255, 261, 267, 273, 279, 285, 291, 297, 303, 309, 315, 321, 327, 333, 339, 345, 351, 357, 363, 369, 374, 380, 386, 392, 398, 403, 409, 415, 421, 426, 432, 438, 443, 449, 455, 460, 466, 472, 477, 483, 488, 494, 499, 505, 510, 516, 521, 526, 532, 537, 543, 548, 553, 558, 564, 569, 574, 579, 584, 590, 595, 600, 605, 610, 615, 620, 625, 630, 635, 640, 645, 650, 654, 659, 664, 669, 674, 678, 683, 688, 692, 697, 702, 706, 711, 715, 720, 724, 729, 733, 737, 742, 746, 750, 755, 759, 763, 767, 771, 775, 779, 784, 788, 792, 796, 799, 803, 807, 811, 815, 819, 822, 826, 830, 834, 837, 841, 844, 848, 851, 855, 858, 862, 865, 868, 872, 875, 878, 882, 885, 888, 891, 894, 897, 900, 903, 906, 909, 912, 915, 917, 920, 923, 926, 928, 931, 934, 936, 939, 941, 944, 946, 948, 951, 953, 955, 958, 960, 962, 964, 966, 968, 970, 972, 974, 976, 978, 980, 982, 983, 985, 987, 989, 990, 992, 993, 995, 996, 998, 999, 1000, 1002, 1003, 1004, 1006, 1007, 1008, 1009, 1010, 1011, 1012, 1013, 1014, 1015, 1016, 1016, 1017, 1018, 1018, 1019, 1020, 1020, 1021, 1021, 1022, 1022, 1022, 1023, 1023, 1023, 1024, 1024, 1024, 1024, 1024, 1024 };
    }
}
