/*
 * Screen that inflates a fixed layout, puts a back icon on the base activity's back view that
 * closes the screen, and sets a fixed title text; it fetches no data.
 */
package com.ralbetec.jalnoren.qa;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.core.mvp.BasePresenter;
import com.ralbetec.jalnoren.core.service.BaseActivity;

public class NetErrorFixActivity extends BaseActivity {
    private TextView backButton;
    private TextView solutionText;

    // This screen has no presenter.
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_qafor_net;
    }

    /**
     * Left empty because everything shown comes from the layout and initViews.
     */
    @Override
    public void loadData() {

    }

    @Override
    protected void initViews(Bundle bundle) {
        backButton = (TextView) getBackView();
        solutionText = (TextView) getTitleView();

        // Either header view may be null, so each is set up only when present.
        if (backButton != null){
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.replaceable_drawable_back);
            // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set
            // from its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The 12 is in pixels, between icon and text.
            backButton.setCompoundDrawablePadding(12);
            backButton.setCompoundDrawables(drawable, null, null, null);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing the activity returns to whatever screen started it.
                    finish();
                }
            });
        }

        if (solutionText != null){
            solutionText.setText("解决方案");
        }
    }
}
