package com.calratec.sdk.base;

public class Config {
    // Mediation SDK IDs
    public static final int MEDIATION_NULL = 0;
    public static final int MEDIATION_MOPUB = 1;
    public static final int MEDIATION_ADMOB = 2;
    public static final int MEDIATION_APPLOVIN_MAX = 3;
    public static final int MEDIATION_SOLBEVIO = 4;
    public static final int MEDIATION_SOLBEVIO2 = 5;
    public static final int MEDIATION_SOLBEVIO3 = 6;
    public static final int MEDIATION_ADMOB2 = 7;
    public static final int MEDIATION_SOLBEVIO4 = 8;
    public static final int MEDIATION_LEVELPLAY = 9;

    // GDPR feature
    public final static int GDPR_DEFAULT = 1;
    public final static int GDPR_FUNDING_CHOICE = 2;

    public final static int LOG_LEVEL_INFO = 1;
    public final static int LOG_LEVEL_DEBUG = 2;
    public final static int LOG_LEVEL_WARNING = 3;
    public final static int LOG_LEVEL_ERROR = 4;
    public final static int LOG_LEVEL_NONE = 5;

    public static final int CALLTYPE_NOT_DEFINED = 1;
    public static final int CALLTYPE_CALLBYCOCOS2DX = 2;
    public static final int CALLTYPE_CALLBYUNITY = 3;
    public static final int CALLTYPE_CALLBYJS = 4;

    public static final int SYNC_TYPE_FACEBOOK = 1;
    public static final int SYNC_TYPE_GAMECENTER = 2;
    public static final int SYNC_TYPE_GOOGLE = 3;

    public static final int ADFORMAT_UNKNOWN = 0;
    public static final int ADFORMAT_BANNER = 1;
    public static final int ADFORMAT_INTERSTITIAL = 2;
    public static final int ADFORMAT_REWARDVIDEO = 3;
    public static final int ADFORMAT_NATIVE = 4;

    public static final String SDKVersion = "";
}
