/*
 * Runnable that forwards to one of two static Ap calls on its stored target: which equal to 0
 * selects Ap.a, and any other value selects Ap.b.
 */
package app.core;

public final class DispatchRunnable implements Runnable {
    public final int which;
    public final Ap target;

    public DispatchRunnable(Ap ap, int which) {
        this.which = which;
        this.target = ap;
    }

    @Override
    public final void run() {
        switch (this.which) {
            case 0: {
                Ap.a(this.target);
                return;
            }
            default: {
                Ap.b(this.target);
                return;
            }
        }
    }
}
