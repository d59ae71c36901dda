/*
 * Shows the image files bundled under the scale picture assets in a four-column grid and lets the
 * user pick one. onCreate builds the adapter, then asks the presenter to load; the presenter
 * answers through showPictures, which hands the names to the adapter. The OK button reads the
 * adapter's selection and sends it out as an event before closing.
 */
package com.ixtetro.scale.user.localpic;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnotra.app.Event;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class LocalPictureActivity extends BaseFragmentActivity implements LocalPictureView {
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;

    @BindView(R.id.list_pics)
    RecyclerView listPics;
    @BindView(R.id.btn_ok)
    Button btnOk;

    LocalPictureAdapter adapter;
    LocalPicturePresenter presenter;
    RecyclerView.LayoutManager layoutManager;

    /**
     * Called by the presenter with asset file names; the adapter copies them into its own list and
     * redraws.
     */
    @Override
    public void showPictures(List<String> pictures) {
        adapter.setList(pictures);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_picture);
        ButterKnife.bind(this);
        StatusBarHelper.setup(this);

        // The adapter must exist before loadPictures, since the presenter calls showPictures
        // straight back from inside that call.
        adapter = new LocalPictureAdapter(new ArrayList<>());
        layoutManager = new GridLayoutManager(this,4);
        listPics.setLayoutManager(layoutManager);
        listPics.setAdapter(adapter);

        presenter = new LocalPicturePresenterImpl(this);

        presenter.loadPictures();
        txtviewTitle.setText(R.string.select_picture_icon);

    }


    @OnClick({R.id.rlayout_left_btn, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
            case R.id.btn_ok:
                String imgUri = adapter.getSelectedPicture();
                // Publishes the chosen assets URI as the payload of event 31144 rather than as an
                // activity result, then closes the screen.
                Event event = new Event(31144);
                event.setObject(imgUri);
                event.send();
                finish();
                break;
        }
    }
}
