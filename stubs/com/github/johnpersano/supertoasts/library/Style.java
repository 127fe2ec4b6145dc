// Stand-in for SuperToasts 2.x (com.github.johnpersano:supertoasts), which no registry here serves:
// the style object a toast is created with.
package com.github.johnpersano.supertoasts.library;

public class Style {
    public String message;
    public int duration = 2000;
    public int frame;
    public int color = 0xFF607D8B;
    public int animations;
    public int type;
}
