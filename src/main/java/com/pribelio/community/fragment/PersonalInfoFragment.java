/*
 * Shows the user's profile rows in a ScrollView inside a SwipeRefreshLayout and sends edits out.
 * onCreateView builds the view tree, then initItems fills container with rows. Each row gets an
 * ItemClickListener that opens the photo dialog, the gender picker or PersonalModifyActivity.
 * Results come back through onModifyResult and applyValue, which find the row from the section and
 * index that openModifyPage packed.
 */
package com.pribelio.community.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pribelio.base.fragment.FragmentHost;
import com.pribelio.base.request.RequestConfigBuilder;
import com.pribelio.base.util.AppHelper;
import com.pribelio.base.util.DateUtils;
import com.pribelio.base.util.NetworkUtils;
import com.pribelio.community.R;
import com.pribelio.community.activity.PersonalModifyActivity;
import com.pribelio.community.activity.UserSettings;
import com.pribelio.community.activity.personal.PersonalInfoEntry;
import com.pribelio.community.activity.personal.PersonalInfoItem;
import com.pribelio.community.activity.personal.PersonalInfoList;
import com.pribelio.community.activity.personal.PhotoPickDialog;
import com.pribelio.community.activity.personal.PickerItem;
import com.pribelio.community.model.FriendRequest;
import com.pribelio.community.model.RemoteFriendAction;
import com.pribelio.community.wegit.PhotoProgressView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PersonalInfoFragment extends Fragment {
    LinearLayout container;
    ScrollView scrollView;
    SwipeRefreshLayout refreshLayout;
    PersonalInfoList topAdapter;
    PersonalInfoList infoAdapter;
    PersonalInfoList bottomAdapter;
    List genderList;
    /**
     * Cast from the activity in onAttach, so an activity that does not implement FragmentHost
     * throws ClassCastException there.
     */
    FragmentHost callback;

    public PhotoProgressView avatarWidget;

    /**
     * Both readers need the row's tag to be a PersonalInfoItem. readValue gives the row's info
     * key, which openModifyPage carries as ModifyInfo.key.
     */
    String readText(View view) {
        return ((PersonalInfoItem) view.getTag()).descView.getText().toString().trim();
    }

    String readValue(View view) {
        return ((PersonalInfoItem) view.getTag()).info.key;
    }

    /**
     * Empty text, null and the literal "null" all become the placeholder 未填写. For example, a
     * stored user name of "null" shows the placeholder.
     */
    private String valueOrUnfilled(String value) {
        return (TextUtils.isEmpty(value) || "null".equals(value)) ? "未填写" : value;
    }

    private void initItems() {
        infoAdapter = new PersonalInfoList(getActivity());
        this.avatarWidget = new PhotoProgressView(getActivity());
        int avatarSize = AppHelper.dpToPx(30);
        int padding = AppHelper.dpToPx(15);
        this.avatarWidget.init(getActivity(), avatarSize, avatarSize, padding, padding, 1, -1);
        List entries = new ArrayList();
        String nickName = valueOrUnfilled(UserSettings.getInstance().getUserName());
        String userId = UserSettings.getInstance().getUserId();
        valueOrUnfilled("男");
        valueOrUnfilled(UserSettings.getInstance().getUserTelephone());
        valueOrUnfilled(DateUtils.formatDateTime(new Date()));
        entries.add(new PersonalInfoEntry("头像", "", "user_photo"));
        entries.add(new PersonalInfoEntry("昵称", nickName, "name"));
        entries.add(new PersonalInfoEntry("账号", userId, ""));
        infoAdapter.bindList(entries);
        ViewGroup viewGroup = (ViewGroup) infoAdapter.getView();
        container.addView(viewGroup);
        // The first row gets the avatar widget, placed at its right edge next to tv_content.
        RelativeLayout relativeLayout = (RelativeLayout) viewGroup.getChildAt(0);
        addTrailingView(relativeLayout, relativeLayout.findViewById(R.id.tv_content), avatarWidget.getView());
        int childCount = viewGroup.getChildCount();
        // Each row's child index becomes its ItemClickListener position, which decides what a
        // click opens.
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            childAt.setOnClickListener(new ItemClickListener(this, i, childAt));
        }
    }

    /**
     * Sends ChangeUserInfo with url "sex" and the value as text, so 1 becomes the tag "1".
     * requestConfig is set on the shared ChangeUserInfo constant, which UserInfoSaver also sets.
     * Any exception is only printed and skips the toast.
     */
    void updateSex(int sex) {
        try {
            RemoteFriendAction action = RemoteFriendAction.ChangeUserInfo;
            RequestConfigBuilder requestConfigBuilder = new RequestConfigBuilder();
            requestConfigBuilder.setUrl("sex");
            requestConfigBuilder.setTag("" + sex);
            action.requestConfig = requestConfigBuilder.build();
            new FriendRequest(action).execute();
            Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts PersonalModifyActivity through the activity, so the result with request code 9076
     * reaches the activity's onActivityResult. section and index are what findRowView uses later.
     */
    final void openModifyPage(int section, int index, String value, String key) {
        Intent intent = new Intent(getActivity(), PersonalModifyActivity.class);
        ModifyInfo modifyInfo = new ModifyInfo();
        modifyInfo.value = value;
        modifyInfo.section = section;
        modifyInfo.index = index;
        modifyInfo.key = key;
        intent.putExtra("modify_info", modifyInfo);
        getActivity().startActivityForResult(intent, 9076);
    }

    // Places the trailing view at the right edge, left of the anchor's end drawable
    private void addTrailingView(RelativeLayout relativeLayout, View anchor, View trailing) {
        // Index 2 of the compound drawables is the right one.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Example: a 24px end drawable, 8px drawable padding and an anchor right margin of 16 give
        // a right margin of 48.
        int drawableSpace = 0;
        // A TextView anchor must have a right drawable, and any anchor must use
        // RelativeLayout.LayoutParams because of the cast below.
        if (anchor instanceof TextView) {
            TextView textView = (TextView) anchor;
            Drawable drawable = textView.getCompoundDrawables()[2];
            drawableSpace = drawable.getIntrinsicWidth() + textView.getCompoundDrawablePadding();
        }
        int rightMargin = drawableSpace + ((RelativeLayout.LayoutParams) anchor.getLayoutParams()).rightMargin;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMargins(0, 0, rightMargin, 0);
        trailing.setLayoutParams(layoutParams);
        relativeLayout.addView(trailing);
    }

    /**
     * The two-item list is built on the first call and passed to updateItems after show() on every
     * call.
     */
    final void showGenderPicker() {
        if (genderList == null) {
            genderList = new ArrayList();
            genderList.add(new PickerItem("男", PhotoPickDialog.BLUE));
            genderList.add(new PickerItem("女", PhotoPickDialog.BLUE));
        }
        GenderPickerDialog genderPickerDialog = new GenderPickerDialog(this, getActivity());
        genderPickerDialog.show();
        genderPickerDialog.updateItems(genderList);
    }

    /**
     * Section 17 selects topAdapter, 48 infoAdapter and 80 bottomAdapter; any other section gives
     * null. ItemClickListener always sends 48, so its rows resolve through infoAdapter.
     */
    private PersonalInfoItem findRowView(ModifyInfo modifyInfo) {
        int section = modifyInfo.section;
        PersonalInfoItem item;
        int index = modifyInfo.index;
        switch (section) {
            case 17:
                item = topAdapter.getItem(index);
                break;
            case 48:
                item = infoAdapter.getItem(index);
                break;
            case 80:
                item = bottomAdapter.getItem(index);
                break;
            default:
                item = null;
                break;
        }
        return item;
    }

    private void prepareView() {
    }

    private View createRefreshView() {
        prepareView();
        refreshLayout = new SwipeRefreshLayout(getActivity());
        container = PersonalInfoList.createContentLayout(getActivity());
        scrollView = new ScrollView(getActivity());
        scrollView.addView(container);
        refreshLayout.addView(scrollView);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        return refreshLayout;
    }

    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
        // The scroll to the top is posted to this thread's looper, so it runs after this call
        // returns.
        new Handler().post(new ScrollToTopRunnable(this));
    }

    final void stopRefreshIfOffline() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            stopRefreshing();
        }
    }

    /**
     * A null result, or a row whose content tag is false, stops refreshing when offline; a row
     * tagged true is left alone. The tag must be a Boolean because it is unboxed here.
     */
    public void onModifyResult(ModifyInfo modifyInfo) {
        if (modifyInfo != null) {
            PersonalInfoItem rowByIndex = findRowView(modifyInfo);
            if (rowByIndex != null && !((Boolean) rowByIndex.contentView.getTag()).booleanValue()) {
                stopRefreshIfOffline();
            }
        } else {
            stopRefreshIfOffline();
        }
    }

    /**
     * The tag is set to true only when the row already showed a real value. For example, "Tom"
     * sets it, while an empty text or 未填写 does not.
     */
    public void applyValue(ModifyInfo modifyInfo) {
        String value = modifyInfo.value;
        PersonalInfoItem rowByIndex = findRowView(modifyInfo);
        if (rowByIndex != null) {
            TextView textView = rowByIndex.contentView;
            String current = textView.getText().toString();
            if (!(TextUtils.isEmpty(current) || "未填写".equals(current))) {
                textView.setTag(Boolean.valueOf(true));
            }
            textView.setText(value);
            textView.requestFocus();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callback = (FragmentHost) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View refreshView = createRefreshView();
        initItems();
        stopRefreshIfOffline();
        return refreshView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // avatarWidget exists only after initItems has run.
        if (this.avatarWidget != null) {
            this.avatarWidget.savePhoto();
        }
    }
}
