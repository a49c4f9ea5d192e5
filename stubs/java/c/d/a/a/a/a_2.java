// Stand-in for an image-picker library that is not served here, under the names its callers use:
// where the picked image comes from.
package c.d.a.a.a;

public enum a_2 {
    GALLERY
}
