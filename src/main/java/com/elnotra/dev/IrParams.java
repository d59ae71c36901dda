/*
 * Holds timeout, length and frequency values as plain package fields.
 */
package com.elnotra.dev;

final class IrParams {
    
    int timeout;
    
    int length;
    
    int freq;
}
