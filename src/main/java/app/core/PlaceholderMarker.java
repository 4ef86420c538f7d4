/*
 * Empty class with no fields and a single no-argument constructor.
 */
package app.core;

public final class PlaceholderMarker
{
	public PlaceholderMarker()
	{
		super();
	}
}
