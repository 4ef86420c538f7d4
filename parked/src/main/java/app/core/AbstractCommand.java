/*
 * Declares an empty abstract command type that adds no members to BaseCommand.
 */
package app.core;

public abstract class AbstractCommand extends BaseCommand {
}
