package c.b.b.a.a.d0.a;

import android.os.RemoteException;

import c.b.b.a.h.a.yz;

/** Stand-in for the ads SDK's remote client (not rebuilt here): there is no remote side to tell. */
public class f1 {

    public void L4(a3 listener) throws RemoteException {
    }

    public void y3(yz adapterCreator) throws RemoteException {
    }

    public void k2(u3 requestConfiguration) throws RemoteException {
    }
}
