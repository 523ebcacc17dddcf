/*
 * Support-library Fragment subclass whose onCreate only forwards to the superclass and adds no
 * behaviour of its own.
 */
package com.ixririo.outsource.shopping.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
