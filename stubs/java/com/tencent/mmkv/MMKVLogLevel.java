// Stand-in for MMKV's log level enum (com.tencent.mmkv.MMKVLogLevel); not the real library.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
