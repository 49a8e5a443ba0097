/*
 * Lets the user pick discussion tags from a list of hot topics and hands the picks back over the
 * EventBus. onCreate reads session values from the "Cookie" preferences and asks the presenter for
 * hot topics. The presenter reports back through showHotCuts, which fills tagNames and hotCutsData
 * in the same order, builds the flow layout and preselects tags passed in the intent. Positions in
 * the layout's selected set are used as indexes into hotCutsData, so the two lists must stay
 * aligned.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.bean.discussioncontext.ChooseTagBean;
import com.quarimex.timetravelman.bean.discussioncontext.DiscussionHotCutsBean;
import com.quarimex.timetravelman.bean.discussioncontext.SelceterTagBean;
import com.quarimex.timetravelman.bean.discussioncontext.TagBean;
import com.quarimex.timetravelman.ui.discussion.mvp.ChooseTagModelImpl;
import com.quarimex.timetravelman.ui.discussion.mvp.ChooseTagPresenterImpl;
import com.quarimex.timetravelman.ui.discussion.mvp.contract.ChooseTagModel;
import com.quarimex.timetravelman.ui.discussion.mvp.contract.ChooseTagPresenter;
import com.quarimex.timetravelman.ui.discussion.mvp.contract.DiscussionTagView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ChooseTagActivity extends FragmentActivity implements DiscussionTagView {
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.test_button)
    Button testButton;

    private ChooseTagModel model;
    private ChooseTagPresenter presenter;

    /**
     * Trimmed display names, one per hot topic, at the same index as the matching hotCutsData
     * record.
     */
    private List<String> tagNames = new ArrayList<>();
    private LayoutInflater inflater;
    private TagAdapter<String> tagAdapter;
    private String deviceModel;

    private List<TagBean> preselectedTags;
    private List<TagBean> selectedTagBeans = new ArrayList<>();
    @BindView(R.id.btn_canle)
    Button btnCanle;
    private ChooseTagBean chooseTagBean;
    /**
     * Raw hot-topic records behind each tag position, read when the confirm button builds
     * TagBeans.
     */
    private List<DiscussionHotCutsBean.DataBean> hotCutsData = new ArrayList<>();
    /**
     * Can hold an index twice when several passed tags match the same topic; the HashSet built in
     * showHotCuts collapses the repeats.
     */
    private List<Integer> selectedIndexes = new ArrayList<>();

    private String channelName;
    private int versionCode;
    private String userId;
    private String deviceId;
    private String token;

    @BindView(R.id.text_remove_all_view)
    TextView textRemoveAllView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_tag);
        ButterKnife.bind(this);
        deviceModel = Build.MODEL;
        // Carries tags chosen earlier, read in showHotCuts to preselect matching topics.
        chooseTagBean = this.getIntent().getParcelableExtra("ChooseTag");
        Log.i("TAG", "onCreate: " + chooseTagBean);

        // Missing keys fall back to empty strings or 0, so the request below still goes out, with
        // blank values.
        SharedPreferences preferences = getSharedPreferences("Cookie", MODE_PRIVATE);
        deviceId = preferences.getString("device_id", "");
        userId = preferences.getString("userId", "");
        token = preferences.getString("token", "");
        channelName = preferences.getString("channelName", "");
        versionCode = preferences.getInt("versionCode", 0);

        inflater = LayoutInflater.from(this);

        model = new ChooseTagModelImpl();
        presenter = new ChooseTagPresenterImpl(this, model);
        // Results arrive through showHotCuts on this view, and showMessage is also part of that
        // view contract.
        presenter.requestHotCuts(userId, deviceId, token, channelName, versionCode, deviceModel);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void showHotCuts(DiscussionHotCutsBean data) {
        // Names are trimmed only for display; the matching and the TagBeans below use the
        // untrimmed names from hotCutsData.
        for (int i = 0; i < data.getData().size(); i++) {
            tagNames.add(data.getData().get(i).getName().trim());
        }

        hotCutsData.addAll(data.getData());

        setupTagFlowLayout();

        // 预先选中已传入的标签
        if (chooseTagBean.getmList() != null) {
            List<TagBean> list = chooseTagBean.getmList();
            for (int i = 0; i < hotCutsData.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    // This is a substring match, so a passed tag "rain" also selects a topic named
                    // "rainbow".
                    if (hotCutsData.get(i).getName().contains(list.get(j).getTagName())) {
                        selectedIndexes.add(i);
                    }
                }
            }
            // One call with every match: each call replaces the selection.
            tagAdapter.setSelectedList(new HashSet<>(selectedIndexes));
        }

    }

    /**
     * 创建TagFlowLayout
     */
    private void setupTagFlowLayout() {
        // Builds a new adapter each time over the same tagNames list, so a new adapter carries no
        // selection.
        tagAdapter = new TagAdapter<String>(tagNames) {
            @Override
            public View getView(FlowLayout parent, int position, String tagName) {
                TextView view = (TextView) inflater
                        .inflate(R.layout.label_tag_layout, idFlowlayout, false);
                view.setText(tagName);
                return view;
            }
        };
        idFlowlayout.setAdapter(tagAdapter);
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Shows a warning once the layout already reports three or more selected
                // positions; the toast is the only thing done here.
                if (idFlowlayout.getSelectedList().size() >= 3) {
                    Toast.makeText(ChooseTagActivity.this, "最多只能选择3个标签", Toast.LENGTH_SHORT).show();
                }

                return false;
            }
        });
    }


    @Override
    public void showMessage(String str) {
    }

    @OnClick({R.id.text_remove_all_view,R.id.btn_canle ,R.id.test_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_remove_all_view:
                // Rebuilding the adapter drops every selected tag, while tagNames and hotCutsData
                // keep their contents.
                idFlowlayout.removeAllViews();
                setupTagFlowLayout();
                break;
            case R.id.test_button://完成选择
                // Cleared first so that pressing confirm again does not add the earlier picks
                // twice.
                selectedTagBeans.clear();

                for (Integer index : idFlowlayout.getSelectedList()) {
                    // Each selected position maps back to its hotCutsData record, and the id
                    // becomes a String by concatenation, so id 7 becomes "7".
                    selectedTagBeans.add(new TagBean(hotCutsData.get(index).getName(),hotCutsData.get(index).getId() + ""));
                }

                // Posted before finish so that registered subscribers get the picks, which may be
                // an empty list.
                EventBus.getDefault().post(new SelceterTagBean(selectedTagBeans));
                finish();
                // Called right after finish so that the closing screen uses these slide
                // animations.
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                break;
            case R.id.btn_canle: //取消。返回上一页
                finish();
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back behaves like cancel: it closes without posting a selection, and returning true
            // consumes the key.
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                return true;
        }
        // Every other key keeps its default handling.
        return super.onKeyDown(keyCode, event);
    }
}
