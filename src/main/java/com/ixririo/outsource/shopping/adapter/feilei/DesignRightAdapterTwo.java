package com.ixririo.outsource.shopping.adapter.feilei;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.TextView;

import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.feilei.RecommendDetailActivity;
import com.ixririo.outsource.shopping.entity.Category;

import java.util.HashMap;
import java.util.List;

/**
 * Right pane of the category tab: row n is category n's name over a three-column grid of its
 * subs, so rows line up with the left list. A category mapped to null shows its name alone.
 * Tapping a sub opens its product grid.
 */
public class DesignRightAdapterTwo extends BaseAdapter {
	private Context mContext;
	private HashMap<Integer, List<Category.Shopping>> listHashMap;
	private List<Category.Shopping> leftShopping;

	public DesignRightAdapterTwo(Context context, HashMap<Integer, List<Category.Shopping>> listHashMap, List<Category.Shopping> leftShopping) {
		super();
		this.mContext = context;
		this.listHashMap = listHashMap;
		this.leftShopping = leftShopping;
	}

	@Override
	public int getCount() {
		return listHashMap.size();
	}

	@Override
	public Object getItem(int position) {
		return listHashMap.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_design_right, null);
		TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
		tvTitle.setText(leftShopping.get(position).getCategoryName());
		GridLayout glContent = (GridLayout) convertView.findViewById(R.id.gl_content);
		glContent.setColumnCount(3);
		final List<Category.Shopping> subs = listHashMap.get(position);
		if (subs != null) {
			// The cells are the items of CategoryRightShoppingAdapter.
			CategoryRightShoppingAdapter adapter = new CategoryRightShoppingAdapter(mContext, subs);
			for (int i = 0; i < subs.size(); i++) {
				View item = adapter.getView(i, null, glContent);
				final Category.Shopping sub = subs.get(i);
				// A sub-category opens its product grid, as a label does.
				item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, RecommendDetailActivity.class);
						intent.putExtra("recommend", String.valueOf(sub.getCategoryId()));
						intent.putExtra("recommendName", sub.getCategoryName());
						mContext.startActivity(intent);
					}
				});
				GridLayout.LayoutParams params = new GridLayout.LayoutParams();
				params.width = 0;
				params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
				glContent.addView(item, params);
			}
		}
		return convertView;
	}
}
