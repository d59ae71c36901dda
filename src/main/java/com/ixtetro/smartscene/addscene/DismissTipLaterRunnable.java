/*
 * Delayed task posted by the adapter that closes its current tip popup, if one exists and is still
 * showing.
 */
package com.ixtetro.smartscene.addscene;

class DismissTipLaterRunnable implements Runnable
{
    
    private final SmartTasksAdapter adapter;
    
    public DismissTipLaterRunnable(SmartTasksAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    @Override
    public void run()
    {
        
        // The popup may already be closed by an outside tap or replaced by a newer one, which is
        // then the one closed.
        if (adapter.tipPopup != null && adapter.tipPopup.isShowing())
        {
            adapter.tipPopup.dismiss();
        }
        
    }
}
