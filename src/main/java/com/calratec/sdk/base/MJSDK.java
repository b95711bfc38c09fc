package com.calratec.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.calratec.sdk.R;
import com.zalneren.sdk.utils.Logger2;
import com.zalneren.sdk.utils.MmkvStore;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;
import com.facebook.adcallback.ar;
import com.facebook.m.t.s.c_2;
import com.facebook.adcallback.e_2;
import com.facebook.m.t.s.f_2;
import com.facebook.m.t.s.h_2;
import com.facebook.m.t.s.i_2;
import com.facebook.adcallback.rdm;
import com.facebook.m.t.s.u_2;
import com.google.android.gms.games.PlayGames;
import com.tencent.mmkv.MMKV;

import app.gamecenter.GameCenterManager;
import gamecenter.LeaderboardRankCanceledListener;
import gamecenter.LeaderboardRankFailureListener;
import app.gamecenter.LeaderboardRankListener;
import gamecenter.LeaderboardScoreCanceledListener;
import gamecenter.LeaderboardScoreFailureListener;
import app.gamecenter.LeaderboardScoreListener;
import gamecenter.SingleScoreCanceledListener;
import gamecenter.SingleScoreFailureListener;
import app.gamecenter.SingleScoreListener;

import ad.banner.AdAssetLoader;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class MJSDK {
    public static boolean initialized;
    public static Activity currentActivity;
    public static boolean useOgrDg = true;
    public static boolean useOgrDgTM;
    public static boolean useTg = true;
    public static boolean useFiA = true;
    public static boolean openDebugTaMode;
    public static boolean useFiC = true;
    public static boolean useIn;
    public static boolean useFiCdm;
    public static boolean useFiS = true;
    public static boolean useFiDbi;
    public static boolean fiDbiDebugMode;
    public static boolean useFiFl;
    public static boolean useFiCf;
    public static boolean useFiDb;
    public static boolean useLv;
    public static boolean useAl = true;
    public static boolean usePps;
    public static boolean useFa = true;
    public static boolean useRvhp;
    public static boolean ockArWsQt = true;
    public static boolean sian = true;
    public static boolean cdi;
    public static boolean useF = true;
    public static boolean useMjAct = true;
    public static boolean useEvss = true;
    public static boolean oclADpALg = true;
    public static boolean useGaldeliaRoas = true;
    public static boolean useAdHealthLineItem;
    public static boolean useAdHealth;
    public static boolean dpws;
    public static String debugPurchaseUrl = "";
    public static boolean useKpTtd;
    public static boolean useUpArF = true;
    public static int neUr = -1;
    public static int isAmaP;
    public static boolean useAbWp = true;
    public static boolean testRank;
    public static boolean useFirebaseFirstOpenTime;
    public static boolean useDataTester;
    public static boolean useAsMaBkt;
    public static boolean useIsdmTest;
    public static int gdprType = 1;
    public static String fiTls = "";
    public static String solbevioTestDevices;
    public static int localMediationType;
    public static int notifyAudio = -1;
    public static int notifyIcon = -1;
    public static int notifySmallIcon = -1;
    public static int callType = 1;
    public static CallBackInterfaceForJS callbackJS;
    public static CallBackInterfaceForUnity callbackUnity;
    public static CallBackInterfaceExt callbackExt;
    public static Map<String, String> mapCallbackJS;
    public static Map<Integer, UnityCallbackMethodInfo> mapCallbackUnity;
    private static final char keyA = '\ue3fc';
    private static final char keyB = '\u89f9';
    private static final char keyC = '\ue2c2';
    private static final char keyD = '\u1c98';
    private static final int keySeed = -1741076106;
    private static final char[] keyTable = new char[]{};

    public static void initSDK(final Activity activity) {
        if (activity == null) {
            return;
        }
        String gatAppid = activity.getApplicationContext().getResources().getString(R.string.tga_app_id);
        if (gatAppid == null || gatAppid.equalsIgnoreCase(decodeString(""))) {
            gatAppid = "";
        }
        String mjAppid = activity.getApplicationContext().getResources().getString(R.string.mj_app_id);
        if (mjAppid == null || mjAppid.equalsIgnoreCase(decodeWithKey("", "", -1236487502))) {
            mjAppid = "";
        }
        initSDK(activity, activity.getApplicationContext().getResources().getInteger(R.integer.call_type), "", gatAppid, gatAppid, mjAppid);
    }

    public static void initSDK(final Activity activity, final int callType, final String initKey, final String sdkKey, final String sdkConfig, final String yandexApiKey) {
        MJSDK.currentActivity = activity;
        MJSDK.callType = callType;
        h_2.getInstance().ia(initKey, sdkKey, sdkConfig, yandexApiKey);
    }

    public static void EoMtd(Runnable runnable) {
        TaskExecutor.postToMainThread(runnable, 0L);
    }

    public static void nFhLl(final int n) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> e_2.nFhLl(n), 0L);
    }

    public static void nStLl(final int n) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> e_2.nStLl(n), 0L);
    }

    public static void sLlETFb() {
    }

    public static void sAETFb() {
    }

    public static void SPLl() {
        TaskExecutor.INSTANCE.postToHandlerThread(e_2::nSPLl, 0L);
    }

    public static void aDStLl() {
        TaskExecutor.INSTANCE.postToHandlerThread(e_2::aDStLl, 0L);
    }

    public static void aDClLl() {
        TaskExecutor.INSTANCE.postToHandlerThread(e_2::aDClLl, 0L);
    }

    public static void EwLopTd(Runnable runnable) {
        TaskExecutor.INSTANCE.postToHandlerThread(runnable, 0L);
    }

    public static void EwAsTk(Runnable runnable) {
        TaskExecutor.INSTANCE.executeSerial(runnable);
    }

    public static void EwTdPl(Runnable runnable) {
        TaskExecutor.INSTANCE.execute(runnable);
    }

    public static void gLFi() {
        TaskExecutor.INSTANCE.postToHandlerThread(e_2::gLFi, 0L);
    }

    public static void saAp() {
        TaskExecutor.INSTANCE.postToHandlerThread(e_2::saAp, 0L);
    }

    public static void onTrimMemory(final int n) {
        h_2.getInstance().onTrimMemory(n);
    }

    public static void onLowMemory() {
        h_2.getInstance().onLowMemory();
    }

    public static String gElBd() {
        return h_2.getInstance().gElBd();
    }

    public static void rqImU(String s) {
        h_2.getInstance().rqImU(s);
    }

    public static String GInPth() {
        return h_2.getInstance().GInPth();
    }

    public static String gCnCd() {
        return h_2.getInstance().gCnCd();
    }

    public static void rqPshPs() {
        h_2.getInstance().rqPshPs();
    }

    public static void MJRqCa() {
        h_2.getInstance().MJRqCa();
    }

    public static void MJRqES() {
        h_2.getInstance().MJRqES();
    }

    public static void MJRqAm() {
        h_2.getInstance().MJRqAm();
    }

    public static void MJVba(final long n) {
        h_2.getInstance().MJVba(n);
    }

    public static void MJSDKOnNewIntent(final Intent intent) {
        h_2.getInstance().oNIt(intent);
    }

    public static void MJRqMP() {
        h_2.getInstance().MJRqMP();
    }

    public static void MJRqP(final String s) {
        h_2.getInstance().MJRqP(s);
    }

    public static void MJGTSe() {
        h_2.getInstance().MJGTSe();
    }

    public static void cAPDg() {
        h_2.getInstance().cAPDg();
    }

    public static void rfNTm() {
        h_2.getInstance().rfNTm();
    }

    public static int MJIPG(final String s) {
        return h_2.getInstance().MJIPG(s);
    }

    public static void MJDZn() {
        h_2.getInstance().MJDZn();
    }

    public static void MJFB(String s, String s2) {
        h_2.getInstance().MJFB(s, s2);
    }

    public static void MJHaT() {
        h_2.getInstance().MJHaT();
    }

    public static int MJIHMP() {
        return h_2.getInstance().MJIHMP();
    }

    public static int MJINcaE() {
        return h_2.getInstance().MJINcaE();
    }

    public static int MJIPAG() {
        return h_2.getInstance().MJIPAG();
    }

    public static int MJIPCG() {
        return h_2.getInstance().MJIPCG();
    }

    public static void MJIg(String s) {
        h_2.getInstance().MJIg(s);
    }

    public static void MJIvFb(String s, String s2) {
        h_2.getInstance().MJIvFb(s, s2);
    }

    public static void MJLgFb() {
        h_2.getInstance().MJLgFb();
    }

    public static void MJLgFbWFd() {
        h_2.getInstance().MJLgFbWFd();
    }

    public static void MJLgGg() {
        h_2.getInstance().MJLgGg();
    }

    public static void MJLtFb() {
        h_2.getInstance().MJLtFb();
    }

    public static void MJLtGg() {
        h_2.getInstance().MJLtGg();
    }

    public static void MJOLk(String s) {
        h_2.getInstance().MJOLk(s);
    }

    public static void MJOnU(String s) {
        h_2.getInstance().MJOnU(s);
    }

    public static void MJOpSo() {
        c_2.getInstance().MJOpSoAAp();
    }

    public static void MJOpSoA(String s) {
        c_2.MJOpSo(s);
    }

    public static void MJSaFb(String s, String s2, String s3) {
        h_2.getInstance().MJSaFb(s, s2, s3);
    }

    public static void MJTt(String s) {
        h_2.getInstance().MJTt(s);
    }

    public static int MJgVe() {
        return h_2.getInstance().MJgVe();
    }

    public static String MJgVeN() {
        return h_2.getInstance().MJgVeN();
    }

    public static void addESC(String s) {
        com.facebook.m.t.s.e_2.addESC(s);
    }

    public static void shLb(String s) {
        h_2.getInstance().shLb(s);
    }

    public static void shGC() {
        h_2.getInstance().shGC();
    }

    public static void shAm() {
        h_2.getInstance().shAm();
    }

    public static void rtAm(String s) {
        h_2.getInstance().rtAm(s);
    }

    public static void rtAmI(String s, int n) {
        h_2.getInstance().rtAmI(s, n);
    }

    public static void coCPL(final int n) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> h_2.coCPL(n), 0L);
    }

    public static int reF(final String s, final String s2) {
        return h_2.getInstance().reF(s, s2);
    }

    public static void mlWA(final String s, final String s2, final String s3, final String s4) {
        h_2.getInstance().mlWA(s, s2, s3, s4);
    }

    public static void mlWMA(final String s, final String s2, final String s3, final String[] array) {
        h_2.getInstance().mlWMA(s, s2, s3, array);
    }

    public static int iGgAlL() {
        return h_2.getInstance().iGgAlL();
    }

    public static void sGRRlt(final int n) {
        h_2.getInstance().sGRRlt(n);
    }

    public static String getArRlt() {
        return h_2.getInstance().gsLdLbS() ? h_2.ngetArRlt() : "";
    }

    public static void cpTCbd(String s) {
        h_2.getInstance().cpTCbd(s);
    }

    public static void sctFAm() {
        h_2.getInstance().sctFAm();
    }

    public static double getFsLddAPe(int iap) {
        return h_2.getInstance().gsLdLbS() ? h_2.ngetFsLddAPe(iap) : -1;
    }

    public static void sbUCBFns(int methodID, String gameobjectName, String motholdName) {
        if (mapCallbackUnity == null) {
            String message = decodeString("");
            Log.e(decodeWithKey("", "", -1094680776), message);
        } else {
            UnityCallbackMethodInfo unityCallbackMethodInfo = mapCallbackUnity.get(methodID);
            if (unityCallbackMethodInfo != null) {
                Logger2.logError(decodeWithKey("", "", -1139972047) + gameobjectName + "" + motholdName);
            } else {
                UnityCallbackMethodInfo methodInfo = new UnityCallbackMethodInfo();
                methodInfo.methodID = methodID;
                methodInfo.gameobjectName = gameobjectName;
                methodInfo.motholdName = motholdName;
                mapCallbackUnity.put(methodID, methodInfo);
                h_2.getInstance().iUMLpPtr();
            }
        }
    }

    public static void AUdSc(final String s, final int n) {
        ar.getInstance().AUdSc(s, n);
    }

    public static void CmRd() {
        ar.getInstance().CmRd();
    }

    public static void GATAR() {
        ar.getInstance().GATAR();
    }

    public static void JAc(final String s) {
        ar.getInstance().JAc(s);
    }

    public static void AMdPy(final String s) {
        ar.getInstance().AMdPy(s);
    }

    public static void EmbraceBreadLog(String s) {
        e_2.logEmbraceBreadcrumb(s);
    }

    public static void URdm(String s) {
        rdm.getInstance().URdm(s);
    }

    public static void oGCSa() {
        h_2.getInstance().oGCSa();
    }

    public static void oGCSp() {
        h_2.getInstance().oGCSp();
    }

    public static void MJSDKOnPause() {
        h_2.getInstance().onPause();
        a_2.getInstance().onAdsPause();
    }

    public static void MJSDKOnResume() {
        h_2.getInstance().onResume();
        h_2.getInstance().oGCRs();
        a_2.getInstance().onAdsResume();
        if (MJSDK.getIsAmaP() == 0) {
            i_2.getInstance().onResume();
        }
    }

    public static void MJSDKOnAppExit() {
        h_2.getInstance().onAppExit();
        a_2.getInstance().onAdsDestroy();
        currentActivity = null;
    }

    public static boolean MJSDKOnBackPressed() {
        return a_2.getInstance().onAdsBackPressed();
    }

    public static void oMJAR(final int n, final int n2, final Intent intent) {
        h_2.getInstance().oMJAR(n, n2, intent);
        h_2.getInstance().oGCAR(n, n2, intent);
        if (MJSDK.getIsAmaP() == 0) {
            i_2.getInstance().oIAAR(n, n2, intent);
        }
    }

    public static void oMJRPR(final int n, final String[] array, final int[] array2) {
        h_2.getInstance().oMJRPR(n, array, array2);
    }

    public static int isGDPRRegion() {
        return a_2.getInstance().isGDPRRegion() ? 1 : 0;
    }

    public static void fUlFiF(final String s, final String s2, final String s3) {
        f_2.getInstance().fUlFiF(s, s2, s3);
    }

    public static void fDlFiF(final String s, final String s2, final String s3) {
        f_2.getInstance().fDlFiF(s, s2, s3);
    }

    public static void dlFiF(final String s, final String s2, final String s3) {
        f_2.getInstance().dlFiF(s, s2, s3);
    }

    public static int clDlFiF() {
        return f_2.getInstance().clDlFiF();
    }

    public static void deFiFe(final String s, final String s2) {
        f_2.getInstance().deFiFe(s, s2);
    }

    public static void iNDlFiF(final String s, final String s2) {
        f_2.getInstance().iNDlFiF(s, s2);
    }

    public static void MJSFB(String s) {
        h_2.getInstance().MJSFB(s);
    }

    public static void sFiRpDC() {
        f_2.getInstance().sFiRpDC();
    }

    public static void sFiSLV(final long n) {
        f_2.getInstance().sFiSLV(n);
    }

    public static void lgiMjTG(final String s) {
        e_2.getInstance().lgiMjTG(s);
    }

    public static void lgoMjTG() {
        e_2.getInstance().lgoMjTG();
    }

    public static void tjE(String s) {
        e_2.tjE(s);
    }

    public static void tjEWV(String s, int n) {
        e_2.tjEWV(s, n);
    }

    public static void fE(String s) {
        e_2.fE(s);
    }

    public static void fEnWVe(String s, double n, String s2) {
        e_2.fEnWVe(s, n, s2);
    }

    public static void fEnWVe(String s, double n) {
        e_2.fEnWVe(s, n);
    }

    public static void fiE(String s) {
        e_2.fiE(s);
    }

    public static void fiEV(String s, String s2) {
        e_2.fiE(s, s2);
    }

    public static void fiEBt(String s, String s2) {
        e_2.fiEBt(s, s2);
    }

    public static void fiEBtOd(String s, String s2) {
        e_2.getInstance().fiEBtOd(s, s2);
    }

    public static void fiSUP(String s, String s2) {
        e_2.fiSUP(s, s2);
    }

    public static void TGFlu() {
        e_2.TGFlu();
    }

    public static void TGE(String s, String s2) {
        e_2.TGEwNN(s, s2);
    }

    public static void stTGDID(String s) {
        e_2.getInstance().stTGDID(s);
    }

    public static String gtTGDID() {
        return h_2.tgMDID();
    }

    public static void AoDUPr(String s) {
        e_2.AoDUPr(s);
    }

    public static void AoDE(String s, String s2) {
        e_2.AoDE(s, s2);
    }

    public static void AoDPEPr(String s) {
        e_2.AoDPEPr(s);
    }

    public static void AoDCrPEPr(String s) {
        e_2.AoDCrPEPr(s);
    }

    public static void setTGUP(String s) {
        e_2.setTGUP(s);
    }

    public static void addTGUP(String s) {
        e_2.addTGUP(s);
    }

    public static void setTGEPP(String s) {
        e_2.setTGEPP(s);
    }

    public static void setTGUPO(String s) {
        e_2.setTGUPO(s);
    }

    public static void clearTGEPP(String s) {
        e_2.clearTGEPP(s);
    }

    public static void YAME(String s, String s2) {
        e_2.YAME(s, s2);
    }

    public static void YAMSUP(String s) {
        e_2.YAMSUP(s);
    }

    public static void YAMAUP(String s) {
        e_2.YAMAUP(s);
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(final String s) {
        final char[] charArray = s.toCharArray();
        final char[] array = new char[charArray.length];
        final char[] array2 = new char[2];
        for (int i = 0; i < charArray.length; i += 2) {
            array2[0] = charArray[i];
            array2[1] = charArray[i + 1];
            char c = '\ub008';
            for (int j = 0; j < 16; ++j) {
                final char c2 = (char)(array2[1] - (array2[0] + c ^ MJSDK.keyC + array2[0] ^ MJSDK.keyD + array2[0]));
                array2[1] = c2;
                array2[0] = (char)(array2[0] - (c2 + MJSDK.keyB ^ c2 + c ^ MJSDK.keyA + c2));
                c -= 49793;
            }
            array[i] = array2[0];
            array[i + 1] = array2[1];
        }
        return new String(array);
    }

    // Decodes an obfuscated string constant using a key string and a seed.
    private static String decodeWithKey(final String s, final String s2, final int n) {
        if (s.isEmpty()) return s;
        final char[] charArray = s.toCharArray();
        char c = (char)n;
        int n2 = ((char)(n >>> 16) % charArray.length);
        if (n2 == 0) {
            n2 = charArray.length / 2;
        }
        if (c % '\u0002' == 1) {
            reverseChars(charArray, 0, charArray.length - 1);
        }
        else {
            reverseChars(charArray, 0, charArray.length / 2 - 1);
        }
        final char[] array = charArray.clone();
        System.arraycopy(array, charArray.length - n2, charArray, 0, n2);
        System.arraycopy(array, 0, charArray, n2, charArray.length - n2);
        int n3 = 0;
        if (s2.length() > 0) {
            n3 = s2.charAt(0);
            for (int i = 1; i < s2.length(); ++i) {
                n3 -= s2.charAt(i);
            }
        }
        final char[] array2 = new char[charArray.length];
        for (int j = 0; j < charArray.length; ++j) {
            array2[j] = (char)(charArray[j] ^ n3 ^ MJSDK.keySeed);
        }
        return new String(array2);
    }

    private static void reverseChars(final char[] array, int n, int n2) {
        while (n < n2) {
            final char c = array[n];
            array[n] = array[n2];
            array[n2] = c;
            ++n;
            --n2;
        }
    }

    public static void ccANca() {
        h_2.getInstance().ccANca();
    }

    public static int getIsAmaP() {
        return isAmaP;
    }

    public static void setIsAmaP(int ap) {
        isAmaP = ap;
    }

    public static int getIsNeUr() {
        return neUr;
    }

    public static void setIsNeUr(int ur) {
        neUr = ur;
    }

    public static void rvB() {
        a_2.getInstance().rvB();
    }

    public static void hARNA() {
        a_2.getInstance().hARNA();
    }

    public static void hARNAI(int index) {
        a_2.getInstance().hARNAI(index);
    }

    public static void hdB() {
        a_2.getInstance().hdB();
    }

    public static int iCSISG() {
        return a_2.getInstance().iCSISG() ? 1 : 0;
    }

    public static int iCSISGI(int index) {
        return a_2.getInstance().iCSISGI(index) ? 1 : 0;
    }

    public static int iCSIWA() {
        return a_2.getInstance().iCSIWA() ? 1 : 0;
    }

    public static int iCSIWAI(int index) {
        return a_2.getInstance().iCSIWAI(index) ? 1 : 0;
    }

    public static int iCSIG(String adType) {
        return a_2.getInstance().iCSIG(adType) ? 1 : 0;
    }

    public static int iCSIGI(String adType, int index) {
        return a_2.getInstance().iCSIGI(adType, index) ? 1 : 0;
    }

    public static int iCSRVG(String adType) {
        return a_2.getInstance().iCSRVG() ? 1 : 0;
    }

    public static int iCSIG() {
        return a_2.getInstance().iCSIG("") ? 1 : 0;
    }

    public static int iCSIGI(int index) {
        return a_2.getInstance().iCSIGI("", index) ? 1 : 0;
    }

    public static int iCSRVG() {
        return a_2.getInstance().iCSRVG() ? 1 : 0;
    }

    public static int iCSRVWA() {
        return a_2.getInstance().iCSRVWA() ? 1 : 0;
    }

    public static boolean getIsSIAN() {
        return sian;
    }

    public static void setIsSIAN(boolean sian) {
        MJSDK.sian = sian;
    }

    public static long getNtUTS() {
        return h_2.getNtUTS();
    }

    public static long getRNtUTS() {
        return h_2.getRNtUTS();
    }

    public static boolean getIsUseMJAct() {
        return useMjAct;
    }

    public static void heVPEil(String s) {
        h_2.getInstance().heVPEil(s);
    }

    public static void cFFATSDC(final String s, final String s2) {
        h_2.getInstance().cFFATSDC(s, s2);
    }

    public static int iFAlL() {
        return h_2.getInstance().iFAlL();
    }

    public static boolean getIsCDI() {
        return cdi;
    }

    public static void setIsCDI(boolean cdi) {
        MJSDK.cdi = cdi;
    }

    public static void sdMaU(final String s, final String s2, final String s3, final String s4) {
        h_2.getInstance().sdMaU(s, s2, s3, s4);
    }

    public static boolean getIsOCkArWSQt() {
        return ockArWsQt;
    }

    public static void setIsOCkArWSQt(boolean cket) {
        MJSDK.ockArWsQt = cket;
    }

    public static boolean getIsUseOGRDg() {
        return useOgrDg;
    }

    public static void setIsUseOGRDg(boolean ogr) {
        MJSDK.useOgrDg = ogr;
    }

    public static boolean getIsUseOGRDgTM() {
        return useOgrDgTM;
    }

    public static void setIsUseOGRDgTM(boolean ogrtm) {
        MJSDK.useOgrDgTM = ogrtm;
    }

    public static boolean getIsUseTG() {
        return useTg;
    }

    public static void setIsUseTG(boolean atg) {
        MJSDK.useTg = atg;
    }

    public static boolean getIsUseFiA() {
        return useFiA;
    }

    public static void setIsUseFiA(boolean a) {
        MJSDK.useFiA = a;
    }

    public static boolean getIsOpenDebugTaMode() {
        return openDebugTaMode;
    }

    public static void setIsOpenDebugTaMode(boolean dtm) {
        MJSDK.openDebugTaMode = dtm;
    }

    public static boolean getIsUseIn() {
        return MJSDK.useIn;
    }

    public static boolean getIsUseFiC() {
        return useFiC;
    }

    public static void setIsUseFiC(boolean c) {
        MJSDK.useFiC = c;
    }

    public static boolean getIsUseFiCDM() {
        return useFiCdm;
    }

    public static void setIsUseFiCDM(boolean dm) {
        MJSDK.useFiCdm = dm;
    }

    public static boolean getIsUseFiS() {
        return useFiS;
    }

    public static void setIsUseFiS(boolean s) {
        MJSDK.useFiS = s;
    }

    public static boolean getIsUseFiDBI() {
        return useFiDbi;
    }

    public static void setIsUseFiDBI(boolean dbi) {
        MJSDK.useFiDbi = dbi;
    }

    public static boolean getIsFiDBIDebugMode() {
        return fiDbiDebugMode;
    }

    public static void setIsFiDBIDebugMode(boolean fmd) {
        MJSDK.fiDbiDebugMode = fmd;
    }

    public static boolean getIsUseFiFL() {
        return useFiFl;
    }

    public static void setIsUseFiFL(boolean fl) {
        MJSDK.useFiFl = fl;
    }

    public static boolean getIsUseFiCF() {
        return useFiCf;
    }

    public static void setIsUseFiCF(boolean cf) {
        MJSDK.useFiCf = cf;
    }

    public static boolean getIsUseFiDB() {
        return useFiDb;
    }

    public static void setIsUseFiDB(boolean db) {
        MJSDK.useFiDb = db;
    }

    public static boolean getIsUseLV() {
        return useLv;
    }

    public static void setIsUseLV(boolean lv) {
        MJSDK.useLv = lv;
    }

    public static boolean getIsUseAL() {
        return useAl;
    }

    public static void setIsUseAL(boolean al) {
        MJSDK.useAl = al;
    }

    public static boolean getIsUsePPS() {
        return usePps;
    }

    public static void setIsUsePPS(boolean pps) {
        MJSDK.usePps = pps;
    }

    public static boolean getIsUseFa() {
        return useFa;
    }

    public static void setIsUseFa(boolean fa) {
        MJSDK.useFa = fa;
    }

    public static boolean getIsUseRVHP() {
        return useRvhp;
    }

    public static void setIsUseRVHP(boolean rvhp) {
        MJSDK.useRvhp = rvhp;
    }

    public static void setIsUseF(boolean f) {
        MJSDK.useF = f;
    }

    public static boolean getIsUseF() {
        return useF;
    }

    public static void setIsUseMJAct(boolean mjAct) {
        MJSDK.useMjAct = mjAct;
    }

    public static boolean getIsUseEVSS() {
        return useEvss;
    }

    public static void setIsUseEVSS(boolean evss) {
        MJSDK.useEvss = evss;
    }

    public static boolean getIsOClADpALg() {
        return oclADpALg;
    }

    public static void setIsOClADpALg(boolean dpALg) {
        MJSDK.oclADpALg = dpALg;
    }

    public static boolean getIsUseGaldeliaRoas() {
        return useGaldeliaRoas;
    }

    public static void setIsUseGaldeliaRoas(boolean enabled) {
        MJSDK.useGaldeliaRoas = enabled;
    }

    public static boolean getIsUseAdHealthLineItem() {
        return useAdHealthLineItem;
    }

    public static void setIsUseAdHealthLineItem(boolean enabled) {
        MJSDK.useAdHealthLineItem = enabled;
    }

    public static boolean getIsUseAdHealth() {
        return useAdHealth;
    }

    public static void setIsUseAdHealth(boolean enabled) {
        MJSDK.useAdHealth = enabled;
    }

    public static boolean getIsUseAbWp() {
        return useAbWp;
    }

    public static void setIsUseAbWp(boolean enabled) {
        MJSDK.useAbWp = enabled;
    }

    public static boolean isZh() {
        if (MJSDK.currentActivity == null) {
            return false;
        }
        final String language = MJSDK.currentActivity.getApplicationContext().getResources().getConfiguration().locale.getLanguage();
        if (language.endsWith(decodeString(""))) {
            return true;
        }
        return false;
    }

    public static void sOVs(final String s) {
        u_2.sOVs(s);
    }

    public static void gOVs(String[] s) {
        u_2.getInstance().gOVs(s);
    }

    public static void gMJFLBd(String[] s, int n, String[] s2) {
        u_2.getInstance().gMJFLBd(s, n, s2);
    }

    public static void gMJGLBd(String[] s, int n) {
        u_2.getInstance().gMJGLBd(s, n);
    }

    public static void gMJLLBd(String[] s, int n) {
        u_2.getInstance().gMJLLBd(s, n);
    }

    public static void sMJLBSs(int n) {
        u_2.getInstance().sMJLBSs(n);
    }

    public static int iCSRVSG() {
        return a_2.getInstance().iCSRVSG() ? 1 : 0;
    }

    public static void sRaAp(final String s, final String s2) {
        h_2.getInstance().sRaAp(s, s2);
    }

    public static void sRaApN() {
        h_2.getInstance().sRaApN();
    }

    public static void setIsTestRank(boolean tr) {
        MJSDK.testRank = tr;
    }

    public static boolean getIsTestRank() {
        return testRank;
    }

    public static void saA(final String s, final String s2, final String s3, final String s4) {
        h_2.getInstance().saA(s, s2, s3, s4);
    }

    public static void saAAU(final String s, final String s2, final String s3, final String s4) {
        h_2.getInstance().saAAU(s, s2, s3, s4);
    }

    public static void saAF(final String s, final String s2, final String s3, final String s4) {
        h_2.getInstance().saAF(s, s2, s3, s4);
    }

    public static void saAT(final String s, final String s2, final String s3, final String s4) {
        h_2.getInstance().saAT(s, s2, s3, s4);
    }

    public static void saAI(final String s, final String s2, final String s3, final String s4) {
        h_2.getInstance().saAI(s, s2, s3, s4);
    }

    public static int isPad() {
        return c_2.getInstance().isPad() ? 1 : 0;
    }

    public static int iIneX() {
        return c_2.getInstance().iIneX() ? 1 : 0;
    }

    public static String gtALLua() {
        return h_2.getInstance().gtALLua();
    }

    public static String gtLLua() {
        return h_2.getInstance().gtLLua();
    }

    public static long gtTDk() {
        return h_2.getInstance().gtTDk();
    }

    public static long gtTMy() {
        return h_2.getInstance().gtTMy();
    }

    public static long gtADk() {
        return h_2.getInstance().gtADk();
    }

    public static long gtAMy() {
        return h_2.getInstance().gtAMy();
    }

    public static void itLlV(String s, int n, int n2) {
        h_2.getInstance().itLlV(s, n, n2);
    }

    public static int isTestTmp() {
        return h_2.getInstance().isTestTmp();
    }

    public static void sbScTC(int n, String cd) {
        h_2.getInstance().sbScTC(n, cd);
    }

    public static void gFbFdIg(String s) {
        h_2.getInstance().gFbFdIg(s);
    }

    public static void gFBUGFd() {
        h_2.getInstance().gFBUGFd();
    }

    public static String gFbUId() {
        return h_2.getInstance().gFbUId();
    }

    public static String gFbUNa() {
        return h_2.getInstance().gFbUNa();
    }

    public static String gGgUId() {
        return h_2.getInstance().gGgUId();
    }

    public static String gGgUNa() {
        return h_2.getInstance().gGgUNa();
    }

    public static int gIGROK() {
        return h_2.getInstance().gIGROK();
    }

    public static String gEtDeTeSFRV() {
        return h_2.gEtDeTeSFRV();
    }

    public static String gUSIo() {
        return h_2.nGUSIo();
    }

    public static String sdSCPL() {
        return h_2.sdSCPL();
    }

    public static int sdShArDg() {
        return h_2.getInstance().sdShArDg();
    }

    public static void setAWSMa(String s, int n) {
        if (h_2.getInstance().gsLdLbS()) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> h_2.setAWSMa(s, n), 0L);
        }
    }

    public static void shRVG() {
        a_2.getInstance().shRVG("");
    }

    public static void shRVG(String s) {
        a_2.getInstance().shRVG(s);
    }

    public static boolean getIsUseT() {
        return false;
    }

    public static void setIsUseT(boolean t) {
    }

    public static void shRVSG() {
        a_2.getInstance().shRVSG();
    }

    public static void shRVWA() {
        a_2.getInstance().shRVWA();
    }

    public static boolean getIsUseAf() {
        return true;
    }

    public static void setOUW(boolean enabled) {
        e_2.getInstance().setOUW(enabled);
    }

    public static void setIsDPWS(boolean enabled) {
        MJSDK.dpws = enabled;
    }

    public static boolean getIsDPWS() {
        return dpws;
    }

    public static void setDPSU(String url) {
        MJSDK.debugPurchaseUrl = url;
        setIsDPWS(true);
    }

    public static String getDPSU() {
        return debugPurchaseUrl;
    }

    public static void setIsUseKpTtd(boolean enabled) {
        MJSDK.useKpTtd = enabled;
    }

    public static boolean getIsUseKpTtd() {
        return useKpTtd;
    }

    public static void setIsUseUpArF(boolean enabled) {
        MJSDK.useUpArF = enabled;
    }

    public static boolean getIsUseUpArF() {
        return useUpArF;
    }

    public static void setIsUseFirebaseFirstOpenTime(boolean enabled) {
        MJSDK.useFirebaseFirstOpenTime = enabled;
    }

    public static boolean getIsUseFirebaseFirstOpenTime() {
        return useFirebaseFirstOpenTime;
    }

    public static long getFiCL(String t) {
        return f_2.getFiCL(t);
    }

    public static String getFiCS(String t) {
        return f_2.getFiCS(t);
    }

    public static void setSnTe(int n) {
        f_2.getInstance().setSnTe(n);
    }

    public static void setFiCE(long n) {
        f_2.getInstance().setFiCE(n);
    }

    public static int iNCn() {
        return c_2.iNCn();
    }

    public static String gDID() {
        return f_2.gDID();
    }

    public static int gIbVe() {
        return f_2.getInstance().gIbVe();
    }

    public static String gFiTGId() {
        return f_2.getInstance().gFiTGId();
    }

    public static String gFiTTId() {
        return f_2.getInstance().gFiTTId();
    }

    public static String gFiTV1(int n) {
        return f_2.getInstance().gFiTV1(n);
    }

    public static String gFiTV2(int n) {
        return f_2.getInstance().gFiTV2(n);
    }

    public static String getSolbevioTestDevices() {
        return (MJSDK.solbevioTestDevices != null) ? MJSDK.solbevioTestDevices : "";
    }

    public static void setIsUseDataTester(boolean enabled) {
        MJSDK.useDataTester = enabled;
    }

    public static boolean getIsUseDataTester() {
        return useDataTester;
    }

    public static void setLocalMediationType(int n) {
        MJSDK.localMediationType = n;
    }

    public static int getLocalMediationType() {
        return MJSDK.localMediationType;
    }

    public static void setMaTestMode(boolean value) {
        AdAssetLoader.INSTANCE.copied = value;
    }

    public static void setGDPRType(int n) {
        MJSDK.gdprType = n;
    }

    public static int getGDPRType() {
        return MJSDK.gdprType;
    }

    public static void showCFSecond() {
        a_2.getInstance().showCFSecond();
    }

    public static void setIsUseASMaBkt(boolean enabled) {
        MJSDK.useAsMaBkt = enabled;
    }

    public static boolean getIsUseASMaBkt() {
        return useAsMaBkt;
    }

    public static void setFiTLS(String fls) {
        MJSDK.fiTls = fls;
    }

    public static String getFiTLS() {
        return fiTls;
    }

    public static void setIsUseYAM(boolean enabled) {
    }

    public static boolean getIsUseYAM() {
        return false;
    }

    public static void setMute(int n) {
        a_2.getInstance().setMute(n > 0);
    }

    public static String getBiDid() {
        return h_2.getInstance().gsLdLbS() ? h_2.ngetBiDid() : "";
    }

    public static void swLV() {
        h_2.getInstance().swLV();
    }

    public static int iScLV() {
        return h_2.getInstance().iScLV() ? 1 : 0;
    }

    public static int gBHPx() {
        return a_2.getInstance().gBHPx();
    }

    public static int gBHPxHP() {
        return a_2.getInstance().gBHPxHP();
    }

    public static void sIgTPhAm(final String s) {
        h_2.getInstance().sIgTPhAm(s);
    }

    public static void shB() {
        a_2.getInstance().shB();
    }

    public static void hNA() {
        a_2.getInstance().hNA();
    }

    public static void sNA() {
        a_2.getInstance().sNA();
    }

    public static void setShowGDPRDialogCallBackForJS(final String s) {
        if (MJSDK.mapCallbackJS != null) {
            MJSDK.mapCallbackJS.put(decodeSegment("", false, new int[0]), s);
        }
    }

    // Decodes an obfuscated string constant from a segment of the key table.
    private static String decodeSegment(final String s, final boolean b, final int[] array) {
        if (s.isEmpty()) return s;
        final char[] charArray = s.toCharArray();
        final int n = array[0];
        final int n2 = array[1];
        final int n3 = array[2];
        final int n4 = array[3];
        final char[] array2 = new char[n2];
        final char[] array3 = new char[n2];
        System.arraycopy(MJSDK.keyTable, n, array3, 0, n2);
        int n5 = 0;
        for (int i = 0; i < n2; ++i) {
            n5 = (charArray[i] - n5 ^ array3[i]);
            array2[i] = (char)n5;
        }
        char[] array4 = array2;
        if (n4 > 0) {
            final char[] array5 = new char[n2];
            final int n6 = n2 - n4;
            System.arraycopy(array2, 0, array5, n6, n4);
            System.arraycopy(array2, n4, array5, 0, n6);
            array4 = array5;
        }
        if (b) {
            final char[] array6 = new char[n2];
            for (int j = 0; j < n2; ++j) {
                array6[j] = array4[n2 - j - 1];
            }
            array4 = array6;
        }
        if (n3 > 0) {
            for (int k = 0; k < n2; ++k) {
                final char[] array7 = array4;
                final int n7 = k;
                array7[n7] -= n3;
            }
        }
        return new String(array4);
    }

    public static String getSDKVersion() {
        return decodeString("");
    }

    public static void setSolbevioTestDevices(final String solbevioTestDevices) {
        MJSDK.solbevioTestDevices = solbevioTestDevices;
    }

    public static void trPmtInl(final String s) {
        a_2.getInstance().trPmtInl(s);
    }

    public static void trPmtReo(final String s) {
        a_2.getInstance().trPmtReo(s);
    }

    public static void rhPmtBr(final String s) {
        a_2.getInstance().rhPmtBr(s);
    }

    public static void rhPmtIl(final String s) {
        a_2.getInstance().rhPmtIl(s);
    }

    public static void rhPmtReo(final String s) {
        a_2.getInstance().rhPmtReo(s);
    }

    public static void sLdVT(String s) {
        a_2.getInstance().sLdVT(s);
    }

    public static void setInfoboxCallbackForJS(final String s, final String s2, final String s3) {
        if (MJSDK.mapCallbackJS != null) {
            MJSDK.mapCallbackJS.put(decodeSegment("", true, new int[0]), s);
            MJSDK.mapCallbackJS.put(decodeSegment("", false, new int[0]), s2);
            MJSDK.mapCallbackJS.put(decodeWithKey("", "", 1301991506), s3);
        }
    }

    public static void ulFiF(String key, String value, String jsonString) {
        f_2.getInstance().ulFiF(key, value, jsonString);
    }

    public static void ulFiEF(String key, String value) {
        f_2.getInstance().ulFiEF(key, value, false);
    }

    public static void gPySc(String leaderboardId) {
        GameCenterManager gameCenterManager = GameCenterManager.getInstance();
        try {
            if (gameCenterManager.activityRef.get() == null) {
                GameCenterManager.onScoresResult(0, "");
            } else {
                PlayGames.getLeaderboardsClient((Activity) gameCenterManager.activityRef.get()).loadCurrentPlayerLeaderboardScore(leaderboardId, 2, 0)
                        .addOnFailureListener((Activity) gameCenterManager.activityRef.get(), new SingleScoreFailureListener(gameCenterManager))
                        .addOnCanceledListener((Activity) gameCenterManager.activityRef.get(), new SingleScoreCanceledListener(gameCenterManager))
                        .addOnSuccessListener((Activity) gameCenterManager.activityRef.get(), new SingleScoreListener(gameCenterManager, leaderboardId));
            }
        } catch (Exception e) {
            e.printStackTrace();
            GameCenterManager.onScoresResult(0, "");
        }
    }

    public static void gGCTSc(String leaderboardId) {
        GameCenterManager gameCenterManager = GameCenterManager.getInstance();
        try {
            if (gameCenterManager.activityRef.get() == null) {
                GameCenterManager.onScoresResult(0, "");
            } else {
                PlayGames.getLeaderboardsClient((Activity) gameCenterManager.activityRef.get()).loadTopScores(leaderboardId, 2, 0, 25, false)
                        .addOnFailureListener((Activity) gameCenterManager.activityRef.get(), new LeaderboardScoreFailureListener(gameCenterManager))
                        .addOnCanceledListener((Activity) gameCenterManager.activityRef.get(), new LeaderboardScoreCanceledListener(gameCenterManager))
                        .addOnSuccessListener((Activity) gameCenterManager.activityRef.get(), new LeaderboardScoreListener(gameCenterManager, leaderboardId));
            }
        } catch (Exception e) {
            e.printStackTrace();
            GameCenterManager.onScoresResult(0, "");
        }
    }

    public static void gGCPCSc(String leaderboardId) {
        GameCenterManager gameCenterManager = GameCenterManager.getInstance();
        try {
            if (gameCenterManager.activityRef.get() == null) {
                GameCenterManager.onScoresResult(0, "");
            } else {
                PlayGames.getLeaderboardsClient((Activity) gameCenterManager.activityRef.get()).loadPlayerCenteredScores(leaderboardId, 2, 0, 25, false)
                        .addOnFailureListener((Activity) gameCenterManager.activityRef.get(), new LeaderboardRankFailureListener(gameCenterManager))
                        .addOnCanceledListener((Activity) gameCenterManager.activityRef.get(), new LeaderboardRankCanceledListener(gameCenterManager))
                        .addOnSuccessListener((Activity) gameCenterManager.activityRef.get(), new LeaderboardRankListener(gameCenterManager, leaderboardId));
            }
        } catch (Exception e) {
            e.printStackTrace();
            GameCenterManager.onScoresResult(0, "");
        }
    }

    public static void setisdmTestValue(final int n, final String s, final String s2, final String s3) {
        a_2.getInstance().setisdmTestValue(n, s, s2, s3);
    }

    public static void setisdmSpAbSTe(final int n, final int n2, final int n3) {
        a_2.getInstance().setisdmSpAbSTe(n, n2, n3);
    }

    public static void setIsUseisdmTest(boolean enabled) {
        MJSDK.useIsdmTest = enabled;
    }

    public static boolean getIsUseisdmTest() {
        return useIsdmTest;
    }

    public static void setFhNAIn(long millis) {
        a_2.getInstance().setFhNAIn(millis);
    }

    public static void smFiS(String key, int value) {
        f_2.getInstance().smFiS(key, value);
    }

    public static String gtFiDBD(String key) {
        return f_2.getInstance().gtFiDBD(key);
    }

    public static void gtFiIbU(String key, String child) {
        f_2.getInstance().gtFiIbU(key, child);
    }

    public static void gtFiIbV(String key) {
        f_2.getInstance().gtFiIbV(key);
    }

    public static void gtFiS(String key) {
        f_2.getInstance().gtFiS(key);
    }

    public static void gtFiSBFBUI(String key, String s) {
        f_2.getInstance().gtFiSBFBUI(key, s);
    }

    public static void gtFiMD(String key, String tag, String value) {
        f_2.getInstance().gtFiMD(key, tag, value);
    }

    public static String gtFiRkI() {
        return f_2.getInstance().gtFiRkI();
    }

    public static String shIG(String s) {
        return a_2.getInstance().shIG(s);
    }

    public static String shIGI(String s, int n) {
        return a_2.getInstance().shIGI(s, n);
    }

    public static String shIWA() {
        return a_2.getInstance().shIWA();
    }

    public static String shIWAI(int n) {
        return a_2.getInstance().shIWAI(n);
    }

    public static String shIG() {
        return a_2.getInstance().shIG("");
    }

    public static String shIGI(int n) {
        return a_2.getInstance().shIGI("", n);
    }

    public static String shISG() {
        return a_2.getInstance().shISG();
    }

    public static String shISGI(int n) {
        return a_2.getInstance().shISGI(n);
    }

    public static String getCmgnmXds() {
        return h_2.getInstance().gsLdLbS() ? h_2.ngetCmgnmXds() : "";
    }

    public static int getPraSae() {
        return h_2.getInstance().gsLdLbS() ? h_2.ngetPraSae() : 0;
    }

    public static String getAsDyRee(int n) {
        return h_2.getInstance().gsLdLbS() ? h_2.ngetAsDyRee(n) : "";
    }

    public static double getAsDcEp(int version, int n) {
        return h_2.getInstance().gsLdLbS() ? h_2.ngetAsDcEp(version, n) : 0.0;
    }

    public static int getCLV() {
        return h_2.getInstance().gsLdLbS() ? h_2.ngetCLV() : 0;
    }

    public static void iRVG(String[] s) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.getInstance().iRVG(s), 0L);
    }

    public static void iRVGFJS(String s) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.getInstance().iRVGFJS(s), 0L);
    }

    public static void iIG(String[] s) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.getInstance().iIG(s), 0L);
    }

    public static void iIGFJS(String s) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.getInstance().iIGFJS(s), 0L);
    }

    public static void iISG(String[] s) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.getInstance().iISG(s), 0L);
    }

    public static void iB(String[] s, int n, int n2, int n3) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.getInstance().iB(s, n2, n3), 0L);
    }

    public static void iBNav(String[] s, int n, int n2, int n3) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.getInstance().iBNav(s, n2, n3), 0L);
    }

    public static void iBNavpx(String[] s, int n, int n2, int n3, int n4, int n5) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.getInstance().iBNavpx(s, n2, n3, n4, n5), 0L);
    }

    public static void iBJS(String s, int n, int n2) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.getInstance().iBJS(s, n, n2), 0L);
    }

    public static void iBNavJS(String s, int n, int n2) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.getInstance().iBNavJS(s, n, n2), 0L);
    }

    public static int iNACS() {
        return a_2.getInstance().iNACS();
    }

    public static void setAdShowAndHideCallBackForJS(final String s, final String s2, final String s3) {
        if (MJSDK.mapCallbackJS != null) {
            MJSDK.mapCallbackJS.put(decodeString(""), s);
            MJSDK.mapCallbackJS.put(decodeSegment("", true, new int[0]), s2);
            MJSDK.mapCallbackJS.put(decodeWithKey("", "", 1601029354), s3);
        }
    }

    public static void setBannerShowCallBackForJS(final String s) {
        if (MJSDK.mapCallbackJS != null) {
            MJSDK.mapCallbackJS.put(decodeSegment("", false, new int[0]), s);
        }
    }

    public static void setBannerFailedCallBackForJS(final String s) {
        if (MJSDK.mapCallbackJS != null) {
            MJSDK.mapCallbackJS.put(decodeWithKey("", "", 2114290482), s);
        }
    }

    public static void setBannerClickCallBackForJS(final String s) {
        if (MJSDK.mapCallbackJS != null) {
            MJSDK.mapCallbackJS.put(decodeSegment("", false, new int[0]), s);
        }
    }

    public static void setIncentivizedVedioCallBackForJS(final String s, final String s2) {
        if (MJSDK.mapCallbackJS != null) {
            MJSDK.mapCallbackJS.put(decodeSegment("", false, new int[0]), s);
            MJSDK.mapCallbackJS.put(decodeWithKey("", "", -579838712), s2);
        }
    }

    public static void gcahLP() {
        h_2.getInstance().gcahLP();
    }

    public static void setSII(long timestamp) {
        a_2.getInstance().setSII(timestamp);
    }

    public static boolean getIsInit() {
        return initialized;
    }

    public static void setIsInit(boolean init) {
        MJSDK.initialized = init;
    }

    public static int getNotifyIcon() {
        return notifyIcon;
    }

    public static int isRVHP() {
        return a_2.nisRVHP() ? 1 : 0;
    }

    public static void setPurchaseCallback(final String s, final String s2) {
        if (MJSDK.mapCallbackJS != null) {
            MJSDK.mapCallbackJS.put(decodeString(""), s);
            MJSDK.mapCallbackJS.put(decodeWithKey("", "", -1404379797), s2);
        }
    }

    public static void addMopubAdnetwork(Map<String, Map<String, String>> networkMap) {
        a_2.getInstance().addMopubAdnetwork(networkMap);
    }

    public static void iIWP(String[] s, String[] s2, int n) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.getInstance().iIWP(s, s2, n), 0L);
    }

    public static void iIWPFJS(String s, String s2) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.getInstance().iIWPFJS(s, s2), 0L);
    }

    public static void iIWA(String[] s) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.getInstance().iIWA(s), 0L);
    }

    public static void iIWAFJS(String s) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.getInstance().iIWAFJS(s), 0L);
    }

    public static int iIlS(String s) {
        return c_2.iIlS(s) ? 1 : 0;
    }

    public static void iRVSG(String[] s) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.getInstance().iRVSG(s), 0L);
    }

    public static void iRVWA(String[] s) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.getInstance().iRVWA(s), 0L);
    }

    public static void  iRVWPFJS(final String s, final String callbackValue) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.getInstance().iRVWPFJS(s, callbackValue), 0L);
    }

    public static void iRVWP(String[] optionIds, String[] valueIds, int count) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.getInstance().iRVWP(optionIds, valueIds, count), 0L);
    }

    public static void iRVWAFJS(final String s) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.getInstance().iRVWAFJS(s), 0L);
    }

    public static void iNA(String s, int n, int n2, float n3) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.getInstance().iNA(s, n, n2, n3), 0L);
    }

    public static void iAzn(String s, String s2, String s3) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.getInstance().iAzn(s, s2, s3), 0L);
    }

    public static void iAznTM(String s, String s2, String s3) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.getInstance().iAznTM(s, s2, s3), 0L);
    }

    public static void iAznVo(String s, String s2, String s3, String s4) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.getInstance().iAznVo(s, s2, s3, s4), 0L);
    }

    public static void iAznVoTM(String s, String s2, String s3, String s4) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.getInstance().iAznVoTM(s, s2, s3, s4), 0L);
    }

    public static void setUnityListener(CallBackInterfaceForUnity l) {
        MJSDK.callbackUnity = l;
        if (MJSDK.mapCallbackUnity == null) {
            MJSDK.mapCallbackUnity = new HashMap<>();
        }
    }

    public static void setJSListener(CallBackInterfaceForJS l) {
        MJSDK.callbackJS = l;
        if (MJSDK.mapCallbackJS == null) {
            MJSDK.mapCallbackJS = new HashMap<>();
        }
    }

    public static void setExtListener(CallBackInterfaceExt l) {
        MJSDK.callbackExt = l;
    }

    public static String getNC() {
        return h_2.getNC();
    }

    public static String getNCMx() {
        return h_2.getNCMx();
    }

    public static void setGetGameCenterScoresForJS(final String s) {
        if (MJSDK.mapCallbackJS != null) {
            MJSDK.mapCallbackJS.put(decodeWithKey("", "", -410296414), s);
        }
    }

    // Clears every MMKV store and the default shared preferences.
    public static void crAlDt() {
        MmkvStore mmkvStore = MmkvStore.getInstance();
        if (mmkvStore.ready) {
            for (MMKV mmkv : (Collection<MMKV>) mmkvStore.mmkvMap.values()) {
                mmkv.clearAll();
            }
            Context context = MJSDK.currentActivity;
            if (context != null) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                        .edit();
                editor.clear();
                editor.commit();
            }
        }
    }

    public static void sBrRsSc(final int bannerRs) {
        int inms = bannerRs * 1000;
        a_2.setBannerShowLoaderInterval(inms,inms);
        a_2.sMaBSLIS(bannerRs, bannerRs);
    }

    public static void MJStNcaN(final int n, final int n2, final int n3, final int n4, final String[] array, final String[] array2) {
        h_2.getInstance().MJStNcaN(n, n2, n3, n4, array, array2);
    }

    public static void MJStNcaWk(final int n, final int n2, final int n3, final int n4, final String[] array, final String[] array2, final int n5) {
        h_2.getInstance().MJStNcaWk(n, n2, n3, n4, array, array2, n5);
    }

    public static void ccNcaBI(final int n) {
        h_2.getInstance().ccNcaBI(n);
    }

    public static void MJStNca(final int n, final int n2, final int n3, final int n4, final String s, final String s2) {
        h_2.getInstance().MJStNca(n, n2, n3, n4, s, s2);
    }

    public static void MJpaeS(String s, int n, String s2) {
        if (MJSDK.getIsAmaP() == 0) {
            i_2.getInstance().MJpaeS(s, n, s2);
        }
    }

    public static void MJpae(String s, int n) {
        if (MJSDK.getIsAmaP() == 0) {
            i_2.getInstance().MJpae(s, n);
        }
    }

    public static void dcNCP(String[] s, int n) {
        if (MJSDK.getIsAmaP() == 0) {
            i_2.getInstance().dcNCP(s, n);
        }
    }

    public static void dcNCPFJS(String s) {
        if (MJSDK.getIsAmaP() == 0) {
            i_2.getInstance().dcNCPFJS(s);
        }
    }

    public static void gAPI(String[] s, int n) {
        if (MJSDK.getIsAmaP() == 0) {
            i_2.getInstance().gAPI(s, n);
        }
    }

    public static void gAPIN(String[] s, int n, String[] s2, int n2) {
        if (MJSDK.getIsAmaP() == 0) {
            i_2.getInstance().gAPIN(s, n, s2, n2);
        }
    }

    public static void gAPIFJS(String s) {
        if (MJSDK.getIsAmaP() == 0) {
            i_2.getInstance().gAPIFJS(s);
        }
    }

    public static void gAPINFJS(String s, String s2) {
        if (MJSDK.getIsAmaP() == 0) {
            i_2.getInstance().gAPINFJS(s, s2);
        }
    }

}
