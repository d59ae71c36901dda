/*
 * Shows a swipeable preview of images whose paths arrive as JSON arrays in the launching intent,
 * and optionally lets the user pick some of them. onCreate reads the intent extras, builds one
 * PhotoPreviewFragment per path and hands them to an ImagePagerAdapter. It then wires the title
 * index, the select checkbox and the confirm button to the page on screen. The fields position and
 * selectedFiles are shared state: page listeners update position, the checkbox listener adds or
 * removes the file at that position, and updateConfirmButton renders the count. Confirming posts
 * an Event on the default EventBus and asks the application to finish its stacked activities.
 */
package com.ixtetro.icontrol;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.AppUtils;
import com.elnotra.view.ImagePagerAdapter;
import com.elnotra.view.fragment.PhotoPreviewFragment;
import com.elnotra.widget.HackyViewPager;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Previews local files or URIs in a pager. In multi-select mode the user can tick pages up to
 * PhotoSelectActivity.maxImageNum, and confirming posts the selection as an event.
 */
@SuppressLint("NewApi")
public class PhotoPreviewActivity extends BaseFragmentActivity {

    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayout_left_btn;
    @BindView(R.id.txtview_title)
    TextView txtIndex;
    @BindView(R.id.vpContainer)
    HackyViewPager vpContainer;
    @BindView(R.id.layoutTitle)
    RelativeLayout layoutTitle;
    @BindView(R.id.checkSelect)
    CheckBox checkSelect;
    @BindView(R.id.layoutSelect)
    RelativeLayout layoutSelect;
    @BindView(R.id.layoutRoot)
    RelativeLayout layoutRoot;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    @BindView(R.id.txtbtn_right)
    TextView txtbtnRight;
    @BindView(R.id.imgbtn_right)
    ImageButton imgbtnRight;
    /**
     * Paths from the PhotoFiles extra. When nonempty they drive the selectable pager, and their
     * entries are the values stored in selectedFiles.
     */
    List<String> photoFiles = new ArrayList<>();
    /**
     * Paths from the PhotoUris extra, shown in a pager with no checkbox or confirm handling.
     */
    List<String> photoUris = new ArrayList<>();
    /**
     * Chosen entries of photoFiles, seeded from the SelectFiles extra. The checkbox listener only
     * adds while the size is below PhotoSelectActivity.maxImageNum.
     */
    List<String> selectedFiles = new ArrayList<>();
    boolean multitude = false;
    /**
     * Index of the page on screen, taken from the Position extra (default 0) and rewritten by the
     * page listeners. The checkbox listener and single-select confirm both read it.
     */
    int position;

    ImagePagerAdapter pagerAdapter;

    /**
     * Labels and enables the confirm button from the current selection. For example, with 3 picked
     * and a maximum of 9, the photo_select_finish format receives 3 and 9. With nothing picked it
     * falls back to a fixed label and disables the button, so an empty selection cannot be
     * confirmed.
     */
    final void updateConfirmButton() {
        if (selectedFiles != null && selectedFiles.size() != 0) {
            txtbtnRight.setText(getString(R.string.photo_select_finish, selectedFiles.size(),
                    PhotoSelectActivity.maxImageNum));
            rlayoutRightBtn.setEnabled(true);
        } else {
            txtbtnRight.setText("完成");
            rlayoutRightBtn.setEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        StatusBarHelper.initStatusBar(this);
        ButterKnife.bind(this);
        IControlApplication.getOrCreateInstance().addStackActivity(this);
        // Select defaults to true. When false, the confirm button and the checkbox row are hidden,
        // giving a view-only preview.
        boolean select = getIntent().getBooleanExtra("Select", true);
        String purpose = getIntent().getStringExtra("Purpose");
        String photoFilesJson = getIntent().getStringExtra("PhotoFiles");
        String photoUrisJson = getIntent().getStringExtra("PhotoUris");
        String selectedFilesJson = getIntent().getStringExtra("SelectFiles");
        boolean netPhoto = getIntent().getBooleanExtra("Net", false);

        position = getIntent().getIntExtra("Position", 0);
        multitude = getIntent().getBooleanExtra("Multitude", false);

        txtbtnRight.setVisibility(View.VISIBLE);
        txtbtnRight.setText(R.string.public_ok);
        imgbtnRight.setVisibility(View.GONE);
        rlayoutRightBtn.setVisibility(View.VISIBLE);

        if (!select) {
            rlayoutRightBtn.setVisibility(View.GONE);
            layoutSelect.setVisibility(View.GONE);
        }


        // Each list keeps its empty default when its extra is missing or blank; otherwise it is
        // replaced by the parsed array.
        if (!AppUtils.isBlank(photoFilesJson)) {
            photoFiles = JSON.parseArray(photoFilesJson, String.class);
        }

        if (!AppUtils.isBlank(photoUrisJson)) {
            photoUris = JSON.parseArray(photoUrisJson, String.class);
        }

        if (!AppUtils.isBlank(selectedFilesJson)) {
            selectedFiles = JSON.parseArray(selectedFilesJson, String.class);
        }

        // In multi-select mode confirm starts disabled until updateConfirmButton sees a selection.
        // In single mode it is enabled at once and confirms the page on screen.
        if (multitude) {
            rlayoutRightBtn.setEnabled(false);
            layoutSelect.setVisibility(View.VISIBLE);
        } else {
            rlayoutRightBtn.setEnabled(true);
            layoutSelect.setVisibility(View.GONE);
        }

        rlayout_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (photoFiles != null && photoFiles.size() > 0) {
            List<PhotoPreviewFragment> previewFragments = new ArrayList<PhotoPreviewFragment>();
            for (String filePath : photoFiles) {
                PhotoPreviewFragment previewFragment = (PhotoPreviewFragment) PhotoPreviewFragment.newInstance(filePath, netPhoto);
                previewFragments.add(previewFragment);
            }

            // The adapter receives the start position here and is told each new one through
            // setCurrentPosition on page change.
            pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), previewFragments, position);
            vpContainer.setAdapter(pagerAdapter);
            vpContainer.setCurrentItem(position);
            // The title shows a one-based index, so position 0 of 5 files reads 1/5.
            txtIndex.setText((position + 1) + "/" + photoFiles.size());

            // Restores the tick for the opening page. The checkbox listener is attached further
            // down, so setting the state here does not change selectedFiles.
            if (multitude) {
                if (selectedFiles != null && selectedFiles.contains(photoFiles.get(position))) {
                    checkSelect.setChecked(true);
                } else {
                    checkSelect.setChecked(false);
                }
                updateConfirmButton();
            }

            rlayoutRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Event event = new Event();
                    // Both modes use event id 31143. Multi-select sends the whole selectedFiles
                    // list, while single mode sends only the path of the page on screen, so the
                    // posted object is either a List or a String.
                    if (multitude) {
                        event.setId(31143);
                        event.setObject(selectedFiles);
                    } else {
                        event.setId(31143);
                        event.setObject(photoFiles.get(position));
                    }
                    EventBus.getDefault().post(event);
                    // After posting, this asks the application to finish its stacked activities, a
                    // stack this activity joined in onCreate.
                    IControlApplication.getOrCreateInstance().finishStackActivities();
                }
            });


            vpContainer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int index) {
                    // Keeps the shared position in step with the pager before the checkbox
                    // listener or confirm reads it.
                    position = index;
                    pagerAdapter.setCurrentPosition(position);
                    txtIndex.setText((position + 1) + "/" + photoFiles.size());


                    // Any checkbox listener call this triggers finds selectedFiles already
                    // matching the new state, so the add or remove does nothing and only the
                    // button label is refreshed.
                    if (selectedFiles != null && selectedFiles.contains(photoFiles.get(index))) {
                        checkSelect.setChecked(true);
                    } else {
                        checkSelect.setChecked(false);
                    }

                }
            });


            checkSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A tick adds the current file only if it is absent and the list is below the
                    // cap. At the cap, for example 9 of 9, the box is unticked again. That
                    // re-enters this listener with isChecked false, where the remove finds nothing
                    // and the label is refreshed.
                    if (isChecked) {
                        if (!selectedFiles.contains(photoFiles.get(position))) {
                            if (selectedFiles.size() < PhotoSelectActivity.maxImageNum) {
                                selectedFiles.add(photoFiles.get(position));
                            } else {
                                checkSelect.setChecked(false);
                            }
                        }
                    } else {
                        // List.remove(Object) drops the first equal path and changes nothing if it
                        // is absent.
                        selectedFiles.remove(photoFiles.get(position));
                    }
                    updateConfirmButton();
                }
            });
        }

        // If both PhotoFiles and PhotoUris are nonempty, this block runs second, so its adapter
        // and page listener replace the ones set above.
        if (photoUris != null && photoUris.size() > 0) {

            List<PhotoPreviewFragment> previewFragments = new ArrayList<PhotoPreviewFragment>();
            for (String path : photoUris) {
                PhotoPreviewFragment previewFragment = (PhotoPreviewFragment) PhotoPreviewFragment.newInstance(path, netPhoto);
                previewFragments.add(previewFragment);
            }

            pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), previewFragments, position);
            vpContainer.setAdapter(pagerAdapter);
            vpContainer.setCurrentItem(position);
            // With Select false the title shows a fixed label instead of the index.
            if (select) {
                txtIndex.setText((position + 1) + "/" + photoUris.size());
            } else {
                txtIndex.setText("图片");
            }
            vpContainer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int index) {
                    position = index;
                    txtIndex.setText((position + 1) + "/" + photoUris.size());
                    pagerAdapter.setCurrentPosition(position);
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
