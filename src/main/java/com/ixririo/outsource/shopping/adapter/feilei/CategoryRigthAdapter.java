/*
 * Supplies a grid of subcategories grouped under section headers. getView draws each item's name
 * and image. getHeaderId and getHeaderView, from the sticky header adapter interface, give every
 * item the header of its parent category. Both rows and headers reuse convertView through tags, so
 * every field must be set on every call. notifyDataSetChanged(List) swaps in a new list and
 * redraws.
 */
package com.ixririo.outsource.shopping.adapter.feilei;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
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
import com.ixririo.outsource.shopping.view.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class CategoryRigthAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter{
	private Context mContext;
	private List<Category.Shopping> rightData;
	
	public CategoryRigthAdapter(Context context, List<Category.Shopping> rightData) {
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
		// Only a null convertView is inflated; a reused one hands back the holder stored in its
		// tag here.
		if(convertView==null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_category_right_shopping,null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		Category.Shopping shopping = (Category.Shopping) getItem(position);
		Log.i("positon", shopping.getCategoryName()+"  ");
		if(!TextUtils.isEmpty(shopping.getCategoryName())){
			holder.tvShoppingName.setText(shopping.getCategoryName());
		}else{
			holder.tvShoppingName.setText("");
		}
		if(!TextUtils.isEmpty(shopping.getImgUrl())&&shopping.getImgUrl()!=""){
			// Visibility is set in both branches because a reused cell may arrive hidden.
			// INVISIBLE keeps the picture's space, so cells without an image stay aligned with the
			// others.
			holder.ivShoppingImg.setVisibility(View.VISIBLE);
			Glide.with(mContext)
					.load(shopping.getImgUrl())
					.placeholder(R.mipmap.default_commodity_image)
					.into(holder.ivShoppingImg);
		}else{
			holder.ivShoppingImg.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
	
	/**
	 * Swaps the list reference before refreshing, so the next getCount, getView and header calls
	 * read the new data.
	 */
	public  void notifyDataSetChanged(List<Category.Shopping> rightData) {
		this.rightData=rightData;
		super.notifyDataSetChanged();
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

	/**
	 * Uses the item's parent position as its header id. getHeaderView titles the header from the
	 * same item's parent name, so items under one parent report the same id.
	 */
	@Override
	public long getHeaderId(int position) {
		Log.i("test",rightData.get(position).getParentPosition()+"  "+rightData.get(position).getParentPosition());
		return rightData.get(position).getParentPosition();
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		CategoryHeaderHolder headerHolder;
		if(convertView==null){
			headerHolder = new CategoryHeaderHolder();
			// Inflating against parent without attaching lets the header pick up layout parameters
			// suited to the grid.
			convertView =  LayoutInflater.from(mContext).inflate(R.layout.design_right_head, parent, false);
			headerHolder.tvTitle = (TextView)convertView.findViewById(R.id.tv_title);
			convertView.setTag(headerHolder);
		}else{
			headerHolder = (CategoryHeaderHolder) convertView.getTag();
		}
		Log.i("positon", position+"  header  "+getHeaderId(position));
		headerHolder.tvTitle.setText(rightData.get(position).getParentName());
		return convertView;
	}
	class CategoryHeaderHolder
	{
		TextView tvTitle;
	}


}
