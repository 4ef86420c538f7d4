package app.core;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The service component TaggedHolder kind 15 (AppComponent's service component builder) builds;
 * the app's services inject nothing, so it holds nothing.
 */
public final class ServiceComponentImpl implements ServiceComponent, GeneratedComponent {
}
