// Stand-in for MMKV's handler interface (MMKVHandler, shrunk name p5.a_2); not the real library.
package p5;

import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.mmkv.MMKVRecoverStrategic;

public interface a_2 {
    // wantLogRedirecting
    boolean d();

    // mmkvLog
    void a(MMKVLogLevel level, String file, int line, String function, String message);

    // onMMKVCRCCheckFail
    MMKVRecoverStrategic b(String mmapId);

    // onMMKVFileLengthError
    MMKVRecoverStrategic c(String mmapId);
}
