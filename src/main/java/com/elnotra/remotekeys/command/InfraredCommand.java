/*
 * Plain data holder; its public fields are read and written directly, without any checks.
 */
package com.elnotra.remotekeys.command;

/**
 * One IR code of a KeyCommand, as the remote's Infrared holds it.
 */
public class InfraredCommand {
    public byte[] data;
    public int freq;
    public int func;
    public int mark;
    public int key_type;
}
