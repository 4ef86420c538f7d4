/*
 * Every onChange sends e70.a on the UpdateChannel, whatever selfChange and uri are; the
 * constructor passes the Handler to ContentObserver.
 */
package app.core;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import app.core.e70;

public final class ContentChangeObserver extends ContentObserver
{
    public final UpdateChannel channel;
    
    public ContentChangeObserver(final UpdateChannel channel, final Handler handler) {
        super(handler);
        this.channel = channel;
    }
    
    @Override
    public final void onChange(final boolean selfChange, final Uri uri) {
        final e70 unit = e70.a;
        this.channel.send(unit);
    }
}
