/*
 * ServiceConnection shared by two clients, selected by kind. Kind 0 turns the bound IBinder into a
 * pA, using the in-process instance when there is one and an oA proxy around the binder otherwise.
 * It stores that pA on the JO payload and runs the payload's i task on its executor c; on
 * disconnect it submits j and clears the stored service. Any other kind wraps the binder in a
 * Messenger on the Sb payload and hands everything queued in its deque to a coroutine. It drops
 * the Messenger on disconnect.
 */
package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;

import app.core.D50;
import app.core.JO;
import app.core.KO;
import app.core.Sb;
import app.core.V0;
import app.core.fp0;
import app.core.jD;
import app.core.oA;
import app.core.pA;
import app.core.zl;

public final class ServiceBinder implements ServiceConnection {
    public final Object payload;
    public final int kind;

    public ServiceBinder(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        switch (this.kind) {
            case 0:
                jD.p(componentName, "name");
                jD.p(iBinder, "service");
                int i = KO.d;
                // Queries the descriptor pA.b; the local object is used only when it is an
                // instance of pA.
                IInterface localInterface = iBinder.queryLocalInterface(pA.b);
                pA service;
                if (localInterface != null && localInterface instanceof pA) {
                    service = (pA) localInterface;
                } else {
                    oA proxy = new oA();
                    service = proxy;
                    proxy.c = iBinder;
                }
                JO jo = (JO) this.payload;
                jo.f = service;
                // f is assigned before i is submitted to the executor, so the task runs after the
                // service is stored.
                jo.c.execute(jo.i);
                break;
            default:
                Sb client = (Sb) this.payload;
                ((LinkedBlockingDeque) client.n).size();
                client.m = new Messenger(iBinder);
                ArrayList list = new ArrayList();
                ((LinkedBlockingDeque) client.n).drainTo(list);
                // Launched through fp0.W in the scope from V0.a(client.l), with the client and the
                // drained list.
                fp0.W(V0.a((zl) client.l), null, null, new D50(client, list, null), 3);
                break;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (this.kind) {
            case 0:
                jD.p(componentName, "name");
                JO jo = (JO) this.payload;
                jo.c.execute(jo.j);
                jo.f = null;
                break;
            default:
                Sb client = (Sb) this.payload;
                // Only the Messenger is dropped; any items still queued in n are left untouched.
                client.m = null;
                client.getClass();
                break;
        }
    }
}
