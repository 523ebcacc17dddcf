// Stand-in for AddressSelector of the JDAddressSelector library (not served here): only the members this app calls.
package chihane.jdaddressselector;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

/**
 * Four-level region picker: a row of level tabs over a list. Picking an entry asks the provider
 * for the next level; when that level comes back null or empty (or streets are picked) the
 * listener gets the chosen entries. Tapping a tab goes back to that level.
 */
public class AddressSelector {

    private static final int LEVELS = 4;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final LinearLayout mView;
    private final TextView[] mTabs = new TextView[LEVELS];
    private final ArrayAdapter<String> mListAdapter;
    private final List<List<?>> mLevels = new ArrayList<>();
    private final int[] mSelected = new int[LEVELS];
    private int mShownLevel;
    private int mRequest;
    private AddressProvider mProvider;
    private OnAddressSelectedListener mListener;

    public AddressSelector(Context context) {
        for (int i = 0; i < LEVELS; i++) {
            mLevels.add(null);
            mSelected[i] = -1;
        }
        mView = new LinearLayout(context);
        mView.setOrientation(LinearLayout.VERTICAL);
        mView.setBackgroundColor(0xFFFFFFFF);
        LinearLayout tabRow = new LinearLayout(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < LEVELS; i++) {
            TextView tab = new TextView(context);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            final int level = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLevels.get(level) != null) show(level);
                }
            });
            mTabs[i] = tab;
            tabRow.addView(tab);
        }
        mView.addView(tabRow);
        ListView list = new ListView(context);
        mListAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mListAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(mShownLevel, position);
            }
        });
        mView.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        updateTabs();
    }

    public View getView() {
        return mView;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mListener = listener;
    }

    public void setAddressProvider(AddressProvider provider) {
        mProvider = provider;
        for (int i = 0; i < LEVELS; i++) {
            mLevels.set(i, null);
            mSelected[i] = -1;
        }
        request(0, 0);
    }

    private static String nameOf(Object item) {
        if (item instanceof Province) return ((Province) item).name;
        if (item instanceof City) return ((City) item).name;
        if (item instanceof County) return ((County) item).name;
        if (item instanceof Street) return ((Street) item).name;
        return String.valueOf(item);
    }

    private static int idOf(Object item) {
        if (item instanceof Province) return ((Province) item).id;
        if (item instanceof City) return ((City) item).id;
        if (item instanceof County) return ((County) item).id;
        return ((Street) item).id;
    }

    private <T> AddressProvider.AddressReceiver<T> receiver(final int level) {
        final int request = ++mRequest;
        return new AddressProvider.AddressReceiver<T>() {
            @Override
            public void send(final List<T> data) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (request == mRequest) onData(level, data);
                    }
                });
            }
        };
    }

    private void request(int level, int parentId) {
        if (mProvider == null) return;
        switch (level) {
            case 0:
                mProvider.provideProvinces(this.<Province>receiver(0));
                break;
            case 1:
                mProvider.provideCitiesWith(parentId, this.<City>receiver(1));
                break;
            case 2:
                mProvider.provideCountiesWith(parentId, this.<County>receiver(2));
                break;
            default:
                mProvider.provideStreetsWith(parentId, this.<Street>receiver(3));
                break;
        }
    }

    private void onData(int level, List<?> data) {
        if (data == null || data.isEmpty()) {
            if (level > 0) finish();
            return;
        }
        mLevels.set(level, data);
        show(level);
    }

    private void pick(int level, int index) {
        mSelected[level] = index;
        for (int i = level + 1; i < LEVELS; i++) {
            mLevels.set(i, null);
            mSelected[i] = -1;
        }
        updateTabs();
        if (level == LEVELS - 1) {
            finish();
        } else {
            request(level + 1, idOf(mLevels.get(level).get(index)));
        }
    }

    private Object selected(int level) {
        List<?> items = mLevels.get(level);
        int index = mSelected[level];
        return items != null && index >= 0 && index < items.size() ? items.get(index) : null;
    }

    private void finish() {
        if (mListener != null) {
            mListener.onAddressSelected((Province) selected(0), (City) selected(1),
                    (County) selected(2), (Street) selected(3));
        }
    }

    private void show(int level) {
        mShownLevel = level;
        mListAdapter.clear();
        for (Object item : mLevels.get(level)) mListAdapter.add(nameOf(item));
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < LEVELS; i++) {
            Object chosen = selected(i);
            boolean visible = mLevels.get(i) != null;
            mTabs[i].setVisibility(visible ? View.VISIBLE : View.GONE);
            mTabs[i].setText(chosen != null ? nameOf(chosen) : "请选择");
            mTabs[i].setTextColor(i == mShownLevel ? 0xFFE4393C : 0xFF333333);
        }
    }
}
