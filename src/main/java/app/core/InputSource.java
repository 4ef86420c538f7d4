/*
 * Enum of three input sources with no fields or behaviour beyond its constants.
 */
package app.core;

public enum InputSource
{
	Default,
	UserInput,
	PreventUserInput;
	
	InputSource()
	{
		//void
	}
}
