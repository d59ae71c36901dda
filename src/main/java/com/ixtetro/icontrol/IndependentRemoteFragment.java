package com.ixtetro.icontrol;

/**
 * The page of an IR remote (category 0) on the main remote screen: the remote itself and, once
 * loaded, its service page, as RemoteFragment of this package pages them.
 */
public class IndependentRemoteFragment extends RemoteFragment {
}
