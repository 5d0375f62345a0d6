/*
 * An event class with no members: posting an instance is the signal itself, and it is matched by
 * type.
 */
package unnamed;

public class HomeWatchEvent {
}
