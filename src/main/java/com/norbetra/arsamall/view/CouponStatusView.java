/*
 * A two-choice popup for filtering coupons into "applicable" and "inapplicable". Tapping a row
 * highlights it with the 387FFF color and its icon, resets the other row, hides the whole view,
 * and passes the chosen row's displayed text to the listener. Tapping the llSelf area hides the
 * view without choosing or notifying.
 */
package com.norbetra.arsamall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbetra.arsamall.R;

/**
 *
 * 优惠券是否可用view
 */
public class CouponStatusView extends LinearLayout {
    @BindView(R.id.tvApplicable)
    TextView tvApplicable;
    @BindView(R.id.ivApplicable)
    ImageView ivApplicable;
    @BindView(R.id.llApplicable)
    RelativeLayout llApplicable;
    @BindView(R.id.tvInapplicable)
    TextView tvInapplicable;
    @BindView(R.id.ivInapplicable)
    ImageView ivInapplicable;
    @BindView(R.id.llInapplicable)
    RelativeLayout llInapplicable;
    @BindView(R.id.llSelf)
    LinearLayout llSelf;


    private CouponStatusListener listener;


    public CouponStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View v = View.inflate(getContext(), R.layout.view_coupon_status, this);
        // Passing a root to View.inflate returns that root, so v is this view itself and the
        // @BindView fields are filled here. This must happen before the listeners below touch
        // them.
        ButterKnife.bind(v);

        llSelf.setOnClickListener(view -> {
            setVisibility(GONE);
        });

        llApplicable.setOnClickListener(view -> {
            tvApplicable.setTextColor(ContextCompat.getColor(getContext(), R.color.color_387FFF));
            ivApplicable.setVisibility(VISIBLE);
            // The popup hides itself before notifying, so the listener sees it already gone.
            setVisibility(GONE);
            tvInapplicable.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            ivInapplicable.setVisibility(GONE);
            if (listener != null) {
                // The listener receives the row's visible label text, not an index or code.
                listener.getStatus(tvApplicable.getText().toString());
            }
        });

        llInapplicable.setOnClickListener(view -> {
            tvApplicable.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            ivApplicable.setVisibility(GONE);
            setVisibility(GONE);
            tvInapplicable.setTextColor(ContextCompat.getColor(getContext(), R.color.color_387FFF));
            // This mirrors the applicable branch with the two rows swapped, so exactly one row is
            // highlighted after either tap.
            ivInapplicable.setVisibility(VISIBLE);
            if (listener != null) {
                listener.getStatus(tvInapplicable.getText().toString());
            }
        });
    }


    public void setCouponStatusListener(CouponStatusListener listener) {
        this.listener = listener;
    }

    public interface CouponStatusListener {
        void getStatus(String status);
    }
}
