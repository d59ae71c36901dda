/*
 * Lets the user build a macro key from keys of remotes in the current scene. A reusable dialog
 * adds keys to the list adapter, and duplicates are refused. A name is then entered and checked.
 * On Finish, a RemoteKey of type -90 is built on the displayed remote, using the infrareds the
 * adapter collects. It is serialized with fastjson and returned under result code 9080. onCreate
 * opens the add dialog right after initViews, so the user starts by picking a key.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.igenhao.wlokky.R;
import com.elnotra.ThrottledClickListener;
import com.elnotra.db.DataBaseManager;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.DialogViewMacroKey;
import com.elnotra.view.MacroKeyListAdapter;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: MacroKeySettingActivity
 * @Description: 用户自定义宏按键的设置Activity
 */
public class MacroKeySettingActivity extends IControlBaseActivity {

	private TextView			txtviewTitle;

	DialogViewMacroKey			dialogView;

	EditText					nameEdit;

	ImageButton					addButton;

	/**
	 * Built lazily on the first showAddKeyDialog call and reused afterwards.
	 */
	private CustomDialog		addKeyDialog;

	View						emptyNoticeView;

	MacroKeyListAdapter			macroKeyAdapter;

	/**
	 * The scene whose remotes feed both the dialog and the device-name map; it is read in onCreate
	 * and again in initViews.
	 */
	private Room	currentRemoteGroup;

	/**
	 * @Title: showAddKeyDialog
	 * @Description: 显示一个对话框供用户选择一个遥控器的一个按钮
	 */
	final void showAddKeyDialog() {

		Logger.d("BaseActivity", "showAddKeyDialog...............显示选择遥控器及其按钮的对话框");

		if (addKeyDialog == null) {
			SheetDialogBuilder dialogBuilder = new SheetDialogBuilder(this);

			// The dialog view captures currentRemoteGroup when first built; later calls reuse the
			// same view.
			dialogView = new DialogViewMacroKey(this, currentRemoteGroup);

			dialogBuilder.setCustomView(dialogView);
			dialogBuilder.setTitle(R.string.macro_key_setting_add_title);

			dialogBuilder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					RemoteKey key = dialogView.getSelectedKey();

					// The empty notice is hidden even when the chosen key turns out to be a
					// duplicate.
					emptyNoticeView.setVisibility(View.GONE);

					// A key already in the adapter only raises a toast and leaves the list
					// unchanged; otherwise it is added and the add button is shown.
					if (macroKeyAdapter.containsKey(key)) {
						Toast.makeText(MacroKeySettingActivity.this, R.string.toast_repeat_key, Toast.LENGTH_SHORT).show();
					} else {
						macroKeyAdapter.addKey(key);
						addButton.setVisibility(View.VISIBLE);
					}

					dialog.cancel();
				}
			});
			dialogBuilder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			addKeyDialog = dialogBuilder.create();
		}

		// Calling show only when hidden keeps a second tap from showing the dialog again while it
		// is open.
		if (!addKeyDialog.isShowing()) {
			addKeyDialog.show();
		}

	}

	@Override
	protected void initViews() {
	    currentRemoteGroup = RemoteStateManager.getInstance().getCurrentScene();
	    
		txtviewTitle = (TextView) findViewById(R.id.txtview_title);
		txtviewTitle.setText(R.string.macro_key_setting);

		RelativeLayout rlayout_left_btn = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
		rlayout_left_btn.setOnClickListener(new ThrottledClickListener() {

			@Override
			public void doClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});

		emptyNoticeView = findViewById(R.id.rlayout_macro_key_empty_notice);

		Button finishSettingBtn = (Button) findViewById(R.id.btn_finish_setting);
		finishSettingBtn.setOnClickListener(new ThrottledClickListener() {

			@Override
			public void doClick(View v) {

				// The checks run in this order: at least one key, a non-blank name, then the
				// character rule. Each failure shows a toast and stops.
				if (macroKeyAdapter.getCount() == 0) {
					Toast.makeText(getApplicationContext(), R.string.macro_key_setting_empty_notice, Toast.LENGTH_SHORT).show();
					return;
				}

				Editable editable = nameEdit.getText();

				if (editable == null || editable.toString().trim().equals("")) {
					Toast.makeText(getApplicationContext(), R.string.macro_key_setting_name_notice, Toast.LENGTH_SHORT).show();
					return;
				}

				// The whole untrimmed text must be one or more characters, none of which is ^ " '
				// | @ & ! % or ?. For example, "TV on" passes, while "TV&AC" fails.
				if (!(editable.toString()).matches("[^\\^\"^'^|^@^&^!^%^?]+")) {
					Toast.makeText(getApplicationContext(), R.string.SceneActivity_notice_rename_scene_input_error, Toast.LENGTH_SHORT).show();
					return;
				}

				Remote remote = RemoteStateManager.getInstance().getDisplayedRemote();

				RemoteKey macroKey = new RemoteKey();
				// The id is the current time in milliseconds.
				macroKey.setId(System.currentTimeMillis());
				macroKey.setType(-90);
				macroKey.setName(editable.toString().trim());
				macroKey.setRemote_id(remote.getId());
				// The adapter gathers the selected keys' infrareds; it receives the new key
				// itself.
				macroKey.setInfrareds(macroKeyAdapter.collectInfrareds(macroKey));

				Intent data = new Intent();
				Bundle bundle = new Bundle();

				bundle.putString("intent.data.key.macro_key_json", JSON.toJSONString(macroKey));

				data.putExtras(bundle);

				// The caller receives 9080 with the JSON under "intent.data.key.macro_key_json";
				// Back yields RESULT_CANCELED instead.
				setResult(9080, data);
				finish();
			}
		});

		addButton = (ImageButton) findViewById(R.id.imgbtn_macro_key_setting_add);
		addButton.setOnClickListener(new ThrottledClickListener() {

			@Override
			public void doClick(View v) {
				showAddKeyDialog();
			}
		});

		ImageButton addButton_emptyNotice = (ImageButton) findViewById(R.id.imgbtn_macro_key_empty_notice_add);
		addButton_emptyNotice.setOnClickListener(new ThrottledClickListener() {

			@Override
			public void doClick(View v) {
				showAddKeyDialog();
			}
		});

		ListView listView = (ListView) findViewById(R.id.listview_macro_key_seleted_keys);

		Map<String, String> deviceTypeNameMap = new HashMap<String, String>();

		// Maps each remote id to its display name for the list rows; null entries in the scene are
		// skipped.
		for (Remote remote : currentRemoteGroup.getRemotes()) {
			if (remote != null) {
				deviceTypeNameMap.put(remote.getId(), DataBaseManager.getInstance().buildRemoteName(remote));
			}
		}

		// The adapter receives the ListView only through a SoftReference.
		macroKeyAdapter = new MacroKeyListAdapter(getApplicationContext(), new SoftReference<ListView>(listView), deviceTypeNameMap);
		listView.setAdapter(macroKeyAdapter);

		nameEdit = (EditText) findViewById(R.id.edittext_macro_key_setting_name);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Logger.d("BaseActivity", "onCreate.........MacroKeySettingActivity");

		if (!initialized) {

			setContentView(R.layout.layout_macro_key_setting);
			StatusBarHelper.setupStatusBar(this);
			currentRemoteGroup = RemoteStateManager.getInstance().getCurrentScene();
			initViews();
			showAddKeyDialog();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
