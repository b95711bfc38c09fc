/*
 * Builds an Error that reports an application-not-responding condition, carrying thread stack
 * dumps as a chain of ThreadDumpException causes. ofMainThread captures only the main looper
 * thread. ofThreadsWithPrefix captures the main thread plus prefixed threads that have non-empty
 * stacks, ordered by ThreadComparator. The private helpers turn encoded ints or chars into the
 * label text joined to each thread name. fillInStackTrace is overridden so the error itself
 * carries no trace.
 */
package anr;

import android.os.Looper;

import crash.ThreadComparator;

import java.util.Map;
import java.util.TreeMap;

public final class AnrError extends Error
{
    /**
     * The message includes the threshold, and the dump chain becomes the cause.
     */
    public AnrError(ThreadDumpException e, long thresholdMillis)
    {
        super("Application Not Responding for at least " + thresholdMillis + "", e);
    }

    public static AnrError ofMainThread(long timeout)
    {
        // The main thread's stack is sampled at call time, and its state is appended to the label.
        Thread mainThread = Looper.getMainLooper().getThread();
        StackTraceElement[] stackTrace = mainThread.getStackTrace();

        ThreadStackTrace t = new ThreadStackTrace(mainThread.getName() + decryptString("") + mainThread.getState() + ")", stackTrace);
        return new AnrError(new ThreadDumpException(t, null), timeout);
    }
    public static AnrError ofThreadsWithPrefix(long timeout, String threadPrefix)
    {
        Thread mainThread = Looper.getMainLooper().getThread();

        TreeMap<Thread, StackTraceElement[]> stackTraces = new TreeMap<>(new ThreadComparator(mainThread));
        for(Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet())
        {
            // The main thread is matched by identity and kept even when its stack is empty.
            if(entry.getKey() == mainThread)
            {
                stackTraces.put(entry.getKey(), entry.getValue());
            }
            //Threads with the prefix are only recorded if they have a stack trace.
            else if(entry.getKey().getName().startsWith(threadPrefix))
            {
                if(entry.getValue().length > 0)
                {
                    stackTraces.put(entry.getKey(), entry.getValue());
                }
            }
        }
        // Ensures the main thread is always dumped, even if getAllStackTraces omitted it.
        if(!stackTraces.containsKey(mainThread))
            stackTraces.put(mainThread, mainThread.getStackTrace());

        // Each new dump wraps the previous one as its cause. For iteration order A, B, C, the
        // result is C with cause B with cause A, so the last thread in comparator order is
        // outermost.
        ThreadDumpException exception = null;
        for(Map.Entry<Thread, StackTraceElement[]> stackTrace : stackTraces.entrySet())
        {
            Thread thread = stackTrace.getKey();

            ThreadStackTrace t = new ThreadStackTrace(thread.getName() + decryptBlocks(new int[]{}, 10) + thread.getState() + ")", stackTrace.getValue());
            exception = new ThreadDumpException(t, exception);
        }
        return new AnrError(exception, timeout);
    }

    /** Round constant used when decrypting strings. */
    private static final int roundConstant = -1298370570;
    /** The key schedule for decryption. */
    private static final int[] keySchedule =
            {};

    private static final char maskD = (char) 0x8C9C;
    private static final char maskE = (char) 0x2749;
    private static final char maskF = (char) 0x92D6;
    private static final char maskG = (char) 0x2F99;

    /** Reverses the given array in place. */
    private static void reverseInPlace(int[] data)
    {
        for (int i = 0; i < data.length / 2; ++i)
        {
            int temp = data[i];
            data[i] = data[data.length - 1 - i];
            data[data.length - 1 - i] = temp;
        }
    }
    /**
     * Each pair of ints forms one 64-bit block split into two 32-bit halves. The halves go through
     * 16 rounds using schedule entries 0 to 15, are XORed with entries 16 and 17, and are written
     * out swapped as four chars. The input length must be even, and the first length chars are
     * returned.
     */
    private static String decryptBlocks(int[] encryptedData, int length)
    {
        char[] dataChars = new char[4];
        char[] decryptedChars = new char[encryptedData.length * 2];
        // Works on a clone so the static schedule is never changed; reversing before and after
        // each block restores its order for the next block.
        int[] keySchedule = AnrError.keySchedule.clone();
        for(int blockCounter = 0; blockCounter < encryptedData.length; blockCounter += 2)
        {
            dataChars[0] = (char) (encryptedData[blockCounter] >> 16);
            dataChars[1] = (char) (encryptedData[blockCounter]);

            dataChars[2] = (char) (encryptedData[blockCounter + 1] >> 16);
            dataChars[3] = (char) (encryptedData[blockCounter + 1]);

            // Rebuilding from two unsigned chars restores the original int exactly, since the low
            // char is zero-extended.
            int l = (dataChars[0] << 16) + dataChars[1];
            int r = (dataChars[2] << 16) + dataChars[3];

            reverseInPlace(keySchedule);

            for (int i = 0; i < 16; i++)
            {
                int f = l ^ keySchedule[i];
                l = r ^ roundConstant ^ f;
                r = f;
            }

            l = l ^ keySchedule[16];
            r = r ^ keySchedule[17];

            dataChars[0] = (char) (r >>> 16);
            dataChars[1] = (char) (r);
            dataChars[2] = (char) (l >>> 16);
            dataChars[3] = (char) (l);

            reverseInPlace(keySchedule);

            // A block starting at int index b lands at char index 2b; for example, ints 2 and 3
            // fill chars 4 to 7.
            decryptedChars[blockCounter << 1] = dataChars[0];
            decryptedChars[(blockCounter << 1) + 1] = dataChars[1];
            decryptedChars[(blockCounter << 1) + 2] = dataChars[2];
            decryptedChars[(blockCounter << 1) + 3] = dataChars[3];
        }

        return new String(decryptedChars, 0, length);
    }
    /**
     * Processes chars in pairs, so an odd-length input throws on chars[i + 1]. Char arithmetic
     * wraps modulo 65536, and the key drops by a fixed step after each of the 16 rounds.
     */
    private static String decryptString(String encryptedContent)
    {
        char[] chars = encryptedContent.toCharArray();
        char[] result = new char[chars.length];
        char[] block = new char[2];
        for(int i = 0; i < chars.length; i += 2)
        {
            block[0] = chars[i];
            block[1] = chars[i + 1];

            char res0 = block[0];
            char res1 = block[1];

            char key = (char) 0xBCE2;
            for(int j = 0; j < 16; j++)
            {
                // res1 is updated from res0 before res0 is updated from the new res1, so swapping
                // these lines changes the output.
                res1 -= (char) ((res0 + key) ^ (maskF + res0) ^ (maskG + res0));
                res0 -= (char) ((res1 + maskE) ^ (res1 + key) ^ (maskD + res1));

                key -= (char) 0x66A6;
            }
            result[i] = res0;
            result[i + 1] = res1;
        }
        return new String(result);
    }

    @Override
    public final Throwable fillInStackTrace()
    {
        // Leaves the error's own trace empty, so only the chained thread dumps show stacks;
        // returning this keeps Throwable's contract.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    private static final long serialVersionUID = 1L;
}
