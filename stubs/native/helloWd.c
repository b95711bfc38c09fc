/*
 * Stand-in for the native library "helloWd" that h_2 loads (the real library is not in the repo and is
 * not rebuilt). Each native answers the plainest value that lets the Java side of its job run: flags that
 * gate a job let it run, getters answer an empty value, and sinks that only report to the native side do
 * nothing. Where the Java code shows that the native side calls back into Java (methods that nothing in
 * Java calls), the stand-in makes that call through JNI at the point the code implies.
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>

static void upcall(JNIEnv *env, const char *cls, const char *name, const char *sig, ...) {
    jclass c = (*env)->FindClass(env, cls);
    if (c == NULL) { (*env)->ExceptionClear(env); return; }
    jmethodID m = (*env)->GetStaticMethodID(env, c, name, sig);
    if (m == NULL) { (*env)->ExceptionClear(env); return; }
    va_list args;
    va_start(args, sig);
    (*env)->CallStaticVoidMethodV(env, c, m, args);
    va_end(args);
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionDescribe(env); (*env)->ExceptionClear(env); }
}

static jstring str(JNIEnv *env, const char *s) { return (*env)->NewStringUTF(env, s); }

/* The last answer of the engine's requests through ar, which getArRlt hands back. */
static jstring ar_answer;
static pthread_mutex_t ar_lock = PTHREAD_MUTEX_INITIALIZER;

static void keep_ar_answer(JNIEnv *env, jstring answer) {
    pthread_mutex_lock(&ar_lock);
    if (ar_answer != NULL) (*env)->DeleteGlobalRef(env, ar_answer);
    ar_answer = answer == NULL ? NULL : (jstring)(*env)->NewGlobalRef(env, answer);
    pthread_mutex_unlock(&ar_lock);
}

static jstring last_ar_answer(JNIEnv *env) {
    pthread_mutex_lock(&ar_lock);
    jstring answer = ar_answer == NULL ? str(env, "") : (jstring)(*env)->NewLocalRef(env, ar_answer);
    pthread_mutex_unlock(&ar_lock);
    return answer;
}

/* The game server's address is the setting (system property) mjsdk.server; NULL when it is not set. */
static jstring server_url(JNIEnv *env, const char *path) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jstring base = (jstring)(*env)->CallStaticObjectMethod(env, sys,
        (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;"), str(env, "mjsdk.server"));
    if (base == NULL || (*env)->GetStringUTFLength(env, base) == 0) return NULL;
    return (jstring)(*env)->CallObjectMethod(env, base, (*env)->GetMethodID(env, (*env)->FindClass(env, "java/lang/String"),
        "concat", "(Ljava/lang/String;)Ljava/lang/String;"), str(env, path));
}

static jobject json_new(JNIEnv *env) {
    jclass j = (*env)->FindClass(env, "org/json/JSONObject");
    return (*env)->NewObject(env, j, (*env)->GetMethodID(env, j, "<init>", "()V"));
}

static void json_put(JNIEnv *env, jobject o, const char *key, jobject value) {
    (*env)->CallObjectMethod(env, o, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, o), "put",
        "(Ljava/lang/String;Ljava/lang/Object;)Lorg/json/JSONObject;"), str(env, key), value);
}

static void json_put_int(JNIEnv *env, jobject o, const char *key, jint value) {
    (*env)->CallObjectMethod(env, o, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, o), "put",
        "(Ljava/lang/String;I)Lorg/json/JSONObject;"), str(env, key), value);
}

static void json_put_double(JNIEnv *env, jobject o, const char *key, jdouble value) {
    (*env)->CallObjectMethod(env, o, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, o), "put",
        "(Ljava/lang/String;D)Lorg/json/JSONObject;"), str(env, key), value);
}

static jstring json_text(JNIEnv *env, jobject o) {
    return (jstring)(*env)->CallObjectMethod(env, o, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, o), "toString",
        "()Ljava/lang/String;"));
}

static jboolean bool_value(JNIEnv *env, jobject b) {
    return (*env)->CallBooleanMethod(env, b, (*env)->GetMethodID(env, (*env)->FindClass(env, "java/lang/Boolean"), "booleanValue", "()Z"));
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFinishAudio(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeStartAudio(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeSelectAlbumSuccess(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeGaldeliaDeeplink(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFacebookLoginSuccess(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFacebookLoginFailed(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFacebookShareSuccess(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFacebookShareFailed(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFacebookInviteSuccess(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFacebookInviteFailed(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFacebookReqPublishPermissionSuccess(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFacebookReqPublishPermissionFailed(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFacebookGetFriendsImageSuccess(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFacebookGetFriendsImageFailed(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFacebookGetGameFriendsSuccess(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFacebookGetGameFriendsFailed(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFetchSuccessdAd(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFetchFailedAd(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeHideAd(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeShowAd(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeClickAd(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFinishReward(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeNotFinishReward(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativefirebaseGetScoresSuccess(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativefirebaseGetScoresFailed(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativefirebaseDownloadFileSuccess(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativefirebaseDownloadFileFailed(JNIEnv *env, jclass c, jint a0) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativefirebaseGetMetaDataSuccess(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativefirebaseGetMetaDataFailed(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativefirebaseGetGameDataSuccess(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativefirebaseGetGameDataFailed(JNIEnv *env, jclass c, jint a0) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativefirebaseIsNeedDownloadFile(JNIEnv *env, jclass c, jint a0) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativefirebaseInfoboxIsNeedUpdate(JNIEnv *env, jclass c, jint a0) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativefirebaseInfoboxGetUpdateSuccess(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativefirebaseInfoboxGetUpdateFailed(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeLocalVideoClose(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeGoogleLoginSuccess(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeGoogleLoginFailed(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativGetGameCenterScores(JNIEnv *env, jclass c, jint a0, jstring a1) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeGetUserinfoValues(JNIEnv *env, jclass c, jint a0, jstring a1) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeGetGlobalLeaderBoardValues(JNIEnv *env, jclass c, jint a0, jstring a1) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeGetLocalLeaderBoardValues(JNIEnv *env, jclass c, jint a0, jstring a1) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeGetFriendsLeaderBoardValues(JNIEnv *env, jclass c, jint a0, jstring a1) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeShowBanner(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFailedBanner(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeClickBanner(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeShowGDPRDialog(JNIEnv *env, jclass c, jint a0, jstring a1, jstring a2) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativePurchaseID(JNIEnv *env, jclass c, jstring a0, jboolean a1, jboolean a2) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativePurchaseTimeoutID(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeGetProductPrice(JNIEnv *env, jclass c, jstring a0, jstring a1, jstring a2, jboolean a3) {  }
JNIEXPORT void JNICALL Java_com_facebook_adcallback_ar_nAUdSc(JNIEnv *env, jclass c, jstring a0, jint a1) { jstring url = server_url(env, "/usts"); if (url == NULL) return; jobject o = json_new(env); json_put(env, o, "data", a0); json_put_int(env, o, "type", a1); jstring body = json_text(env, o); upcall(env, "com/facebook/adcallback/ar", "rqUSTS", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", url, str(env, "application/json"), body); }
JNIEXPORT void JNICALL Java_com_facebook_adcallback_ar_nCmRd(JNIEnv *env, jclass c) { jstring url = server_url(env, "/cmrd"); if (url == NULL) return; upcall(env, "com/facebook/adcallback/ar", "rqCmRd", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Z)V", url, str(env, "application/json"), str(env, "{}"), JNI_TRUE); }
JNIEXPORT void JNICALL Java_com_facebook_adcallback_ar_nGATAR(JNIEnv *env, jclass c) { jstring url = server_url(env, "/aatfs"); if (url == NULL) return; upcall(env, "com/facebook/adcallback/ar", "rqAATFS", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", url, str(env, "application/json"), str(env, "{}")); }
JNIEXPORT void JNICALL Java_com_facebook_adcallback_ar_nJAc(JNIEnv *env, jclass c, jstring a0) { jstring url = server_url(env, "/jac"); if (url == NULL) return; upcall(env, "com/facebook/adcallback/ar", "rqCmRd", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Z)V", url, str(env, "application/json"), a0, JNI_FALSE); }
JNIEXPORT void JNICALL Java_com_facebook_adcallback_ar_nAMdPy(JNIEnv *env, jclass c, jstring a0) { jstring url = server_url(env, "/amdpy"); if (url == NULL) return; upcall(env, "com/facebook/adcallback/ar", "rqCmRd", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Z)V", url, str(env, "application/json"), a0, JNI_FALSE); }
JNIEXPORT void JNICALL Java_com_facebook_adcallback_ar_oRsUSTS(JNIEnv *env, jclass c, jboolean a0, jstring a1) { keep_ar_answer(env, a1); }
JNIEXPORT void JNICALL Java_com_facebook_adcallback_ar_oRsAATFS(JNIEnv *env, jclass c, jboolean a0, jstring a1) { keep_ar_answer(env, a1); }
JNIEXPORT void JNICALL Java_com_facebook_adcallback_ar_oRsCmRd(JNIEnv *env, jclass c, jboolean a0, jstring a1, jstring a2, jboolean a3) { keep_ar_answer(env, a2); }
JNIEXPORT void JNICALL Java_com_facebook_adcallback_e_12_TGAdE(JNIEnv *env, jclass c, jstring a0, jstring a1, jboolean a2) { upcall(env, "com/facebook/adcallback/e_2", "TGAdER", "(Ljava/lang/String;Ljava/lang/String;)V", a0, a1); }
JNIEXPORT void JNICALL Java_com_facebook_adcallback_e_12_TGAdEU(JNIEnv *env, jclass c, jstring a0, jstring a1, jlong a2, jboolean a3) { upcall(env, "com/facebook/adcallback/e_2", "TGAdEUR", "(Ljava/lang/String;Ljava/lang/String;J)V", a0, a1, a2); }
JNIEXPORT void JNICALL Java_com_facebook_adcallback_e_12_TGE(JNIEnv *env, jclass c, jstring a0, jstring a1) { upcall(env, "com/facebook/adcallback/e_2", "TGEwNN", "(Ljava/lang/String;Ljava/lang/String;)V", a0, a1); }
JNIEXPORT jstring JNICALL Java_com_facebook_adcallback_e_12_TGNtFtE(JNIEnv *env, jclass c) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT void JNICALL Java_com_facebook_adcallback_e_12_aDClLl(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_adcallback_e_12_aDStLl(JNIEnv *env, jclass c) {  }
JNIEXPORT jboolean JNICALL Java_com_facebook_adcallback_e_12_cFC(JNIEnv *env, jclass c) { return JNI_TRUE; }
JNIEXPORT void JNICALL Java_com_facebook_adcallback_e_12_gLFi(JNIEnv *env, jclass c) {  }
JNIEXPORT jstring JNICALL Java_com_facebook_adcallback_e_12_gfbFEM(JNIEnv *env, jclass c) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jboolean JNICALL Java_com_facebook_adcallback_e_12_iTGESVD(JNIEnv *env, jclass c) { return JNI_TRUE; }
JNIEXPORT void JNICALL Java_com_facebook_adcallback_e_12_nARtDiID(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_adcallback_e_12_nFhLl(JNIEnv *env, jclass c, jint a0) { char b[32]; snprintf(b, sizeof b, "{\"level\":%d}", a0); upcall(env, "com/facebook/adcallback/e_2", "TGEwNN", "(Ljava/lang/String;Ljava/lang/String;)V", str(env, "level_finish"), str(env, b)); }
JNIEXPORT void JNICALL Java_com_facebook_adcallback_e_12_nInnlSTAs(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_adcallback_e_12_nSAInEn(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_adcallback_e_12_nSPLl(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_adcallback_e_12_nSdAsEet(JNIEnv *env, jclass c, jstring a0, jstring a1) {  }
JNIEXPORT void JNICALL Java_com_facebook_adcallback_e_12_nStAsUePt(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_adcallback_e_12_nStLl(JNIEnv *env, jclass c, jint a0) { char b[32]; snprintf(b, sizeof b, "{\"level\":%d}", a0); upcall(env, "com/facebook/adcallback/e_2", "TGEwNN", "(Ljava/lang/String;Ljava/lang/String;)V", str(env, "level_start"), str(env, b)); }
JNIEXPORT void JNICALL Java_com_facebook_adcallback_e_12_nlgiMjTG(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_adcallback_e_12_sTaFbUP(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_adcallback_e_12_sTaGCUPes(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_adcallback_e_12_sTaGgUP(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_adcallback_e_12_saAp(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_adcallback_rdm_nURdm(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT jint JNICALL Java_com_facebook_m_t_s_a_gIIx(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT jint JNICALL Java_com_facebook_m_t_s_a_gRVIx(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_a_nICSIGI(JNIEnv *env, jclass c, jint a0) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_a_nICSIWAI(JNIEnv *env, jclass c, jint a0) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_a_nICSRVG(JNIEnv *env, jclass c) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_a_nisRVHP(JNIEnv *env, jclass c) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_a_nICSRVWA(JNIEnv *env, jclass c) { return JNI_FALSE; }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_a_nShIGI(JNIEnv *env, jclass c, jint a0) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_a_nShIWAI(JNIEnv *env, jclass c, jint a0) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_nShRVG(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_nShRVWA(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_niIG(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_niIWA(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_niBCIRS(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_niRVG(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_niRVWA(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_ldMpDFF(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_nCkSBS(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_aHlJFTEe(JNIEnv *env, jclass c, jstring a0, jstring a1, jint a2, jstring a3) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_aHlLFl(JNIEnv *env, jclass c, jstring a0, jint a1, jstring a2, jstring a3, jlong a4, jstring a5, jstring a6, jstring a7) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_aHlLILFl(JNIEnv *env, jclass c, jstring a0, jint a1, jstring a2, jint a3, jstring a4, jstring a5, jlong a6) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_aHlLILRt(JNIEnv *env, jclass c, jstring a0, jint a1, jstring a2, jint a3, jstring a4) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_aHlLILSc(JNIEnv *env, jclass c, jstring a0, jint a1, jstring a2, jint a3, jstring a4, jlong a5, jstring a6) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_aHlLRt(JNIEnv *env, jclass c, jstring a0, jint a1, jstring a2) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_aHlLSc(JNIEnv *env, jclass c, jstring a0, jint a1, jstring a2, jstring a3, jboolean a4, jlong a5, jint a6, jstring a7, jstring a8, jstring a9) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_aHlLSctb(JNIEnv *env, jclass c, jstring a0, jint a1, jstring a2, jstring a3) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_aHlMxCl(JNIEnv *env, jclass c, jstring a0, jint a1, jstring a2, jstring a3) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_aHlMxLFl(JNIEnv *env, jclass c, jstring a0, jint a1, jstring a2, jstring a3, jstring a4, jlong a5) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_aHlMxLSc(JNIEnv *env, jclass c, jstring a0, jint a1, jstring a2, jstring a3, jstring a4, jlong a5, jstring a6, jstring a7) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_aHlMxLScTest(JNIEnv *env, jclass c, jint a0, jstring a1, jstring a2) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_aHlPtRh(JNIEnv *env, jclass c, jint a0, jstring a1, jboolean a2) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_aHlPtTr(JNIEnv *env, jclass c, jint a0, jstring a1, jboolean a2) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_aHlSwCi(JNIEnv *env, jclass c, jstring a0, jint a1, jstring a2, jint a3, jstring a4, jstring a5, jdouble a6, jstring a7, jstring a8) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_aHlSwCl(JNIEnv *env, jclass c, jstring a0, jint a1, jstring a2, jint a3, jstring a4, jstring a5, jdouble a6, jstring a7, jstring a8, jint a9) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_aHlSwFl(JNIEnv *env, jclass c, jstring a0, jint a1, jstring a2, jstring a3, jstring a4, jint a5, jstring a6) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_aHlSwRt(JNIEnv *env, jclass c, jstring a0, jint a1, jstring a2, jint a3, jstring a4, jstring a5, jstring a6, jstring a7) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_aHlSwSc(JNIEnv *env, jclass c, jstring a0, jint a1, jstring a2, jint a3, jstring a4, jstring a5, jdouble a6, jstring a7, jstring a8, jstring a9, jint a10, jint a11) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_aLdRt(JNIEnv *env, jclass c, jint a0) {  }
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_a_12_ccANLa(JNIEnv *env, jclass c, jint a0) { return JNI_TRUE; }
JNIEXPORT jlong JNICALL Java_com_facebook_m_t_s_a_12_ccPebeSRi(JNIEnv *env, jclass c, jstring a0, jint a1) { return 0; }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_a_12_gLITL(JNIEnv *env, jclass c, jstring a0, jstring a1) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jint JNICALL Java_com_facebook_m_t_s_a_12_gMa3ABTtGp(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_a_12_gMxCsDa(JNIEnv *env, jclass c) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_a_12_gMxCsDai(JNIEnv *env, jclass c, jstring a0) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_a_12_gMxSgmt(JNIEnv *env, jclass c) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jint JNICALL Java_com_facebook_m_t_s_a_12_getManT(JNIEnv *env, jclass c) { return 5; }
JNIEXPORT jfloat JNICALL Java_com_facebook_m_t_s_a_12_iCSAInEt(JNIEnv *env, jclass c, jdouble a0) { jobject o = json_new(env); json_put_double(env, o, "revenue", a0); upcall(env, "com/facebook/adcallback/e_2", "aTaRP", "(Ljava/lang/String;Ljava/lang/String;)V", str(env, "ad_revenue"), json_text(env, o)); return (jfloat) a0; }
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_a_12_iCSTnEnt(JNIEnv *env, jclass c) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_a_12_iFiAIpSVD(JNIEnv *env, jclass c) { return JNI_TRUE; }
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_a_12_iFoAIpSVD(JNIEnv *env, jclass c) { return JNI_TRUE; }
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_a_12_iTjEtSVD(JNIEnv *env, jclass c) { return JNI_TRUE; }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_mFaLdRse(JNIEnv *env, jclass c, jint a0, jboolean a1) {  }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_a_12_nBfIAn(JNIEnv *env, jclass c, jstring a0) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_a_12_nICSIGI(JNIEnv *env, jclass c, jint a0) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_a_12_nICSIWAI(JNIEnv *env, jclass c, jint a0) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_a_12_nICSRVG(JNIEnv *env, jclass c) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_a_12_nICSRVWA(JNIEnv *env, jclass c) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_a_12_nM4CmEaLcSc(JNIEnv *env, jclass c, jstring a0, jint a1, jstring a2, jdouble a3) { return JNI_FALSE; }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_a_12_nShIGI(JNIEnv *env, jclass c, jint a0) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_a_12_nShIWAI(JNIEnv *env, jclass c, jint a0) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_nShRVG(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_nShRVWA(JNIEnv *env, jclass c) {  }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_a_12_niBCIRS(JNIEnv *env, jclass c, jstring a0) { return str(env, "{\"\":5}"); }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_a_12_niIG(JNIEnv *env, jclass c, jstring a0) { return str(env, "i"); }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_niIWA(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_a_12_niRVG(JNIEnv *env, jclass c, jstring a0) { return str(env, "r"); }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_niRVWA(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_a_12_nisRVHP(JNIEnv *env, jclass c) { return JNI_FALSE; }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_rAUArDa(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_rAUEEEDa(JNIEnv *env, jclass c, jboolean a0, jstring a1, jint a2, jint a3) {  }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_a_12_rAobClCI(JNIEnv *env, jclass c, jint a0) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_rEEEDFd(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_rMa2Da(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_rMaDa(JNIEnv *env, jclass c, jstring a0, jstring a1, jboolean a2) {  }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_a_12_rScdACiIo(JNIEnv *env, jclass c, jint a0) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_a_12_rScdACiIoBE(JNIEnv *env, jclass c, jint a0) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_a_12_rTtACiIo(JNIEnv *env, jclass c, jstring a0, jint a1) { return str(env, a1 == 1 ? "[{\"\":\"com.calratec.sdk.ma2.adapters.admob.MA2AdmobAdapterBanner\",\"adnetwork\":\"admob\",\"id\":\"admob-low\",\"priority\":200,\"info\":{\"\":\"standin\"}},{\"\":\"com.calratec.sdk.ma2.adapters.admob.MA2AdmobAdapterBanner\",\"adnetwork\":\"admob\",\"id\":\"admob-high\",\"priority\":1000,\"info\":{\"\":\"standin\"}},{\"\":\"com.calratec.sdk.ma2.adapters.bidmachine.MA2BidmachineAdapterBanner\",\"adnetwork\":\"bidmachine\",\"id\":\"bidmachine\",\"priority\":500,\"info\":{\"\":\"standin\"}},{\"\":\"com.calratec.sdk.ma2.adapters.fyber.MA2FyberAdapterBanner\",\"adnetwork\":\"fyber\",\"id\":\"fyber\",\"priority\":300,\"info\":{\"\":\"standin\"}},{\"\":\"com.calratec.sdk.ma2.adapters.unity.MA2UnityAdapterBanner\",\"adnetwork\":\"unity\",\"id\":\"unity\",\"priority\":100,\"info\":{\"\":\"standin\"}}]" : ""); }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_sAbPi(JNIEnv *env, jclass c, jstring a0, jlong a1, jstring a2, jint a3) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_sMMNUKW(JNIEnv *env, jclass c, jint a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_sdLdRse(JNIEnv *env, jclass c, jint a0, jboolean a1, jint a2) {  }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_c_12_getCmCmD(JNIEnv *env, jclass c) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_c_12_gTaUION(JNIEnv *env, jclass c) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jint JNICALL Java_com_facebook_m_t_s_c_12_aUILFIV(JNIEnv *env, jclass c, jstring a0) { return 0; }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_nTISSTjE(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_nTISSFE(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_nTISSFiE(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_TGAdE(JNIEnv *env, jclass c, jstring a0, jstring a1, jboolean a2) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_TGAdEU(JNIEnv *env, jclass c, jstring a0, jstring a1, jlong a2, jboolean a3) {  }
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_e_12_iTGESVD(JNIEnv *env, jclass c) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_e_12_iTGESVD1(JNIEnv *env, jclass c) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_e_12_iTGESVD2(JNIEnv *env, jclass c) { return JNI_FALSE; }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_TGE(JNIEnv *env, jclass c, jstring a0, jstring a1) {  }
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_e_12_iFESVD(JNIEnv *env, jclass c) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_e_12_iFiESVD(JNIEnv *env, jclass c) { return JNI_FALSE; }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_addESC(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_saAp(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_sLlETFb(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_sAETFb(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_mjSUPO(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_mjSUP(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_sTaFbUP(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_sTaGgUP(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_sTaGCUP(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_gLFi(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_aDClLl(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_aDStLl(JNIEnv *env, jclass c) {  }
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_e_12_cFC(JNIEnv *env, jclass c) { return JNI_FALSE; }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_nStLl(JNIEnv *env, jclass c, jint a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_nFhLl(JNIEnv *env, jclass c, jint a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_f_12_fisLUUI(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_f_12_iFiTCDFF(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_f_12_iFiTGDFF(JNIEnv *env, jclass c) {  }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_f_12_nGFiLP(JNIEnv *env, jclass c) { return str(env, "000000"); }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_f_12_nGFiMaP(JNIEnv *env, jclass c) { return str(env, "000000"); }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_f_12_nRdFSeMjAct(JNIEnv *env, jclass c, jboolean a0, jstring a1) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_f_12_nRdFSeMjCon(JNIEnv *env, jclass c, jstring a0, jstring a1, jint a2) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_f_12_sFiCMTn(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_f_12_sFiIID(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_f_12_sFisLB(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_f_12_sFisLGC(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_f_12_sFisLUD(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_a(JNIEnv *env, jclass c, jobject a0, jstring a1, jstring a2, jstring a3) { upcall(env, "com/facebook/m/t/s/h_2", "iFbAGN", "()V"); }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_aAbICAS(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_coCPL(JNIEnv *env, jclass c, jint a0) {  }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_h_12_gFNsL(JNIEnv *env, jclass c) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jint JNICALL Java_com_facebook_m_t_s_h_12_gSAs(JNIEnv *env, jclass c) { return 1; }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_nCkFiT(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_h_12_nFCBIPFS(JNIEnv *env, jclass c, jstring a0) { return JNI_FALSE; }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_nFRNUT(JNIEnv *env, jclass c, jlong a0, jstring a1, jstring a2) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_nIOs(JNIEnv *env, jclass c, jstring a0, jstring a1) { upcall(env, "com/facebook/adcallback/e_2", "setTgMAId", "(Ljava/lang/String;)V", str(env, "standin")); upcall(env, "com/facebook/adcallback/e_2", "setMjApId", "(Ljava/lang/String;)V", str(env, "standin")); upcall(env, "com/facebook/adcallback/e_2", "setAaKIit", "(Z)V", JNI_TRUE); upcall(env, "com/facebook/adcallback/e_2", "setIsFIES", "(Z)V", JNI_TRUE); upcall(env, "com/facebook/m/t/s/h_2", "iTG", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", str(env, ""), str(env, "standin"), str(env, "")); upcall(env, "com/facebook/m/t/s/h_2", "iOSK", "()V"); upcall(env, "com/facebook/m/t/s/h_2", "chSNLE", "()V"); upcall(env, "com/facebook/m/t/s/h_2", "chSLE", "()V"); upcall(env, "com/facebook/m/t/s/f_2", "iFiND", "()V"); upcall(env, "com/facebook/m/t/s/f_2", "itFSeMJCon", "(Ljava/lang/String;)V", str(env, "000000")); upcall(env, "com/facebook/m/t/s/f_2", "itFSeMjAct", "(Ljava/lang/String;)V", str(env, "000000")); upcall(env, "com/facebook/m/t/s/i_2", "ii", "(Ljava/lang/String;)V", str(env, "")); upcall(env, "com/facebook/m/t/s/a_2", "mjitMan", "(ILjava/lang/String;ZLjava/lang/String;)V", 5, str(env, "standin"), JNI_FALSE, str(env, "")); }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_nISDE(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_nSAII(JNIEnv *env, jclass c, jint a0, jstring a1) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_nSLE(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_nSPSE(JNIEnv *env, jclass c, jint a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_nSPSE1(JNIEnv *env, jclass c, jint a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_nTjDLE(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_nativeTestClick(JNIEnv *env, jclass c, jlong a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_oBC(JNIEnv *env, jclass c) {  }
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_h_12_oBF(JNIEnv *env, jclass c) { return JNI_FALSE; }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_oBL__(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_oBL__I(JNIEnv *env, jclass c, jint a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_oIC(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_oID(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_oIS(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_oRVCk(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_oRVCs__(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_oRVCs__Z(JNIEnv *env, jclass c, jboolean a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_oRVStd(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_sACRE(JNIEnv *env, jclass c, jstring a0, jstring a1, jstring a2) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_sMIDTF(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_sRAR__Ljava_lang_String_2(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_sRAR__Ljava_lang_String_2J(JNIEnv *env, jclass c, jstring a0, jlong a1) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_sTGUIA(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_sTGUASD(JNIEnv *env, jclass c, jstring a0, jint a1) {  }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_h_12_sdSCPL(JNIEnv *env, jclass c) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_h_12_gEtDeTeSFRV(JNIEnv *env, jclass c) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_h_12_getNCMx(JNIEnv *env, jclass c) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jint JNICALL Java_com_facebook_m_t_s_h_12_ckNITjFi(JNIEnv *env, jclass c) { return 1; }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_h_12_gtMnTSkTa(JNIEnv *env, jclass c) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_h_12_gtUMnTSTs(JNIEnv *env, jclass c) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_neCaHan(JNIEnv *env, jclass c, jint a0, jstring a1, jstring a2, jstring a3) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_neLgOtPt(JNIEnv *env, jclass c, jstring a0, jstring a1) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_nOAAityRm(JNIEnv *env, jclass c, jstring a0, jint a1) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_nOAEt(JNIEnv *env, jclass c) {  }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_h_12_nGUSIo(JNIEnv *env, jclass c) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_h_12_ngetArRlt(JNIEnv *env, jclass c) { return last_ar_answer(env); }
JNIEXPORT jdouble JNICALL Java_com_facebook_m_t_s_h_12_ngetAsDcEp(JNIEnv *env, jclass c, jint a0, jint a1) { return 0; }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_h_12_ngetAsDyRee(JNIEnv *env, jclass c, jint a0) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_h_12_ngetBiDid(JNIEnv *env, jclass c) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jint JNICALL Java_com_facebook_m_t_s_h_12_ngetCLV(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_h_12_ngetCmgnmXds(JNIEnv *env, jclass c) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jdouble JNICALL Java_com_facebook_m_t_s_h_12_ngetFsLddAPe(JNIEnv *env, jclass c, jint a0) { return 0; }
JNIEXPORT jint JNICALL Java_com_facebook_m_t_s_h_12_ngetPraSae(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_sFeRCFFRl(JNIEnv *env, jclass c, jboolean a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_setAWSMa(JNIEnv *env, jclass c, jstring a0, jint a1) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_MJSFB(JNIEnv *env, jobject self, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_heVPEil(JNIEnv *env, jobject self, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_iUMLpPtr(JNIEnv *env, jobject self) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_iiAsFSk(JNIEnv *env, jobject self) {  }
JNIEXPORT jint JNICALL Java_com_facebook_m_t_s_h_12_isTestTmp(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_oNIt(JNIEnv *env, jobject self, jobject a0) { upcall(env, "com/facebook/m/t/s/h_2", "chSNLE", "()V"); }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_onAppExit(JNIEnv *env, jobject self) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_onLowMemory(JNIEnv *env, jobject self) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_onPause(JNIEnv *env, jobject self) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_onResume(JNIEnv *env, jobject self) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_onTrimMemory(JNIEnv *env, jobject self, jint a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_rfNTm(JNIEnv *env, jobject self) { jstring url = server_url(env, "/time"); if (url != NULL) upcall(env, "com/facebook/m/t/s/h_2", "fhNUT", "(Ljava/lang/String;Ljava/lang/String;)V", url, url); }
JNIEXPORT jint JNICALL Java_com_facebook_m_t_s_h_12_sdShArDg(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_i_12_aDTDPAC(JNIEnv *env, jclass c, jstring a0, jstring a1) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_i_12_ePFh(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_i_12_gIASSU(JNIEnv *env, jclass c, jint a0, jint a1) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_i_12_gPBOId(JNIEnv *env, jclass c, jstring a0) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_i_12_gsIPPF(JNIEnv *env, jclass c, jstring a0) { return JNI_TRUE; }
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_i_12_iIASSPE(JNIEnv *env, jclass c) { return JNI_FALSE; }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_i_12_irtP(JNIEnv *env, jclass c, jstring a0, jstring a1) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_i_12_nIPT(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_i_12_oPSR(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_i_12_pThR(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_i_12_pcCE(JNIEnv *env, jclass c, jstring a0) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_i_12_pcE(JNIEnv *env, jclass c, jstring a0, jdouble a1, jstring a2, jstring a3) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_i_12_pcFE(JNIEnv *env, jclass c, jstring a0, jstring a1) {  }
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_i_12_rOVFS(JNIEnv *env, jclass c) { return JNI_FALSE; }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_i_12_sFSE(JNIEnv *env, jclass c, jstring a0, jdouble a1) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_i_12_sPVI(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_i_12_sSOISP(JNIEnv *env, jclass c, jstring a0, jint a1) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_u_12_oRsStDPU(JNIEnv *env, jclass c, jobject a0, jstring a1, jstring a2) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_u_12_oRsLB(JNIEnv *env, jclass c, jobject a0, jint a1, jstring a2) { upcall(env, "com/facebook/m/t/s/u_2", "gLBCb", "(IILjava/lang/String;)V", a1, bool_value(env, a0) ? 1 : 0, a2); }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_u_12_nlSOnVO(JNIEnv *env, jclass c, jstring a0) { jstring url = server_url(env, "/up"); if (url == NULL) return; upcall(env, "com/facebook/m/t/s/u_2", "stDPUl", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", url, str(env, "application/json"), a0); }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_u_12_oRsPU(JNIEnv *env, jclass c, jobject a0, jstring a1) { upcall(env, "com/facebook/m/t/s/u_2", "gUICb", "(ILjava/lang/String;)V", bool_value(env, a0) ? 1 : 0, a1); }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_u_12_nsMJLBSs(JNIEnv *env, jclass c, jstring a0, jstring a1, jint a2) { jstring url = server_url(env, "/up"); if (url == NULL) return; jobject o = json_new(env); json_put(env, o, "app", a0); json_put(env, o, "id", a1); json_put_int(env, o, "sort", a2); jstring body = json_text(env, o); upcall(env, "com/facebook/m/t/s/u_2", "stDPUl", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", url, str(env, "application/json"), body); }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_u_12_nsOnVu(JNIEnv *env, jclass c, jstring a0, jstring a1, jstring a2) { jstring url = server_url(env, "/up"); if (url == NULL) return; jobject o = json_new(env); json_put(env, o, "app", a0); json_put(env, o, "id", a1); json_put(env, o, "event", a2); jstring body = json_text(env, o); upcall(env, "com/facebook/m/t/s/u_2", "stDPUl", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", url, str(env, "application/json"), body); }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_u_12_nRSTd(JNIEnv *env, jclass c) {  }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_u_12_ngMJLBB(JNIEnv *env, jclass c, jstring a0, jstring a1, jint a2, jint a3, jstring a4) { jstring url = server_url(env, "/lb"); if (url == NULL) { upcall(env, "com/facebook/m/t/s/u_2", "gLBCb", "(IILjava/lang/String;)V", a3, 0, str(env, "")); return; } jobject o = json_new(env); json_put(env, o, "app", a0); json_put(env, o, "scores", a1); json_put_int(env, o, "max", a2); json_put_int(env, o, "type", a3); json_put(env, o, "ids", a4); jstring body = json_text(env, o); upcall(env, "com/facebook/m/t/s/u_2", "rqLB", "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", a3, url, str(env, "application/json"), body); }
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_u_12_ngOVs(JNIEnv *env, jclass c, jstring a0, jstring a1, jstring a2) { jstring url = server_url(env, "/ov"); if (url == NULL) { upcall(env, "com/facebook/m/t/s/u_2", "gUICb", "(ILjava/lang/String;)V", 0, str(env, "")); return; } jobject o = json_new(env); json_put(env, o, "app", a0); json_put(env, o, "id", a1); json_put(env, o, "ids", a2); jstring body = json_text(env, o); upcall(env, "com/facebook/m/t/s/u_2", "rstPUl", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", url, str(env, "application/json"), body); }
