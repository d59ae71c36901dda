/*
 * Callback contract whose one method receives the chosen machine type as a string.
 */
package com.ixtetro.icontrol;

/**
 * Host of {@link IxtetroMachineTypeFragment}: told which kind of machine the user picked.
 */
public interface MachineTypeFragmentListener {
    void onMachineTypeSelected(String machineType);
}
