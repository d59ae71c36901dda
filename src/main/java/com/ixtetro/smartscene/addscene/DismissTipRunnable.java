/*
 * Delayed task from bindDevice that closes the adapter's current tip popup if it is still on
 * screen.
 */
package com.ixtetro.smartscene.addscene;

class DismissTipRunnable implements Runnable
{
    
    private final SmartTasksAdapter adapter;
    
    public DismissTipRunnable(SmartTasksAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    @Override
    public void run()
    {
        
        // tipPopup is read when this runs, so it closes whichever popup showDeviceTip made last.
        if (adapter.tipPopup != null && adapter.tipPopup.isShowing())
        {
            adapter.tipPopup.dismiss();
        }
        
    }
}
