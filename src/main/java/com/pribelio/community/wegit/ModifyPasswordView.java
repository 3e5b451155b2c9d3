/*
 * Builds a password change form in code: a white content layout with two PasswordItemView rows and
 * a save button below them. The base view is left null and getView returns the built container
 * instead. Callers reach the rows through getItem and the button through getSaveButton to attach
 * listeners and read input.
 */
package com.pribelio.community.wegit;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribelio.base.util.AppHelper;
import com.pribelio.base.holder.BaseEmptyView;
import com.pribelio.community.R;
import com.pribelio.community.activity.personal.PersonalInfoList;
import com.pribelio.community.image2.DrawableUtil;

public class ModifyPasswordView extends BaseEmptyView {
    LinearLayout container;
    TextView saveButton;

    public ModifyPasswordView(Context context) {
        // No inflated view; the content is built below and returned by the overridden getView.
        super(null);
        this.container = PersonalInfoList.createContentLayout(context);
        this.container.setBackgroundColor(Color.WHITE);
        buildFields(context);
    }

    private void buildFields(Context context) {
        // Parallel arrays: index i gives row i's label and its hint.
        final String[] nameList = new String[]{"原  密  码", "新  密  码"};
        final String[] valueList = new String[]{"请输入您的原密码", "请输入您的新密码"};

        for (int i = 0; i < nameList.length; i++) {
            PasswordItemView itemView = new PasswordItemView(ModifyPasswordView.this, context);
            View view = itemView.getView();

            // Only the first row gets a 30 dp top margin; its R.id.ll child must have LinearLayout
            // params for the cast.
            if (i == 0)
                ((LinearLayout.LayoutParams) view.findViewById(R.id.ll).getLayoutParams()).topMargin = AppHelper.dpToPx(30);

            itemView.descText.setText(nameList[i]);
            itemView.editText.setHint(valueList[i]);

            this.container.addView(view);
        }

        this.saveButton = new TextView(context);
        // Full width, 15 dp on the sides and bottom and 25 dp on top, padded 15 dp on every side.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int spacing = AppHelper.dpToPx(15);
        layoutParams.setMargins(spacing, AppHelper.dpToPx(25), spacing, spacing);
        this.saveButton.setText("保存");
        this.saveButton.setPadding(spacing, spacing, spacing, spacing);
        this.saveButton.setClickable(true);
        this.saveButton.setGravity(Gravity.CENTER);
        this.saveButton.setTextColor(Color.WHITE);
        this.saveButton.setLayoutParams(layoutParams);
        // Uses a state list built from the default and pressed drawables, so the button shows a
        // pressed look.
        this.saveButton.setBackgroundDrawable(DrawableUtil.createStateListDrawable(context.getResources().getDrawable(R.drawable.save_default_bg), context.getResources().getDrawable(R.drawable.save_press_bg)));
        container.addView(this.saveButton);
    }

    @Override
    public View getView() {
        return this.container;
    }

    /**
     * Returns the tag of the child at index cast to PasswordItemView; children 0 and 1 are the
     * rows and child 2 is the save button.
     */
    public PasswordItemView getItem(int index) {
        return (PasswordItemView) this.container.getChildAt(index).getTag();
    }

    public View getSaveButton() {
        return this.saveButton;
    }
}
