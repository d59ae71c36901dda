/*
 * Hosts a search box above a fragment container that switches between a search-history fragment
 * and a search-results fragment. A keyword comes from the search button or from onKeywordSelected,
 * the SearchSubmitListener callback. If it is not empty, it is stored on the activity's intent as
 * "search_text" and saved to TuziSearchCacherManager, and the results fragment replaces whatever
 * is shown. Each text edit is forwarded to the optional SearchInputListener set with
 * setSearchListener. Focusing the box brings the history back.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elnotra.ThrottledClickListener;
import com.elnotra.ott.ClearEditText;
import com.elnotra.tuzi.entity.TuziSearchCacherManager;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;

public class TuziVideoSearchActivity extends IControlBaseActivity implements SearchSubmitListener {

    private ImageView searchButton;
    private RelativeLayout backButton;
    ClearEditText searchEditText;
    SearchInputListener searchListener;

    /**
     * Uses the views found in initViews, so it must run after that method.
     */
    private void bindListeners(){
        backButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View view) {
                onBackPressed();
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // No listener is required. When one is set, it gets the current text and whether
                // that text is empty on every edit, including programmatic setText calls.
                if (searchListener != null) {
                    boolean inputIsEmpty = searchEditText.getText().toString().equals("");
                    searchListener.onSearchStateChanged(searchEditText.getText().toString(), inputIsEmpty);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The keyboard is hidden on every focus change, whether focus is gained or lost.
                InputMethodManager imm =
                        (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

                // Only gaining focus swaps the history fragment back in. Losing focus leaves the
                // current fragment in place.
                if (hasFocus) {
                    SearchHistoryFragment searchHistoryFragment = new SearchHistoryFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_search, searchHistoryFragment).commit();
                }
            }
        });

        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        searchButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View view) {
                onKeywordSelected(TuziVideoSearchActivity.this.searchEditText.getText().toString());
            }
        });
    }

    public void setSearchListener(SearchInputListener listener) {
        this.searchListener = listener;
    }

    @Override
    public void onKeywordSelected(String content) {
        // A null or empty keyword shows a toast and returns before anything is saved or replaced.
        if (content == null || "".equals(content)) {

            Toast.makeText(TuziVideoSearchActivity.this, "请输入查询条件", Toast.LENGTH_LONG).show();
            return;
        }

        // The keyword goes on the intent before the results fragment is created, so it is already
        // there when that fragment is attached.
        getIntent().putExtra("search_text", content);
        TuziSearchCacherManager.saveSearchTerm(content);

        // setText notifies the text listener with the chosen keyword. clearFocus then fires the
        // focus listener with hasFocus false, which hides the keyboard without restoring the
        // history.
        this.searchEditText.setText(content);
        this.searchEditText.clearFocus();

        SearchResultFragment searchResultFragment = new SearchResultFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_search, searchResultFragment).commit();
    }

    @Override
    protected void initViews(){
        backButton = (RelativeLayout) findViewById(R.id.back);
        searchEditText = (ClearEditText) findViewById(R.id.edittext);
        searchButton = (ImageView) findViewById(R.id.search);

        SearchHistoryFragment searchHistoryFragment = new SearchHistoryFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_search, searchHistoryFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_search_tuzivideo);
        StatusBarHelper.applyStatusBar(this);
        // initViews already commits the history fragment, so this order makes history the default
        // screen.
        initViews();
        bindListeners();


        // When the "search_videoservice" extra is present, the results fragment replaces the
        // history fragment that initViews committed.
        String query = getIntent().getStringExtra("search_videoservice");
        if (query != null) {
            SearchResultFragment searchResultFragment = new SearchResultFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_search, searchResultFragment).commit();
        }
    }
}
