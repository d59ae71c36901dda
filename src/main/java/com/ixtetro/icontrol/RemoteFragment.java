/*
 * Hosts a two-page pager: page 0 is a NormalIrRemoteFragment, and page 1 is a ServiceFragment
 * added once a brand lookup for the current remote finishes. onCreateView resolves the remote,
 * creates the inner remote fragment once and builds the page list. initViews then either starts
 * the lookup on a background executor or reuses an existing service page. The lookup sends an
 * Event with id 32242, which onEventMainThread, registered on the default EventBus while attached,
 * turns into page 1. Progress, sync, config, view, user-info and handler calls are forwarded to
 * the inner fragment when it exists, and the title texts follow the selected page.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnotra.ThrottledClickListener;
import com.elnotra.app.Event;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.TaskExecutor;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.baseremote.BrandEntry;
import com.ixtetro.icontrol.baseremote.BrandIndex;
import com.ixtetro.icontrol.baseremote.RemoteLookup;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteCategoryBase;
import com.ixtetro.remote.entity.Room;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RemoteFragment extends RemoteSyncFragment {

    private NormalIrRemoteFragment remoteFragment;
    private ServiceFragment serviceFragment;

    /**
     * Index of the last selected page, written by onPageSelected.
     */
    int currentPage = 0;
    MyViewPager viewPager;
    ResponsePagerAdapter pagerAdapter;
    /**
     * Rebuilt as a new list on every onCreateView, while remoteFragment and serviceFragment
     * survive, so both are re-added each time the view is recreated.
     */
    List<Fragment> fragments;

    /**
     * May be supplied before the view is created; if it is still null in onCreateView, it is
     * looked up from the current scene.
     */
    Remote remote;
    TextView middleTextView;
    TextView rightTextView;
    TextView leftTextView;
    View titleBar;

    /**
     * The brand search runs off the main thread and reports back only through the event. Its id
     * must match the check in onEventMainThread, or page 1 never appears.
     */
    private void loadRemoteInBackground() {
        TaskExecutor.getInstance().getCachedExecutor().execute(new Runnable() {
            @Override
            public void run() {
                BrandEntry brandEntry = BrandIndex.INSTANCE.findBrand(remote);
                Event event = new Event(32242, brandEntry);
                event.send();
            }
        });
    }

    private void bindViews(View view) {
        RelativeLayout llLeft = (RelativeLayout) view.findViewById(R.id.title_left);
        RelativeLayout llRight = (RelativeLayout) view.findViewById(R.id.title_middle);
        RelativeLayout llRight2 = (RelativeLayout) view.findViewById(R.id.title_right);

        viewPager = (MyViewPager) view.findViewById(R.id.vp_container);
        leftTextView = (TextView) view.findViewById(R.id.txt_left);
        middleTextView = (TextView) view.findViewById(R.id.txt_middle);
        rightTextView = (TextView) view.findViewById(R.id.txt_right);
        TextView rightTxtLine = (TextView) view.findViewById(R.id.txt_middle_line);
        titleBar = view.findViewById(R.id.title);

        // The initial titles match page 0: the middle shows the remote title, the right offers the
        // service page, and the left is hidden but keeps its space.
        leftTextView.setVisibility(View.INVISIBLE);
        middleTextView.setVisibility(View.VISIBLE);
        rightTxtLine.setVisibility(View.VISIBLE);
        middleTextView.setText(R.string.after_remote);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(R.string.txt_service);
    }

    private void initViews() {
        // onCreateView creates remoteFragment before calling this, so page 0 is always the remote
        // fragment.
        fragments.add(remoteFragment);
        if (serviceFragment == null) {
            // With no service page yet, only page 0 is shown until the lookup's event adds page 1.
            // That handler also uses pagerAdapter, which is assigned later in this method, so it
            // relies on the event being delivered on the main thread after this method returns.
            loadRemoteInBackground();
        } else {
            // A retained service page is put into the fresh list; the contains check keeps it from
            // being added twice.
            if (!fragments.contains(serviceFragment)) {
                fragments.add(serviceFragment);
            }
            onSyncChanged(false);
        }
        // Swiping starts enabled; onLoginChanged may change it later.
        viewPager.setCanMove(true);
        pagerAdapter = new ResponsePagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Page 1 turns the left text into a link back to the remote page and hides the
                // right one. Any other position restores the page 0 layout.
                if (position == 1) {
                    middleTextView.setText(R.string.txt_service);
                    leftTextView.setText(R.string.after_remote);
                    rightTextView.setVisibility(View.INVISIBLE);
                    middleTextView.setVisibility(View.VISIBLE);
                    leftTextView.setVisibility(View.VISIBLE);

                } else {
                    middleTextView.setText(R.string.after_remote);
                    rightTextView.setText(R.string.txt_service);
                    leftTextView.setVisibility(View.INVISIBLE);
                    middleTextView.setVisibility(View.VISIBLE);
                    rightTextView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The left text leads back to page 0, and the right text below leads to page 1.
        leftTextView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        rightTextView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
    }

    @Override
    public void showProgress() {
        // These forwarding overrides do nothing until onCreateView has created remoteFragment.
        if (remoteFragment != null) {
            remoteFragment.showProgress();
        }

    }

    @Override
    public void hideProgress() {
        if (remoteFragment != null) {
            remoteFragment.hideProgress();
        }
    }

    @Override
    public void refreshSyncState() {
        if (remoteFragment != null) {
            remoteFragment.refreshSyncState();
        }
    }

    @Override
    public void setRemoteConfig(RemoteCategoryBase remoteConfig) {
        // The superclass records the config first, then the inner fragment gets the same object.
        super.setRemoteConfig(remoteConfig);
        if (remoteFragment != null) {
            remoteFragment.setRemoteConfig(remoteConfig);
        }

    }

    @Override
    public void bindView(View view) {
        if (remoteFragment != null) {
            remoteFragment.bindView(view);
        }

    }

    @Override
    public void onLoginChanged(boolean isLogin) {
        // The view may not exist yet, hence the null check; the login state decides whether the
        // pager can be swiped.
        if (viewPager != null) {
            viewPager.setCanMove(isLogin);
        }

    }

    @Override
    public void onSyncChanged(boolean isKa) {
        // Within this class it is only called with false, which shows the title bar; true removes
        // the bar from the layout entirely.
        if (isKa) {
            titleBar.setVisibility(View.GONE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the unregister in onDetach, so events reach this fragment only while it is
        // attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_new_ir_remote, null);
        bindViews(view);
        // The remote comes from the current scene through RemoteLookup, and the result is cast, so
        // that lookup must return a Remote.
        if (remote == null) {
            Log.e("NewIrRemoteFragment", "remote is null!!!");
            userInfo = RemoteStateManager.getInstance().getCurrentScene();
            remote = (Remote) RemoteLookup.findRemote(userInfo);

        }

        fragments = new ArrayList<>();

        // Created only once and kept across view recreation. It is linked back to this fragment
        // and given the handler held by the superclass.
        if (remoteFragment == null) {
            remoteFragment = NormalIrRemoteFragment.newInstance();
            remoteFragment.setLinkedFragment(this);
            remoteFragment.setHandler(handler);
        }
        initViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        try {
            // Clears the private child fragment manager field of the support Fragment by
            // reflection. If the field is missing or cannot be set, the failure is raised as a
            // RuntimeException, so the name must match the support library in use.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


    public void onEventMainThread(Event event) {
        // Only the lookup's id is handled. The service page is created once and added only if
        // absent, and notifyDataSetChanged lets the pager show the new page 1.
        if (event.getId() == 32242) {
            onSyncChanged(false);
            if (serviceFragment == null) {
                serviceFragment = ServiceFragment.newInstance();
            }
            if (!fragments.contains(serviceFragment)) {
                fragments.add(serviceFragment);
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Progress stays visible while no IR device is connected, and this is checked again on
        // every resume.
        if (IrDeviceManager.getInstance().isDevConnected()) {
            hideProgress();
        } else {
            showProgress();
        }
    }


    @Override
    public void setUserInfo(Room userInfo) {
        // Stored by the superclass, and also pushed to the inner fragment if it already exists.
        super.setUserInfo(userInfo);
        if (remoteFragment != null) {
            remoteFragment.setUserInfo(userInfo);
        }
    }

    @Override
    public void setHandler(Handler handler) {
        // An inner fragment created later still gets the handler, in onCreateView.
        super.setHandler(handler);
        if (remoteFragment != null) {
            remoteFragment.setHandler(handler);
        }
    }
}
