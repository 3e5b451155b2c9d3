/*
 * Shows a friend's profile. onAttach stores the activity as the context, then onCreateView
 * inflates the info layout and fills it from the Parcelable "friend" argument. The photo loads
 * through the shared ImageLoader, and each label is paired by position with a value to build one
 * InfoItemView row in the container. With no arguments or no friend, the view is returned without
 * any rows.
 */
package com.pribelio.community.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribelio.community.R;
import com.pribelio.community.model.Friend;
import com.pribelio.community.wegit.InfoItemView;

public class FriendInfoFragment extends Fragment {

    private Context context;

    private ImageView photoView;

    private LinearLayout infoContainer;

    private void initData(){
    }

    private void initViews(View view){
        photoView = (ImageView)view.findViewById(R.id.info_imageview);
        infoContainer = (LinearLayout)view.findViewById(R.id.info_container);

        Bundle args = getArguments();
        if(args != null){
            Friend friend = args.getParcelable("friend");
            if(friend != null){
                ImageLoader.getInstance().displayImage(friend.getImageUrl(), photoView);
                // titles and datas must keep the same length and order, since the loop runs over
                // titles.length and labels datas[i] with titles[i]. Gender, birthday and signature
                // come from literals here, not from the friend.
                String[] titles = { "姓　　名：", "账　　号：", "性　　别：", "生　　日：","电　　话：", "个性签名：" };
                String[] datas = {friend.getName(), friend.getUserId(), "男","1987-11-8", friend.getTelephone(), "窗前明月光，疑是地上霜。举头望明月，低头思故乡。"};

                InfoItemView item;

                for (int i = 0; i < titles.length; i++) {
                    item = new InfoItemView(context);
                    item.getNameText().setText(titles[i]);
                    item.getValueText().setText(datas[i]);
                    infoContainer.addView(item.getView());
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Stored before any rows are built, because each InfoItemView is created with this
        // context.
        context = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_info, null);

        //create views
        initViews(view);

        //init data
        initData();

        return view;
    }
}
