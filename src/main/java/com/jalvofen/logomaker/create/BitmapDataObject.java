/*
 * Wraps a thumbnail's encoded bytes for Java serialization; the fixed serialVersionUID keeps
 * previously written objects readable.
 */
package com.jalvofen.logomaker.create;

import java.io.Serializable;

/**
 * The encoded bytes of a thumbnail in a "raw" file written with ObjectOutputStream, the form
 * MyPosterAdapter reads back.
 */
public class BitmapDataObject implements Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] imageByteArray;
}
