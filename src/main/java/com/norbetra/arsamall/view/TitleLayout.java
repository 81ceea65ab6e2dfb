/*
 * Inflates a fixed title-bar layout into itself and reads the styled attributes once, in the
 * constructor. Public setters change the title, back button and right side later. The setters show
 * either the right text or the right icon and hide the other, but layout attributes can show both.
 * The back button always has a click listener, because the constructor installs the default one
 * through setBackListener(null).
 */
package com.norbetra.arsamall.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norbetra.arsamall.R;

/**
 * Title bar of a screen: back button (finishes the hosting activity unless another listener is
 * set), centred title, and an optional right text or right icon. Layout attributes: tl_title,
 * tl_title_color, tl_show_back, tl_back_icon, tl_right_text, tl_right_text_color, tl_right_icon.
 */
public class TitleLayout extends FrameLayout {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivRight;

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the root attaches the layout's children, so the findViewById
        // calls below find them.
        View.inflate(context, R.layout.view_x_title_layout, this);
        ivBack = findViewById(R.id.ivTitleBack);
        tvTitle = findViewById(R.id.tvTitleText);
        tvRight = findViewById(R.id.tvTitleRight);
        ivRight = findViewById(R.id.ivTitleRight);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleLayout);
        tvTitle.setText(ta.getString(R.styleable.TitleLayout_tl_title));
        // The hasValue check keeps the layout's own title colour when the attribute is missing,
        // rather than applying the default of 0 (transparent).
        if (ta.hasValue(R.styleable.TitleLayout_tl_title_color)) {
            tvTitle.setTextColor(ta.getColor(R.styleable.TitleLayout_tl_title_color, 0));
        }
        Drawable back = ta.getDrawable(R.styleable.TitleLayout_tl_back_icon);
        // When tl_back_icon is missing, the black back icon is used. tl_show_back defaults to
        // true.
        ivBack.setImageDrawable(back != null ? back : ContextCompat.getDrawable(context, R.mipmap.icon_back_black));
        ivBack.setVisibility(ta.getBoolean(R.styleable.TitleLayout_tl_show_back, true) ? VISIBLE : GONE);
        String right = ta.getString(R.styleable.TitleLayout_tl_right_text);
        // When tl_right_text is missing, tvRight keeps the text and visibility from the inflated
        // layout.
        if (right != null) {
            tvRight.setText(right);
            tvRight.setVisibility(VISIBLE);
        }
        if (ta.hasValue(R.styleable.TitleLayout_tl_right_text_color)) {
            tvRight.setTextColor(ta.getColor(R.styleable.TitleLayout_tl_right_text_color, 0));
        }
        Drawable rightIcon = ta.getDrawable(R.styleable.TitleLayout_tl_right_icon);
        if (rightIcon != null) {
            ivRight.setImageDrawable(rightIcon);
            ivRight.setVisibility(VISIBLE);
        }
        ta.recycle();
        // Installs the default finish action, so the back button works without any call from the
        // screen.
        setBackListener(null);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Replaces the back action; null restores the default, which finishes the hosting activity.
     */
    public void setBackListener(OnClickListener listener) {
        // The default listener looks up the activity when it is clicked, not at construction time.
        ivBack.setOnClickListener(listener != null ? listener : v -> {
            // The context may be a wrapper such as a theme wrapper, so it is unwrapped instead of
            // being cast directly to Activity.
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        });
    }

    /** Sets the back icon and shows the back button. */
    public void setBackImage(Drawable drawable) {
        ivBack.setImageDrawable(drawable);
        ivBack.setVisibility(VISIBLE);
    }

    public void setRightTv(String text, OnClickListener listener) {
        tvRight.setText(text);
        tvRight.setVisibility(VISIBLE);
        ivRight.setVisibility(GONE);
        tvRight.setOnClickListener(listener);
    }

    /** Right text in the given colour resource. */
    public void setRightTv(String text, int colorRes, OnClickListener listener) {
        // colorRes must be a colour resource id; an ARGB colour value passed here would make the
        // resource lookup fail.
        setRightTv(text, listener);
        tvRight.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setRightIv(int resId, OnClickListener listener) {
        ivRight.setImageResource(resId);
        ivRight.setVisibility(VISIBLE);
        tvRight.setVisibility(GONE);
        ivRight.setOnClickListener(listener);
    }

    public TextView getRightTextView() {
        return tvRight;
    }

    private static Activity findActivity(Context context) {
        // Follows each wrapper's base context until an Activity turns up. It returns null when the
        // chain ends at a context that is not a wrapper, and the default back click then does
        // nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
