package com.ixririo.outsource.shopping.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView that groups the items of a StickyGridHeadersSimpleAdapter (a new group whenever
 * getHeaderId changes) or a StickyGridHeadersBaseAdapter into sections. Each section starts with
 * its header on a row of its own, spanning the grid's width; the last row of a section is padded
 * with empty cells. Header and padding cells are not clickable, and item clicks report the
 * position in the caller's adapter. Scroll callbacks count grid cells, headers and padding
 * included.
 */
public class StickyGridHeadersGridView extends GridView {

	private static final int KIND_HEADER = 0;
	private static final int KIND_HEADER_FILLER = 1;
	private static final int KIND_ITEM = 2;
	private static final int KIND_ITEM_FILLER = 3;

	private SectionAdapter mAdapter;
	private OnItemClickListener mOnItemClickListener;

	public StickyGridHeadersGridView(Context context) {
		super(context);
	}

	public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StickyGridHeadersGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.release();
		}
		mAdapter = adapter == null ? null : new SectionAdapter(adapter);
		super.setAdapter(mAdapter);
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
		super.setOnItemClickListener(listener == null ? null : new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mAdapter != null && mAdapter.kinds[position] == KIND_ITEM) {
					mOnItemClickListener.onItemClick(parent, view, mAdapter.values[position], id);
				}
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The column count is only known after measuring; the cell layout depends on it.
		if (mAdapter != null && getNumColumns() > 0 && mAdapter.numColumns != getNumColumns()) {
			mAdapter.numColumns = getNumColumns();
			mAdapter.rebuild();
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * Holds a header view and measures it to the grid's full inner width.
	 */
	private class HeaderWrapper extends FrameLayout {
		HeaderWrapper(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			StickyGridHeadersGridView grid = StickyGridHeadersGridView.this;
			int width = grid.getMeasuredWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
			if (width > 0) {
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			}
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		}
	}

	/**
	 * Empty cell as tall as the first cell of its row, so the row keeps its height.
	 */
	private static class FillerView extends View {
		View target;

		FillerView(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int height = target == null || target == this ? 0 : target.getMeasuredHeight();
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
		}
	}

	private class SectionAdapter extends BaseAdapter {
		private final ListAdapter wrapped;
		int numColumns = 1;
		int[] kinds = new int[0];
		int[] values = new int[0];
		private View rowStart;
		private final DataSetObserver observer = new DataSetObserver() {
			@Override
			public void onChanged() {
				rebuild();
			}

			@Override
			public void onInvalidated() {
				rebuild();
			}
		};

		SectionAdapter(ListAdapter wrapped) {
			this.wrapped = wrapped;
			wrapped.registerDataSetObserver(observer);
			build();
		}

		void release() {
			wrapped.unregisterDataSetObserver(observer);
		}

		void rebuild() {
			build();
			notifyDataSetChanged();
		}

		/**
		 * Lays the sections out as cells. For a header, value is the argument for getHeaderView:
		 * the section's first item position for a simple adapter, the header index otherwise.
		 */
		private void build() {
			List<int[]> sections = new ArrayList<>(); // {header argument, first item, item count}
			if (wrapped instanceof StickyGridHeadersBaseAdapter) {
				StickyGridHeadersBaseAdapter base = (StickyGridHeadersBaseAdapter) wrapped;
				int first = 0;
				for (int i = 0; i < base.getNumHeaders(); i++) {
					int count = base.getCountForHeader(i);
					sections.add(new int[]{i, first, count});
					first += count;
				}
			} else if (wrapped instanceof StickyGridHeadersSimpleAdapter) {
				StickyGridHeadersSimpleAdapter simple = (StickyGridHeadersSimpleAdapter) wrapped;
				for (int i = 0; i < simple.getCount(); i++) {
					if (i == 0 || simple.getHeaderId(i) != simple.getHeaderId(i - 1)) {
						sections.add(new int[]{i, i, 0});
					}
					sections.get(sections.size() - 1)[2]++;
				}
			} else {
				sections.add(new int[]{-1, 0, wrapped.getCount()});
			}
			List<int[]> cells = new ArrayList<>();
			for (int[] section : sections) {
				if (section[0] >= 0) {
					cells.add(new int[]{KIND_HEADER, section[0]});
					for (int c = 1; c < numColumns; c++) {
						cells.add(new int[]{KIND_HEADER_FILLER, -1});
					}
				}
				for (int j = 0; j < section[2]; j++) {
					cells.add(new int[]{KIND_ITEM, section[1] + j});
				}
				int rest = section[2] % numColumns;
				for (int c = rest == 0 ? numColumns : rest; c < numColumns; c++) {
					cells.add(new int[]{KIND_ITEM_FILLER, -1});
				}
			}
			kinds = new int[cells.size()];
			values = new int[cells.size()];
			for (int i = 0; i < cells.size(); i++) {
				kinds[i] = cells.get(i)[0];
				values[i] = cells.get(i)[1];
			}
		}

		@Override
		public int getCount() {
			return kinds.length;
		}

		@Override
		public Object getItem(int position) {
			return kinds[position] == KIND_ITEM ? wrapped.getItem(values[position]) : null;
		}

		@Override
		public long getItemId(int position) {
			return kinds[position] == KIND_ITEM ? wrapped.getItemId(values[position]) : -1;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return kinds[position] == KIND_ITEM && wrapped.isEnabled(values[position]);
		}

		@Override
		public int getViewTypeCount() {
			return wrapped.getViewTypeCount() + 2;
		}

		@Override
		public int getItemViewType(int position) {
			switch (kinds[position]) {
				case KIND_ITEM:
					return wrapped.getItemViewType(values[position]);
				case KIND_HEADER:
					return wrapped.getViewTypeCount() + 1;
				default:
					return wrapped.getViewTypeCount();
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			switch (kinds[position]) {
				case KIND_ITEM:
					view = wrapped.getView(values[position], convertView, parent);
					break;
				case KIND_HEADER:
					HeaderWrapper wrapper = convertView instanceof HeaderWrapper ? (HeaderWrapper) convertView : new HeaderWrapper(getContext());
					View old = wrapper.getChildCount() > 0 ? wrapper.getChildAt(0) : null;
					View header = wrapped instanceof StickyGridHeadersBaseAdapter
							? ((StickyGridHeadersBaseAdapter) wrapped).getHeaderView(values[position], old, wrapper)
							: ((StickyGridHeadersSimpleAdapter) wrapped).getHeaderView(values[position], old, wrapper);
					if (header != old) {
						wrapper.removeAllViews();
						wrapper.addView(header);
					}
					view = wrapper;
					break;
				default:
					FillerView filler = convertView instanceof FillerView ? (FillerView) convertView : new FillerView(getContext());
					filler.target = rowStart;
					view = filler;
					break;
			}
			// Cells of a row are made left to right, so fillers can copy the height of the
			// row's first cell.
			if (position % numColumns == 0) {
				rowStart = view;
			}
			return view;
		}
	}
}
