/*
 * Stand-in for the native library "helloWd" that h_2 loads (the real one is not in the repo and is
 * not rebuilt). Each native answers the plainest value that lets the Java side of its job run.
 */
#include <jni.h>
