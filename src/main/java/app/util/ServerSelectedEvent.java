/*
 * Has no fields, so only its type can carry meaning to whoever receives it.
 */
package app.util;

public class ServerSelectedEvent {
}
