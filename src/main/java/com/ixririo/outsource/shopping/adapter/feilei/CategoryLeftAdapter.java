/*
 * Feeds the left-hand category list. Each row shows one category name, shortened when long, and
 * the single selected row gets a visible image and a highlight colour. The selection is kept in a
 * boolean array that runs parallel to the category list. The caller picks a new row through
 * notifyDataSetChanged(int), which rebuilds that array.
 */
package com.ixririo.outsource.shopping.adapter.feilei;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.entity.Category;

import java.util.List;

public class CategoryLeftAdapter extends BaseAdapter{
	private Context mContext;
	/**
	 * Holds the caller's list itself, not a copy. getView indexes the flag array by the same
	 * position, so the flags must be rebuilt whenever this list changes size.
	 */
	private List<Category.Shopping> leftData;
	private boolean[] isLeftSelect;  //判断listview的Item是取消还是选中状态
	
	public CategoryLeftAdapter(Context context, List<Category.Shopping> leftData) {
		super();
		this.mContext = context;
		this.leftData = leftData;
		inintSelect(0);
	}
	
	
	/**
	 * Replaces the flags with a fresh array the size of the list in which only psoition is true. A
	 * position outside the list, such as -1, leaves every row unselected.
	 */
	private void inintSelect(int psoition){
		isLeftSelect = new boolean[leftData.size()];//根据数组长度，创建数组空间大小
		
		for(int i = 0; i < leftData.size(); i++)  //循环初始化数组的数据
		{
			if(i == psoition) //根据position参数，可以单独赋值
			{
				isLeftSelect[i] = true;
			}else{
				isLeftSelect[i] = false;
			}
		}
	}


	@Override
	public int getCount() {
		return leftData.size();
	}

	@Override
	public Object getItem(int position) {
		return leftData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewLeftHolder holder = null;
		if(null== null){ //每次都重新加载布局，不复用convertView
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_category_left,null);
			holder = new ViewLeftHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewLeftHolder) convertView.getTag();
		}
		Category.Shopping shopping = (Category.Shopping) getItem(position);
		String cName;
		// Names of four or more characters keep their first three characters and gain "...". A
		// five-character name therefore shows three characters plus the ellipsis, while a
		// three-character name is shown whole.
		if(shopping.getCategoryName().length()>=4){
			cName=shopping.getCategoryName().substring(0,3)+"...";
		}else{
			cName = shopping.getCategoryName();
		}
		holder.tvTile.setText(cName);
		// Both branches set the image visibility and the text colour, so the row's look depends
		// only on this position's flag.
		if(isLeftSelect[position]){
			holder.ivImg.setVisibility(View.VISIBLE);
			holder.tvTile.setTextColor(mContext.getResources().getColor(R.color.add_address));
		}else{
			holder.ivImg.setVisibility(View.GONE);
			holder.tvTile.setTextColor(mContext.getResources().getColor(R.color.mr_feilei));
		}
		return convertView;
	}
	
	/**
	 * Refreshes the list and rebuilds the flags so that only position is selected. The flags are
	 * sized from the current list, so this call also brings them back in step after the list's
	 * size changes.
	 */
	public  void notifyDataSetChanged(int position) {
		super.notifyDataSetChanged();
		inintSelect(position);
	}
	
	static class ViewLeftHolder {
		@Bind(R.id.iv_img)
		ImageView ivImg;
		@Bind(R.id.tv_tile)
		TextView tvTile;
		ViewLeftHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
}
