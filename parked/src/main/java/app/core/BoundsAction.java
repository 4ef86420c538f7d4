/*
 * Base for an action that carries a fixed width and height and applies them to a BoundsTarget
 * through apply.
 */
package app.core;

public abstract class BoundsAction
{
	public final int width;
	public final int height;

	public BoundsAction(final int width, final int height)
	{
		super();
		this.width = width;
		this.height = height;
	}

	public abstract void apply(BoundsTarget rect);
}
