/*
 * Edits one profile field, or a pair of password fields, for its host PersonalModifyActivity.
 * onCreateView reads the activity's modifyInfo. For a logout request it builds a two-item password
 * view whose save button submits both entries through SubmitClickListener. Otherwise it builds a
 * single input whose hint and validation code come from setupHint, and makes the activity's right
 * button the save action. submitValues hands inputType and the entered values to FormValidator
 * together with a UserInfoSaver, so inputType must be set before any submit.
 */
package com.pribelio.community.fragment;

import android.app.Activity;
import android.media.ExifInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribelio.base.codec.CodecUtils;
import com.pribelio.base.fragment.FragmentHost;
import com.pribelio.base.util.AppHelper;
import com.pribelio.base.util.StringUtils;
import com.pribelio.community.activity.PersonalModifyActivity;
import com.pribelio.community.image2.FormValidator;
import com.pribelio.community.wegit.ModifyItemView;
import com.pribelio.community.wegit.ModifyPasswordView;
import com.pribelio.community.wegit.PasswordItemView;

import java.io.IOException;

public class ModifyInfoFragment extends Fragment {


    /** 修改项 */
    ModifyInfo modifyInfo;

    /** 单个修改视图 */
    ModifyItemView textInput;

    /** 多个修改视图 */
    ModifyPasswordView multiInput;

    /** 文本输入框 */
    EditText editText;

    /** 输入类型 */
    int inputType;

    /** 宿主回调 */
    FragmentHost callback;

    /** 设置修改项编辑框提示信息 */
    private void setupHint(){

        // Builds the hint from modifyInfo.section and index, and sets inputType, the code passed to
        // FormValidator.
        editText = textInput.getEditText();

        // The section and index select the field. For example, section 17 with index 1 gives the
        // hint 请输入您的手机号, inputType 15 and a number-only keyboard. Section 48 gives 昵称 and
        // inputType 14 for any index.
        StringBuilder hint = new StringBuilder("请输入您的");

        int section = modifyInfo.section;
        int index = modifyInfo.index;

        // An index with no match under 17 or 80 adds nothing to the hint and leaves inputType
        // unchanged.
        switch (section){
            case 17:
                if(index == 0){
                    hint.append("真实姓名");
                    inputType = 13;
                }else if(index == 1){
                    hint.append("手机号");
                    inputType = 15;
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }else if(index == 2){
                    hint.append("邮箱");
                    inputType = 12;
                    // The key listener accepts only the listed characters: '.', '_', '@', digits
                    // and ASCII letters. Any other character cannot be typed into this field.
                    editText.setKeyListener(DigitsKeyListener.getInstance("._@0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ"));
                }
                break;
            case 48:
                hint.append("昵称");
                inputType = 14;
                break;
            case 80:
                if(index == 0){
                    inputType = 16;
                    hint.append("签名,120字符以内");

                    // Both section-80 cases need editText's parent to be a LinearLayout, otherwise
                    // the cast throws. The parent is grown to 150 dp and the text is pinned to the
                    // top of the taller box.
                    LinearLayout layout = (LinearLayout)editText.getParent();
                    int height = AppHelper.dpToPx(150);
                    layout.getLayoutParams().height = height;

                    ((LinearLayout.LayoutParams)editText.getLayoutParams()).gravity = Gravity.TOP;

                    editText.setMaxEms(120);
                    int pad = AppHelper.dpToPx(15);
                    // Padding is 15 dp on the left, right and bottom and 20 dp on top, each
                    // converted to pixels by AppHelper.dpToPx.
                    editText.setPadding(pad, AppHelper.dpToPx(20), pad, pad);
                }else if(index == 1){
                    inputType = 16;
                    hint.append("心情,120字符以内");

                    LinearLayout layout = (LinearLayout)editText.getParent();
                    int height = AppHelper.dpToPx(150);
                    layout.getLayoutParams().height = height;
                    ((LinearLayout.LayoutParams)editText.getLayoutParams()).gravity = Gravity.TOP;

                    editText.setMaxEms(120);
                    int pad = AppHelper.dpToPx(15);
                    editText.setPadding(pad, AppHelper.dpToPx(20), pad, pad);

                    //init sign content
                    try{
                        // Prefills the field from the EXIF user comment of modifyInfo.value. A
                        // read failure leaves the field empty.
                        ExifInterface exif = new ExifInterface(modifyInfo.value);

                        String sign = exif.getAttribute(ExifInterface.TAG_USER_COMMENT);
                        // The stored comment is passed through CodecUtils.decode before it is
                        // shown. A missing or empty attribute leaves the field as it is.
                        if(StringUtils.isNotEmpty(sign)){
                            sign = new String(CodecUtils.decode(sign));

                            editText.setText(sign);
                        }
                    }catch ( IOException exp){
                        exp.printStackTrace();
                    }
                }
                break;
            default:
                hint.append("信息");
                break;
        }
        // Runs for every section, so even the default case gets a hint ending in 信息.
        editText.setHint(hint.toString());
    }


    /**
     * Validation uses whatever inputType holds at submit time. That is 17 for the password pair,
     * the setupHint value otherwise, or the int default 0 when no case set it.
     */
    final void submitValues(String[] values){

        FormValidator.validateField( inputType, new UserInfoSaver(this, values), values);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement FragmentHost, or this cast throws ClassCastException at
        // attach time.
        callback = (FragmentHost)activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The host must be a PersonalModifyActivity, because modifyInfo, isLogoutRequest and
        // getRightButton are all read from it.
        PersonalModifyActivity activity = (PersonalModifyActivity)getActivity();

        modifyInfo = activity.modifyInfo;


        if(activity.isLogoutRequest()){

            // Set here rather than in setupHint, which this branch never calls. textInput stays
            // null on this path.
            inputType = 17;

            multiInput = new ModifyPasswordView(activity);
            multiInput.getSaveButton().setOnClickListener(new SubmitClickListener(this));

            PasswordItemView pv;
            // Exactly two password items are configured. Their eye, focus and clear listeners and
            // text watcher are each passed null, and their input is filtered to digits and ASCII
            // letters.
            for(int i = 0; i < 2; i++){
                pv = multiInput.getItem(i);
                pv.setEyeListener(null);
                pv.setFocusListener(null);
                pv.setClearListener(null);
                pv.addTextWatcher(null);

                pv.setDigitsFilter("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ");
            }

            return multiInput.getView();
        }

        // Must come before setupHint, which reads the edit text from textInput.
        textInput = new ModifyItemView(activity);
        setupHint();
        TextView right = activity.getRightButton();
        right.setText("保存");
        right.setOnClickListener(new InputSubmitListener(this));

        return textInput.getView();
    }
}
