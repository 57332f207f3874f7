/*
 * Declares an empty public class with no fields or methods.
 */
package org.dalsatra.artgle.frame;

public class ListFrameTopComponent {
}
