/*
 * Measurement task that asks the owner's service for user properties by name, origin and the
 * setIfNull flag, passing results to the listener; when the task fails the listener receives null
 * instead.
 */
package app.core;

public final class UserPropertyTask extends MeasurementTask {
	public final ResultListener listener;
	public final MeasurementClient owner;
	public final boolean setIfNull;
	public final String origin;
	public final String propertyName;

	public UserPropertyTask(final MeasurementClient owner, final String propertyName, final String origin, final boolean setIfNull, final ResultListener listener) {
		super(owner, true);
		this.owner = owner;
		this.propertyName = propertyName;
		this.origin = origin;
		this.setIfNull = setIfNull;
		this.listener = listener;
	}

	@Override
	public final void execute() {
		MeasurementClient client = owner;
		MeasurementService service = client.service;
		// The service must be present when the task runs; the check happens before the request is
		// sent.
		ScopeBuilders.checkNotNull(service);
		service.getUserProperties(propertyName, origin, setIfNull, listener);
	}

	@Override
	public final void notifyFailure() {
		listener.onResult(null);
	}
}
