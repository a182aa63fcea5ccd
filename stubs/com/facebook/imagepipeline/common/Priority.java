// Stand-in for Fresco's request Priority.
package com.facebook.imagepipeline.common;

public enum Priority {
    HIGH
}
