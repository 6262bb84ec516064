/*
 * An empty package-private class with no fields or methods.
 */
package app.live.gift;

class Placeholder {
}
