package app.ads;

import android.util.Base64;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public abstract class ReflectConstants {

    public static final String nameA;

    public static final String nameB;

    public static final String nameC;

    public static String nameSuffix;

    public static final String nameD;

    public static final String nameF;

    public static final String nameG;

    public static final String nameH;

    public static final String nameI;

    public static final String nameJ;

    public static final String nameK;

    public static final String nameL;

    public static final String nameM;

    public static final String nameN;

    public static final String nameO;

    public static final String nameP;

    public static final String nameQ;

    public static String decrypt(String encoded) {
        try {
            byte[] bytes = "1234567890123456".getBytes();
            SecretKeySpec secretKey = new SecretKeySpec(bytes, "AES");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(2, secretKey);
            byte[] decodedBytes = Base64.decode(encoded, Base64.NO_WRAP);

            return new String(cipher.doFinal(decodedBytes), "");
        } catch (Exception e) {
            return encoded;
        }
    }

    public static String readStaticField(String className, String fieldName) {
        try {
            Class<?> cls = Class.forName(className);
            Field f = cls.getField(fieldName);
            Object v = f.get(null);

            if (v instanceof String) {
                String s = (String) v;
                AppLogger.INSTANCE.logDebug(className + decrypt("") + s);

                return s;
            }
        } catch (Exception e) {
            Log.e(AppLogger.decrypt(""), className + decrypt("") + e.getMessage());
        }

        return decrypt("");
    }

    public static String invokeStaticString(String className, String methodName) {
        try {
            Class<?> cls = Class.forName(className);
            Method m = cls.getMethod(methodName);
            Object v = m.invoke(null);

            if (v instanceof String) {
                String s = (String) v;
                AppLogger.INSTANCE.logDebug(className + decrypt("") + s);

                return s;
            }
        } catch (Exception e) {
            Log.e(AppLogger.decrypt(""), className + decrypt("") + e.getMessage());
        }

        return decrypt("");
    }

    static {
        String classNameA = ReflectConstants.decrypt("");
        String fieldNameA = ReflectConstants.decrypt("");
        nameA = ReflectConstants.readStaticField(classNameA, fieldNameA);

        String classNameB = ReflectConstants.decrypt("");
        String fieldNameB = ReflectConstants.decrypt("");
        nameB = ReflectConstants.readStaticField(classNameB, fieldNameB);

        String methodResult = ReflectConstants.invokeStaticString(ReflectConstants.decrypt(""), ReflectConstants.decrypt(""));
        int last = methodResult.indexOf("");

        // Keep only the part after the separator when one is present
        if (last != -1 && last + 1 < methodResult.length()) {
            nameSuffix = methodResult.substring(last + 1);
        } else {
            nameSuffix = methodResult;
        }

        String classNameD = ReflectConstants.decrypt("");
        String valueD = ReflectConstants.invokeStaticString(classNameD, ReflectConstants.decrypt(""));
        nameD = valueD;
        String classNameF = ReflectConstants.decrypt("");
        String valueF = ReflectConstants.invokeStaticString(classNameF, ReflectConstants.decrypt(""));
        nameF = valueF;

        String classNameG = ReflectConstants.decrypt("");
        String fieldNameG = ReflectConstants.decrypt("");
        nameG = ReflectConstants.readStaticField(classNameG, fieldNameG);

        String classNameH = ReflectConstants.decrypt("");
        String fieldNameH = ReflectConstants.decrypt("");
        nameH = ReflectConstants.readStaticField(classNameH, fieldNameH);

        String classNameJ = ReflectConstants.decrypt("");
        String fieldNameJ = ReflectConstants.decrypt("");
        nameJ = ReflectConstants.readStaticField(classNameJ, fieldNameJ);

        String classNameL = ReflectConstants.decrypt("");
        String fieldNameL = ReflectConstants.decrypt("");
        nameL = ReflectConstants.readStaticField(classNameL, fieldNameL);

        String classNameM = ReflectConstants.decrypt("");
        String fieldNameM = ReflectConstants.decrypt("");
        nameM = ReflectConstants.readStaticField(classNameM, fieldNameM);

        String classNameN = ReflectConstants.decrypt("");
        String methodNameN = ReflectConstants.decrypt("");
        nameN = ReflectConstants.invokeStaticString(classNameN, methodNameN);

        String classNameO = ReflectConstants.decrypt("");
        String fieldNameO = ReflectConstants.decrypt("");
        nameO = ReflectConstants.readStaticField(classNameO, fieldNameO);

        String classNameP = ReflectConstants.decrypt("");
        String methodNameP = ReflectConstants.decrypt("");
        nameP = ReflectConstants.invokeStaticString(classNameP, methodNameP);

        String classNameQ = ReflectConstants.decrypt("");
        String methodNameQ = ReflectConstants.decrypt("");
        nameQ = ReflectConstants.invokeStaticString(classNameQ, methodNameQ);
        String classNameC = ReflectConstants.decrypt("");
        String fieldNameC = ReflectConstants.decrypt("");
        nameC = ReflectConstants.readStaticField(classNameC, fieldNameC);
        String classNameI = ReflectConstants.decrypt("");
        String fieldNameI = ReflectConstants.decrypt("");
        nameI = ReflectConstants.readStaticField(classNameI, fieldNameI);
        String classNameK = ReflectConstants.decrypt("");
        String fieldNameK = ReflectConstants.decrypt("");
        nameK = ReflectConstants.readStaticField(classNameK, fieldNameK);
    }
}
