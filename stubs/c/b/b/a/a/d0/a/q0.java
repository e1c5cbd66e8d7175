package c.b.b.a.a.d0.a;

import android.os.RemoteException;

import c.b.b.a.a.k;

/** Stand-in for the ads SDK (not rebuilt here): a full-screen ad's manager, which keeps its callback. */
public class q0 {
    public k a;

    public void n1(y callback) throws RemoteException {
        a = callback.a;
    }
}
