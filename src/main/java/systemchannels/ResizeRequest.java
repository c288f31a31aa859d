/*
 * An immutable view id with width and height as doubles; equality is by value.
 */
package systemchannels;

public record ResizeRequest(int viewId, double width, double height) {
}
