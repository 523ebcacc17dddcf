/*
 * Binds each saved address to a newly inflated row and sends taps on the row's edit icon back to
 * the hosting screen by position. The constructor casts the Context to OnItemInterface once. For
 * the address at a given position, getView fills the name, the formatted phone, the joined address
 * and the default mark, and the click handler passes that same position back so the host can index
 * its own list.
 */
package com.ixririo.outsource.shopping.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.entity.AddressManager;
import com.ixririo.outsource.shopping.utils.StringUtils;

import java.util.List;

/**
 * Address rows: name, phone, full address and a mark for the default address. The edit icon
 * reports the row to the Context, which must implement OnItemInterface.
 */
public class AddAddressAdapter extends BaseAdapter {
    private Context mContext;
    private List<AddressManager.Address> list;
    private OnItemInterface onItemInterface;

    public interface OnItemInterface {
        void setOntemInterface(int positon);
    }

    public AddAddressAdapter(Context mContext, List<AddressManager.Address> list) {
        this.mContext = mContext;
        // The cast runs at construction, so a Context that does not implement OnItemInterface
        // fails here with a ClassCastException, not on the first tap.
        this.onItemInterface = (OnItemInterface) mContext;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no row can keep text
        // or a listener left over from another address.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_address, null);
        AddressManager.Address address = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(address.getAddresseename());
        ((TextView) convertView.findViewById(R.id.tv_number)).setText(StringUtils.getPhoneFor(address.getPhonenumber()));
        // Joined with no separator, as on the default address card.
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(address.getProvincename()
                + address.getCityname() + address.getAreaname() + address.getDetailedname());
        // Only isdefault equal to 1 shows the mark; 0 or any other value hides it with GONE, which
        // also frees its space.
        convertView.findViewById(R.id.tv_mr).setVisibility(address.getIsdefault() == 1 ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.iv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final parameter captured when the row was built, so the third
                // row always reports 2.
                onItemInterface.setOntemInterface(position);
            }
        });
        return convertView;
    }
}
