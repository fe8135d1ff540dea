/*
 * Integer event codes that ad reports carry as the eventId; on a successful HTTP report,
 * AdReportHelper gives codes 0, 3 and 21 their own log formats.
 */
package app.ad.report;

/**
 * <p>
 * 广告上报事件代码常量。
 * <p>
 * 定义广告事件类型对应的整型代码值，用于上报时标识事件类型。
 */
public @interface ReportCode {
    /**
     * As members of an annotation type, these are implicitly public static final compile-time
     * constants, so they can serve as switch case labels.
     */
    int CODE_0 = 0;
    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_3 = 3;
    int CODE_8 = 8;
    int CODE_9 = 9;
    int CODE_10 = 10;
    int CODE_11 = 11;
    int CODE_17 = 17;
    int CODE_21 = 21;
    int CODE_22 = 22;
    int CODE_100 = 100;

    int CODE_101 = 101;
    int CODE_102 = 102;
    int CODE_103 = 103;
    int CODE_104 = 104;
    int CODE_105 = 105;
    int CODE_106 = 106;
    int CODE_107 = 107;
    int CODE_108 = 108;
    int CODE_109 = 109;
    int CODE_110 = 110;

    int CODE_111 = 111;
    int CODE_112 = 112;
    int CODE_113 = 113;
    int CODE_114 = 114;
    int CODE_115 = 115;
    int CODE_116 = 116;
    int CODE_117 = 117;
    int CODE_118 = 118;
    int CODE_119 = 119;
    int CODE_120 = 120;

    int CODE_121 = 121;
    int CODE_122 = 122;
    int CODE_123 = 123;
}
