/*
 * Plain data holder; infrareds is an array, so one key can carry several IR codes.
 */
package com.elnotra.remotekeys.command;

/**
 * One key of a RemoteCommand: its position on the standard remote, its type and its IR codes.
 */
public class KeyCommand {
    public int position;
    public int type;
    public InfraredCommand[] infrareds;
}
