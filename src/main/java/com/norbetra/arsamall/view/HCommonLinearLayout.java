/*
 * A row with a left category image, a description text, a status image, a content text and a
 * content image, all configurable from XML attributes or setters. Each constructor leads to the
 * three-argument one. It inflates the layout, reads the attributes into fields, then initData
 * pushes every field through its setter. The setters update both the child view and the matching
 * field, so the getters return the last applied value.
 */
package com.norbetra.arsamall.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbetra.arsamall.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;

public class HCommonLinearLayout extends QMUIAlphaLinearLayout {

	private ImageView iv_category;

	private ImageView iv_status;

	private TextView tv_des;

	private ImageView iv_content;

	private TextView tv_content;

	/**
	 * The fields below mirror what was last applied to the child views, starting from the XML
	 * attribute values.
	 */
	private int desTextColor;

	private float desTextSize;

	private Drawable statusImage;

	private String desText;

	private Drawable categoryImage;

	private boolean isShowCategoryImage;

	private int contentTextColor;

	private int contentTextStyle;

	private float contentTextSize;

	private String contentText;

	private Drawable contentImage;

	private float statusImage_width;

	private float statusImage_height;

	private float contentImage_width;

	private float contentImage_height;

	private LinearLayout ll_category;

	public HCommonLinearLayout(Context context) {
		// With null attributes, every attribute read below falls back to its default.
		this(context, null);
	}

	public HCommonLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HCommonLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// init runs before the attributes are read, and initData last, because the setters it
		// calls need the child views found by init.
		init();

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.HCommonLinearLayout);
		desTextColor = typedArray.getColor(
				R.styleable.HCommonLinearLayout_des_text_color, Color.parseColor("#333333"));

		categoryImage = typedArray.getDrawable(R.styleable.HCommonLinearLayout_category_image);

		desText = typedArray.getString(R.styleable.HCommonLinearLayout_des_text);

		// Sizes are read in pixels, and setDesTextSize applies them as COMPLEX_UNIT_PX, so the
		// default 16 means 16 px, not 16 sp.
		desTextSize = typedArray.getDimensionPixelSize(R.styleable.HCommonLinearLayout_des_text_size,16);

		isShowCategoryImage = typedArray.getBoolean(
				R.styleable.HCommonLinearLayout_isShow_category_image, true);

		statusImage = typedArray.getDrawable(R.styleable.HCommonLinearLayout_status_image);

		statusImage_width = typedArray.getDimensionPixelSize(R.styleable.HCommonLinearLayout_status_text_width,16);

		statusImage_height = typedArray.getDimensionPixelSize(R.styleable.HCommonLinearLayout_status_text_height,16);

		contentImage =  typedArray.getDrawable(R.styleable.HCommonLinearLayout_content_image);

		contentImage_width = typedArray.getDimensionPixelSize(R.styleable.HCommonLinearLayout_content_image_width,16);

		contentImage_height = typedArray.getDimensionPixelSize(R.styleable.HCommonLinearLayout_content_image_height,16);

		contentText = typedArray.getString(R.styleable.HCommonLinearLayout_content_text);

		// 0 maps to Typeface.NORMAL when passed to Typeface.defaultFromStyle.
		contentTextStyle = typedArray.getInt(R.styleable.HCommonLinearLayout_content_text_style,0);

		contentTextSize = typedArray.getDimensionPixelSize(R.styleable.HCommonLinearLayout_content_text_size,16);

		contentTextColor = typedArray.getColor(
				R.styleable.HCommonLinearLayout_content_text_color, Color.parseColor("#333333"));

		// All values were copied into fields above, so the TypedArray is no longer needed.
		typedArray.recycle();

		initData();
	}


	private void init() {
		View llh_view = View.inflate(getContext(), R.layout.common_llh_view, this);

		iv_category = llh_view.findViewById(R.id.common_llh_view_iv_category);

		ll_category = llh_view.findViewById(R.id.common_llh_view_ll_category);

		iv_status = llh_view.findViewById(R.id.common_llh_view_iv_status);

		tv_des = llh_view.findViewById(R.id.common_llh_view_tv_des);

		iv_content = llh_view.findViewById(R.id.common_llh_view_iv_content);

		tv_content = llh_view.findViewById(R.id.common_llh_view_tv_content);
	}
	/**
	 * 设置是否在单行显示
	 * @param isSigle
	 */
	public void setSingleLine(boolean isSigle){
		if(tv_content != null){
			tv_content.setSingleLine(isSigle);
		}
	}
	/**
	 * 获取内容文本控件
	 */
	public TextView getContentView() {
		return tv_content;
	}
	/**
	 * 设置状态图片宽高
	 */
	public void setStatusImageWH(float width,float height) {
		ViewGroup.LayoutParams params = iv_status.getLayoutParams();
		// The float sizes are truncated: a width of 16.7 becomes 16 px.
		params.width = (int) width;
		params.height = (int) height;
		iv_status.setLayoutParams(params);
		statusImage_width = width;
		statusImage_height = height;
	}
	/**
	 * 设置状态图片
	 */
	public void setStatusImage(Drawable drawable){
		// A null drawable only hides the image. The statusImage field keeps its previous value.
		if(drawable != null){
			iv_status.setVisibility(View.VISIBLE);
			iv_status.setBackgroundDrawable(drawable);
			statusImage = drawable;
		}else{
			iv_status.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置是否显示左侧图片
	 */
	public void setIsShowCategoryImage(boolean isShow) {
		if(isShow){
			ll_category.setVisibility(View.VISIBLE);
		}else{
			ll_category.setVisibility(View.GONE);
		}
		isShowCategoryImage = isShow;
	}
	/**
	 * 设置文字字体大小
	 */
	public void setDesTextSize(float textSize) {
		tv_des.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
		desTextSize = textSize;
	}
	/**
	 * 设置文字
	 */
	public void setDesText(String text){
		// Empty or null text is ignored: the view keeps its old text, and getDesText keeps
		// returning the last non-empty value.
		if(!TextUtils.isEmpty(text)){
			tv_des.setText(text);
			desText = text;
		}
	}
	/**
	 * 获取文字
	 */
	public String getDesText() {
		return desText;
	}

	/**
	 * 设置左侧图片
	 */
	public void setCategoryImage(Drawable drawable){
		// A null drawable leaves the previous image in place.
		if(drawable != null){
			iv_category.setBackgroundDrawable(drawable);
			categoryImage = drawable;
		}
	}
	/**
	 * 设置文字颜色
	 */
	public void setDesTextColor(int color) {
		tv_des.setTextColor(color);
		desTextColor = color;
	}

	/**
	 *设置内容文本的颜色
	 */
	public void setContentTextColor(int color) {
		tv_content.setTextColor(color);
		contentTextColor = color;
	}
	/**
	 *设置内容文本的大小
	 */
	public void setContentTextSize(float textSize){
		tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
		contentTextSize = textSize;
	}

	/**
	 *设置内容文本的样式
	 */
	private void setContentTextStyle(int textStyle) {
		contentTextStyle = textStyle;
		// Only called from initData, so the style can be set only through the content_text_style
		// attribute.
		tv_content.setTypeface(Typeface.defaultFromStyle(textStyle));
	}
	/**
	 *设置内容文本
	 */
	public void setContentText(String text) {
		// Empty text hides the content text, but contentText keeps its previous value.
		if(!TextUtils.isEmpty(text)){
			tv_content.setVisibility(View.VISIBLE);
			tv_content.setText(text);
			contentText = text;
		}else{
			tv_content.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置内容图片宽高
	 */
	public void setContentImageWH(float width,float height) {
		ViewGroup.LayoutParams params = iv_content.getLayoutParams();
		params.width = (int) width;
		params.height = (int) height;
		iv_content.setLayoutParams(params);

		contentImage_width = width;
		contentImage_height = height;
	}
	/**
	 * 设置内容图片
	 */
	public void setContentImage(Drawable drawable){
		if(drawable != null){
			iv_content.setVisibility(View.VISIBLE);
			iv_content.setBackgroundDrawable(drawable);
			contentImage = drawable;
		}else{
			iv_content.setVisibility(View.GONE);
		}
	}
	/**
	 * When no content_image is given, setContentImage hides iv_content, but its size is still set
	 * to the 16 px defaults.
	 */
	private void initData(){
		setDesTextColor(desTextColor);
		setCategoryImage(categoryImage);
		setDesText(desText);
		setDesTextSize(desTextSize);
		setIsShowCategoryImage(isShowCategoryImage);
		setStatusImage(statusImage);
		setStatusImageWH(statusImage_width,statusImage_height);
		setContentText(contentText);
		setContentTextSize(contentTextSize);
		setContentTextStyle(contentTextStyle);
		setContentTextColor(contentTextColor);
		setContentImage(contentImage);
		setContentImageWH(contentImage_width,contentImage_height);
	}
	/**
	 * 获取内容图标的 ImageView
	 */
	public ImageView getContentImageView(){
		// The image view is forced visible, even when no content image was set.
		iv_content.setVisibility(View.VISIBLE);
		return iv_content;
	}
}
