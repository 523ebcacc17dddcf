package com.ixririo.outsource.shopping.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Page of a ViewPager that loads lazily: fetchData runs once, the first time the page has both
 * its activity created and been made visible to the user.
 */
public abstract class BasePageFragment extends BaseFragment {
    protected boolean isViewInitiated;
    protected boolean isVisibleToUser;
    protected boolean isDataInitiated;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
    }

    public abstract void fetchData();

    /**
     * Returns true when this call ran fetchData.
     */
    public boolean prepareFetchData() {
        if (isVisibleToUser && isViewInitiated && !isDataInitiated) {
            fetchData();
            isDataInitiated = true;
            return true;
        }
        return false;
    }
}
