/*
 * Shows smart scenes in two grids: a two-column list of all scenes and a four-column list of
 * selected ("top") scenes. It is the ScenesView that a ScenesPresenterImpl drives. onCreateView
 * binds views, registers with EventBus, builds the presenter and gives both adapters one shared
 * listener that forwards each click, edit start and selection to the presenter, then asks it to
 * load scenes. The presenter calls back into showScenes, showSelectedScenes, onEditModeChanged and
 * the progress and toast methods. Edit mode swaps the title bar's right image button for a finish
 * text.
 */
package com.ixtetro.smartscene.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.TrackingEvents;
import com.elnotra.view.LoadingDialog;
import com.igenhao.wlokky.R;
import com.ixtetro.smartscene.ability.SmartSceneAbilityActivity;
import com.ixtetro.smartscene.addscene.SmartSceneAddActivity;
import com.ixtetro.smartscene.model.SmartScene;
import com.ixtetro.smartscene.model.SmartSceneState;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SmartSceneMainFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SmartSceneMainFragment extends Fragment implements ScenesView{



    /**
     * The generated ButterKnife binding fills these fields from the inflated layout in
     * onCreateView; they are null before that.
     */
    @BindView(R.id.scenes)
    RecyclerView scenes;
    @BindView(R.id.top_scenes)
    RecyclerView topScenes;
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.top_text_desc)
    TextView top_text_desc;
    @BindView(R.id.txtbtn_right)
    TextView txtbtnRight;
    @BindView(R.id.imgbtn_right)
    ImageButton imgbtnRight;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;

    RecyclerView.LayoutManager scenesLayoutManager;
    RecyclerView.LayoutManager topScenesLayoutManager;

    /**
     * Built on the first showProgress call and then reused; it is not cancellable, so only
     * hideProgress closes it.
     */
    private LoadingDialog progressDialog;

    /**
     * Built in onCreateView; the activity holds the same object cast to ScenesPresenterImpl.
     */
    ScenesPresenter presenter;
    SmartScenesAdapter scenesAdapter;
    SmartScenesAdapter topScenesAdapter;
    /**
     * One listener is shared by both adapters, so events from either grid reach the same presenter
     * methods.
     */
    SceneItemListener itemListener;


    public SmartSceneMainFragment() {
        // Required empty public constructor
    }


    /**
     * Puts both strings into the argument bundle; the activity passes empty strings for both.
     */
    public static SmartSceneMainFragment newInstance(String param1, String param2) {
        SmartSceneMainFragment fragment = new SmartSceneMainFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the dialog only on first use and updates its message on every call; it is shown only
     * when not already visible, so repeated calls just change the text.
     */
    private void showProgress(int messageResId) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity(), R.style.CustomProgressDialog);

            progressDialog.setCancelable(false);
        }
        progressDialog.setMessageResId(messageResId);
        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();
    }


    /**
     * Does nothing if no dialog was ever created or it is already closed.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Opens the ability screen instead of showing a tip message.
     */
    @Override
    public void showNoPlugTip() {
        startActivity(new Intent(getActivity(), SmartSceneAbilityActivity.class));

    }

    /**
     * Records a page tracking event before opening the add-scene screen.
     */
    @Override
    public void goToAddScene() {
        TrackingEvents.trackSmartScenePageEvent("新建智能场景");
        startActivity(new Intent(getActivity(), SmartSceneAddActivity.class));
    }

    /**
     * Both sync outcome callbacks close the progress dialog before showing their toast.
     */
    @Override
    public void showSyncFailed() {
        hideProgress();
        Toast.makeText(getActivity(), getString(R.string.ixtetro_wifiplug_plugs_control_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSyncSuccess() {
        hideProgress();
        Toast.makeText(getContext(), getString(R.string.ixtetro_wifiplug_plugs_control_ok), Toast.LENGTH_SHORT).show();
    }

    /**
     * Goes through the activity's onBackPressed, so while the presenter is editing this cancels
     * the edit rather than closing the screen.
     */
    @Override
    public void goBack() {
        getActivity().onBackPressed();
    }

    /**
     * Puts the scene's name into the notice message. The positive button records the tracking
     * event and opens the editor for this scene; the negative button only dismisses.
     */
    @Override
    public void openNewScene(final SmartScene smartScene) {
        SheetDialogBuilder builder = new SheetDialogBuilder(getActivity());
        builder.setTitle(R.string.public_dialog_tittle_notice);
        builder.setMessage(String.format(getString(R.string.smartscene_not_already), smartScene.getName()));
        builder.setPositiveButton(R.string.go_config, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TrackingEvents.trackSmartScenePageEvent("新建智能场景");
                openScene(smartScene);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Replaces the main grid's list; showSelectedScenes does the same for the top grid.
     */
    @Override
    public void showScenes(List<SmartSceneState> sceneItems) {
        scenesAdapter.setSceneItems(sceneItems);
    }

    @Override
    public void showSelectedScenes(List<SmartSceneState> sceneItems) {
        topScenesAdapter.setSceneItems(sceneItems);
    }

    /**
     * Passes the flag to both adapters, then picks the bottom area from the top adapter's item
     * count. For example, zero items calls updateBottomBar(editing, false), which shows the hint
     * text. While editing, the finish text replaces the image button.
     */
    @Override
    public void onEditModeChanged(boolean editing) {
        scenesAdapter.setEditing(editing);
        topScenesAdapter.setEditing(editing);
        if (topScenesAdapter.getItemCount() <= 0){
            updateBottomBar(editing, false);
        }else {
            updateBottomBar(editing, true);
        }
        txtbtnRight.setVisibility(editing ? View.VISIBLE : View.GONE);
        imgbtnRight.setVisibility(editing ? View.GONE : View.VISIBLE);
    }

    /**
     * Skips the toast when the fragment is not attached, so a late presenter callback does not
     * toast without an activity.
     */
    @Override
    public void showMessage(String message) {
        if (isAdded()){
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows either the top grid or the hint text, never both; the hint's wording depends on the
     * editing flag.
     */
    @Override
    public void updateBottomBar(boolean editing, boolean hasTopSensors) {
        topScenes.setVisibility(hasTopSensors ? View.VISIBLE :View.GONE);
        top_text_desc.setVisibility(hasTopSensors ? View.GONE :View.VISIBLE);
        top_text_desc.setText(editing ? R.string.none_smartscene_click : R.string.none_smartscene_long_click);
    }

    /**
     * Despite its name, this shows the progress dialog with the given message rather than a toast.
     */
    @Override
    public void showMessageRes(int messageResId) {
        showProgress(messageResId);
    }


    /**
     * Bundle keys shared by newInstance and onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_smart_scene_main, container, false);

        // Binding must come before any use of the view fields below. The registration is undone in
        // onDestroyView, and events arrive at onEventMainThread.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        // The presenter gets this fragment as its ScenesView.
        presenter = new ScenesPresenterImpl(this);
        // The screen's Back leaves edit mode through the same presenter.
        ((SmartSceneMainActivity) getActivity()).presenter = (ScenesPresenterImpl) presenter;

        // Starts in non-edit state: the finish text is hidden and the image button shown, matching
        // what onEditModeChanged(false) sets.
        txtbtnRight.setVisibility(View.GONE);
        txtbtnRight.setText(R.string.public_finish);
        imgbtnRight.setVisibility(View.VISIBLE);
        txtviewTitle.setText(R.string.smart_scene);
        rlayoutRightBtn.setVisibility(View.VISIBLE);
        imgbtnRight.setBackgroundResource(R.drawable.img_wifiplug_sync_2);


        // The main grid has two columns, the top grid four.
        scenesLayoutManager = new GridLayoutManager(getActivity(), 2);
        topScenesLayoutManager = new GridLayoutManager(getActivity(), 4);
        scenes.setLayoutManager(scenesLayoutManager);
        topScenes.setLayoutManager(topScenesLayoutManager);


        // Both adapters start empty and are filled when the presenter calls showScenes or
        // showSelectedScenes; the boolean is true only for the top grid's adapter.
        scenesAdapter = new SmartScenesAdapter(new ArrayList<SmartSceneState>(), false);
        topScenesAdapter = new SmartScenesAdapter(new ArrayList<SmartSceneState>(), true);

        // Each adapter callback maps to one presenter call: a scene click edits it, an item click
        // runs it, the add item adds, edit start turns on editing, and select or deselect updates
        // the selection.
        itemListener = new SceneItemListener() {
            @Override
            public void onSceneClick(SmartScene smartScene) {
                presenter.editScene(smartScene);
            }

            @Override
            public void onItemClick(SmartSceneState sceneState) {
                presenter.runScene(sceneState);
            }

            @Override
            public void onAddClick() {
                presenter.onAddScene();
            }

            @Override
            public void onEditStart() {
                presenter.setEditing(true);
            }

            @Override
            public void onItemSelect(SmartSceneState sceneState) {
                presenter.selectScene(sceneState);
            }

            @Override
            public void onItemDeselect(SmartSceneState sceneState) {
                presenter.unselectScene(sceneState);
            }
        };
        scenesAdapter.setListener(itemListener);
        topScenesAdapter.setListener(itemListener);
        scenes.setAdapter(scenesAdapter);

        // The white divider goes on the main grid only.
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getContext()).color(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.white)).sizeResId(R.dimen.divider_height_scene).build();
        scenes.addItemDecoration(divider);

        topScenes.setAdapter(topScenesAdapter);


        // Loading comes last, after both adapters are attached, so results the presenter pushes
        // reach configured grids.
        presenter.loadScenes();


        return view;
    }

    /**
     * Pairs with the registration in onCreateView, so a recreated view registers again without
     * doubling up.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * greenrobot EventBus calls this by its method name on the main thread; each Event goes to the
     * presenter unchanged.
     */
    public void onEventMainThread(Event event) {
        presenter.onEventMainThread(event);
    }

    /**
     * The left button cancels editing and the right one finishes; the presenter decides what these
     * do outside edit mode.
     */
    @OnClick({R.id.rlayout_left_btn, R.id.rlayout_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlayout_left_btn:
                presenter.onEditCancel();
                break;
            case R.id.rlayout_right_btn:
                presenter.onEditDone();
                break;
        }
    }

    /**
     * A non-null scene is passed as a fastjson string under "intent_param_scene"; a null scene
     * opens the add screen with no extra. The intent is built on the application context and
     * carries FLAG_ACTIVITY_NEW_TASK.
     */
    @Override
    public void openScene(SmartScene smartScene){
        Intent intent = new Intent(IControlApplication.getOrCreateInstance(), SmartSceneAddActivity.class);
        if (smartScene != null) {
            intent.putExtra("intent_param_scene", com.alibaba.fastjson.JSON.toJSONString(smartScene));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    /**
     * Rebinds every item in both grids from the adapters' current lists without replacing them.
     */
    @Override
    public void refreshState(){
        scenesAdapter.notifyDataSetChanged();
        topScenesAdapter.notifyDataSetChanged();
    }

}
