/*
 * Abstract holder of a public output byte array and an int outputPos, with no methods.
 */
package com.elnotra.task;

abstract class Base64Coder {

  public int outputPos;
  public byte[] output;
}
