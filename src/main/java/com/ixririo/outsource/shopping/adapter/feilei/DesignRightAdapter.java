package com.ixririo.outsource.shopping.adapter.feilei;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;

import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.feilei.DeginerDetailActivity;
import com.ixririo.outsource.shopping.entity.DesignerList;

import java.util.HashMap;
import java.util.List;

/**
 * Right pane of the designer tab: row n lists the designers of group n, so rows line up with the
 * left list. A group mapped to null gives an empty row. Tapping a designer opens his page.
 */
public class DesignRightAdapter extends BaseAdapter {
	private Context mContext;
	private HashMap<Integer, List<DesignerList.Designer.DesignerListBean>> listHashMap;

	public DesignRightAdapter(Context context, HashMap<Integer, List<DesignerList.Designer.DesignerListBean>> listHashMap) {
		super();
		this.mContext = context;
		this.listHashMap = listHashMap;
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
		convertView.findViewById(R.id.tv_title).setVisibility(View.GONE);
		GridLayout glContent = (GridLayout) convertView.findViewById(R.id.gl_content);
		glContent.setColumnCount(1);
		final List<DesignerList.Designer.DesignerListBean> list = listHashMap.get(position);
		if (list != null) {
			// The cells are the rows of DesignRightAdapterTwoOne, laid out one under another.
			DesignRightAdapterTwoOne adapter = new DesignRightAdapterTwoOne(mContext, list);
			for (int i = 0; i < list.size(); i++) {
				View item = adapter.getView(i, null, glContent);
				final int designerId = list.get(i).getDesignerId();
				item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, DeginerDetailActivity.class);
						intent.putExtra("desginId", designerId);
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
