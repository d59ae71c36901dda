/*
 * Lets the user pick an address in up to three steps and returns the chosen names to the caller.
 * onCreate fetches provinces through GeneralClient. A tap on a province calls loadCities, which
 * either fetches cities (province type 0) or fetches that province's areas directly. A tap on a
 * city calls loadAreas. The one adapter reads listLevel to decide which list it shows, and each
 * successful load stores its list, switches listLevel, refreshes the adapter and replaces the
 * item-click listener for the new level. A tap at the area level puts province, city and district
 * strings into the result intent with RESULT_OK and finishes.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.ToastUtil;
import com.elnotra.view.LoadingDialog;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.CitiesCallback;
import com.ixtetro.callback.ProvincesCallback;
import com.ixtetro.callback.AreasCallback;
import com.ixtetro.client.GeneralClient;
import com.ixtetro.model.Area;
import com.ixtetro.model.City;
import com.ixtetro.model.Province;

import java.util.List;

public class SelectAreaActivity extends BaseActivity {

    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.listview_address)
    ListView listviewAddress;
    /**
     * Each successful load replaces one of these lists. Earlier lists are kept, so provinces stays
     * filled while cities or areas are shown.
     */
    List<Province> provinces;
    List<City> cities;
    List<Area> areas;
    /**
     * Both area-level click handlers read selectedProvince when building the result, so the
     * province click must set it before any area list can appear.
     */
    Province selectedProvince;
    City selectedCity;
    Area selectedArea;
    LoadingDialog progressDialog;
    private GeneralClient areaApi;
    // 0: provinces, 2: cities, 3: areas
    int listLevel = 0;
    /**
     * One adapter serves every level. Any listLevel other than 0 or 2 falls through to the areas
     * branch, which is how level 3 is reached. The null checks give an empty list before data
     * arrives.
     */
    BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            if (listLevel == 0) {
                return provinces != null ? provinces.size() : 0;
            } else if (listLevel == 2) {
                return cities != null ? cities.size() : 0;
            } else {
                return areas != null ? areas.size() : 0;
            }
        }

        @Override
        public Object getItem(int position) {
            if (listLevel == 0) {
                return provinces != null ? provinces.get(position) : null;
            } else if (listLevel == 2) {
                return cities != null ? cities.get(position) : null;
            } else {
                return areas != null ? areas.get(position) : null;
            }
        }

        @Override
        public long getItemId(int position) {
            // Ids are not used; every click handler indexes the current list by position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AreaViewHolder holder;
            // A new row inflates item_area and keeps an AreaViewHolder in its tag. A recycled row
            // reuses that tag, so findViewById runs only once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(SelectAreaActivity.this).inflate(R.layout.item_area, null);
                holder = new AreaViewHolder(SelectAreaActivity.this);
                holder.txtviewArea = (TextView) convertView.findViewById(R.id.txtview_area);
                convertView.setTag(holder);
            } else {
                holder = (AreaViewHolder) convertView.getTag();
            }

            // There is no null check here because getView is only called for positions below
            // getCount, which is zero while the list is null.
            if (listLevel == 0) {
                holder.txtviewArea.setText(provinces.get(position).getPname());
            } else if (listLevel == 2) {
                holder.txtviewArea.setText(cities.get(position).getCity());
            } else {
                holder.txtviewArea.setText(areas.get(position).getArea());
            }
            return convertView;
        }
    };

    /**
     * Lazily creates one LoadingDialog and reuses it. The isShowing check stops a second call,
     * such as another tap while a load is running, from showing it twice.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(SelectAreaActivity.this, R.style.CustomProgressDialog);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

    }

    /**
     * Does nothing if the dialog was never created or is already hidden, so every callback path
     * can call it without checking first.
     */
    final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Fetches the areas of one city. On retCode 0 it switches the list to level 3. The city
     * argument is captured so its name can go into the result. Any non-zero code keeps the current
     * list and listener and only shows a toast.
     */
    private void loadAreas(final City city) {

        showProgressDialog();
        areaApi.loadAreas(city.getCityID(), new AreasCallback() {
            @Override
            public void onAreas(int retCode, List<Area> _areas) {
                if (retCode == 0) {

                    // The list is assigned before posting, so the posted runnable and later clicks
                    // read the new data.
                    areas = _areas;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            listLevel = 3;
                            adapter.notifyDataSetChanged();
                            // Replacing the listener is what moves the picker to its final step.
                            // Without it, a tap would still run the city-level handler.
                            listviewAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Example: tapping the third row puts areas.get(2).getArea()
                                    // under the "district" extra.
                                    selectedArea = areas.get(position);
                                    Intent intent = new Intent();
                                    intent.putExtra("province", selectedProvince.getPname());
                                    intent.putExtra("city", city.getCity());
                                    intent.putExtra("district", selectedArea.getArea());
                                    // The caller receives RESULT_OK with the extras province, city
                                    // and district, and finish closes the picker.
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });

                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            ToastUtil.showShortToast(SelectAreaActivity.this, getString(R.string.get_area_failed));
                        }
                    });
                }
            }
        });

    }

    /**
     * Chooses the next step from province.getType(). Type 0 fetches cities and shows level 2. Any
     * other type fetches the province's areas directly through loadProvinceAreas and jumps to
     * level 3, skipping the city step.
     */
    private void loadCities(final Province province) {
        showProgressDialog();
        if (province.getType() == 0) {//provinces
            areaApi.loadCities(province.getProvinceID(), new CitiesCallback() {
                @Override
                public void onCities(int ret, List<City> _cities) {
                    if (ret == 0) {
                        cities = _cities;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                // Level 2 makes the adapter read cities. A tap stores selectedCity
                                // and passes it to loadAreas.
                                listLevel = 2;
                                adapter.notifyDataSetChanged();
                                listviewAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        selectedCity = cities.get(position);
                                        loadAreas(selectedCity);
                                    }
                                });
                            }
                        });

                    } else {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                ToastUtil.showShortToast(SelectAreaActivity.this, getString(R.string.get_area_failed));
                            }
                        });

                    }
                }
            });
        } else {
            // The callback parameter areas shadows the field, hence the explicit
            // SelectAreaActivity.this.areas below.
            areaApi.loadProvinceAreas(province.getProvinceID(), new AreasCallback() {
                @Override
                public void onAreas(int ret, List<Area> areas) {
                    if (ret == 0) {

                        SelectAreaActivity.this.areas = areas;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                listLevel = 3;
                                adapter.notifyDataSetChanged();
                                listviewAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        selectedArea = SelectAreaActivity.this.areas.get(position);
                                        Intent intent = new Intent();
                                        intent.putExtra("province", selectedProvince.getPname());
                                        // No city is chosen in this branch, so the province name
                                        // goes into both the province and city extras.
                                        intent.putExtra("city", selectedProvince.getPname());
                                        intent.putExtra("district", selectedArea.getArea());
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                });
                            }
                        });

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                ToastUtil.showShortToast(SelectAreaActivity.this, getString(R.string.get_area_failed));
                            }
                        });
                    }
                }
            });
        }


    }

    /**
     * Sets up the views and back button, then starts the province fetch. The adapter is attached
     * only after provinces arrive, so the list is blank until then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_area);
        StatusBarHelper.apply(this);
        // Binding must come before the listener and title setup below, because it fills
        // rlayoutLeftBtn, txtviewTitle and listviewAddress.
        ButterKnife.bind(this);

        rlayoutLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This leaves the picker entirely rather than stepping back one level.
                onBackPressed();
            }
        });
        txtviewTitle.setText(R.string.my_address);
        // The client must exist before any load; loadCities and loadAreas use this same field.
        areaApi = new GeneralClient(getApplicationContext());
        showProgressDialog();
        areaApi.getProvinces(new ProvincesCallback() {
            @Override
            public void onProvinces(int retCode, List<Province> ps) {
                if (retCode == 0) {
                    provinces = ps;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            dismissProgressDialog();

                            listviewAddress.setAdapter(adapter);

                            listviewAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The id is checked before selectedProvince is set. A blocked
                                    // province leaves the previous selection and the list
                                    // untouched and only shows a notice dialog.
                                    int provinceID = provinces.get(position).getProvinceID();
                                    if (provinceID == 710000 || provinceID == 810000
                                            || provinceID == 820000) {

                                        // Taiwan (710000), Hong Kong (810000) and Macau (820000) are not selectable
                                        SheetDialogBuilder builder = new SheetDialogBuilder(SelectAreaActivity.this);
                                        builder.setTitle(R.string.public_dialog_tittle_notice);
                                        builder.setMessage(R.string.area_can_not_arrive);
                                        builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });

                                        builder.create().show();
                                        // Returning here keeps a blocked province from reaching
                                        // loadCities.
                                        return;
                                    }

                                    selectedProvince = provinces.get(position);
                                    loadCities(selectedProvince);
                                }
                            });
                        }
                    });

                } else {
                    // On failure provinces stays null and no adapter is attached, so the list
                    // stays empty and only the toast appears.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            ToastUtil.showShortToast(SelectAreaActivity.this, getString(R.string.get_area_failed));
                        }
                    });
                }
            }
        });
    }
}
