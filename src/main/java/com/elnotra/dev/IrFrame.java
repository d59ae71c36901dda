/*
 * Holds one IR frame's header, data, fill index, expected length and completion flag.
 */
package com.elnotra.dev;

final class IrFrame {
    
    boolean complete;
    
    byte[] header;
    
    int index;
    
    int expectedLength;
    
    byte[] data;
}
