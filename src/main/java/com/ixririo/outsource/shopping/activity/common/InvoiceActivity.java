/*
 * Shows the activity_invoice layout and nothing else; it binds no views and sets no listeners, so
 * the screen's behavior comes entirely from that layout.
 */
package com.ixririo.outsource.shopping.activity.common;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.BaseActivity;

/**
 * 发票 Invoice
 */

public class InvoiceActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
    }
}
