// Stand-in for MMKV's recovery choice enum (com.tencent.mmkv.MMKVRecoverStrategic); not the real library.
package com.tencent.mmkv;

public enum MMKVRecoverStrategic {
    OnErrorDiscard, OnErrorRecover
}
