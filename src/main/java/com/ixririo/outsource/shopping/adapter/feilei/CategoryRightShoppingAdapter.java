/*
 * Feeds a list of shopping categories in which each row shows the category name and a picture
 * loaded from its URL. Every call builds a fresh row and holder, so no state carries over between
 * rows.
 */
package com.ixririo.outsource.shopping.adapter.feilei;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.entity.Category;

import java.util.List;

public class CategoryRightShoppingAdapter extends BaseAdapter{
	private Context mContext;
	private List<Category.Shopping> rightData;
	
	public CategoryRightShoppingAdapter(Context context, List<Category.Shopping> rightData) {
		super();
		this.mContext = context;
		this.rightData = rightData;
	}

	@Override
	public int getCount() {
		return rightData.size();
	}

	@Override
	public Object getItem(int position) {
		return rightData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(null== null){ //每次都重新加载布局，不复用convertView
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_category_right_shopping,null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		Category.Shopping shopping = (Category.Shopping) getItem(position);
		// TextUtils.isEmpty is true for both null and "". In either case the freshly inflated text
		// view keeps whatever text the layout defines, since nothing else sets it.
		if(!TextUtils.isEmpty(shopping.getCategoryName())){
			holder.tvShoppingName.setText(shopping.getCategoryName());
		}
		// Glide loads the image asynchronously into the row. It is centre-cropped to fill the
		// view, and the default commodity image shows until the load completes.
		Glide.with(mContext)
				.load(shopping.getImgUrl())
				.centerCrop()
				.placeholder(R.mipmap.default_commodity_image)
				.into(holder.ivShoppingImg);
		return convertView;
	}
	
	static class ViewHolder {
		@Bind(R.id.iv_shopping_img)
		ImageView ivShoppingImg;
		@Bind(R.id.tv_shopping_name)
		TextView tvShoppingName;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
	
}
