package c.b.b.a.h.a;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/** Stand-in for the ads SDK (not rebuilt here): its two background executors. */
public class ja0 {
    public static final Executor a = AsyncTask.THREAD_POOL_EXECUTOR;
    public static final Executor b = AsyncTask.SERIAL_EXECUTOR;
}
