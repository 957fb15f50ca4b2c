/*
 * Runs a search screen with three panes (history, typed-word suggestions and results), exactly one
 * of which is visible at a time through showView. The text field's focus, click, editor-action and
 * text-change listeners pick the pane and ask SearchPresenterImpl for suggestions or results. The
 * presenter answers later through updateUI with a tag, and updateUI rebuilds that pane's adapter.
 * initViews must run before initListeners, because initListeners already uses the presenter it
 * creates. getSearchData and the text watcher share the isSetTextByHistory flag, so text filled in
 * from a tag does not also trigger a suggestion request.
 */
package com.ixnorel.pocketrubbing.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.adapter.SearchHistoryAdapter;
import com.ixnorel.pocketrubbing.adapter.SearchPromptAdapter;
import com.ixnorel.pocketrubbing.adapter.SearchResultAdapter;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.bean.SearchHistoryBean;
import com.ixnorel.pocketrubbing.bean.SearchPromptBean;
import com.ixnorel.pocketrubbing.bean.SearchResultBean;
import com.ixnorel.pocketrubbing.presenter.BasePresenter;
import com.ixnorel.pocketrubbing.presenterimpl.SearchPresenterImpl;
import com.ixnorel.pocketrubbing.utils.AppCommonUtils;
import com.ixnorel.pocketrubbing.utils.KeyboardUtils;
import com.ixnorel.pocketrubbing.utils.NetUtil;
import com.ixnorel.pocketrubbing.utils.ScreenUtil;
import com.ixnorel.pocketrubbing.utils.ToastUtil;
import com.ixnorel.pocketrubbing.views.SpaceItemDecoration;

/**
 * @module 搜索界面
 */
public class SearchActivity extends BaseActivity implements BasePresenter {

    /**
     * ButterKnife fills this in initViews and SearchActivity_ViewBinding.unbind sets it back to
     * null, which is why getSearchEditText checks for null.
     */
    @BindView(R.id.search_edit)
    public EditText searchEdit;
    @BindView(R.id.search_history_recycle)
    RecyclerView searchHistoryRecycle;
    @BindView(R.id.search_history_layout)
    LinearLayout searchHistoryLayout;
    @BindView(R.id.search_prompt_recycle)
    RecyclerView searchPromptRecycle;
    @BindView(R.id.search_result_text)
    TextView searchResultText;
    @BindView(R.id.search_result_recycle)
    RecyclerView searchResultRecycle;
    @BindView(R.id.search_result_layout)
    LinearLayout searchResultLayout;
    private SearchPresenterImpl searchPresenterImpl;
    private SearchHistoryAdapter searchHistoryAdapter;
    private SearchPromptAdapter searchPromptAdapter;
    private SearchResultAdapter searchResultAdapter;

    /**
     * getSearchData sets this just before setText. onTextChanged resets it to false on every call,
     * so it suppresses only the one text change that setText causes.
     */
    private boolean isSetTextByHistory = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initListeners() {
        // Needs searchPresenterImpl from initViews. The reply comes back through updateUI under
        // the history tag.
        searchPresenterImpl.getSearchHistory();

        searchEdit.setFocusable(true);//设置输入框可聚集
        searchEdit.setFocusableInTouchMode(true);//设置触摸聚焦
        searchEdit.requestFocus();//请求焦点
        searchEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});//输入框最多可输入字符位数

        //限制搜索提示占用区域
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) searchPromptRecycle.getLayoutParams();
        // Caps the suggestion list at 55% of the screen height, truncated to an int. For example,
        // a 1920 px screen gives (int) 1056.0 = 1056 px.
        lp.height = (int) (ScreenUtil.getHeight(this) * 0.55);
        searchPromptRecycle.setLayoutParams(lp);

        searchPromptRecycle.setLayoutManager(new LinearLayoutManager(this));
        // The history pane is the starting state even before the history reply arrives, so it may
        // be empty at first.
        showView(1);//显示搜索历史界面

        // History labels are laid out in two columns.
        searchHistoryRecycle.setLayoutManager(new GridLayoutManager(this, 2));//搜索历史标签排序样式
        searchHistoryRecycle.addItemDecoration(new SpaceItemDecoration());

        searchResultRecycle.setLayoutManager(new LinearLayoutManager(this));

    }




    @Override
    protected void refreshData() {

    }

    /**
     * 控制显示的哪一种搜索界面
     *
     * @param showId 1、搜索历史界面；2、输入词语搜索提示界面；3、搜索结果界面
     */
    private void showView(int showId) {
        // Everything is hidden first so that at most one pane shows. Any id other than 1, 2 or 3
        // leaves all three hidden.
        searchHistoryLayout.setVisibility(View.GONE);
        searchPromptRecycle.setVisibility(View.GONE);
        searchResultLayout.setVisibility(View.GONE);

        if (showId == 1) {
            searchHistoryLayout.setVisibility(View.VISIBLE);
        } else if (showId == 2) {
            searchPromptRecycle.setVisibility(View.VISIBLE);
        } else if (showId == 3) {
            searchResultLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void loadData() {
        //监听焦点变化
        searchEdit.setOnFocusChangeListener((v, hasFocus) -> {
            //获得焦点
            if (hasFocus) {
                // On gaining focus with text already in the field, the suggestions are fetched
                // again for that text instead of reusing the last list.
                KeyboardUtils.showSoftInput(searchEdit);
                //判断输入框是否有内容，有就显示搜索提示词
                if (!searchEdit.getText().toString().isEmpty()) {
                    showView(2);
                    searchPresenterImpl.getSearchPrompt(searchEdit.getText().toString());
                } else {
                    showView(1);
                }

            } else {
                // Losing focus always falls back to the history pane, whatever pane was showing.
                showView(1);
            }
        });
        //点击监听
        searchEdit.setOnClickListener(v -> {
            // Clicking makes the field focusable again, undoing the lock that updateUI applies
            // when results arrive.
            searchEdit.setFocusable(true);//设置输入框可聚集
            searchEdit.setFocusableInTouchMode(true);//设置触摸聚焦
            searchEdit.requestFocus();//请求焦点
        });

        //设置搜索监听事件
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is handled. Returning false for empty text or
            // other actions leaves the event to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //判断编辑框是否为空
                if (searchEdit.getText().toString().isEmpty()) {
                    ToastUtil.show("请输入搜索内容");
                    return false;
                }
                KeyboardUtils.hideSoftInput(searchEdit);//隐藏键盘

                //判断网络是否可用
                if (NetUtil.isNetworkAvailable()) {
                    showView(3);
                    //发起搜索
                    searchPresenterImpl.getSearchResult(getEditChineseText(searchEdit.getText().toString()), -1, -1);
                } else {
                    ToastUtil.show(getString(R.string.net_error_text));
                }
                return true;
            }
            return false;
        });

        //监听输入框文字变化
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clearing the text, including through the delete image, brings back the history
                // pane.
                if (s.length() > 0) {
                    if (!isSetTextByHistory) {
                        //根据用户输入搜索关键字，获取关键词搜索提示接口
                        showView(2);
                        searchPresenterImpl.getSearchPrompt(s.toString());
                    }
                } else {
                    showView(1);
                }
                // Reset after every change, whether or not the flag was set.
                isSetTextByHistory = false;

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        searchPresenterImpl = new SearchPresenterImpl(this, this);
    }

    /**
     * 获取输入框输入的文字，过滤非中文编码
     */
    private String getEditChineseText(String editText) {
        // Keeps matching characters in their original order and drops the rest.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < editText.length(); i++) {
            if (AppCommonUtils.isOnlyChinese(editText.charAt(i))) {
                stringBuilder.append(editText.charAt(i));
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 根据搜索词，点击标签后直接发起搜索
     *
     * @param title     标题
     * @param type      类型
     * @param draft_id  id
     */
    public void getSearchData(String title, int type, int draft_id) {
        // Must be set before setText, because setText fires onTextChanged synchronously and would
        // otherwise request suggestions for the tag title.
        isSetTextByHistory = true;
        searchEdit.setText(title);
        // Puts the cursor after the last character; the field keeps at most 10 of them.
        searchEdit.setSelection(searchEdit.getText().length());
        // The request goes out 100 ms later through the base class's mHandler. Unlike the keyboard
        // search, the title is sent unfiltered and no network check is made.
        mHandler.postDelayed(() -> {
            searchPresenterImpl.getSearchResult(title, type, draft_id);
        }, 100);
    }

    @Override
    public void updateUI(Object dataObject, int tag) {
        // Suggestion replies arrive asynchronously. If the user has cleared the field meanwhile,
        // the history pane is shown instead of the stale list.
        if (tag == 900000) {//搜索提示界面更新
            SearchPromptBean searchPromptBean = (SearchPromptBean) dataObject;
            searchPromptAdapter = new SearchPromptAdapter(searchPromptBean.getData());
            searchPromptRecycle.setAdapter(searchPromptAdapter);
            //输入框为空时显示搜索历史界面
            if (!searchEdit.getText().toString().isEmpty()) {
                showView(2);
            } else {
                showView(1);
            }
        }

        if (900002 == tag) {//搜索历史界面更新
            SearchHistoryBean searchHistoryBean = (SearchHistoryBean) dataObject;
            // A new adapter is built on each history reply rather than updating the old one.
            searchHistoryAdapter = new SearchHistoryAdapter(searchHistoryBean.getData().getHistory());
            searchHistoryRecycle.setAdapter(searchHistoryAdapter);
            showView(1);
        }

        if (900001 == tag) {//搜索结果界面更新
            //进入搜索结果界面前，使输入框停止可聚集事件，并隐藏键盘
            searchEdit.setFocusable(false);//设置输入框不可聚集
            searchEdit.setFocusableInTouchMode(false);//设置输入框不可聚集
            searchEdit.requestFocus();//请求焦点
            KeyboardUtils.hideSoftInput(searchEdit);//隐藏键盘

            SearchResultBean searchResultBean = (SearchResultBean) dataObject;
            searchResultAdapter = new SearchResultAdapter(searchResultBean.getData());
            searchResultRecycle.setAdapter(searchResultAdapter);
            // The header uses the count reported by the bean, not the size of the list passed to
            // the adapter.
            searchResultText.setText(String.format("为你搜索到%d个结果", searchResultBean.getCount()));
            // Called last so the results pane wins over any pane the focus listener chose during
            // the focus changes above.
            showView(3);
        }
    }

    @OnClick(R.id.search_edit_delete_img)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.search_edit_delete_img) {
            // setText("") goes through the text watcher, which switches back to the history pane.
            searchEdit.setText("");
        }
    }

    public String getSearchEditText() {
        // Returns "" once the bindings are cleared, instead of throwing.
        if (searchEdit == null) {
            return "";
        }
        return searchEdit.getText().toString();
    }
}
