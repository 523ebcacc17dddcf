/*
 * Feeds the designer list, where each row shows a round avatar, the designer's name, their field
 * and their number of works. Each call inflates a new row and holder, so rows share no state.
 */
package com.ixririo.outsource.shopping.adapter.feilei;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.entity.DesignerList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DesignRightAdapterTwoOne extends BaseAdapter{
	private Context mContext;
	private List<DesignerList.Designer.DesignerListBean> list;
	/**
	 * Keeps the caller's list by reference; getCount and getView read it on every call.
	 */
	public DesignRightAdapterTwoOne(Context context,List<DesignerList.Designer.DesignerListBean> list) {
		super();
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(null== null){ //每次都重新加载布局，不复用convertView
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_deginer_right_shopping,null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		DesignerList.Designer.DesignerListBean designerListBean = (DesignerList.Designer.DesignerListBean) getItem(position);
		holder.tvDeginName.setText(designerListBean.getDesignerName());
		holder.tvDeginDes.setText(designerListBean.getField());
		// The work count is wrapped in Chinese text, so a designer with 12 products shows as
		// "(共12件作品)".
		holder.tvDeginNumber.setText("(共"+designerListBean.getProductNum()+"件作品)");
		// dontAnimate turns off Glide's fade-in, so the loaded avatar replaces the placeholder
		// directly in the circular view.
		Glide.with(mContext)
				.load(designerListBean.getImgUrl())
				.dontAnimate()
				.placeholder(R.mipmap.default_commodity_image)
				.into(holder.ivDeginImg);
		return convertView;
	}

	/**
	 * The holder is an inner, non-static class, so each holder also keeps a reference to its
	 * adapter.
	 */
	class ViewHolder {
		@Bind(R.id.iv_degin_img)
		CircleImageView ivDeginImg;
		@Bind(R.id.tv_degin_name)
		TextView tvDeginName;
		@Bind(R.id.tv_degin_number)
		TextView tvDeginNumber;
		@Bind(R.id.tv_degin_des)
		TextView tvDeginDes;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
