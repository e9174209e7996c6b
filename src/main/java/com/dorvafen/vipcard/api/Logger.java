/*
 * Static logging helpers that write to Android's log only while enabled. Each message is built
 * from the stack frame of the code that called the logger.
 */
package com.dorvafen.vipcard.api;

import android.util.Log;

/**
 * 打印日志
 */
public class Logger {

    /**
     * Simple class name of the most recent caller. buildLogMessage writes it and logError reads it
     * as its tag, so all callers share it.
     */
    private static String callerClassName;

    private static boolean enabled = true;

    public static void logError(String msg){
        if (enabled){
            // Must run before the Log call, because buildLogMessage is what sets callerClassName
            // for the tag.
            msg = buildLogMessage(msg);
            Log.e(callerClassName,msg);
        }
    }

    public static void logDebug(String tag,String msg){
        if (enabled){
            Log.d(tag,buildLogMessage(msg));
        }
    }

    public static void logErrorTagged(String tag,String msg){
        if (enabled){
            Log.e(tag,buildLogMessage(msg));
        }
    }

    protected static String buildLogMessage(String message) {
        final Throwable throwable = new Throwable();
        // Frame 0 is this method and frame 1 is the public log method, so index 2 is the code that
        // called the logger. Reaching this method by any other path picks the wrong frame.
        final StackTraceElement caller = throwable.fillInStackTrace().getStackTrace()[2];
        callerClassName = caller.getClassName();
        // Keeps only the text after the last dot, e.g. com.example.Foo becomes Foo. A name with no
        // dot is used whole.
        int dotIndex = callerClassName.lastIndexOf(".");
        if (dotIndex>0){
            callerClassName = callerClassName.substring(dotIndex + 1<callerClassName.length()? dotIndex + 1 :callerClassName.length());
        }
        return String.format("", caller.getMethodName(), caller.getLineNumber(),message);
    }

}
